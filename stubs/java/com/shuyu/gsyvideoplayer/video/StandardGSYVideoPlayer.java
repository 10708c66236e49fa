// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer: the
// standard player view, adding the cover image and the event callback.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected FrameLayout mThumbImageViewLayout;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mThumbImageViewLayout = new FrameLayout(context);
        // Below the controls.
        addView(mThumbImageViewLayout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The cover shown until the playback starts and again when it ends. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    /** Starts the playback as a click on the cover does. */
    public void startPlayLogic() {
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
        }
        prepareVideo();
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            changeUiToPlayingShow();
        } else {
            changeUiToNormal();
        }
    }

    /** The playback is on: the cover is hidden. */
    protected void changeUiToPlayingShow() {
        mThumbImageViewLayout.setVisibility(View.GONE);
    }

    /** Not started or ended: the cover shows. */
    protected void changeUiToNormal() {
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
    }
}
