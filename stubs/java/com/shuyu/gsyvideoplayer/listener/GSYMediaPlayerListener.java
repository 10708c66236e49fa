// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener: what
// GSYVideoManager tells the player view that owns the playback.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    /** The playback was released; the view returns to its start state. */
    void onCompletion();

    /** Leave the fullscreen copy of the player and go on in the normal view. */
    void onBackFullscreen();
}
