/*
 * Checks a drawn gesture against the stored pattern and, on a match, runs the follow-up action
 * named by the launching intent. The lock view's listener drives everything. A correct pattern
 * clears the persisted error count, marks the app unlocked and calls initPush, which acts on
 * dispatchAction and then leaves the screen. A wrong pattern of four or more cells adds one to the
 * count kept in SpUtils under gesture_times_error, so misses survive restarts, and shows how many
 * tries remain. After a miss, the shown pattern is wiped two seconds later unless a new drawing
 * starts first.
 */
package cn.fennevik.ui.gesturelock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.lockPatternView.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger2;
import unnamed.GestureLockHelper;
import unnamed.SpUtils;
import unnamed.ToastUtils2;

/**
 * 验证手势密码
 */
public class VerifyGesturePwdActivity extends BaseFragmentActivity {

    @BindView(R.id.gesturepwd_unlock_failtip)
    TextView mFailTextView;

    @BindView(R.id.gesturepwd_unlock_lockview)
    LockPatternView mLockPatternView;

    // 上一次的密码
    protected List<LockPatternView.Cell> lastPattern = null;
    private Animation shakeAnimation;
    private Toast toast;
    // 登录的错误次数
    public int failCount = 0;
    public static final String EXTRA_DISPATCH_ACTION = "dispatch_action";
    private String dispatchAction;

    @OnClick(R.id.gesturepwd_login_with_password)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gesturepwd_login_with_password:
                gotoGestureSettings(true);
                break;
        }
    }

    /**
     * Posted 2000 ms after a wrong pattern. It is removed whenever drawing starts or the pattern
     * is cleared, so a pending clear cannot wipe a pattern the user is drawing.
     */
    private Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    // 手势密码监听
    protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            mLockPatternView.removeCallbacks(clearPatternRunnable);
            handlePatternStart();
        }

        private void handlePatternStart() {

        }

        @Override
        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            if (pattern != null) {
                try {
                    if (FenneVikApplication.getInstance().getInitHelper().checkPattern(pattern)) {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                        FenneVikApplication.lockPatternList = pattern;
                        // Both the field and the stored value are reset, and misses are read back
                        // from storage, so the next miss counts from 1 again.
                        failCount = 0;

                        SpUtils.put("gesture_times_error", failCount);//验证成功清空记录

                        // The unlock is recorded before initPush, which leaves the screen through
                        // onBackPressed.
                        GestureLockHelper.onUnlocked(VerifyGesturePwdActivity.this);
                        initPush();
                    } else {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        // Patterns shorter than four cells are not counted as attempts; they only
                        // get a toast asking for a longer one.
                        if (pattern.size() >= 4) {
                            // The count is re-read from storage rather than taken from the field,
                            // so misses from earlier sessions are included: a stored 2 becomes 3
                            // and is saved.
                            failCount = (Integer) SpUtils.get("gesture_times_error", 0);
                            failCount++;//累积手势输入错误次数
                            SpUtils.put("gesture_times_error", failCount);//验证失败累积记录
                            // Remaining tries come from the value just stored, so the third miss
                            // gives 5 - 3 = 2.
                            final int times = 5 - (int) SpUtils.get("gesture_times_error", 0);
                            // times drops below zero only if 5 or more misses were already stored;
                            // then no text is shown. At exactly 0 the five-error toast appears as
                            // well as the counter.
                            if (times >= 0) {
                                if (times == 0) {
                                    ToastUtils2.show(VerifyGesturePwdActivity.this, R.string.unLockGesturePassword_5timesError);
                                }
                                mFailTextView.setText(getString(R.string.unlockgesturepassword_nTimesRetryPasswordLeft, times));
                                mFailTextView.setTextColor(getResources().getColor(R.color.c11));
                                mFailTextView.startAnimation(shakeAnimation);
                            }
                        } else {
                            showToast(getString(R.string.unlockGesturePassword_tooShortRetry));
                        }
                        // For a long pattern failCount is the stored total; for a short one it is
                        // whatever the field held. At 5 or more the user is logged out instead
                        // of the view being cleared after the delay.
                        if (failCount >= 5) {
                            logout();
                        } else {
                            mLockPatternView.postDelayed(clearPatternRunnable, 2000L);
                        }
                    }
                    lastPattern = new ArrayList(pattern);
                } catch (Exception e) {
                    // Any exception from the check or from storage is logged and swallowed,
                    // leaving the view in whatever mode was already set.
                    AppLogger2.error(VerifyGesturePwdActivity.class.getSimpleName(), e);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.gesturepassword_verify;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.modify_gesture_pwd);

        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        // The shake animation loaded here is what a long wrong pattern plays on the fail text.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

        // Read once on creation; null when the opener passed no action.
        dispatchAction = getIntent().getStringExtra(EXTRA_DISPATCH_ACTION);
    }

    // 复用已存在的吐司，避免重复弹出新的吐司
    private void showToast(CharSequence message) {
        // Gravity is set only when the toast is first made; later calls only swap the text and
        // show it again.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * 手势登陆成功后，根据当前手势的触发来源，进行页面跳转。
     */
    private void initPush() {
        // Comparing from the literal side means a null dispatchAction matches neither case and
        // only the back step runs.
        if ("extra_gesture_setting_close".equals(dispatchAction)) {
            GestureLockHelper.disableGestureLock();
        } else if ("extra_gesture_setting_modify".equals(dispatchAction)) {
            startPage(CreateGesturePwdActivity.class);

        }
        // Runs for every action, including modify, so this screen closes right after starting
        // CreateGesturePwdActivity.
        onBackPressed();
    }
}
