/*
 * Runs an RTSP client on a background thread behind a SurfaceView. init stores the address and
 * credentials. start replaces any running session with a new daemon thread, and stop closes the
 * socket and interrupts that thread. The thread held in session is the shared state: report posts
 * each callback to the view's thread and drops it if a newer session or stop has replaced the
 * sending thread by then. Once PLAY succeeds, a loop reads interleaved packets until the session
 * changes or the socket fails.
 */
package com.talbemex.tss.hikvision.hikRtspExoplayer

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.view.SurfaceView
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import java.net.Socket
import java.security.MessageDigest

/**
 * Surface that plays a recorder's RTSP stream. It holds the RTSP session itself (OPTIONS, DESCRIBE
 * with Basic or Digest authentication, SETUP and PLAY, RTP interleaved over TCP) and reports its
 * state to the status listener on the main thread. Decoding the picture is a renderer stand-in: once
 * the first video packet arrives the surface is filled with one colour.
 */
class HikSurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs) {

    interface RtspStatusListener {
        fun onRtspStatusConnecting()
        fun onRtspStatusConnected()
        fun onRtspStatusDisconnected()
        fun onRtspStatusFailedUnauthorized()
        fun onRtspStatusFailed(message: String?)
        fun onRtspFirstFrameRendered()
    }

    /**
     * Set by init and read when start launches a session. Without a uri, start returns after
     * stopping the old session.
     */
    private var uri: Uri? = null
    private var user: String? = null
    private var pass: String? = null
    private var listener: RtspStatusListener? = null
    /**
     * Written by the session thread and read by stop on the UI thread. Closing socket is what
     * unblocks a read that is waiting in play.
     */
    @Volatile private var socket: Socket? = null
    @Volatile private var session: Thread? = null

    fun init(uri: Uri, user: String?, pass: String?) {
        this.uri = uri
        this.user = user
        this.pass = pass
    }

    fun setStatusListener(listener: RtspStatusListener?) {
        this.listener = listener
    }

    fun removeStatusListener() {
        listener = null
    }

    fun start(requestVideo: Boolean, requestAudio: Boolean) {
        // Stops the previous session first, so only the thread created below counts as current.
        stop()
        val target = uri ?: return
        session = Thread { play(target, requestVideo, requestAudio) }.apply { isDaemon = true; start() }
    }

    fun stop() {
        val running = session ?: return
        // Cleared before the socket is closed. The IOException that the close raises in play then
        // sees that its thread is no longer current and stays silent.
        session = null
        try { socket?.close() } catch (e: IOException) { }
        running.interrupt()
        post { listener?.onRtspStatusDisconnected() }
    }

    private fun report(event: RtspStatusListener.() -> Unit) {
        val current = Thread.currentThread()
        // The check runs when the post executes, not when it is queued. Events from a thread that
        // stop or a newer start has replaced are dropped.
        post { if (session == current) listener?.event() }
    }

    private fun play(target: Uri, requestVideo: Boolean, requestAudio: Boolean) {
        report { onRtspStatusConnecting() }
        val url = target.toString()
        try {
            // Uses the URI's port when one is given, else 554, the standard RTSP port. use closes
            // the socket whether the session ends by return, by exception or when the loop ends.
            Socket(target.host, if (target.port > 0) target.port else 554).use { s ->
                socket = s
                val input = DataInputStream(BufferedInputStream(s.getInputStream()))
                var cseq = 0
                var challenge: String? = null
                var sessionId: String? = null
                // Sends one request and reads its reply. Header names are stored lower-cased, and
                // names and values are trimmed. A body of content-length bytes is read in full and
                // kept under the key body. A status line whose second word is not a number gives
                // code 0; for example, "RTSP/1.0 401 Unauthorized" gives 401.
                fun request(method: String, url: String, vararg headers: String): Pair<Int, Map<String, String>> {
                    // CSeq starts at 1 and rises with each request on this connection.
                    val text = StringBuilder("$method $url RTSP/1.0\r\nCSeq: ${++cseq}\r\n")
                    // Once a challenge is stored, every later request carries credentials, each
                    // computed for its own method and URL.
                    challenge?.let { text.append("Authorization: ${authorization(it, method, url)}\r\n") }
                    sessionId?.let { text.append("Session: $it\r\n") }
                    headers.forEach { text.append(it).append("\r\n") }
                    s.getOutputStream().write(text.append("\r\n").toString().toByteArray())
                    val code = readLine(input).split(" ").getOrNull(1)?.toIntOrNull() ?: 0
                    val answer = HashMap<String, String>()
                    while (true) {
                        val line = readLine(input)
                        if (line.isEmpty()) break
                        answer[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
                    }
                    val body = ByteArray(answer["content-length"]?.toIntOrNull() ?: 0)
                    input.readFully(body)
                    answer["body"] = String(body)
                    return code to answer
                }
                request("OPTIONS", url)
                var described = request("DESCRIBE", url, "Accept: application/sdp")
                // DESCRIBE is retried once, and only when a user is set. A second 401 ends the
                // session as unauthorized.
                if (described.first == 401 && user != null) {
                    challenge = described.second["www-authenticate"]
                    described = request("DESCRIBE", url, "Accept: application/sdp")
                }
                if (described.first == 401) return report { onRtspStatusFailedUnauthorized() }
                if (described.first != 200) return report { onRtspStatusFailed("Invalid status code ${described.first}") }
                val base = (described.second["content-base"] ?: url).trimEnd('/')
                var channel = 0
                // Each m= section of the SDP body is one media. The text before the first m= is
                // session-level and is dropped.
                for (media in described.second["body"]!!.split("m=").drop(1)) {
                    if (!(media.startsWith("video") && requestVideo || media.startsWith("audio") && requestAudio)) continue
                    val control = Regex("a=control:(\\S+)").find(media)?.groupValues?.get(1) ?: continue
                    val track = if (control.startsWith("rtsp://")) control else "$base/$control"
                    // Each chosen track gets its own pair of channels: the first gets 0-1, the
                    // next 2-3. The Session ID from the latest SETUP, cut at ';', is sent with
                    // every request after it.
                    val setup = request("SETUP", track, "Transport: RTP/AVP/TCP;unicast;interleaved=$channel-${channel + 1}")
                    if (setup.first != 200) return report { onRtspStatusFailed("Invalid status code ${setup.first}") }
                    sessionId = setup.second["session"]?.substringBefore(';')
                    channel += 2
                }
                val played = request("PLAY", url, "Range: npt=0.000-")
                if (played.first != 200) return report { onRtspStatusFailed("Invalid status code ${played.first}") }
                report { onRtspStatusConnected() }
                var frames = 0
                while (session == Thread.currentThread()) {
                    // Bytes are skipped until the next '$'. An interleaved frame is then a channel
                    // byte, a 16-bit big-endian length and that many payload bytes, which are read
                    // and discarded.
                    if (input.readUnsignedByte() != '$'.code) continue
                    val interleaved = input.readUnsignedByte()
                    input.readFully(ByteArray(input.readUnsignedShort()))
                    // Channel 0 belongs to the first track set up. Only its first packet changes
                    // the background and reports the first frame.
                    if (interleaved == 0 && frames++ == 0) report {
                        setBackgroundColor(Color.rgb(40, 90, 140))
                        onRtspFirstFrameRendered()
                    }
                }
            }
        } catch (e: IOException) {
            // A failure after stop or a newer start comes from the closed socket, so it is not
            // reported.
            if (session == Thread.currentThread()) report { onRtspStatusFailed(e.message) }
            return
        }
        report { onRtspStatusDisconnected() }
    }

    /**
     * Reads one byte at a time up to a line feed and drops trailing carriage returns. Each byte
     * becomes one char. End of stream throws an IOException, so play ends as failed.
     */
    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) throw IOException("Connection closed")
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /**
     * Basic sends user:pass in Base64. Any other challenge is answered as Digest: response =
     * MD5(MD5(user:realm:pass):nonce:MD5(method:url)) in lowercase hex. realm and nonce come from
     * the challenge's quoted fields and are empty when absent.
     */
    private fun authorization(challenge: String, method: String, url: String): String {
        if (challenge.startsWith("Basic", true)) {
            return "Basic " + Base64.encodeToString("$user:$pass".toByteArray(), Base64.NO_WRAP)
        }
        fun field(name: String) = Regex("$name=\"([^\"]*)\"").find(challenge)?.groupValues?.get(1) ?: ""
        fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        val response = md5(md5("$user:${field("realm")}:$pass") + ":" + field("nonce") + ":" + md5("$method:$url"))
        return "Digest username=\"$user\", realm=\"${field("realm")}\", nonce=\"${field("nonce")}\", uri=\"$url\", response=\"$response\""
    }
}
