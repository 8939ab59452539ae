/*
 * This class never removes a port, and it decodes no data. PLAYInputData only copies the first 24
 * bytes of each buffer as the frame time and counts frames. The surface is tinted only if the very
 * first frame arrives while the port is playing with a surface set.
 */
package com.company.PlaySDK;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Dahua PlaySDK (not served): a player port per stream. It takes the stand-in NetSDK's frames, keeps
 * the time of the last one (PLAYQueryInfo), the speed, pause and sound state, and, as a renderer stand-in, fills its
 * surface with one colour once frames arrive. A snapshot is a JPEG of that colour.
 */
public final class IPlaySDK {
    /** The state of one port. */
    public static final class Port {
        public volatile boolean open, playing, paused, sound;
        public volatile int frames, volume, speed;
        public volatile SurfaceView surface;
        final byte[] time = new byte[24];
    }

    static final AtomicInteger next = new AtomicInteger(0);
    public static final Map<Integer, Port> ports = new ConcurrentHashMap<>();

    private static Port port(int port) {
        return ports.get(port);
    }

    public static int PLAYGetFreePort() {
        int p = next.incrementAndGet();
        ports.put(p, new Port());
        return p;
    }

    public static int PLAYOpenStream(int port, byte[] header, int headerSize, int bufferSize) {
        Port p = port(port);
        if (p == null) return 0;
        p.open = true;
        return 1;
    }

    public static int PLAYCloseStream(int port) {
        Port p = port(port);
        if (p == null) return 0;
        p.open = false;
        return 1;
    }

    public static int PLAYSetStreamOpenMode(int port, int mode) {
        // Only the port is checked; the open mode is ignored, unlike the real PlaySDK.
        return port(port) == null ? 0 : 1;
    }

    public static int PLAYSetDelayTime(int port, int min, int max) {
        return port(port) == null ? 0 : 1;
    }

    public static int PLAYPlay(int port, SurfaceView view) {
        Port p = port(port);
        if (p == null || !p.open) return 0;
        p.surface = view;
        p.playing = true;
        p.paused = false;
        p.speed = 0;
        return 1;
    }

    public static int InitSurface(int port, SurfaceView view) {
        Port p = port(port);
        if (p == null) return 0;
        p.surface = view;
        return 1;
    }

    public static int PLAYStop(int port) {
        Port p = port(port);
        if (p == null) return 0;
        p.playing = false;
        return 1;
    }

    public static int PLAYInputData(int port, byte[] data, int size) {
        Port p = port(port);
        if (p == null || !p.open || size < 24) return 0;
        synchronized (p.time) {
            System.arraycopy(data, 0, p.time, 0, 24);
        }
        if (p.frames++ == 0 && p.playing && p.surface != null) {
            SurfaceView view = p.surface;
            view.post(() -> view.setBackgroundColor(Color.rgb(40, 90, 140)));
        }
        return 1;
    }

    public static int PLAYPause(int port, short pause) {
        Port p = port(port);
        if (p == null) return 0;
        p.paused = pause == 1;
        return 1;
    }

    public static int PLAYFast(int port) {
        Port p = port(port);
        if (p == null || p.speed >= 3) return 0;
        p.speed++;
        return 1;
    }

    public static int PLAYSlow(int port) {
        Port p = port(port);
        if (p == null || p.speed <= -3) return 0;
        p.speed--;
        return 1;
    }

    public static int PLAYResetBuffer(int port, int type) {
        return port(port) == null ? 0 : 1;
    }

    public static int PLAYSetPlayedTimeEx(int port, int time) {
        return port(port) == null ? 0 : 1;
    }

    /**
     * The volume is only stored; no sound is played.
     */
    public static int PLAYSetVolume(int port, int volume) {
        Port p = port(port);
        if (p == null) return 0;
        p.volume = volume;
        return 1;
    }

    public static int PLAYPlaySoundShare(int port) {
        Port p = port(port);
        if (p == null || !p.playing) return 0;
        p.sound = true;
        return 1;
    }

    public static int PLAYStopSoundShare(int port) {
        Port p = port(port);
        if (p == null) return 0;
        p.sound = false;
        return 1;
    }

    /** Type 1: the time of the last frame, six little-endian int32 (year, month, day, hour, minute, second). */
    public static int PLAYQueryInfo(int port, int type, byte[] buffer, int size, Integer returned) {
        Port p = port(port);
        if (p == null || type != 1 || p.frames == 0 || size < 24) return 0;
        synchronized (p.time) {
            System.arraycopy(p.time, 0, buffer, 0, 24);
        }
        return 1;
    }

    public static int PLAYCatchPicEx(int port, String fileName, int type) {
        Port p = port(port);
        if (p == null || p.frames == 0) return 0;
        Bitmap picture = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(40, 90, 140));
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
