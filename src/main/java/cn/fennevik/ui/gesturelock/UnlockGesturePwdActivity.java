/*
 * Checks a drawn pattern against the stored one and counts failures. The pattern listener asks the
 * application's init helper whether the pattern matches. On a match it resets the failure count
 * and hands over to GestureLockHelper. Otherwise it shows a short-pattern toast or raises the
 * count kept in SpUtils under gesture_times_error, so failures add up across launches of this
 * page. Wrong patterns are wiped after 2 seconds unless a new drawing starts first.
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

import java.util.List;

import unnamed.AppLogger2;
import unnamed.GestureLockHelper;
import unnamed.PageNavigator;
import unnamed.SpUtils;
import unnamed.ToastUtils2;

/**
 * 手势密码解锁: shown on start and on return to the app while the gesture lock is on. A correct
 * pattern goes back to the page under this one, or home when there is none; five wrong patterns
 * log the user out.
 */
public class UnlockGesturePwdActivity extends BaseFragmentActivity {

    @BindView(R.id.gesturepwd_unlock_failtip)
    TextView mFailTextView;

    @BindView(R.id.gesturepwd_unlock_lockview)
    LockPatternView mLockPatternView;

    private Animation shakeAnimation;
    private Toast toast;

    @OnClick(R.id.gesturepwd_login_with_password)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gesturepwd_login_with_password:
                gotoGestureSettings(true);
                break;
        }
    }

    /**
     * Wipes the drawn cells of a wrong pattern after the delay.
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
            try {
                // Any exception from the check or the steps after it is only logged at the bottom,
                // and the page is left as it is.
                if (FenneVikApplication.getInstance().getInitHelper().checkPattern(pattern)) {
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                    FenneVikApplication.lockPatternList = pattern;
                    // A success sets the stored count back to 0, so only failures since the last
                    // success count toward logout.
                    SpUtils.put("gesture_times_error", 0);//解锁成功清空记录
                    GestureLockHelper.onUnlocked(UnlockGesturePwdActivity.this);
                    // Started over a page: go back to it. Started on launch: go on to home.
                    if (isTaskRoot()) {
                        PageNavigator.startHome(UnlockGesturePwdActivity.this);
                    }
                    finish();
                    return;
                }
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Checked only after the match fails: a pattern under 4 cells gets a toast and
                // does not add to the failure count.
                if (pattern.size() < 4) {
                    showToast(getString(R.string.unlockGesturePassword_tooShortRetry));
                    mLockPatternView.postDelayed(clearPatternRunnable, 2000L);
                    return;
                }
                // A stored 2 gives failCount 3, so the tip shows 2 tries left; the fifth failure
                // gives times 0 and logs out, as does any stored count already at 5 or more.
                int failCount = (Integer) SpUtils.get("gesture_times_error", 0) + 1;//累积手势输入错误次数
                SpUtils.put("gesture_times_error", failCount);
                int times = 5 - failCount;
                if (times > 0) {
                    mFailTextView.setText(getString(R.string.unlockgesturepassword_nTimesRetryPasswordLeft, times));
                    mFailTextView.setTextColor(getResources().getColor(R.color.c11));
                    // The shake is loaded in initPage, which must run before any pattern arrives.
                    mFailTextView.startAnimation(shakeAnimation);
                    mLockPatternView.postDelayed(clearPatternRunnable, 2000L);
                } else {
                    ToastUtils2.show(UnlockGesturePwdActivity.this, R.string.unLockGesturePassword_5timesError);
                    logout();
                }
            } catch (Exception e) {
                AppLogger2.error(UnlockGesturePwdActivity.class.getSimpleName(), e);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.gesturepassword_verify;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.gesture_pwd);
        hideLeftTitle();
        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    }

    /**
     * Back leaves the app instead of uncovering the locked page.
     */
    @Override
    public void onBackPressed() {
        // The activity is not finished, so it is still on top when the task comes back.
        moveTaskToBack(true);
    }

    // 复用已存在的吐司，避免重复弹出新的吐司
    private void showToast(CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // Gravity is set only when the toast is first made; later calls just change its text,
            // so a quick run of messages shows in one toast.
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
