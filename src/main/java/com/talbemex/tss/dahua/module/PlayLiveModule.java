/*
 * Drives up to six live camera views and one recorded-playback view through the INetSDK network
 * library and the IPlaySDK decoder. For each live slot, multiPlay_channelN takes a free decoder
 * port, opens it on a SurfaceView, requests a real-time stream on the application's login handle,
 * and registers a callback that pushes the stream data into that port. The handle and port are
 * stored in handlersMapPorts so that stopMultiPlay can tear both down. Playback runs in
 * PlayBackTask: it stops any earlier playback, prepares playBackPort_1 on the view given by
 * setView, then starts a time-range stream that PlayBackDataCallBack feeds into the same port.
 */
package com.talbemex.tss.dahua.module;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbemex.tss.R;
import com.talbemex.tss.VssAplication;
import com.talbemex.tss.dahua.common.DialogProgress;
import com.talbemex.tss.dahua.common.PrefsJava;
import com.talbemex.tss.eventsbus.Removesurface;
import com.talbemex.tss.eventsbus.ShowSnackBarCameras;
import com.company.NetSDK.CB_fDataCallBack;
import com.company.NetSDK.CB_fDownLoadPosCallBack;
import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_TIME;
import com.company.PlaySDK.IPlaySDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds all live and playback state for one screen; after release() the map, context and
 * application reference are null, so the instance is not meant to start play again.
 */
public class PlayLiveModule {
    Resources res;
    VssAplication app;
    Context mContext;
    SurfaceView mSurface;
    SurfaceHolder.Callback mSurfaceCallback;

    /**
     * Maps each live real-play handle to the decoder port opened for it; an entry is added only
     * after RealPlayEx succeeds and is removed by stopMultiPlay.
     */
    HashMap<Long, Integer> handlersMapPorts = new HashMap<>();
    /**
     * Look up play type with play stream
     */
    Map<Integer, Integer> streamTypeMap = new HashMap<>();

    /**
     * Live handle for grid slot 1, and likewise _2 to _6 for slots 2 to 6; 0 means the slot is
     * idle, which stopMultiPlay checks before doing anything.
     */
    long playHandle_1 = 0;
    long playHandle_2 = 0;
    long playHandle_3 = 0;
    long playHandle_4 = 0;
    long playHandle_5 = 0;
    long playHandle_6 = 0;


    private static final String TAG = "PlayLiveModule";
    /**
     * Decoder input buffer passed to PLAYOpenStream for both live and playback ports: 2 * 1024 *
     * 1024 = 2,097,152 bytes.
     */
    private final int STREAM_BUFFER_SIZE = 2 * 1024 * 1024;
    /**
     * Each slot's data callback is kept in its own field so this module holds a reference to it
     * while that slot streams; starting the slot again replaces it.
     */
    private CB_fRealDataCallBackEx mRealDataCallBackChannelOne;
    private CB_fRealDataCallBackEx mRealDataCallBackChannelTwo;
    private CB_fRealDataCallBackEx mRealDataCallBackChannelTree;
    private CB_fRealDataCallBackEx mRealDataCallBackChannelFour;
    private CB_fRealDataCallBackEx mRealDataCallBackChannelFive;
    private CB_fRealDataCallBackEx mRealDataCallBackChannelSix;

    /**
     * Its value 1 equals the literal first PLAYResetBuffer argument in doPlayBack;
     * EMPTY_PLAY_QUEUE supplies the second.
     */
    private final int EMPTY_BIT_STREAM_LIBRARY = 1;
    private final int EMPTY_PLAY_QUEUE = 3;
    long mLoginHandler = 0;
    /**
     * Last INetSDK error, recorded only when PlayBackByTimeEx fails; read by isNoRecord and zeroed
     * by doStopPlayBack.
     */
    private int nErrorCode = 0;

    //play back params
    volatile long playBackHandler_1 = 0;
    /**
     * The playback handle above and this port are volatile because PlayBackTask writes them on its
     * background thread while play, getPort and the surface callback read them from other threads;
     * 0 means no playback.
     */
    volatile int playBackPort_1 = 0;

    /**
     * Replaced on each doPlayBack, so the field keeps the current playback data callback
     * referenced.
     */
    CB_fDataCallBack mDataCallBack;

    /**
     * Passed straight to PlayBackByTimeEx; it stays null unless setPosCallBack runs before a
     * playback starts.
     */
    CB_fDownLoadPosCallBack mPosCallBack;

    /**
     * The context must be an AppCompatActivity whose application is a VssAplication, or the casts
     * throw ClassCastException.
     */
    public PlayLiveModule(Context context) {
        mContext = context;
        res = context.getResources();
        app = (VssAplication) ((AppCompatActivity) mContext).getApplication();

        // One shared SurfaceCallback serves the playback view; each live slot gets its own
        // callback from initSurfaceView(int, SurfaceView).
        mSurfaceCallback = new SurfaceCallback();
        initMap();
    }
    public long getPlayHandle_1() {
        return playHandle_1;
    }

    public long getPlayHandle_2() {
        return playHandle_2;
    }

    public long getPlayHandle_3() {
        return playHandle_3;
    }

    public long getPlayHandle_4() {
        return playHandle_4;
    }

    public long getPlayHandle_5() {
        return playHandle_5;
    }

    public long getPlayHandle_6() {
        return playHandle_6;
    }

    /**
     * Maps the caller's stream index to the value passed to RealPlayEx: 0 to 2 and 1 to 3; any
     * other index yields null.
     */
    private void initMap() {
        streamTypeMap.put(0, 2);
        streamTypeMap.put(1, 3);
    }

    /**
     * Starts live video of channel in grid slot 1 and returns true once the device stream is
     * attached. streamType must be 0 or 1, because any other value makes streamTypeMap.get return
     * null, and unboxing that throws NullPointerException. Slots 2 to 6 follow the same steps with
     * their own handle, preference key and callback field.
     */
    public boolean multiPlay_channel1(Activity activity, int channel, int streamType, SurfaceView view) {

        // A fresh free port is taken on each call and saved to preferences under slot 1's key
        // before any later step can fail.
        int port = IPlaySDK.PLAYGetFreePort();

        Log.d("port1", String.valueOf(port));
        PrefsJava.setLastPortGrid1(mContext, port);

        // Adds a surface callback so that a later re-creation of the view binds it to this port
        // again.
        initSurfaceView(port, view);

        // Opens the decoder and starts it on the view; if this fails, nothing has been requested
        // from the device yet.
        if (!openStream(view, port))
            return false;
        // A failed delay setting is only logged and does not stop the start-up.
        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel1", "SetDelayTime Failed");
        }
        // Puts the two entries back if the key is absent; a streamType outside 0 and 1 still maps
        // to null afterwards.
        if (streamTypeMap.get(streamType) == null) {
            initMap();
        }
        // Asks the device, over the login session held by the application, for this channel's
        // stream; a return of 0 means the request failed.
        playHandle_1 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));
        Log.d("playHandle_1", String.valueOf(playHandle_1));

        if (0 == playHandle_1) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            // Posted through the UI thread so that subscribers can show the message and drop the
            // view; the first Removesurface argument is this slot's number, 1.
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(1, view));
            });
            return false;
        }

        // Stored only on success, so stopMultiPlay can later find the port from the handle.
        handlersMapPorts.put(playHandle_1, port);

        mRealDataCallBackChannelOne = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                // Only data type 0 is decoded and other types are dropped; port is the value
                // captured when this slot started, not read from a field.
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        // Hooks the callback to this handle; until this call the device stream has no path into
        // the decoder.
        INetSDK.SetRealDataCallBackEx(playHandle_1, mRealDataCallBackChannelOne, 1);

        return true;
    }

    public boolean multiPlay_channel2(Activity activity, int channel, int streamType, SurfaceView view) {

        int port = IPlaySDK.PLAYGetFreePort();

        // Slot 2 keeps its port under its own preference key.
        PrefsJava.setLastPortGrid2(mContext, port);

        initSurfaceView(port, view);

        if (!openStream(view, port))
            return false;
        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel2", "SetDelayTime Failed");
        }

        // Slot 2 does not retry initMap, but the rule on streamType is the same as in slot 1.
        playHandle_2 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));

        if (0 == playHandle_2) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(2, view));
            });
            return false;
        }

        handlersMapPorts.put(playHandle_2, port);

        mRealDataCallBackChannelTwo = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        INetSDK.SetRealDataCallBackEx(playHandle_2, mRealDataCallBackChannelTwo, 1);

        return true;
    }

    /**
     * Slot 3 version of the same sequence; it differs only in the handle, preference key,
     * Removesurface number and callback field, which is named Tree.
     */
    public boolean multiPlay_channel3(Activity activity, int channel, int streamType, SurfaceView view) {

        int port = IPlaySDK.PLAYGetFreePort();

        PrefsJava.setLastPortGrid3(mContext, port);

        initSurfaceView(port, view);

        if (!openStream(view, port))
            return false;

        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel3", "SetDelayTime Failed");
        }
        playHandle_3 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));

        if (0 == playHandle_3) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(3, view));
            });
            return false;
        }

        handlersMapPorts.put(playHandle_3, port);

        mRealDataCallBackChannelTree = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        INetSDK.SetRealDataCallBackEx(playHandle_3, mRealDataCallBackChannelTree, 1);

        return true;
    }

    /**
     * Slot 4 version of the same sequence, with slot 4's handle, preference key, Removesurface
     * number 4 and callback field.
     */
    public boolean multiPlay_channel4(Activity activity, int channel, int streamType, SurfaceView view) {

        int port = IPlaySDK.PLAYGetFreePort();

        PrefsJava.setLastPortGrid4(mContext, port);

        initSurfaceView(port, view);

        if (!openStream(view, port))
            return false;
        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel4", "SetDelayTime Failed");
        }

        playHandle_4 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));

        if (0 == playHandle_4) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(4, view));
            });
            return false;
        }

        handlersMapPorts.put(playHandle_4, port);

        mRealDataCallBackChannelFour = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        INetSDK.SetRealDataCallBackEx(playHandle_4, mRealDataCallBackChannelFour, 1);

        return true;
    }

    /**
     * Slot 5 version of the same sequence, with slot 5's handle, preference key, Removesurface
     * number 5 and callback field.
     */
    public boolean multiPlay_channel5(Activity activity, int channel, int streamType, SurfaceView view) {

        int port = IPlaySDK.PLAYGetFreePort();

        PrefsJava.setLastPortGrid5(mContext, port);

        initSurfaceView(port, view);

        if (!openStream(view, port))
            return false;

        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel5", "SetDelayTime Failed");
        }
        playHandle_5 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));

        if (0 == playHandle_5) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(5, view));
            });
            return false;
        }

        handlersMapPorts.put(playHandle_5, port);

        mRealDataCallBackChannelFive = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        INetSDK.SetRealDataCallBackEx(playHandle_5, mRealDataCallBackChannelFive, 1);

        return true;
    }

    /**
     * Slot 6 version of the same sequence, with slot 6's handle, preference key, Removesurface
     * number 6 and callback field.
     */
    public boolean multiPlay_channel6(Activity activity, int channel, int streamType, SurfaceView view) {

        int port = IPlaySDK.PLAYGetFreePort();

        PrefsJava.setLastPortGrid6(mContext, port);

        initSurfaceView(port, view);

        if (!openStream(view, port))
            return false;

        if (IPlaySDK.PLAYSetDelayTime(port, 500, 1000) == 0) {
            Log.d("multiPlay_channel6", "SetDelayTime Failed");
        }
        playHandle_6 = INetSDK.RealPlayEx(app.getLoginHandle(), channel, streamTypeMap.get(streamType));

        if (0 == playHandle_6) {
            // The port opened above for this slot is stopped and closed again.
            IPlaySDK.PLAYStop(port);
            IPlaySDK.PLAYCloseStream(port);
            activity.runOnUiThread(() -> {
                EventBus.getDefault().post(new ShowSnackBarCameras(channel));
                EventBus.getDefault().post(new Removesurface(6, view));
            });
            return false;
        }

        handlersMapPorts.put(playHandle_6, port);

        mRealDataCallBackChannelSix = new CB_fRealDataCallBackEx() {
            @Override
            public void invoke(long handleObjec, int dataType, byte[] bytes, int bufSize, int i1) {
                if (dataType == 0) {
                    IPlaySDK.PLAYInputData(port, bytes, bytes.length);
                }
            }
        };
        INetSDK.SetRealDataCallBackEx(playHandle_6, mRealDataCallBackChannelSix, 1);

        return true;
    }

    /**
     * Opens the port in stream mode with the 2 MB buffer, then starts rendering on view. If
     * PLAYPlay fails, the stream is closed again so the port is not left open; if PLAYOpenStream
     * fails, nothing was opened, so nothing is undone.
     */
    private boolean openStream(SurfaceView view, int port) {
        if (IPlaySDK.PLAYOpenStream(port, null, 0, STREAM_BUFFER_SIZE) == 0)
            return false;

        boolean isStream = IPlaySDK.PLAYPlay(port, view) != 0;
        if (!isStream) {
            IPlaySDK.PLAYCloseStream(port);
            return false;
        }

        return true;
    }

    /**
     * Stops all six slots and then playback before clearing state; the order matters because
     * stopMultiPlay reads handlersMapPorts, which is set to null just after.
     */
    public void release() {
        stopMultiPlay(1);
        stopMultiPlay(2);
        stopMultiPlay(3);
        stopMultiPlay(4);
        stopMultiPlay(5);
        stopMultiPlay(6);
        stopPlayBack();

        handlersMapPorts.clear();
        // From here on a multiPlay call would write to the null map and read the null app.
        handlersMapPorts = null;
        mPosCallBack = null;
        mLoginHandler = 0;
        mContext = null;
        app = null;
    }

    /**
     * Stops slot ch, which runs from 1 to 6. Other values, or a slot whose handle is 0, do
     * nothing, so a second call is harmless. The device stream stops before the decoder port, and
     * the handle is zeroed last so that a later call skips the slot.
     */
    public void stopMultiPlay(int ch) {
        switch (ch) {
            case 1:
                if (playHandle_1 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_1);
                    // A handle without a map entry still has its network stream stopped; only the
                    // decoder cleanup is skipped.
                    if (handlersMapPorts.containsKey(playHandle_1)) {
                        int port = handlersMapPorts.get(playHandle_1);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_1);
                    playHandle_1 = 0;
                    Log.d("CAMARA1", "STOP CAMARA 1");
                }
                break;
            case 2:
                if (playHandle_2 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_2);
                    if (handlersMapPorts.containsKey(playHandle_2)) {
                        int port = handlersMapPorts.get(playHandle_2);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_2);
                    playHandle_2 = 0;
                    Log.d("CAMARA2", "STOP CAMARA 2");
                }
                break;
            case 3:
                if (playHandle_3 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_3);
                    if (handlersMapPorts.containsKey(playHandle_3)) {
                        int port = handlersMapPorts.get(playHandle_3);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_3);
                    playHandle_3 = 0;
                    Log.d("CAMARA3", "STOP CAMARA 3");
                }
                break;
            case 4:
                if (playHandle_4 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_4);
                    if (handlersMapPorts.containsKey(playHandle_4)) {
                        int port = handlersMapPorts.get(playHandle_4);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_4);
                    playHandle_4 = 0;
                    Log.d("CAMARA4", "STOP CAMARA 4");
                }
                break;
            case 5:
                if (playHandle_5 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_5);
                    if (handlersMapPorts.containsKey(playHandle_5)) {
                        int port = handlersMapPorts.get(playHandle_5);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_5);
                    playHandle_5 = 0;
                    Log.d("CAMARA5", "STOP CAMARA 5");
                }
                break;
            case 6:
                if (playHandle_6 != 0) {
                    INetSDK.StopRealPlayEx(playHandle_6);
                    if (handlersMapPorts.containsKey(playHandle_6)) {
                        int port = handlersMapPorts.get(playHandle_6);
                        IPlaySDK.PLAYStop(port);
                        IPlaySDK.PLAYCloseStream(port);
                    }
                    handlersMapPorts.remove(playHandle_6);
                    playHandle_6 = 0;
                    Log.d("CAMARA6", "STOP CAMARA 6");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each call adds a new anonymous callback bound to this port and view. Android does not call
     * surfaceCreated for a surface that already exists, so it acts only on a later creation;
     * surfaceDestroyed removes the callback, so it serves a single destroy.
     */
    public void initSurfaceView(int port, SurfaceView view) {
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                IPlaySDK.InitSurface(port, view);
                Log.d("playlive", "surfaceCreated" + port);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                Log.d("playlive", "surfaceChanged" + port);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                view.getHolder().removeCallback(this);
                Log.d("playlive", "surfaceDestroyed" + port);
            }
        });
    }

    /**
     * Channel count from the device info held by the application; it is 0 when release has cleared
     * app or no device info is loaded, which makes both channel lists empty.
     */
    public int getChannel() {
        if (app == null) return 0;
        if (app.getDeviceInfo() != null) {
            return app.getDeviceInfo().byChanNum;
        } else
            return 0;
    }

    /**
     * Each label is the channel string resource followed by a 0-based index; with 3 channels the
     * suffixes are 0, 1 and 2.
     */
    public List getChannelList() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < getChannel(); ++i) {
            String ch = res.getString(R.string.channel) + i;
            list.add(ch);
        }
        return list;
    }

    /**
     * Covers the same range as getChannelList, but as Integer values 0 to count - 1, so index i in
     * both lists refers to the same channel.
     */
    public List getChannelListNum() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < getChannel(); ++i) {
            list.add(i);
        }
        return list;
    }

    /**
     * Copies only the first two entries of stream_type_array, matching the two keys of
     * streamTypeMap; the array must hold at least two items or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public List getStreamTypeList(int s) {
        ArrayList list = new ArrayList();
        String[] strArray = res.getStringArray(R.array.stream_type_array);
        for (int i = 0; i < 2; ++i) {
            list.add(strArray[i]);
        }
        return list;
    }


    /**
     * True only when the last recorded failure of PlayBackByTimeEx carried NET_NO_RECORD_FOUND.
     */
    public boolean isNoRecord() {
        return nErrorCode == INetSDK.NET_NO_RECORD_FOUND;
    }

    /**
     * Returns at once: the work runs in PlayBackTask and the result arrives through taskDone. The
     * five values are boxed into an Object array whose order doInBackground relies on.
     */
    public void startPlayBack(int channel, int timeType, int streamType, NET_TIME startTime, NET_TIME endTime, OnPlayBackTaskDone taskDone) {
        PlayBackTask pbTask = new PlayBackTask(taskDone);
        pbTask.execute(channel, timeType, streamType, startTime, endTime);
    }


    /**
     * Removing the shared callback keeps a later surface creation from calling InitSurface on a
     * port that doStopPlayBack has already reset to 0.
     */
    public void stopPlayBack() {
        doStopPlayBack();
        if (mSurface != null) {
            mSurface.getHolder().removeCallback(mSurfaceCallback);
        }
    }

    /**
     * Does nothing when no playback handle exists. Otherwise the port is stopped, closed and
     * silenced before the device stream stops, and the fields are zeroed last so other calls see
     * no playback.
     */
    public void doStopPlayBack() {
        if (playBackHandler_1 == 0)
            return;
        IPlaySDK.PLAYStop(playBackPort_1);
        IPlaySDK.PLAYCloseStream(playBackPort_1);
        IPlaySDK.PLAYStopSoundShare(playBackPort_1);

        INetSDK.StopPlayBack(playBackHandler_1);

        playBackPort_1 = 0;
        nErrorCode = 0;
        playBackHandler_1 = 0;
    }

    /**
     * The current playback port, or 0 when none is running.
     */
    public int getPort() {
        return playBackPort_1;
    }

    /**
     * Must be called before startPlayBack, because initSurfaceView(int, int) fails when no view
     * has been set.
     */
    public void setView(SurfaceView view) {
        mSurface = view;
    }

    /**
     * Requests recorded data for channel between startTime and endTime and routes it to
     * playBackPort_1, which initPlayer must already have opened. Returns false without contacting
     * the device when the login handle is 0.
     */
    private boolean doPlayBack(int channel, NET_TIME startTime, NET_TIME endTime) {
        if (app.getLoginHandle() == 0)
            return false;
        logTime("startTime", startTime);
        logTime("endTime", endTime);

        //set data call back
        mDataCallBack = new PlayBackDataCallBack();


        // The position callback, which may be null, and the new data callback are both passed
        // here; the handle is written straight to the volatile field.
        playBackHandler_1 = INetSDK.PlayBackByTimeEx(app.getLoginHandle(), channel, startTime, endTime, mPosCallBack, mDataCallBack);
        // On failure, the port prepared by initPlayer is torn down and the SDK error code is kept
        // for isNoRecord.
        if (playBackHandler_1 == 0) {
            IPlaySDK.PLAYStop(playBackPort_1);
            IPlaySDK.PLAYCloseStream(playBackPort_1);
            IPlaySDK.PLAYStopSoundShare(playBackPort_1);
            nErrorCode = INetSDK.GetLastError();
            return false;
        }

        // initPlayer always starts shared sound; it is stopped again here when the stored
        // preference says sound is off.
        if (!PrefsJava.getIsPLayBackSoundOn(mContext)) {
            IPlaySDK.PLAYStopSoundShare(playBackPort_1);
        }

        // Sets the port's played time to 0 and resets its buffers with codes 1 and then
        // EMPTY_PLAY_QUEUE.
        IPlaySDK.PLAYSetPlayedTimeEx(playBackPort_1, 0);
        IPlaySDK.PLAYResetBuffer(playBackPort_1, 1);
        IPlaySDK.PLAYResetBuffer(playBackPort_1, EMPTY_PLAY_QUEUE);

        return true;
    }

    /**
     * Stops shared sound on the playback port; the return value is always false.
     */
    public boolean stopPlaybackSound() {
        IPlaySDK.PLAYStopSoundShare(playBackPort_1);
        return false;
    }

    /**
     * Sets volume 50 only when starting shared sound returns a positive value; the method returns
     * true either way.
     */
    public boolean playPlaybackSound() {
        if (IPlaySDK.PLAYPlaySoundShare(playBackPort_1) > 0) {
            IPlaySDK.PLAYSetVolume(playBackPort_1, 50);
        }
        return true;
    }

    /**
     * doInBackground calls this with timeType as channel and streamType as type, so setDeviceMode
     * receives timeType, and mode 2 when streamType is 1, else 0. The port is taken first, then
     * the device mode is set, the view checked, the shared callback added and the player started.
     */
    private boolean initSurfaceView(int channel, int type) {
        playBackPort_1 = IPlaySDK.PLAYGetFreePort();

        boolean bRet = setDeviceMode(channel, type == 1 ? 2 : 0);
        if (!bRet) {
            Log.d(TAG, "playback setDeviceMode failed.");
            return false;
        }

        if (mSurface == null) {
            Log.d(TAG, "the parameter Surface is null");
            return false;
        }

        // Registered before PLAYPlay, so that a surface created afterwards is bound to the new
        // port through SurfaceCallback.
        mSurface.getHolder().addCallback(mSurfaceCallback);
        return initPlayer();
    }

    /**
     * Sends two device settings with codes 6 and 8 on the login session; the second is not sent if
     * the first fails, and both must succeed for a true result.
     */
    private boolean setDeviceMode(int channel, int mode) {
        if (!INetSDK.SetDeviceMode(app.getLoginHandle(), 6, channel))
            return false;

        if (!INetSDK.SetDeviceMode(app.getLoginHandle(), 8, mode))
            return false;

        return true;
    }


    /**
     * Opens the playback port with the shared buffer size, sets open mode 1, plays on mSurface and
     * starts shared sound. Each failure undoes the earlier steps, so a false result leaves the
     * port closed.
     */
    private boolean initPlayer() {
        if (IPlaySDK.PLAYOpenStream(playBackPort_1, null, 0, STREAM_BUFFER_SIZE) == 0)
            return false;

        IPlaySDK.PLAYSetStreamOpenMode(playBackPort_1, 1);

        boolean nRet = IPlaySDK.PLAYPlay(playBackPort_1, mSurface) != 0;
        if (!nRet) {
            IPlaySDK.PLAYCloseStream(playBackPort_1);
            return false;
        }

        nRet = IPlaySDK.PLAYPlaySoundShare(playBackPort_1) != 0;
        if (!nRet) {
            IPlaySDK.PLAYStop(playBackPort_1);
            IPlaySDK.PLAYCloseStream(playBackPort_1);
            return false;
        }

        return true;
    }

    public void setPosCallBack(CB_fDownLoadPosCallBack mPosCallBack) {
        this.mPosCallBack = mPosCallBack;
    }

    /**
     * Keeps decoder and device in step: pause == false sends 1 to PLAYPause and true to
     * PausePlayBack, while pause == true sends 0 and false. If the decoder call fails, the device
     * is not told.
     */
    public boolean play(boolean pause) {
        if (playBackHandler_1 == 0)
            return false;

        if (!pause) {
            if (IPlaySDK.PLAYPause(playBackPort_1, (short) 1) == 0) {
                return false;
            }
        } else {
            if (IPlaySDK.PLAYPause(playBackPort_1, (short) 0) == 0) {
                return false;
            }
        }
        return INetSDK.PausePlayBack(playBackHandler_1, !pause);

    }

    /**
     * Changes the decoder speed first and tells the device only if that works; returns false when
     * no playback is running.
     */
    public boolean playFast() {
        if (playBackHandler_1 == 0)
            return false;
        if (IPlaySDK.PLAYFast(playBackPort_1) == 0)
            return false;
        return INetSDK.FastPlayBack(playBackHandler_1);
    }

    /**
     * Mirrors playFast for slow speed, with the same order and failure rule.
     */
    public boolean playSlow() {
        if (playBackHandler_1 == 0)
            return false;

        if (IPlaySDK.PLAYSlow(playBackPort_1) == 0)
            return false;
        return INetSDK.SlowPlayBack(playBackHandler_1);
    }

    /**
     * Calls PLAYPlay again on the same port and view, then asks the device for normal speed.
     */
    public boolean playNormal() {
        if (playBackHandler_1 == 0)
            return false;

        if (IPlaySDK.PLAYPlay(playBackPort_1, mSurface) == 0)
            return false;

        return INetSDK.NormalPlayBack(playBackHandler_1);
    }

    /**
     * Copies the record_file_type array in resource order, reading through mContext, which is null
     * after release.
     */
    public List getRecordFileTypeList() {
        ArrayList list = new ArrayList();
        String [] strArr = mContext.getResources().getStringArray(R.array.record_file_type);
        for (int i = 0; i < strArr.length; ++i) {
            list.add(strArr[i]);
        }
        return list;
    }

    /**
     * Copies every entry of stream_array; this overload takes no argument, unlike
     * getStreamTypeList(int), which copies two.
     */
    public List getStreamTypeList() {
        ArrayList list = new ArrayList();
        String [] strArr = mContext.getResources().getStringArray(R.array.stream_array);
        for (int i = 0; i < strArr.length; ++i) {
            list.add(strArr[i]);
        }
        return list;
    }

    /**
     * Queries 24 bytes from the playback port with query type 1 and reads them as six 32-bit
     * little-endian fields: year, month, day, hour, minute and second. Returns null if the query
     * fails.
     */
    public NET_TIME getOSDtime() {
        byte[] osdtime = new byte[24];
        Integer retlen = new Integer(0);
        if (IPlaySDK.PLAYQueryInfo(playBackPort_1, 1, osdtime, 24, retlen) != 0) {
            NET_TIME time = new NET_TIME();
            // Byte 0 is the lowest: bytes 0x10, 0x01, 0x00, 0x00 give 0x110 = 272. Each later
            // field repeats this on its own four bytes, from 4 to 7 for month up to 20 to 23 for
            // second.
            time.dwYear = ((long)(osdtime[3]&0xff)<<24) + ((long)(osdtime[2]&0xff)<<16) + ((long)(osdtime[1]&0xff)<<8) + ((long)(osdtime[0]&0xff));
            time.dwMonth = ((long)(osdtime[7]&0xff)<<24) + ((long)(osdtime[6]&0xff)<<16) + ((long)(osdtime[5]&0xff)<<8) + ((long)(osdtime[4]&0xff));
            time.dwDay = ((long)(osdtime[11]&0xff)<<24) + ((long)(osdtime[10]&0xff)<<16) + ((long)(osdtime[9]&0xff)<<8) + ((long)(osdtime[8]&0xff));
            time.dwHour = ((long)(osdtime[15]&0xff)<<24) + ((long)(osdtime[14]&0xff)<<16) + ((long)(osdtime[13]&0xff)<<8) + ((long)(osdtime[12]&0xff));
            time.dwMinute = ((long)(osdtime[19]&0xff)<<24) + ((long)(osdtime[18]&0xff)<<16) + ((long)(osdtime[17]&0xff)<<8) + ((long)(osdtime[16]&0xff));
            time.dwSecond = ((long)(osdtime[23]&0xff)<<24) + ((long)(osdtime[22]&0xff)<<16) + ((long)(osdtime[21]&0xff)<<8) + ((long)(osdtime[20]&0xff));
            return time;
        } else {
            return null;
        }

    }

    /**
     * Writes one info line with all six fields; time must not be null.
     */
    public void logTime(String name, NET_TIME time) {
        Log.i(TAG, name + " Year:" + time.dwYear
                + ";Month:" + time.dwMonth
                + ";Day:" + time.dwDay
                + ";Hour:" + time.dwHour
                + ";Minute:" + time.dwMinute
                + ";Second:" + time.dwSecond);
    }

    /**
     * Receives the playback start result, which AsyncTask delivers on the UI thread from
     * onPostExecute.
     */
    public interface OnPlayBackTaskDone {
        public void onTaskDone(boolean result);
    }
    /**
     * An AsyncTask runs only once, so startPlayBack builds a new task for each start.
     */
    private class PlayBackTask extends AsyncTask<Object, Object, Boolean> {
        /**
         * Built with the task, so it needs mContext, which is null after release.
         */
        private final DialogProgress dialog = new DialogProgress(mContext, mContext.getString(R.string.waiting));
        private OnPlayBackTaskDone taskDone;

        public PlayBackTask(OnPlayBackTaskDone taskDone) {
            this.taskDone = taskDone;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the user cannot dismiss it while the device request is pending.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Object[] params) {
            // These casts rely on the order from startPlayBack: channel, timeType, streamType,
            // startTime, endTime; the int values arrive boxed as Integer.
            int channel = (int) params[0];
            int timeType = (int) params[1];
            int streamType = (int) params[2];
            NET_TIME startTime = (NET_TIME) params[3];
            NET_TIME endTime = (NET_TIME) params[4];

            boolean result = false;

            // Any running playback is stopped first, so a new start replaces it instead of leaving
            // two streams on the same fields.
            doStopPlayBack();

            result = initSurfaceView(timeType, streamType);

            // The device is asked for data only once the port is open and playing.
            if (result) {
                result = doPlayBack(channel, startTime, endTime);
            }


            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On failure the shared callback is removed so that it does not act on the failed
            // port; on success it stays until stopPlayBack or the surface is destroyed.
            if (!result && mSurface != null) {
                mSurface.getHolder().removeCallback(mSurfaceCallback);
            }

            // The caller is notified before the dialog is dismissed.
            if (taskDone != null) {
                taskDone.onTaskDone(result);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Feeds type-0 recorded data into whichever port playBackPort_1 holds at delivery and returns
     * the decoder's result; other types return 1.
     */
    private class PlayBackDataCallBack implements CB_fDataCallBack {
        @Override
        public int invoke(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize) {
            if (dwDataType == 0) {
                return IPlaySDK.PLAYInputData(playBackPort_1, pBuffer, pBuffer.length);
            }
            return 1;
        }
    }

    /**
     * Reads playBackPort_1 at each event, unlike the live callbacks, which keep the port they were
     * created with. It removes itself when the surface is destroyed, and initSurfaceView(int, int)
     * adds it again on the next start.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            IPlaySDK.InitSurface(playBackPort_1, mSurface);
            Log.d("PLayback", "playback surfaceCreated" + playBackPort_1);
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d("PLayback", "playback surfaceChanged" + playBackPort_1);
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            holder.removeCallback(this);
            Log.d("PLayback", "playback surfaceDestroyed" + playBackPort_1);
        }
    }

}
