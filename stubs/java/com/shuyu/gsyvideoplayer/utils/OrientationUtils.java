// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the
// activity between portrait and landscape on a click, and with the device while enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    /** ActivityInfo.SCREEN_ORIENTATION_PORTRAIT (1) or SCREEN_ORIENTATION_LANDSCAPE (0). */
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The stub ignores videoPlayer, unlike GSYVideoPlayer's own class, which uses the player it is
     * given, so a click or a turn here changes only the activity's orientation and never the
     * player's buttons.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if ((rotation >= 240 && rotation <= 300) || (rotation >= 60 && rotation <= 120)) {
                    setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
        orientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /** Turns to landscape from portrait, and back. */
    public void resolveByClick() {
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Returns to portrait if in landscape. */
    public void backToProtVideo() {
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }

    private void setScreenType(int type) {
        if (type != screenType) {
            screenType = type;
            activity.setRequestedOrientation(type);
        }
    }
}
