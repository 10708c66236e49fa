package cn.fennevik.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import cn.fennevik.common.FileType;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Player of the course screen for video and audio. Audio has no picture, so its cover stays
 * visible while it plays.
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * FileType id of what is played; -1 when not given.
     */
    private int type = -1;

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void changeUiToPlayingShow() {
        if (type != FileType.AUDIO.getId()) {
            super.changeUiToPlayingShow();
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ((MyStandardGSYVideoPlayer) to).type = ((MyStandardGSYVideoPlayer) from).type;
    }
}
