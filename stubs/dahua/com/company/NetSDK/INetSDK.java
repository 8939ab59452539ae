/*
 * Nothing goes over the network here. Logins, P2P and streams are all resolved against the
 * recorder list, which is read once from the JSON data. A single counter starting at 1000 hands
 * out both login and stream handles. Each stream is a daemon thread that sleeps 40 ms per frame,
 * so stream time keeps pace with wall time only at rate 1.
 */
package com.company.NetSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Dahua NetSDK (not served) and for the recorders it talks to. The recorders are the "DAH" devices of
 * the backend stand-in's data (stubs/backend/data.json, or the file that the system property dahua.standin.data names):
 * serial, direct IP and port, P2P port, user, password and cameras. A recorder keeps recordings of every day from its
 * "created" date on. Streams are generated frames, 25 a second of stream time, each starting with its time as six
 * little-endian int32 (year, month, day, hour, minute, second); failures are reported through GetLastError.
 */
public final class INetSDK {
    public static final int NET_NO_RECORD_FOUND = 0x80000000 | 24;
    public static final int NET_LOGIN_ERROR_PASSWORD = 0x80000000 | 100;
    public static final int NET_LOGIN_ERROR_USER = 0x80000000 | 101;
    public static final int NET_LOGIN_ERROR_CONNECT = 0x80000000 | 107;
    public static final int NET_LOGIN_ERROR_NETWORK = 0x80000000 | 108;
    public static final int NET_ERROR = 0x80000000 | 1;

    /** One recorder of the data, with what it has been asked for. */
    public static final class Recorder {
        public final String serial, ip, user, password;
        public final int port, p2pPort, channels;
        final long recordsSince;
        /** PTZ commands received, as "channel:command:start|stop". */
        public final List<String> ptz = new ArrayList<>();

        Recorder(JSONObject d) {
            serial = d.optString("serial_number");
            ip = d.optString("direct_ip");
            port = d.optInt("direct_port");
            p2pPort = d.optInt("p2p_port");
            user = d.optString("username");
            password = d.optString("password");
            channels = d.optJSONArray("cameras").length();
            recordsSince = Instant.parse(d.optString("created")).getEpochSecond() / 86400 * 86400;
        }
    }

    /** A live or playback stream of generated frames. */
    public static final class Stream extends Thread {
        final long handle;
        public final int channel;
        public int streamType;
        public volatile long time, end;
        public volatile double rate = 1;
        public volatile boolean paused, stopped;
        volatile CB_fRealDataCallBackEx live;
        final CB_fDataCallBack data;
        final CB_fDownLoadPosCallBack pos;
        long start;

        Stream(long handle, int channel, long time, long end, CB_fDownLoadPosCallBack pos, CB_fDataCallBack data) {
            this.handle = handle; this.channel = channel; this.time = time; this.start = time; this.end = end;
            this.pos = pos; this.data = data;
            setDaemon(true);
        }

        @Override
        public void run() {
            double clock = time;
            while (!stopped) {
                try { Thread.sleep(40); } catch (InterruptedException e) { return; }
                if (paused) continue;
                byte[] frame = frame(channel, (long) clock);
                if (data != null) data.invoke(handle, 0, frame, frame.length);
                CB_fRealDataCallBackEx cb = live;
                if (cb != null) cb.invoke(handle, 0, frame, frame.length, 0);
                clock += end > 0 ? rate / 25 : 1.0 / 25;
                time = (long) clock;
                if (pos != null) pos.invoke(handle, (int) (end - start), (int) Math.min(end - start, time - start));
                if (end > 0 && time >= end) stopped = true;
            }
        }
    }

    static final AtomicLong handles = new AtomicLong(1000);
    static final Map<Long, Recorder> logins = new ConcurrentHashMap<>();
    static final Map<Integer, Recorder> p2pPorts = new ConcurrentHashMap<>();
    public static final Map<Long, Stream> streams = new ConcurrentHashMap<>();
    static volatile int lastError;
    static List<Recorder> recorders;

    public static synchronized List<Recorder> recorders() {
        if (recorders == null) {
            recorders = new ArrayList<>();
            try {
                String path = System.getProperty("dahua.standin.data", "stubs/backend/data.json");
                JSONArray devices = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                        .getJSONArray("devices");
                for (int i = 0; i < devices.length(); i++)
                    if ("DAH".equals(devices.getJSONObject(i).optString("brand"))) recorders.add(new Recorder(devices.getJSONObject(i)));
            } catch (Exception e) {
                throw new IllegalStateException("Dahua stand-in: no recorder data", e);
            }
        }
        return recorders;
    }

    static byte[] frame(int channel, long seconds) {
        LocalDateTime t = LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.UTC);
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(t.getYear()).putInt(t.getMonthValue()).putInt(t.getDayOfMonth())
                .putInt(t.getHour()).putInt(t.getMinute()).putInt(t.getSecond()).putInt(channel);
        return b.array();
    }

    private static boolean fail(int error) {
        lastError = error;
        return false;
    }

    private static long failed(int error) {
        lastError = error;
        return 0;
    }

    public static boolean Init() {
        return !recorders().isEmpty();
    }

    public static int GetLastError() {
        return lastError;
    }

    /** Reaches a recorder through the P2P server by its serial and P2P port: returns the local port to log in to, or 0. */
    public static int StartP2PService(String server, String serverPort, String deviceId, int devicePort) {
        if (server == null || server.isEmpty() || serverPort == null || !serverPort.matches("\\d+")) {
            fail(NET_LOGIN_ERROR_NETWORK);
            return 0;
        }
        for (Recorder r : recorders())
            if (r.serial.equals(deviceId) && r.p2pPort == devicePort) {
                // Unlike the real P2P service, this opens no tunnel. The returned local port,
                // 40000 plus the recorder's index, is only a key that LoginEx2 looks up when the
                // IP is 127.0.0.1.
                int local = 40000 + recorders().indexOf(r);
                p2pPorts.put(local, r);
                return local;
            }
        fail(NET_LOGIN_ERROR_CONNECT);
        return 0;
    }

    public static void StopP2PService(int localPort) {
        p2pPorts.remove(localPort);
    }

    /** Returns the login handle, or 0 with GetLastError telling why. */
    public static long LoginEx2(String ip, int port, String user, String password, NET_DEVICEINFO_Ex info) {
        Recorder found = "127.0.0.1".equals(ip) ? p2pPorts.get(port) : null;
        for (Recorder r : recorders()) if (found == null && r.ip.equals(ip) && r.port == port) found = r;
        if (found == null) return failed(NET_LOGIN_ERROR_CONNECT);
        if (!found.user.equals(user)) return failed(NET_LOGIN_ERROR_USER);
        if (!found.password.equals(password)) return failed(NET_LOGIN_ERROR_PASSWORD);
        long handle = handles.incrementAndGet();
        logins.put(handle, found);
        info.byChanNum = found.channels;
        byte[] serial = found.serial.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(serial, 0, info.sSerialNumber, 0, Math.min(serial.length, info.sSerialNumber.length));
        return handle;
    }

    public static boolean Logout(long login) {
        return logins.remove(login) != null || fail(NET_ERROR);
    }

    public static Recorder recorderOf(long login) {
        return logins.get(login);
    }

    public static long RealPlayEx(long login, int channel, Integer streamType) {
        Recorder r = logins.get(login);
        if (r == null || channel < 0 || channel >= r.channels) return failed(NET_ERROR);
        Stream s = new Stream(handles.incrementAndGet(), channel, System.currentTimeMillis() / 1000, 0, null, null);
        s.streamType = streamType;
        streams.put(s.handle, s);
        return s.handle;
    }

    public static boolean SetRealDataCallBackEx(long realHandle, CB_fRealDataCallBackEx callBack, int flag) {
        Stream s = streams.get(realHandle);
        if (s == null) return fail(NET_ERROR);
        s.live = callBack;
        if (!s.isAlive()) s.start();
        return true;
    }

    /** Like the SDK, returns once the stream's thread is done: no callback comes after it. */
    public static boolean StopRealPlayEx(long realHandle) {
        Stream s = streams.remove(realHandle);
        if (s == null) return fail(NET_ERROR);
        s.stopped = true;
        if (s.isAlive() && Thread.currentThread() != s) {
            try {
                s.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    public static long PlayBackByTimeEx(long login, int channel, NET_TIME start, NET_TIME end,
                                        CB_fDownLoadPosCallBack pos, CB_fDataCallBack data) {
        Recorder r = logins.get(login);
        if (r == null || channel < 0 || channel >= r.channels) return failed(NET_ERROR);
        long from = Math.max(start.seconds(), r.recordsSince), to = Math.min(end.seconds(), System.currentTimeMillis() / 1000);
        if (from >= to) return failed(NET_NO_RECORD_FOUND);
        Stream s = new Stream(handles.incrementAndGet(), channel, from, to, pos, data);
        streams.put(s.handle, s);
        s.start();
        return s.handle;
    }

    public static boolean StopPlayBack(long playHandle) {
        return StopRealPlayEx(playHandle);
    }

    public static boolean PausePlayBack(long playHandle, boolean pause) {
        Stream s = streams.get(playHandle);
        if (s == null) return fail(NET_ERROR);
        s.paused = pause;
        return true;
    }

    public static boolean FastPlayBack(long playHandle) {
        Stream s = streams.get(playHandle);
        if (s == null || s.rate >= 8) return fail(NET_ERROR);
        s.rate *= 2;
        return true;
    }

    public static boolean SlowPlayBack(long playHandle) {
        Stream s = streams.get(playHandle);
        if (s == null || s.rate <= 0.125) return fail(NET_ERROR);
        s.rate /= 2;
        return true;
    }

    public static boolean NormalPlayBack(long playHandle) {
        Stream s = streams.get(playHandle);
        if (s == null) return fail(NET_ERROR);
        s.rate = 1;
        return true;
    }

    public static boolean SetDeviceMode(long login, int type, int value) {
        // The type and value are ignored and only the login is checked, whereas the real SDK
        // applies the mode to the device.
        return logins.containsKey(login) || fail(NET_ERROR);
    }

    public static boolean SDKPTZControl(long login, int channel, int command, int p1, int p2, int p3, boolean stop) {
        Recorder r = logins.get(login);
        if (r == null || channel < 0 || channel >= r.channels) return fail(NET_ERROR);
        // The command is only recorded in the ptz list. Unlike the real SDK, nothing is sent to a
        // camera, and p1 to p3 are ignored.
        synchronized (r.ptz) {
            r.ptz.add(channel + ":" + command + ":" + (stop ? "stop" : "start"));
        }
        return true;
    }
}
