/*
 * Screen that plays one video full-screen. initPage reads the title, video URL and thumbnail URL
 * from the launching intent, hides the navigation bar and calls initPush. initPush configures the
 * bound player, its thumbnail, its fullscreen and back buttons, and starts playback. The
 * OrientationUtils created there is shared by the fullscreen click handler, onBackPressed and
 * onDestroy, so initPush must have run before either button or the back key is used. Pausing the
 * activity pauses the video, and destroying or leaving it releases every player.
 */
package cn.fennevik.common.videoplay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import unnamed.StringUtils;

public class PlayActivity extends BaseFragmentActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    public static final String EXTRA_VIDEO_TITLE = "extra_video_title";
    public static final String EXTRA_VIDEO_URL = "extra_video_url";
    public static final String EXTRA_THUMB_IMG_URL = "extra_thumb_img_url";

    private String thumbImgUrl;
    private String videoUrl;
    private String videoTitle;

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // Any of the three extras may be null; initPush falls back to the app name for a missing
        // title and a colour resource for a missing thumbnail.
        thumbImgUrl = getIntent().getStringExtra(EXTRA_THUMB_IMG_URL);
        videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
        hideNavBar();
        initPush();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    /**
     * Assigned in initPush. onDestroy checks it for null, but onBackPressed calls it directly.
     */
    OrientationUtils orientationUtils;

    private void initPush() {
        //set the video url and video title
        videoPlayer.setUp(videoUrl, true, null, StringUtils.isEmpty(videoTitle) ? getResources().getString(R.string.app_name) : videoTitle);
        //set the video thumb image
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty or null thumbnail URL skips Glide and fills the image view with a solid colour.
        if (StringUtils.isEmpty(thumbImgUrl)) {
            imageView.setImageResource(R.color.c3);
        } else {
            Glide.with(this).load(thumbImgUrl).centerCrop().into(imageView);
        }
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //init the orientation utils
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fullscreen tap through OrientationUtils, so the tap switches the
                // screen orientation.
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button goes through onBackPressed, so it follows the same
                // screen-type check as the system back key.
                onBackPressed();
            }
        });
        //start the video play logic
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not only this activity's.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Screen type 0 simulates a fullscreen-button tap instead of closing the screen; any other
        // value clears the player callbacks, releases the players and finishes with a fade.
        if (orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
        } else {
            videoPlayer.setStandardVideoAllCallBack(null);
            GSYVideoPlayer.releaseAllVideos();
            super.onBackPressed();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
