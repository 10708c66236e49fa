// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer: the play
// state and position of a player view (kept by the clock, nothing is decoded) and the fullscreen
// copy of the view that is laid over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    /** Id of the fullscreen copy in the activity's content view. */
    public static final int FULLSCREEN_ID = 85597;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Length in ms; 0 while unknown. */
    protected int mDuration;
    /** Position in ms at mPlayingSince (or where the playback stands when not playing). */
    protected int mPosition;
    protected long mPlayingSince;

    protected boolean mIfCurrentIsFullscreen;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;
    protected View.OnClickListener mBackFromFullScreenListener;

    /** Fullscreen rotation, lock button and animation settings; kept and copied, but the plain
     * fullscreen copy here neither rotates, locks nor animates. */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;

    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYBaseVideoPlayer.this);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPositionWhenPlaying() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                long position = mPosition + SystemClock.uptimeMillis() - mPlayingSince;
                if (mDuration > 0 && position > mDuration) {
                    position = mDuration;
                }
                return (int) position;
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_AUTO_COMPLETE:
                return mPosition;
            default:
                return 0;
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        onStateChanged();
    }

    /** Called after each change of mCurrentState, to show the new state. */
    protected void onStateChanged() {
    }

    /** Starts the clock from mPosition; the playback completes when it reaches a known length. */
    protected void startTiming() {
        mPlayingSince = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    /** Stops the clock, keeping the position reached. */
    protected void stopTiming() {
        mPosition = getCurrentPositionWhenPlaying();
        mHandler.removeCallbacks(mCompletion);
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** Called by the back button of the fullscreen copy. */
    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    /** The fullscreen copy while it is shown, else this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        View full = findFullscreen();
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : this;
    }

    /**
     * Lays a copy of this view over the activity's content and moves the playback into it.
     *
     * @param actionBar hide the action bar
     * @param statusBar hide the status bar
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        cloneParams(this, full);
        moveState(this, full);
        content.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHidActionBar = false;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
                mHidActionBar = true;
            }
        }

        GSYVideoManager.instance().setLastListener(this);
        GSYVideoManager.instance().setListener(full);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Copies the settings of one view to the other; subclasses add their own. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mDuration = from.mDuration;
        to.mStandardVideoAllCallBack = from.mStandardVideoAllCallBack;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
    }

    private static void moveState(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        from.stopTiming();
        int state = from.mCurrentState;
        if (state == CURRENT_STATE_PLAYING) {
            // The view left behind holds the position it handed on.
            from.mCurrentState = CURRENT_STATE_PAUSE;
        }
        to.mPosition = from.mPosition;
        to.setStateAndUi(state);
        if (to.mCurrentState == CURRENT_STATE_PLAYING) {
            to.startTiming();
        }
    }

    private View findFullscreen() {
        if (mIfCurrentIsFullscreen) {
            return null;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(FULLSCREEN_ID);
    }

    /** Removes the fullscreen copy and takes the playback back into this view. */
    @Override
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            GSYMediaPlayerListener normal = GSYVideoManager.instance().lastListener();
            if (normal != null && normal != this) {
                normal.onBackFullscreen();
            }
            return;
        }
        View view = findFullscreen();
        if (!(view instanceof GSYBaseVideoPlayer)) {
            return;
        }
        GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) view;
        moveState(full, this);
        ((ViewGroup) full.getParent()).removeView(full);

        Activity activity = CommonUtil.scanForActivity(getContext());
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        mHidStatusBar = false;
        mHidActionBar = false;

        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setLastListener(null);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** The playback was released: back to the start. */
    @Override
    public void onCompletion() {
        mHandler.removeCallbacksAndMessages(null);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
