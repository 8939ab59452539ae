package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for a Hikvision recorder (a device, not rebuilt): one "HIK" device of the backend stand-in's data, served
 * on its host with its user, password and cameras. JDK only. ISAPI over HTTP with Digest authentication (device info
 * XML, PTZ continuous moves, a channel's picture as a JPEG) and RTSP (OPTIONS, DESCRIBE with Digest, SETUP, PLAY, then
 * generated RTP packets interleaved over TCP) for the live channels (camera index * 100 + 1 or 2) and the recorded
 * tracks from a start time (recordings from the device's "created" date on). What it is asked is kept in
 * {@link #requests} and {@link #ptz}.
 */
public class HikvisionStandIn {
    static final String REALM = "HIK stand-in";
    final String serial, name, host, user, password;
    final int httpPort, rtspPort;
    final List<Integer> cameras = new ArrayList<>();
    final long recordsSince;
    /** Requests received, as "METHOD uri". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** PTZ bodies received, as "channel body". */
    public final List<String> ptz = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ServerSocket rtsp;
    private Thread accept;
    private final List<Socket> sessions = Collections.synchronizedList(new ArrayList<>());

    public HikvisionStandIn(Path dataFile, String serialNumber) throws IOException {
        Map<String, Object> device = null;
        for (Object d : BackendStandIn.Json.array(BackendStandIn.Json.object(
                BackendStandIn.Json.parse(Files.readString(dataFile))).get("devices")))
            if (serialNumber.equals(BackendStandIn.Json.object(d).get("serial_number"))) device = BackendStandIn.Json.object(d);
        if (device == null) throw new IllegalArgumentException("no device " + serialNumber);
        serial = serialNumber;
        name = (String) device.get("name");
        host = (String) device.get("host");
        user = (String) device.get("username");
        password = (String) device.get("password");
        httpPort = ((Number) device.get("http_port")).intValue();
        rtspPort = ((Number) device.get("rtsp_port")).intValue();
        for (Object c : BackendStandIn.Json.array(device.get("cameras")))
            cameras.add(((Number) BackendStandIn.Json.object(c).get("index")).intValue());
        recordsSince = Instant.parse((String) device.get("created")).getEpochSecond();
    }

    public void start() throws IOException {
        InetAddress address = InetAddress.getByName(host);
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
        http.createContext("/ISAPI/", this::isapi);
        http.start();
        rtsp = new ServerSocket();
        rtsp.setReuseAddress(true);
        rtsp.bind(new InetSocketAddress(address, rtspPort), 50);
        accept = new Thread(() -> {
            while (!rtsp.isClosed()) {
                try {
                    Socket s = rtsp.accept();
                    sessions.add(s);
                    Thread session = new Thread(() -> rtspSession(s));
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (rtsp != null) rtsp.close();
            // The port is free only once the thread blocked in accept has left it.
            if (accept != null) accept.join();
        } catch (IOException | InterruptedException ignored) {
        }
        synchronized (sessions) {
            for (Socket s : sessions) try { s.close(); } catch (IOException ignored) { }
        }
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String field(String header, String name) {
        Matcher m = Pattern.compile(name + "=\"?([^\",]*)\"?").matcher(header);
        return m.find() ? m.group(1) : "";
    }

    /** Checks a Digest (or Basic) Authorization header against the device's user and password. */
    boolean authorized(String header, String method) {
        if (header == null) return false;
        if (header.startsWith("Basic "))
            return new String(java.util.Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8)
                    .equals(user + ":" + password);
        if (!header.startsWith("Digest ") || !user.equals(field(header, "username"))) return false;
        String ha1 = md5(user + ":" + REALM + ":" + password), ha2 = md5(method + ":" + field(header, "uri"));
        String qop = field(header, "qop"), nonce = field(header, "nonce");
        String expected = qop.isEmpty() ? md5(ha1 + ":" + nonce + ":" + ha2)
                : md5(ha1 + ":" + nonce + ":" + field(header, "nc") + ":" + field(header, "cnonce") + ":" + qop + ":" + ha2);
        return expected.equals(field(header, "response"));
    }

    private void isapi(HttpExchange x) throws IOException {
        String method = x.getRequestMethod(), uri = x.getRequestURI().toString();
        byte[] body = x.getRequestBody().readAllBytes();
        if (!authorized(x.getRequestHeaders().getFirst("Authorization"), method)) {
            x.getResponseHeaders().add("WWW-Authenticate",
                    "Digest qop=\"auth\", realm=\"" + REALM + "\", nonce=\"" + UUID.randomUUID() + "\", stale=\"FALSE\"");
            reply(x, 401, "text/xml", status(401, "Unauthorized"));
            return;
        }
        requests.add(method + " " + uri);
        Matcher ptzPath = Pattern.compile("/ISAPI/ContentMgmt/PTZCtrlProxy/channels/(\\d+)/continuous").matcher(uri);
        Matcher picture = Pattern.compile("/ISAPI/ContentMgmt/StreamingProxy/channels/(\\d+)/picture").matcher(uri);
        if (method.equals("GET") && uri.equals("/ISAPI/System/deviceInfo")) {
            // The model, MAC address and firmware version are fixed values, the same for every
            // device in the data file, not read from any recorder.
            reply(x, 200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DeviceInfo version=\"2.0\">"
                    + "<deviceName>" + name + "</deviceName><deviceID>" + serial + "</deviceID><model>NVR</model>"
                    + "<serialNumber>" + serial + "</serialNumber><macAddress>00:00:00:00:00:01</macAddress>"
                    + "<firmwareVersion>V1.0</firmwareVersion><deviceType>NVR</deviceType></DeviceInfo>").getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT") && ptzPath.matches() && cameras.contains(Integer.parseInt(ptzPath.group(1)))) {
            ptz.add(ptzPath.group(1) + " " + new String(body, StandardCharsets.UTF_8).replaceAll(">\\s+<", "><").trim());
            reply(x, 200, "application/xml", status(200, "OK"));
        } else if (method.equals("GET") && picture.matches() && cameras.contains(Integer.parseInt(picture.group(1)) / 100)) {
            // Every accepted channel gets the same generated 320 by 180 JPEG, not a snapshot taken
            // from a camera.
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            image.getGraphics().setColor(new Color(40, 90, 140));
            image.getGraphics().fillRect(0, 0, 320, 180);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            reply(x, 200, "image/jpeg", jpeg.toByteArray());
        } else {
            reply(x, 404, "application/xml", status(404, "Invalid Operation"));
        }
    }

    static byte[] status(int code, String text) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus version=\"2.0\"><statusCode>" + (code == 200 ? 1 : 4)
                + "</statusCode><statusString>" + text + "</statusString></ResponseStatus>").getBytes(StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Whether a live channel or a track from its start time exists on this recorder. */
    boolean streams(String uri) {
        Matcher live = Pattern.compile("rtsp://[^/]+/ISAPI/Streaming/(Channels|tracks)/(\\d+)(\\?starttime=(\\w+))?.*").matcher(uri);
        if (!live.matches()) return false;
        int id = Integer.parseInt(live.group(2));
        if (!cameras.contains(id / 100) || id % 100 < 1 || id % 100 > 2) return false;
        if (live.group(1).equals("Channels")) return true;
        if (live.group(4) == null) return false;
        long start = LocalDateTime.parse(live.group(4), DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")).toEpochSecond(ZoneOffset.UTC);
        // Recorded tracks are judged by dates alone, not by anything stored. For a device created
        // at epoch second 100000, a start of 13600 (100000 - 86400) is accepted and 13599 is
        // refused, as is any start later than now.
        return start >= recordsSince - 86400 && start <= Instant.now().getEpochSecond();
    }

    private void rtspSession(Socket s) {
        String nonce = UUID.randomUUID().toString();
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1))) {
            OutputStream out = s.getOutputStream();
            String session = Long.toString(System.nanoTime());
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) continue;
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); )
                    headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
                String method = request[0], uri = request[1], cseq = headers.getOrDefault("cseq", "0");
                requests.add(method + " " + uri);
                String head = "RTSP/1.0 %d %s\r\nCSeq: " + cseq + "\r\n";
                if (method.equals("OPTIONS")) {
                    out.write((String.format(head, 200, "OK") + "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n\r\n").getBytes());
                } else if (!authorized(headers.get("authorization"), method)) {
                    out.write((String.format(head, 401, "Unauthorized") + "WWW-Authenticate: Digest realm=\"" + REALM
                            + "\", nonce=\"" + nonce + "\"\r\n\r\n").getBytes());
                } else if (!streams(uri.replaceAll("/trackID=\\d+$", ""))) {
                    out.write((String.format(head, 404, "Not Found") + "\r\n").getBytes());
                } else if (method.equals("DESCRIBE")) {
                    byte[] sdp = ("v=0\r\no=- 0 0 IN IP4 " + host + "\r\ns=Stream\r\nt=0 0\r\n"
                            + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=control:trackID=1\r\n"
                            + "m=audio 0 RTP/AVP 0\r\na=rtpmap:0 PCMU/8000\r\na=control:trackID=2\r\n").getBytes();
                    out.write((String.format(head, 200, "OK") + "Content-Base: " + uri + "/\r\nContent-Type: application/sdp\r\n"
                            + "Content-Length: " + sdp.length + "\r\n\r\n").getBytes());
                    out.write(sdp);
                } else if (method.equals("SETUP")) {
                    out.write((String.format(head, 200, "OK") + "Transport: " + headers.get("transport") + "\r\nSession: "
                            + session + ";timeout=60\r\n\r\n").getBytes());
                } else if (method.equals("PLAY")) {
                    out.write((String.format(head, 200, "OK") + "Session: " + session + "\r\n\r\n").getBytes());
                    out.flush();
                    // After PLAY each packet is the interleave marker, channel 0 and length 512,
                    // followed by 512 zero bytes, sent every 40 ms until the socket closes. No RTP
                    // header or encoded H.264 or audio data is sent, unlike a real recorder.
                    byte[] packet = new byte[4 + 512];
                    packet[0] = '$';
                    packet[2] = (byte) (512 >> 8);
                    packet[3] = (byte) (512 & 0xff);
                    while (!s.isClosed()) {
                        out.write(packet);
                        out.flush();
                        Thread.sleep(40);
                    }
                } else {
                    out.write((String.format(head, 200, "OK") + "\r\n").getBytes());
                    if (method.equals("TEARDOWN")) return;
                }
                out.flush();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
