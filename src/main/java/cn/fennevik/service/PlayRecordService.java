/*
 * Reports course viewing to the server in the background. Callers put a course id, a bit-mask type
 * and timing values into an Intent. onHandleIntent reads them on the IntentService worker thread
 * and, for each set bit, builds a JSON body through a request object and posts it through one of
 * two API managers. Bit 1 sends a play record and bit 16 sends a visit record, and one intent can
 * send both. Results and failures are only logged.
 */
package cn.fennevik.service;

import android.content.Intent;
import android.os.Bundle;

import cn.fennevik.rxretrofit.api.ResultModel;
import cn.retrofit.net2.ResponseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiManager;
import unnamed.AppLogger2;
import unnamed.CourseVisitRequest;
import unnamed.CoursePlayRequest;
import unnamed.LegacyApiManager;
import android.support.annotation.Nullable;

public class PlayRecordService extends android.app.IntentService {

    /**
     * 观看的课程ID
     */
    public static final String EXTRA_COURSE_ID = "extra_course_id";
    /**
     * 播放开始时间
     */
    public static final String EXTRA_PLAY_START_TIME = "extra_play_start_time";
    /**
     * 播放结束时间
     */
    public static final String EXTRA_PLAY_END_TIME = "extra_play_end_time";

    /**
     * 播放了多长时间
     */
    public static final String EXTRA_PLAY_SECONDS = "extra_play_seconds";
    /**
     * 视频的长度
     */
    public static final String EXTRA_VIDEO_TIME_SECONDS = "extra_video_time_seconds";

    /**
     * 按位标记：1 代表播放记录， 16 代表访问记录
     */
    public static final String EXTRA_VISIT_TYPE = "extra_visit_type";

    /**
     * 访问时的时间戳
     */
    public static final String EXTRA_VISIT_START_TIME = "extra_visit_start_time";

    /**
     * 访问结束时的时间戳
     */
    public static final String EXTRA_VISIT_END_TIME = "extra_visit_end_time";

    private static final String TAG = PlayRecordService.class.getSimpleName();

    public PlayRecordService() {
        // The name passed to the superclass names the worker thread, which onHandleIntent logs.
        super(TAG);
    }

    /**
     * 17 is the play bit 1 combined with the visit bit 16.
     */
    private int defaultFlags = 17;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AppLogger2.debug("TAG", Thread.currentThread().getName());
        // onHandleIntent returns once the requests are subscribed; responses arrive later and are
        // handled on the main thread.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing type reads as 0, so neither branch runs; a missing course id becomes
                // -1 and is still sent.
                int type = bundle.getInt(EXTRA_VISIT_TYPE);
                long courseId = bundle.getLong(EXTRA_COURSE_ID, -1);

                // 播放记录
                if ((type & 1) == 1) {
                    String startTime = bundle.getString(EXTRA_PLAY_START_TIME, "");
                    String endTime = bundle.getString(EXTRA_PLAY_END_TIME, "");
                    // A missing play duration or video length is sent as -1.
                    long seconds = bundle.getLong(EXTRA_PLAY_SECONDS, -1);
                    long timeSeconds = bundle.getLong(EXTRA_VIDEO_TIME_SECONDS, -1);

                    String jsonString = new CoursePlayRequest(courseId, startTime, endTime, seconds, timeSeconds).buildRequestBody();
                    // No subscribeOn is set here, so the thread the request runs on depends on the
                    // observable the API service returns.
                    ApiManager.getInstance().getApiService().addPlayRecord(jsonString)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                AppLogger2.i(TAG, "add play record subscribe");
                            }

                            @Override
                            public void onNext(ResultModel value) {
                                // onSuccess is a helper on this anonymous observer, not part of
                                // the Observer interface, and it only logs.
                                onSuccess(value);
                            }

                            public void onSuccess(ResultModel model) {
                                AppLogger2.i(TAG, "添加播放记录成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLogger2.i(TAG, "添加播放记录失败 Cause = " + e.toString());
                            }

                            @Override
                            public void onComplete() {
                                AppLogger2.i(TAG, "add play record complete");
                            }
                        });
                }
                // 访问记录
                if ((type & 16) == 16) {
                    // Visit times are read as long timestamps and default to 0 when absent,
                    // whereas play times are read as strings.
                    long startTime = bundle.getLong(EXTRA_VISIT_START_TIME);
                    long endTime = bundle.getLong(EXTRA_VISIT_END_TIME);

                    String jsonString = new CourseVisitRequest(courseId, startTime, endTime).buildRequestBody();
                    // The visit record goes through LegacyApiManager, is received as a
                    // ResponseModel rather than a ResultModel, and subscribes on the io scheduler.
                    LegacyApiManager.getInstance().getApiService().addVisitRecord(jsonString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseModel value) {
                                onSuccess(value);
                            }

                            public void onSuccess(ResponseModel model) {
                                AppLogger2.i(TAG, "添加访问记录成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLogger2.i(TAG, "添加访问记录失败 Cause = " + e.toString());
                            }

                            @Override
                            public void onComplete() {
                                AppLogger2.i(TAG, "add visit record complete");
                            }
                        });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
