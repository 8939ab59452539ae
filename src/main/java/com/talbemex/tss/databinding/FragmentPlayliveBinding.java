/*
 * Binds the views of the fragment_playlive layout to typed final fields, so callers can reach them
 * without their own id lookups. A caller gets an instance in one of two ways: an inflate overload,
 * which inflates the layout and hands its root to bind, or a direct call to bind on a view tree it
 * already has. The one-argument inflate forwards to the three-argument one. bind resolves every id
 * in a fixed order and throws at the first one it cannot find; otherwise it passes all found views
 * to the private constructor, which only stores them. The instance holds no other state, and
 * getRoot returns the root that was bound.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;
import com.talbemex.tss.hikvision.hikRtspExoplayer.HikSurfaceView;

/**
 * Instances come only from bind, since the constructor is private, so every field holds a view
 * that bind found. The fields are final and never reassigned, so a binding stays tied to the one
 * view tree it was made from. Binding the same tree twice gives two objects that refer to the same
 * view instances.
 */
public final class FragmentPlayliveBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. bind passes the same rootView object for this
     * field and for fragmentplayliverefresh, so the two always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton bPTZ;

    @NonNull
    public final ImageButton bRealTime;

    @NonNull
    public final ImageButton bRecordings;

    @NonNull
    public final ImageButton bScreenshot;

    @NonNull
    public final ImageButton btoOpenSound;

    /**
     * Filled from the id btoOpenSound_playback. The field name drops the underscore and
     * capitalizes the next letter, so a search of the layout for btoOpenSoundPlayback will not
     * find it.
     */
    @NonNull
    public final ImageButton btoOpenSoundPlayback;

    @NonNull
    public final ImageButton btoPtzDown;

    @NonNull
    public final ImageButton btoPtzEnd;

    @NonNull
    public final ImageButton btoPtzStart;

    @NonNull
    public final ImageButton btoPtzUp;

    @NonNull
    public final ImageButton btoPtzZoomAdd;

    @NonNull
    public final ImageButton btoPtzZoomDec;

    /**
     * bind looks each of these fields up by a snake-case id, for example cl_cctv for clCctv and
     * cl_ptz_audio_playback for clPtzAudioPlayback. The field and its id must therefore be changed
     * together.
     */
    @NonNull
    public final ConstraintLayout clCctv;

    @NonNull
    public final ConstraintLayout clPtzAudio;

    @NonNull
    public final ConstraintLayout clPtzAudioPlayback;

    @NonNull
    public final ConstraintLayout clPtzControl;

    @NonNull
    public final ConstraintLayout clPtzDirection;

    @NonNull
    public final ConstraintLayout clPtzZoom;

    @NonNull
    public final ConstraintLayout clVideo;

    @NonNull
    public final TextView currentOsdTime;

    @NonNull
    public final TextView endTime;

    /**
     * Unlike the other public fields, this one is not found by an id lookup. bind casts the root
     * view itself into it, so it is the same object as rootView and as the result of getRoot.
     */
    @NonNull
    public final ConstraintLayout fragmentplayliverefresh;

    @NonNull
    public final ConstraintLayout frameWorkSurfaces;

    @NonNull
    public final ConstraintLayout lineraSurfaces;

    @NonNull
    public final ConstraintLayout lineraSurfacesHik;

    @NonNull
    public final LinearLayout llBtnsVideo;

    @NonNull
    public final ConstraintLayout lyPlaybackControl;

    /**
     * Five numbered containers follow this one. Their numbers, 21, 43, 44, 65 and 66, match the
     * numbers used by the surface-view and error-message fields further down.
     */
    @NonNull
    public final ConstraintLayout lyVideoLayoutHikvision;

    @NonNull
    public final ConstraintLayout lyVideoSurfaceView21Hik;

    @NonNull
    public final ConstraintLayout lyVideoSurfaceView43Hik;

    @NonNull
    public final ConstraintLayout lyVideoSurfaceView44Hik;

    @NonNull
    public final ConstraintLayout lyVideoSurfaceView65Hik;

    @NonNull
    public final ConstraintLayout lyVideoSurfaceView66Hik;

    @NonNull
    public final ImageButton multiGrid;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final SeekBar playBackSeekbar;

    @NonNull
    public final LinearLayout playControl;

    @NonNull
    public final Button playFast;

    @NonNull
    public final Button playNormal;

    @NonNull
    public final Button playSlow;

    @NonNull
    public final Button playStartPause;

    @NonNull
    public final TextView playbackDate;

    @NonNull
    public final RecyclerView rvCctvs;

    /**
     * Looked up by the id seekbar_relativelayout but typed ConstraintLayout. The field type, not
     * the id, decides the cast in bind, so the view in the layout must be a ConstraintLayout or a
     * subclass of it.
     */
    @NonNull
    public final ConstraintLayout seekbarRelativelayout;

    @NonNull
    public final Spinner selectStreamType1;

    @NonNull
    public final LinearLayout selectorContainer1;

    /**
     * Spelled exactly as the id selector_continer2 is spelled; bind looks it up under that exact
     * name.
     */
    @NonNull
    public final ConstraintLayout selectorContiner2;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView textView3;

    /**
     * Six error-message TextViews follow: one for videoLayoutHikvision and one for each numbered
     * HikSurfaceView. Each is looked up under the surface name framed by tv_ and _errormessage.
     */
    @NonNull
    public final TextView tvVideoLayoutHikvisionErrormessage;

    @NonNull
    public final TextView tvVideoSurfaceView21HikErrormessage;

    @NonNull
    public final TextView tvVideoSurfaceView43HikErrormessage;

    @NonNull
    public final TextView tvVideoSurfaceView44HikErrormessage;

    @NonNull
    public final TextView tvVideoSurfaceView65HikErrormessage;

    @NonNull
    public final TextView tvVideoSurfaceView66HikErrormessage;

    /**
     * Typed as HikSurfaceView from the project's hikRtspExoplayer package rather than the platform
     * SurfaceView. bind assigns the found view to this type, so a plain SurfaceView under this id
     * fails with a ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final HikSurfaceView videoLayoutHikvision;

    /**
     * The plain SurfaceView fields (videoSurfaceView and the numbered 21, 43, 44, 65 and 66) sit
     * alongside HikSurfaceView fields with the same numbers. The two sets are distinct views,
     * looked up under distinct ids.
     */
    @NonNull
    public final SurfaceView videoSurfaceView;

    @NonNull
    public final SurfaceView videoSurfaceView21;

    @NonNull
    public final HikSurfaceView videoSurfaceView21Hik;

    @NonNull
    public final SurfaceView videoSurfaceView43;

    @NonNull
    public final HikSurfaceView videoSurfaceView43Hik;

    @NonNull
    public final SurfaceView videoSurfaceView44;

    @NonNull
    public final HikSurfaceView videoSurfaceView44Hik;

    @NonNull
    public final SurfaceView videoSurfaceView65;

    @NonNull
    public final HikSurfaceView videoSurfaceView65Hik;

    @NonNull
    public final SurfaceView videoSurfaceView66;

    @NonNull
    public final HikSurfaceView videoSurfaceView66Hik;

    /**
     * Typed as plain View, so bind accepts any view class under the ids view_hik1 to view_hik6.
     * For these six, only presence is checked.
     */
    @NonNull
    public final View viewHik1;

    @NonNull
    public final View viewHik2;

    @NonNull
    public final View viewHik3;

    @NonNull
    public final View viewHik4;

    @NonNull
    public final View viewHik5;

    @NonNull
    public final View viewHik6;

    /**
     * Private, so bind is its only caller. Many adjacent parameters share a type; for example,
     * twelve ImageButtons come in a row. The compiler therefore cannot catch two such arguments
     * swapped in the call at the end of bind. That argument list must follow this parameter order
     * exactly, or fields will point at the wrong views.
     */
    private FragmentPlayliveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton bPTZ,
            @NonNull ImageButton bRealTime, @NonNull ImageButton bRecordings, @NonNull ImageButton bScreenshot,
            @NonNull ImageButton btoOpenSound, @NonNull ImageButton btoOpenSoundPlayback,
            @NonNull ImageButton btoPtzDown, @NonNull ImageButton btoPtzEnd, @NonNull ImageButton btoPtzStart,
            @NonNull ImageButton btoPtzUp, @NonNull ImageButton btoPtzZoomAdd, @NonNull ImageButton btoPtzZoomDec,
            @NonNull ConstraintLayout clCctv, @NonNull ConstraintLayout clPtzAudio,
            @NonNull ConstraintLayout clPtzAudioPlayback, @NonNull ConstraintLayout clPtzControl,
            @NonNull ConstraintLayout clPtzDirection, @NonNull ConstraintLayout clPtzZoom,
            @NonNull ConstraintLayout clVideo, @NonNull TextView currentOsdTime, @NonNull TextView endTime,
            @NonNull ConstraintLayout fragmentplayliverefresh,
            @NonNull ConstraintLayout frameWorkSurfaces, @NonNull ConstraintLayout lineraSurfaces,
            @NonNull ConstraintLayout lineraSurfacesHik, @NonNull LinearLayout llBtnsVideo,
            @NonNull ConstraintLayout lyPlaybackControl, @NonNull ConstraintLayout lyVideoLayoutHikvision,
            @NonNull ConstraintLayout lyVideoSurfaceView21Hik, @NonNull ConstraintLayout lyVideoSurfaceView43Hik,
            @NonNull ConstraintLayout lyVideoSurfaceView44Hik, @NonNull ConstraintLayout lyVideoSurfaceView65Hik,
            @NonNull ConstraintLayout lyVideoSurfaceView66Hik, @NonNull ImageButton multiGrid,
            @NonNull NestedScrollView nestedScrollView, @NonNull SeekBar playBackSeekbar,
            @NonNull LinearLayout playControl, @NonNull Button playFast, @NonNull Button playNormal,
            @NonNull Button playSlow, @NonNull Button playStartPause, @NonNull TextView playbackDate,
            @NonNull RecyclerView rvCctvs, @NonNull ConstraintLayout seekbarRelativelayout,
            @NonNull Spinner selectStreamType1, @NonNull LinearLayout selectorContainer1,
            @NonNull ConstraintLayout selectorContiner2, @NonNull TextView startTime, @NonNull TextView textView3,
            @NonNull TextView tvVideoLayoutHikvisionErrormessage,
            @NonNull TextView tvVideoSurfaceView21HikErrormessage,
            @NonNull TextView tvVideoSurfaceView43HikErrormessage,
            @NonNull TextView tvVideoSurfaceView44HikErrormessage,
            @NonNull TextView tvVideoSurfaceView65HikErrormessage,
            @NonNull TextView tvVideoSurfaceView66HikErrormessage,
            @NonNull HikSurfaceView videoLayoutHikvision, @NonNull SurfaceView videoSurfaceView,
            @NonNull SurfaceView videoSurfaceView21, @NonNull HikSurfaceView videoSurfaceView21Hik,
            @NonNull SurfaceView videoSurfaceView43, @NonNull HikSurfaceView videoSurfaceView43Hik,
            @NonNull SurfaceView videoSurfaceView44, @NonNull HikSurfaceView videoSurfaceView44Hik,
            @NonNull SurfaceView videoSurfaceView65, @NonNull HikSurfaceView videoSurfaceView65Hik,
            @NonNull SurfaceView videoSurfaceView66, @NonNull HikSurfaceView videoSurfaceView66Hik,
            @NonNull View viewHik1, @NonNull View viewHik2, @NonNull View viewHik3, @NonNull View viewHik4,
            @NonNull View viewHik5, @NonNull View viewHik6) {
        // Stores references only. No listener, state or view property is changed, so creating a
        // binding has no visible effect on the views.
        this.rootView = rootView;
        this.bPTZ = bPTZ;
        this.bRealTime = bRealTime;
        this.bRecordings = bRecordings;
        this.bScreenshot = bScreenshot;
        this.btoOpenSound = btoOpenSound;
        this.btoOpenSoundPlayback = btoOpenSoundPlayback;
        this.btoPtzDown = btoPtzDown;
        this.btoPtzEnd = btoPtzEnd;
        this.btoPtzStart = btoPtzStart;
        this.btoPtzUp = btoPtzUp;
        this.btoPtzZoomAdd = btoPtzZoomAdd;
        this.btoPtzZoomDec = btoPtzZoomDec;
        this.clCctv = clCctv;
        this.clPtzAudio = clPtzAudio;
        this.clPtzAudioPlayback = clPtzAudioPlayback;
        this.clPtzControl = clPtzControl;
        this.clPtzDirection = clPtzDirection;
        this.clPtzZoom = clPtzZoom;
        this.clVideo = clVideo;
        this.currentOsdTime = currentOsdTime;
        this.endTime = endTime;
        this.fragmentplayliverefresh = fragmentplayliverefresh;
        this.frameWorkSurfaces = frameWorkSurfaces;
        this.lineraSurfaces = lineraSurfaces;
        this.lineraSurfacesHik = lineraSurfacesHik;
        this.llBtnsVideo = llBtnsVideo;
        this.lyPlaybackControl = lyPlaybackControl;
        this.lyVideoLayoutHikvision = lyVideoLayoutHikvision;
        this.lyVideoSurfaceView21Hik = lyVideoSurfaceView21Hik;
        this.lyVideoSurfaceView43Hik = lyVideoSurfaceView43Hik;
        this.lyVideoSurfaceView44Hik = lyVideoSurfaceView44Hik;
        this.lyVideoSurfaceView65Hik = lyVideoSurfaceView65Hik;
        this.lyVideoSurfaceView66Hik = lyVideoSurfaceView66Hik;
        this.multiGrid = multiGrid;
        this.nestedScrollView = nestedScrollView;
        this.playBackSeekbar = playBackSeekbar;
        this.playControl = playControl;
        this.playFast = playFast;
        this.playNormal = playNormal;
        this.playSlow = playSlow;
        this.playStartPause = playStartPause;
        this.playbackDate = playbackDate;
        this.rvCctvs = rvCctvs;
        this.seekbarRelativelayout = seekbarRelativelayout;
        this.selectStreamType1 = selectStreamType1;
        this.selectorContainer1 = selectorContainer1;
        this.selectorContiner2 = selectorContiner2;
        this.startTime = startTime;
        this.textView3 = textView3;
        this.tvVideoLayoutHikvisionErrormessage = tvVideoLayoutHikvisionErrormessage;
        this.tvVideoSurfaceView21HikErrormessage = tvVideoSurfaceView21HikErrormessage;
        this.tvVideoSurfaceView43HikErrormessage = tvVideoSurfaceView43HikErrormessage;
        this.tvVideoSurfaceView44HikErrormessage = tvVideoSurfaceView44HikErrormessage;
        this.tvVideoSurfaceView65HikErrormessage = tvVideoSurfaceView65HikErrormessage;
        this.tvVideoSurfaceView66HikErrormessage = tvVideoSurfaceView66HikErrormessage;
        this.videoLayoutHikvision = videoLayoutHikvision;
        this.videoSurfaceView = videoSurfaceView;
        this.videoSurfaceView21 = videoSurfaceView21;
        this.videoSurfaceView21Hik = videoSurfaceView21Hik;
        this.videoSurfaceView43 = videoSurfaceView43;
        this.videoSurfaceView43Hik = videoSurfaceView43Hik;
        this.videoSurfaceView44 = videoSurfaceView44;
        this.videoSurfaceView44Hik = videoSurfaceView44Hik;
        this.videoSurfaceView65 = videoSurfaceView65;
        this.videoSurfaceView65Hik = videoSurfaceView65Hik;
        this.videoSurfaceView66 = videoSurfaceView66;
        this.videoSurfaceView66Hik = videoSurfaceView66Hik;
        this.viewHik1 = viewHik1;
        this.viewHik2 = viewHik2;
        this.viewHik3 = viewHik3;
        this.viewHik4 = viewHik4;
        this.viewHik5 = viewHik5;
        this.viewHik6 = viewHik6;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
     * the root without a cast. The result is the same object that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root is created without a parent to build its layout
     * parameters from and is not added to any view, so the caller must attach getRoot itself.
     */
    @NonNull
    public static FragmentPlayliveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call below throws a NullPointerException.
     */
    @NonNull
    public static FragmentPlayliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach.
        // LayoutInflater returns the parent rather than the inflated view when it attaches, and
        // bind needs the layout's own root. Passing parent still lets the inflater build the
        // root's layout parameters from it.
        View root = inflater.inflate(R.layout.fragment_playlive, parent, false);
        // Attaching is done here by hand after inflation. The parent gains the root as a child,
        // and the method still returns a binding for the root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks any required id, bind throws here, after the root may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one made by inflate. rootView must be a ConstraintLayout,
     * since it is cast twice, and its tree must contain every id looked up below. The first
     * absence ends the search and becomes the exception at the end.
     */
    @NonNull
    public static FragmentPlayliveBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A labeled block used as a forward jump. Each failed lookup breaks to the code after the
        // block, and the only normal way out of the block is the return at its end. The throw
        // below therefore runs exactly when a lookup failed.
        missingId: {
            // id is set before the lookup, rather than the constant being used inline, so that the
            // code after the block can name the failing view.
            id = R.id.bPTZ;
            // findChildViewById is generic, so its result is cast to ImageButton at this
            // assignment. A view of another class under this id throws ClassCastException here
            // instead of reaching the missing-view error.
            ImageButton bPTZ = ViewBindings.findChildViewById(rootView, id);
            if (bPTZ == null) {
                break missingId;
            }

            id = R.id.bRealTime;
            ImageButton bRealTime = ViewBindings.findChildViewById(rootView, id);
            if (bRealTime == null) {
                break missingId;
            }

            id = R.id.bRecordings;
            ImageButton bRecordings = ViewBindings.findChildViewById(rootView, id);
            if (bRecordings == null) {
                break missingId;
            }

            id = R.id.bScreenshot;
            ImageButton bScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (bScreenshot == null) {
                break missingId;
            }

            id = R.id.btoOpenSound;
            ImageButton btoOpenSound = ViewBindings.findChildViewById(rootView, id);
            if (btoOpenSound == null) {
                break missingId;
            }

            // The only id in this list that mixes camel case with an underscore; its view goes
            // into the field btoOpenSoundPlayback.
            id = R.id.btoOpenSound_playback;
            ImageButton btoOpenSoundPlayback = ViewBindings.findChildViewById(rootView, id);
            if (btoOpenSoundPlayback == null) {
                break missingId;
            }

            id = R.id.btoPtzDown;
            ImageButton btoPtzDown = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzDown == null) {
                break missingId;
            }

            id = R.id.btoPtzEnd;
            ImageButton btoPtzEnd = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzEnd == null) {
                break missingId;
            }

            id = R.id.btoPtzStart;
            ImageButton btoPtzStart = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzStart == null) {
                break missingId;
            }

            id = R.id.btoPtzUp;
            ImageButton btoPtzUp = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzUp == null) {
                break missingId;
            }

            id = R.id.btoPtzZoomAdd;
            ImageButton btoPtzZoomAdd = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzZoomAdd == null) {
                break missingId;
            }

            id = R.id.btoPtzZoomDec;
            ImageButton btoPtzZoomDec = ViewBindings.findChildViewById(rootView, id);
            if (btoPtzZoomDec == null) {
                break missingId;
            }

            // From here the ids switch to snake case, for example cl_cctv, while the locals and
            // fields keep camel case.
            id = R.id.cl_cctv;
            ConstraintLayout clCctv = ViewBindings.findChildViewById(rootView, id);
            if (clCctv == null) {
                break missingId;
            }

            id = R.id.cl_ptz_audio;
            ConstraintLayout clPtzAudio = ViewBindings.findChildViewById(rootView, id);
            if (clPtzAudio == null) {
                break missingId;
            }

            id = R.id.cl_ptz_audio_playback;
            ConstraintLayout clPtzAudioPlayback = ViewBindings.findChildViewById(rootView, id);
            if (clPtzAudioPlayback == null) {
                break missingId;
            }

            id = R.id.cl_ptz_control;
            ConstraintLayout clPtzControl = ViewBindings.findChildViewById(rootView, id);
            if (clPtzControl == null) {
                break missingId;
            }

            id = R.id.cl_ptz_direction;
            ConstraintLayout clPtzDirection = ViewBindings.findChildViewById(rootView, id);
            if (clPtzDirection == null) {
                break missingId;
            }

            id = R.id.cl_ptz_zoom;
            ConstraintLayout clPtzZoom = ViewBindings.findChildViewById(rootView, id);
            if (clPtzZoom == null) {
                break missingId;
            }

            id = R.id.cl_video;
            ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            // This lookup and the other TextView lookups only check presence; bind neither reads
            // nor sets any text.
            id = R.id.current_osd_time;
            TextView currentOsdTime = ViewBindings.findChildViewById(rootView, id);
            if (currentOsdTime == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            // No id is set and no lookup runs; the root itself fills this slot. If rootView is not
            // a ConstraintLayout, this cast throws ClassCastException, but only after the
            // twenty-one lookups above have succeeded. That exception is not the missing-view
            // error, so id plays no part in it.
            ConstraintLayout fragmentplayliverefresh = (ConstraintLayout) rootView;

            id = R.id.frameWorkSurfaces;
            ConstraintLayout frameWorkSurfaces = ViewBindings.findChildViewById(rootView, id);
            if (frameWorkSurfaces == null) {
                break missingId;
            }

            id = R.id.lineraSurfaces;
            ConstraintLayout lineraSurfaces = ViewBindings.findChildViewById(rootView, id);
            if (lineraSurfaces == null) {
                break missingId;
            }

            id = R.id.lineraSurfacesHik;
            ConstraintLayout lineraSurfacesHik = ViewBindings.findChildViewById(rootView, id);
            if (lineraSurfacesHik == null) {
                break missingId;
            }

            id = R.id.ll_btns_video;
            LinearLayout llBtnsVideo = ViewBindings.findChildViewById(rootView, id);
            if (llBtnsVideo == null) {
                break missingId;
            }

            id = R.id.ly_playback_control;
            ConstraintLayout lyPlaybackControl = ViewBindings.findChildViewById(rootView, id);
            if (lyPlaybackControl == null) {
                break missingId;
            }

            // The Hik container lookups run in the order layout, 21, 43, 44, 65, 66. The same
            // order repeats for the error-message TextViews and the surface views, so among
            // several missing views of one group, the earliest in that order is the one reported.
            id = R.id.ly_videoLayoutHikvision;
            ConstraintLayout lyVideoLayoutHikvision = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoLayoutHikvision == null) {
                break missingId;
            }

            id = R.id.ly_videoSurfaceView21Hik;
            ConstraintLayout lyVideoSurfaceView21Hik = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoSurfaceView21Hik == null) {
                break missingId;
            }

            id = R.id.ly_videoSurfaceView43Hik;
            ConstraintLayout lyVideoSurfaceView43Hik = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoSurfaceView43Hik == null) {
                break missingId;
            }

            id = R.id.ly_videoSurfaceView44Hik;
            ConstraintLayout lyVideoSurfaceView44Hik = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoSurfaceView44Hik == null) {
                break missingId;
            }

            id = R.id.ly_videoSurfaceView65Hik;
            ConstraintLayout lyVideoSurfaceView65Hik = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoSurfaceView65Hik == null) {
                break missingId;
            }

            id = R.id.ly_videoSurfaceView66Hik;
            ConstraintLayout lyVideoSurfaceView66Hik = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoSurfaceView66Hik == null) {
                break missingId;
            }

            id = R.id.multi_grid;
            ImageButton multiGrid = ViewBindings.findChildViewById(rootView, id);
            if (multiGrid == null) {
                break missingId;
            }

            // The expected class is NestedScrollView from androidx.core. A platform ScrollView
            // under this id would fail the cast at this assignment.
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.play_back_seekbar;
            SeekBar playBackSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (playBackSeekbar == null) {
                break missingId;
            }

            id = R.id.play_control;
            LinearLayout playControl = ViewBindings.findChildViewById(rootView, id);
            if (playControl == null) {
                break missingId;
            }

            // The four playback fields are typed Button. ImageButton does not extend Button, so an
            // ImageButton placed under one of these ids throws ClassCastException.
            id = R.id.play_fast;
            Button playFast = ViewBindings.findChildViewById(rootView, id);
            if (playFast == null) {
                break missingId;
            }

            id = R.id.play_normal;
            Button playNormal = ViewBindings.findChildViewById(rootView, id);
            if (playNormal == null) {
                break missingId;
            }

            id = R.id.play_slow;
            Button playSlow = ViewBindings.findChildViewById(rootView, id);
            if (playSlow == null) {
                break missingId;
            }

            id = R.id.play_start_pause;
            Button playStartPause = ViewBindings.findChildViewById(rootView, id);
            if (playStartPause == null) {
                break missingId;
            }

            id = R.id.playback_date;
            TextView playbackDate = ViewBindings.findChildViewById(rootView, id);
            if (playbackDate == null) {
                break missingId;
            }

            // bind only finds the RecyclerView; adapters and layout managers are left to the
            // caller.
            id = R.id.rv_cctvs;
            RecyclerView rvCctvs = ViewBindings.findChildViewById(rootView, id);
            if (rvCctvs == null) {
                break missingId;
            }

            id = R.id.seekbar_relativelayout;
            ConstraintLayout seekbarRelativelayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRelativelayout == null) {
                break missingId;
            }

            // bind does not touch the Spinner's adapter or selection; it keeps whatever the layout
            // gave it.
            id = R.id.select_stream_type_1;
            Spinner selectStreamType1 = ViewBindings.findChildViewById(rootView, id);
            if (selectStreamType1 == null) {
                break missingId;
            }

            id = R.id.selector_container_1;
            LinearLayout selectorContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (selectorContainer1 == null) {
                break missingId;
            }

            id = R.id.selector_continer2;
            ConstraintLayout selectorContiner2 = ViewBindings.findChildViewById(rootView, id);
            if (selectorContiner2 == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Error-message lookups run in the order layout first, then 21, 43, 44, 65, 66, each
            // under an id ending in _errormessage.
            id = R.id.tv_videoLayoutHikvision_errormessage;
            TextView tvVideoLayoutHikvisionErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoLayoutHikvisionErrormessage == null) {
                break missingId;
            }

            id = R.id.tv_videoSurfaceView21Hik_errormessage;
            TextView tvVideoSurfaceView21HikErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSurfaceView21HikErrormessage == null) {
                break missingId;
            }

            id = R.id.tv_videoSurfaceView43Hik_errormessage;
            TextView tvVideoSurfaceView43HikErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSurfaceView43HikErrormessage == null) {
                break missingId;
            }

            id = R.id.tv_videoSurfaceView44Hik_errormessage;
            TextView tvVideoSurfaceView44HikErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSurfaceView44HikErrormessage == null) {
                break missingId;
            }

            id = R.id.tv_videoSurfaceView65Hik_errormessage;
            TextView tvVideoSurfaceView65HikErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSurfaceView65HikErrormessage == null) {
                break missingId;
            }

            id = R.id.tv_videoSurfaceView66Hik_errormessage;
            TextView tvVideoSurfaceView66HikErrormessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSurfaceView66HikErrormessage == null) {
                break missingId;
            }

            // Assigned to the project's HikSurfaceView type, so the layout must declare that
            // class, or a subclass of it, under this id.
            id = R.id.videoLayoutHikvision;
            HikSurfaceView videoLayoutHikvision = ViewBindings.findChildViewById(rootView, id);
            if (videoLayoutHikvision == null) {
                break missingId;
            }

            // Platform SurfaceView lookups interleave with the Hik ones by number: 21, then 21Hik,
            // and so on. When both views of one number are missing, the plain one is the one
            // reported.
            id = R.id.videoSurfaceView;
            SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView21;
            SurfaceView videoSurfaceView21 = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView21 == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView21Hik;
            HikSurfaceView videoSurfaceView21Hik = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView21Hik == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView43;
            SurfaceView videoSurfaceView43 = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView43 == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView43Hik;
            HikSurfaceView videoSurfaceView43Hik = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView43Hik == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView44;
            SurfaceView videoSurfaceView44 = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView44 == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView44Hik;
            HikSurfaceView videoSurfaceView44Hik = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView44Hik == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView65;
            SurfaceView videoSurfaceView65 = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView65 == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView65Hik;
            HikSurfaceView videoSurfaceView65Hik = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView65Hik == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView66;
            SurfaceView videoSurfaceView66 = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView66 == null) {
                break missingId;
            }

            id = R.id.videoSurfaceView66Hik;
            HikSurfaceView videoSurfaceView66Hik = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceView66Hik == null) {
                break missingId;
            }

            // The view_hik ids are looked up as plain View, the widest type. These six can
            // therefore never fail the cast, only the null check.
            id = R.id.view_hik1;
            View viewHik1 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik1 == null) {
                break missingId;
            }

            id = R.id.view_hik2;
            View viewHik2 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik2 == null) {
                break missingId;
            }

            id = R.id.view_hik3;
            View viewHik3 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik3 == null) {
                break missingId;
            }

            id = R.id.view_hik4;
            View viewHik4 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik4 == null) {
                break missingId;
            }

            id = R.id.view_hik5;
            View viewHik5 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik5 == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all seventy-two looked-up
            // views were found.
            id = R.id.view_hik6;
            View viewHik6 = ViewBindings.findChildViewById(rootView, id);
            if (viewHik6 == null) {
                break missingId;
            }

            // rootView is cast here a second time and passed both as the first argument and as
            // fragmentplayliverefresh. The argument order must match the constructor's parameter
            // list; here that list and the lookup order coincide.
            return new FragmentPlayliveBinding((ConstraintLayout) rootView, bPTZ, bRealTime, bRecordings, bScreenshot,
                    btoOpenSound, btoOpenSoundPlayback, btoPtzDown, btoPtzEnd, btoPtzStart, btoPtzUp, btoPtzZoomAdd,
                    btoPtzZoomDec, clCctv, clPtzAudio, clPtzAudioPlayback, clPtzControl, clPtzDirection, clPtzZoom,
                    clVideo, currentOsdTime, endTime, fragmentplayliverefresh, frameWorkSurfaces, lineraSurfaces,
                    lineraSurfacesHik, llBtnsVideo, lyPlaybackControl, lyVideoLayoutHikvision, lyVideoSurfaceView21Hik,
                    lyVideoSurfaceView43Hik, lyVideoSurfaceView44Hik, lyVideoSurfaceView65Hik, lyVideoSurfaceView66Hik,
                    multiGrid, nestedScrollView, playBackSeekbar, playControl, playFast, playNormal, playSlow,
                    playStartPause, playbackDate, rvCctvs, seekbarRelativelayout, selectStreamType1,
                    selectorContainer1, selectorContiner2, startTime, textView3, tvVideoLayoutHikvisionErrormessage,
                    tvVideoSurfaceView21HikErrormessage, tvVideoSurfaceView43HikErrormessage,
                    tvVideoSurfaceView44HikErrormessage, tvVideoSurfaceView65HikErrormessage,
                    tvVideoSurfaceView66HikErrormessage, videoLayoutHikvision, videoSurfaceView, videoSurfaceView21, videoSurfaceView21Hik,
                    videoSurfaceView43, videoSurfaceView43Hik, videoSurfaceView44, videoSurfaceView44Hik,
                    videoSurfaceView65, videoSurfaceView65Hik, videoSurfaceView66, videoSurfaceView66Hik,
                    viewHik1, viewHik2, viewHik3, viewHik4, viewHik5, viewHik6);
        }
        // After a break, id still holds the last id tried, which is the one that failed. For
        // example, a missing bPTZ gives a name like "com.talbemex.tss:id/bPTZ". Only the first
        // missing view in lookup order is reported, and the views after it are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so neither inflate overload declares it and
        // callers meet it only at run time. The message ends with the resource name returned by
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
