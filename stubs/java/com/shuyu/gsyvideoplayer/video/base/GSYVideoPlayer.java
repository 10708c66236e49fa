// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: the player
// view's controls (back, title, start, fullscreen) and the playback of one URL: prepare, play,
// pause, resume, seek and release. The length is read from a local file's metadata or from a
// streamed file's header; nothing is decoded or shown.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected boolean mIsTouchWiget = true;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    if (mBackFromFullScreenListener != null) {
                        mBackFromFullScreenListener.onClick(v);
                    } else {
                        onBackFullscreen();
                    }
                }
            }
        });
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView);
        addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    onBackFullscreen();
                }
            }
        });
        addView(mFullscreenButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Sets the URL (or local path) and the title; the player returns to its start state.
     *
     * @param cacheWithPlay cache while playing (not done here)
     * @param cachePath     where to cache, or null for the default
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mHandler.removeCallbacksAndMessages(null);
        mUrl = url;
        mTitle = title;
        mDuration = 0;
        mPosition = 0;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Whether swipes on the picture seek and change volume and brightness (kept; there is no
     * picture to swipe here). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        GSYVideoPlayer player = (GSYVideoPlayer) to;
        player.mIsTouchWiget = ((GSYVideoPlayer) from).mIsTouchWiget;
        player.mTitleTextView.setText(from.mTitle);
    }

    @Override
    protected void onStateChanged() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Makes this view the owner of the playback (releasing any other) and prepares the URL; the
     * playback starts, and onPrepared is called, once the main thread is free.
     */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null && current != this) {
            current.onCompletion();
        }
        manager.setListener(this);
        mHandler.removeCallbacksAndMessages(null);
        mPosition = 0;
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDuration = readDuration(mUrl);
                setStateAndUi(CURRENT_STATE_PLAYING);
                startTiming();
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
    }

    /** The length in ms of a local file, from its metadata, or of an http(s) URL, from the
     * header of the streamed file; 0 when it can't be read. */
    private static int readDuration(String url) {
        if (url.matches("(?i)https?:.*")) {
            try {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(new URL(url));
                return (int) Math.max(0, format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
            } catch (IOException | UnsupportedAudioFileException e) {
                return 0;
            }
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Newer platforms declare an IOException on release; nothing is left to free.
            }
        }
    }

    /** The start button: start, pause or resume, as the state asks. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                prepareVideo();
                break;
            case CURRENT_STATE_ERROR:
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                prepareVideo();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mStandardVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mStandardVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        mStandardVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mStandardVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mStandardVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        mStandardVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                setStateAndUi(CURRENT_STATE_PLAYING);
                startTiming();
                break;
            default:
                break;
        }
    }

    /** Pauses the playback (in the fullscreen copy while it is shown). */
    public void onVideoPause() {
        GSYBaseVideoPlayer current = getCurrentPlayer();
        if (current != this) {
            ((GSYVideoPlayer) current).onVideoPause();
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopTiming();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Moves the playback to a position in ms. */
    public void seekTo(long position) {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mDuration > 0 && position > mDuration) {
            position = mDuration;
        }
        mPosition = (int) position;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startTiming();
        }
    }

    /** Releases the playback of every player view. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.lastListener() != null) {
            manager.lastListener().onCompletion();
        }
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.setListener(null);
        manager.setLastListener(null);
    }
}
