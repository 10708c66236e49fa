/*
 * Plays one course video or audio item given by the launching Intent. It prefers a file already in
 * the video cache directory over the network URL, and shows the course's like count and cache
 * button beside the player. initPage reads the extras, then sets up the player, adds the web
 * detail fragment, subscribes to the download status and requests course details, in that order.
 * Player callbacks set isStopped and isCompleted, which decide when duration and position are
 * captured; onPause then stores them locally and hands them to PlayRecordService.
 * CacheStateConsumer turns each download status into the cache button's label and icon.
 */
package cn.fennevik.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.common.FileType;
import cn.fennevik.net.api2.content.CourseModel;
import cn.fennevik.rxretrofit.api.ResultModel;
import cn.fennevik.service.PlayRecordService;
import cn.fennevik.ui.main.school.VideoDetailWebFragment;
import cn.retrofit.net.ResponseModel;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppLogger2;
import unnamed.ApiManager;
import unnamed.AmountRequest;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.ContractIdRequest;
import unnamed.FragmentUtils;
import unnamed.NullableIdRequest;
import unnamed.PlayRecord;
import unnamed.PlayRecordDbManager;
import unnamed.RecentItems;
import unnamed.RxUtils;
import unnamed.StorageDirs;
import unnamed.StringUtils;
import unnamed.DateUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;
import unnamed.VideoDownloadRecord;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;

/**
 * 播放器
 */
public class VideoPlayerActivity extends BaseFragmentActivity {
    /**
     * Intent extra keys read in initPage; when absent, the course id, seek and file type extras
     * fall back to -1.
     */
    public static final String EXTRA_IMG_URL = "extra_img_url";
    public static final String EXTRA_VIDEO_URL = "extra_vedio_url";
    public static final String EXTRA_VIDEO_TITLE = "extra_vedio_title";
    public static final String EXTRA_COURSE_ID = "extra_course_id";
    public static final String EXTRA_SEEK = "extra_seek";
    public static final String EXTRA_FILE_TYPE = "extra_file_type";

    private static final String logTag = VideoPlayerActivity.class.getSimpleName();

    @BindView(R.id.player_view)
    MyStandardGSYVideoPlayer mPlayerView;
    @BindView(R.id.tv_favour)
    TextView tv_favour;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.ll_cache_container)
    LinearLayout ll_cache_container;


    private String videoUrl;
    private String imgUrl;
    private String videoTitle;
    private long courseId;
    /**
     * Seconds to jump to on the first prepare; -1 means play from the start, and the value is
     * multiplied by 1000 before seekTo.
     */
    int seekPosition;
    String playStartTime;
    /**
     * Duration and position in whole seconds, filled by logPlayProgress or logPausedProgress and
     * read by saveLocalRecord and sendPlayRecord; both stay 0 if nothing was captured.
     */
    private int videoDuration;
    private int playPosition;
    /**
     * Epoch milliseconds: the start is set in initPage, the end in each onPause, and both are
     * passed to PlayRecordService.
     */
    private long visitStartTime;
    private long visitEndTime;

    private OrientationUtils orientationUtils;


    /**
     * Cleared after the first seek so that a later onPrepared, such as a replay, does not jump
     * back to seekPosition again.
     */
    boolean seekPending = true;
    /**
     * Set by the player callbacks and reset on prepare or resume; together they select which
     * progress method captures the position.
     */
    boolean isStopped;
    boolean isCompleted;

    private int fileType;

    /**
     * Download mission for this course; onRightClick replaces it with a stored mission whose video
     * id matches, and the cache button starts it.
     */
    private VideoDownloadRecord cacheItem;

    /**
     * Status subscription made in startCache and disposed in onDestroy.
     */
    private Disposable cacheDisposable;

    private ConfirmDialog downloadDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedioplayer;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // Taken before any setup so the visit span covers the whole screen lifetime.
        visitStartTime = System.currentTimeMillis();
        hideNavBar();
        Intent intent = getIntent();
        imgUrl = intent.getStringExtra(EXTRA_IMG_URL);
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
        videoTitle = intent.getStringExtra(EXTRA_VIDEO_TITLE);
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, -1);
        seekPosition = intent.getIntExtra(EXTRA_SEEK, -1);
        fileType = intent.getIntExtra(EXTRA_FILE_TYPE, -1);
        // initPush can replace videoUrl with a local file path, so onRightClick, which runs after
        // it, builds the download record from that path when a cached file exists.
        initPush();
        registerNetworkReceiver();
        onRightClick();
        loadCourseInfo();
    }

    private void initPush() {

        // With no URL nothing below runs and orientationUtils stays null, which is why
        // onBackPressed and onDestroy check it.
        if (!StringUtils.isEmpty(videoUrl)) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(imgUrl).centerCrop().into(imageView);

            mPlayerView.setThumbImageView(imageView);
            mPlayerView.setType(fileType);

            // 优先检查是否已下载
            String videoDir = StorageDirs.getVideoCacheDir(this);
            // The cached file is looked up by title, e.g. title "Lesson1" gives
            // <cacheDir>/Lesson1; a null title is concatenated as "null".
            String videoPath = videoDir + File.separator + videoTitle;

            if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                videoUrl = videoPath;
            }

            // The title shown falls back to the app name when the extra is empty.
            mPlayerView.setUp(videoUrl, true, null, StringUtils.isEmpty(videoTitle) ? getResources().getString(R.string.app_name) : videoTitle);
            mPlayerView.startPlayLogic();

            mPlayerView.setStandardVideoAllCallBack(new PlayerCallback() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);

                    isStopped = false;
                    isCompleted = false;

                    playStartTime = DateUtils.formatTimestamp(System.currentTimeMillis());

                    // Example: seekPosition 90 gives seekTo(90000) milliseconds, applied only once
                    // because seekPending is cleared here.
                    if (seekPending && seekPosition != -1) {
                        seekPending = false;
                        mPlayerView.seekTo(seekPosition * 1000);
                    }

                    // Runs on every prepare, so each replay reports another play to the server.
                    addPlayCount();
                }

                @Override
                public void onClickStop(String url, Object... objects) {
                    super.onClickStop(url, objects);
                    isStopped = true;
                    // Stopping captures the current position while the player still reports it.
                    logPlayProgress();
                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    super.onClickResume(url, objects);

                    isStopped = false;
                    isCompleted = false;
                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {
                    super.onClickStopFullscreen(url, objects);
                    isStopped = true;
                    logPlayProgress();
                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {
                    super.onClickResumeFullscreen(url, objects);
                    isStopped = false;
                    isCompleted = false;
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // Completion sets isCompleted so logPlayProgress records the position as the
                    // full duration.
                    isCompleted = true;
                    logPlayProgress();
                }
            });

            mPlayerView.getBackButton().setVisibility(View.VISIBLE);

            // Created but disabled, so the screen turns only when the fullscreen button calls
            // resolveByClick.
            orientationUtils = new OrientationUtils(this, mPlayerView);
            orientationUtils.setEnable(false);

            mPlayerView.setIsTouchWiget(true);
            mPlayerView.setRotateViewAuto(false);
            mPlayerView.setLockLand(false);
            mPlayerView.setShowFullAnimation(false);

            mPlayerView.setNeedLockFull(true);
            // Audio files get no fullscreen button.
            if (fileType == FileType.AUDIO.getId()) {
                mPlayerView.getFullscreenButton().setVisibility(View.GONE);
            }

            mPlayerView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                    mPlayerView.startWindowFullscreen(VideoPlayerActivity.this, false, true);
                }
            });

            // Both back paths go through onBackPressed, which leaves fullscreen before finishing.
            mPlayerView.setBackFromFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            mPlayerView.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

    }

    private void registerNetworkReceiver() {
        // Adds the web detail fragment for courseId into the h5_container layout slot.
        VideoDetailWebFragment fragment = VideoDetailWebFragment.newInstance(courseId);
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.h5_container);
    }

    private void onRightClick() {
        // Default record built from the current fields, used when no stored mission matches this
        // course.
        cacheItem = new VideoDownloadRecord(videoUrl, videoTitle, imgUrl, courseId);
        // !important 根据数据库更新网络缓存状态
        RxDownload.INSTANCE.getAllMission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Mission>>() {
                    @Override
                    public void accept(List<Mission> items) throws Exception {
                        if (items != null) {
                            for (Mission item : items) {
                                // Each stored mission is cast to VideoDownloadRecord and compared
                                // by video id; if several match, the last one wins.
                                if (((VideoDownloadRecord) item).getVideoId() == courseId) {
                                    cacheItem = (VideoDownloadRecord) item;
                                }
                            }
                        }
                        // Runs whether or not a match was found, so the cache button always
                        // reflects some mission's status.
                        startCache(cacheItem);
                    }
                });
    }


    /**
     * 订阅视频缓存状态并更新缓存按钮
     */
    private void startCache(VideoDownloadRecord item) {
        // CacheStateConsumer holds the activity only weakly, and this subscription is disposed in
        // onDestroy.
        cacheDisposable = RxDownload.INSTANCE.create(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheStateConsumer(this));

    }

    private void loadCourseInfo() {
        // Course detail is requested by course id; the result sets the like icon, the like count
        // and whether caching is offered.
        String requestBody = new ContractIdRequest(courseId).buildRequestBody();
        BaseObserver subscriber = new BaseObserver(this) {
            @Override
            public void onNext(Object object) {
                CourseModel model = (CourseModel) object;
                showCourseInfo(model);
            }

            public void showCourseInfo(CourseModel model) {
                if (model != null) {

                    Drawable drawable;
                    // isFabulous 0 shows the default like icon; any other value shows the liked
                    // icon.
                    if (model.getIsFabulous() == 0) {
                        drawable = ContextCompat.getDrawable(VideoPlayerActivity.this, R.drawable.icon_like_default);
                    } else {
                        drawable = ContextCompat.getDrawable(VideoPlayerActivity.this, R.drawable.icon_like);
                    }
                    // setCompoundDrawables does not size the drawable itself, so the bounds must
                    // be set first or the icon is not drawn.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_favour.setCompoundDrawables(drawable, null, null, null);
                    tv_favour.setText(String.valueOf(model.getFabulousNum()));

                    // 根据 bit 设置缓存按钮是否可用
                    if (model.getEnableCache() == 1) {
                        ll_cache_container.setVisibility(View.VISIBLE);
                    } else {
                        ll_cache_container.setVisibility(View.GONE);
                    }
                }
            }

        };
        // bindToLifecycle ties the request to the activity lifecycle so the result does not arrive
        // after the screen is gone.
        ApiManager.getInstance().getApiService().getCourseDetail(requestBody)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Order matters: the end time is recorded and the player paused, a still-playing position
        // is captured, and only then is the record saved and sent.
        visitEndTime = System.currentTimeMillis();
        mPlayerView.onVideoPause();
        logPausedProgress();
        saveLocalRecord();
        sendPlayRecord();
    }

    final void logPlayProgress() {
        if (mPlayerView != null) {
            GSYBaseVideoPlayer player = mPlayerView.getCurrentPlayer();
            if (isStopped && player != null) {
                // Milliseconds are turned into whole seconds by integer division, e.g. 125800
                // gives 125.
                videoDuration = player.getDuration() / 1000;
                playPosition = player.getCurrentPositionWhenPlaying() / 1000;

                AppLogger2.debug(logTag, "video duration(视频市场: " + videoDuration
                        + " 单位s) current position(视频当前进度 :" + playPosition + "单位s)");
            }

            if (isCompleted && player != null) {
                videoDuration = player.getDuration() / 1000;
                // On completion the position is set to the duration rather than read from the
                // player.
                playPosition = videoDuration;

                AppLogger2.debug(logTag, "video duration(视频市场: " + videoDuration
                        + " 单位s) current position(视频当前进度 :" + playPosition + "单位s)");
            }
        }
    }

    private void logPausedProgress() {
        if (mPlayerView != null) {
            GSYBaseVideoPlayer player = mPlayerView.getCurrentPlayer();
            // Runs only while playing; stopped or completed playback was already captured by
            // logPlayProgress when that callback fired.
            if (!isStopped && !isCompleted && player != null) {
                videoDuration = player.getDuration() / 1000;
                playPosition = player.getCurrentPositionWhenPlaying() / 1000;

                AppLogger2.debug(logTag, "video duration(视频市场: " + videoDuration
                        + " 单位s) current position(视频当前进度 :" + playPosition + "单位s)");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches this screen's callback and releases the player on every destroy path.
        mPlayerView.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        super.onDestroy();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // Ends the download status subscription so CacheStateConsumer gets no further updates.
        if (cacheDisposable != null) {
            RxUtils.dispose(cacheDisposable);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Orientation is restored first; if a fullscreen player is showing, handleFullscreenBack
        // exits it and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        //先返回正常状态
        if (handleFullscreenBack(this)) {
            return;
        }
        // Otherwise the callback is detached and all players released before the activity
        // finishes.
        mPlayerView.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    /**
     * Returns true when the fullscreen player view is in the content area, after hiding the
     * navigation keys and telling the last player listener to leave fullscreen.
     */
    public boolean handleFullscreenBack(Context context) {

        boolean hasActivity = false;

        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(context).findViewById(android.R.id.content));
        // 85597 为全屏播放时加入内容区的播放器 view id
        View oldF = vp.findViewById(85597);
        if (oldF != null) {
            hasActivity = true;
            CommonUtil.hideNavKey(context);
            if(GSYVideoManager.instance().lastListener() != null) {
                GSYVideoManager.instance().lastListener().onBackFullscreen();
            }
        }

        return hasActivity;
    }

    @OnClick({R.id.tv_favour, R.id.tv_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_favour:
                // On success the icon switches to liked and the shown count is raised by one
                // locally, e.g. "12" becomes "13"; the count is not fetched again.
                String requestBody = new NullableIdRequest(courseId).buildRequestBody();
                BaseObserver subscriber = new BaseObserver(this) {
                    @Override
                    public void onNext(Object object) {
                        ResponseModel object2 = (ResponseModel) object;
                        showFavourResult(object2);
                    }

                    public void showFavourResult(ResponseModel responseModel) {
                        Drawable drawable = ContextCompat.getDrawable(VideoPlayerActivity.this, R.drawable.icon_like);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tv_favour.setCompoundDrawables(drawable, null, null, null);
                        int temp = Integer.parseInt(tv_favour.getText().toString()) + 1;
                        tv_favour.setText(String.valueOf(temp));
                    }
                };
                ApiManager.getInstance().getApiService().likeCourse(requestBody)
                        .compose(this.<ResponseModel>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);

                break;
            case R.id.tv_cache:
                // Offline shows a toast, mobile data asks for confirmation first, and Wi-Fi starts
                // at once; a connection that is neither does nothing.
                boolean network = FenneVikApplication.getInstance().isNetworkConnected();
                if (!network) {
                    ToastUtils2.show(this, getResources().getString(R.string.noInternetConnectivity));
                } else if (FenneVikApplication.getInstance().isNetworkConnected() && FenneVikApplication.getInstance().isMobileNetwork()) {
                    showDownloadDialog();
                } else if (FenneVikApplication.getInstance().isNetworkConnected() && FenneVikApplication.getInstance().isWifiNetwork()) {
                    // Started without an observer; the button is updated through the
                    // cacheDisposable subscription.
                    RxDownload.INSTANCE.start(cacheItem).subscribe();
                }

                break;
        }
    }

    //提交本地播放纪录
    private void saveLocalRecord() {
        // One local row per course: an existing row's id is reused so update overwrites it instead
        // of adding a duplicate.
        long userId = UserSession.getInstance().getUserId();
        PlayRecord record = new PlayRecord(userId, videoUrl, imgUrl, videoTitle, courseId, videoDuration, playPosition);
        List<PlayRecord> recordList = PlayRecordDbManager.getInstance().queryByRecordId(courseId);
        if (recordList != null && recordList.size() > 0) {
            record.setId(recordList.get(0).getId());
            PlayRecordDbManager.getInstance().update(record);
        } else {
            PlayRecordDbManager.getInstance().insert(record);
        }
    }


    //交由 PlayRecordService 提交播放纪录
    private void sendPlayRecord() {
        // The start time is null if the player never prepared; the end time is the moment of this
        // pause.
        Intent intent = new Intent(this, PlayRecordService.class);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_course_id", courseId);
        bundle.putString("extra_play_start_time", playStartTime);
        bundle.putString("extra_play_end_time", DateUtils.formatTimestamp(System.currentTimeMillis()));
        bundle.putLong("extra_play_seconds", playPosition);
        bundle.putLong("extra_video_time_seconds", videoDuration);
        bundle.putLong("extra_visit_start_time", visitStartTime);
        bundle.putLong("extra_visit_end_time", visitEndTime);
        bundle.putInt("extra_visit_type", 17);
        intent.putExtras(bundle);
        startService(intent);
    }

    private void showDownloadDialog() {
        // Built once and reused on later clicks; the confirm button starts whatever cacheItem
        // holds at that time.
        if (downloadDialog == null) {
            downloadDialog = new ConfirmDialog(this);
            downloadDialog.setCancelable(true);
            downloadDialog.setTitle("流量提示");
            downloadDialog.setMessage("当前处于非wifi网络，是否\n确定要继续下载？");
            downloadDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
            downloadDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                    RxDownload.INSTANCE.start(cacheItem).subscribe();
                }
            });
        }

        // Shown only while the activity is not finishing and the dialog is not already open.
        if (!isFinishing() && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    final void addPlayCount() {
        // Reports one play of the course to the server; a successful result is only logged.
        String requestBody = new AmountRequest(courseId).buildRequestBody();
        ApiManager.getInstance().getApiService().playCourse(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        ResultModel object = (ResultModel) o;
                        showPlayCountResult(object);
                    }

                    public void showPlayCountResult(ResultModel resultModel) {
                        AppLogger2.i(EXTRA_IMG_URL, "视频播放次数添加成功");
                    }
                });
    }

    /**
     * Holds the activity weakly so the download subscription does not keep it alive; the context
     * is cast to VideoPlayerActivity to reach tv_cache and videoUrl.
     */
    static class CacheStateConsumer implements Consumer<Status> {

        WeakReference<Context> contextRef;

        CacheStateConsumer(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void accept(Status state) throws Exception {
            // Does nothing once the activity has been garbage-collected.
            if (contextRef != null && contextRef.get() != null) {

                String label = "";
                Drawable drawable = ContextCompat.getDrawable(contextRef.get(), R.drawable.icon_download_gray);
                TextView tv = ((VideoPlayerActivity) contextRef.get()).tv_cache;
                TextView statusTv = tv;
                String url = ((VideoPlayerActivity) contextRef.get()).videoUrl;
                // The button is enabled by default and disabled only while downloading or after
                // success.
                statusTv.setEnabled(true);

                // Each status sets a label and a RecentItems call for the URL; any other status
                // leaves an empty label with the gray icon.
                if ((state instanceof Normal) || (state instanceof Deleted)) {
                    label = "缓存";
                } else if (state instanceof Suspend) {
                    label = "已暂停";
                    RecentItems.forget(url);
                } else if (state instanceof Waiting) {
                    label = "等待中...";
                    RecentItems.archive(url);
                } else if (state instanceof Downloading) {
                    statusTv.setEnabled(false);
                    label = "正在缓存";
                    RecentItems.addRecent(url);
                } else if (state instanceof Failed) {
                    label = "失败";
                    RecentItems.forget(url);
                } else if (state instanceof Succeed) {
                    statusTv.setEnabled(false);
                    label = "已缓存";
                    RecentItems.forget(url);
                    drawable = ContextCompat.getDrawable(contextRef.get(), R.drawable.icon_download_success);
                }

                // Bounds are set because setCompoundDrawables draws nothing for a drawable without
                // bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                statusTv.setCompoundDrawables(drawable, null, null, null);
                statusTv.setText(label);
            }
        }
    }

    /**
     * Empty implementation of every player callback, so the player listener in initPush overrides
     * only the events it needs.
     */
    class PlayerCallback implements StandardVideoAllCallBack {
        @Override
        public void onPrepared(String url, Object... objects) {

        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {

        }

        @Override
        public void onClickStartError(String url, Object... objects) {

        }

        @Override
        public void onClickStop(String url, Object... objects) {

        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {

        }

        @Override
        public void onClickResume(String url, Object... objects) {

        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {

        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {

        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {

        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {

        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {

        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekLight(String url, Object... objects) {

        }

        @Override
        public void onPlayError(String url, Object... objects) {

        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {

        }

        @Override
        public void onClickBlank(String url, Object... objects) {

        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {

        }
    }
}
