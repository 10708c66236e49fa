/*
 * Records a new gesture pattern in two steps. The pattern listener keeps the first pattern that is
 * long enough in firstPattern and asks for it again. A second pattern that matches is saved
 * through the application's init helper and kept in FenneVikApplication.lockPatternList, then the
 * page closes; a mismatch clears firstPattern and starts over. Wrong or too-short tries show a red
 * tip and are wiped by a delayed runnable, which any new drawing cancels.
 */
package cn.fennevik.ui.gesturelock;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.lockPatternView.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger2;
import unnamed.LockPatternUtils;
import unnamed.ToastUtils2;

/**
 * 设置手势密码: the pattern is drawn twice; when both match it is stored and the gesture lock is
 * on.
 */
public class CreateGesturePwdActivity extends BaseFragmentActivity {

    @BindView(R.id.gesturepwd_create_text)
    TextView mHeaderText;

    @BindView(R.id.gesturepwd_create_lockview)
    LockPatternView mLockPatternView;

    // 第一次绘制的手势
    protected List<LockPatternView.Cell> firstPattern = null;

    private Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels a pending delayed clear, so it cannot wipe the pattern being drawn now.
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
            // A too-short try does not touch firstPattern, so in the confirm step the first
            // pattern is still kept.
            if (pattern.size() < LockPatternUtils.MIN_GRID_SIZE) {
                showWrongTip(R.string.unlockGesturePassword_tooShortRetry);
                return;
            }
            if (firstPattern == null) {
                // 第一次绘制，记下后请用户再画一次
                firstPattern = new ArrayList<>(pattern);
                mLockPatternView.clearPattern();
                mHeaderText.setText(R.string.lockpattern_need_to_confirm);
                mHeaderText.setTextColor(getResources().getColor(R.color.c3));
                return;
            }
            // Patterns are compared through LockPatternUtils.patternToString rather than by list
            // equality.
            if (!LockPatternUtils.patternToString(firstPattern).equals(LockPatternUtils.patternToString(pattern))) {
                // 两次不一致，从头再画
                firstPattern = null;
                showWrongTip(R.string.lockpattern_need_to_unlock_wrong);
                return;
            }
            // If saving throws, the error is only logged: the page stays open and firstPattern
            // stays set, so the next matching draw tries to save again.
            try {
                FenneVikApplication.getInstance().getInitHelper().saveLock(pattern);
                FenneVikApplication.lockPatternList = new ArrayList<>(pattern);
                ToastUtils2.show(CreateGesturePwdActivity.this, R.string.lockpattern_pattern_confirmed);
                finish();
            } catch (Exception e) {
                AppLogger2.error(CreateGesturePwdActivity.class.getSimpleName(), e);
            }
        }
    };

    /**
     * Shows the tip in red and wipes the wrong pattern after 2000 ms.
     */
    private void showWrongTip(int resId) {
        mHeaderText.setText(resId);
        mHeaderText.setTextColor(getResources().getColor(R.color.c11));
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Posted on the view, so it runs on the UI thread after 2 seconds unless a new drawing
        // starts first.
        mLockPatternView.postDelayed(clearPatternRunnable, 2000L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gesturepassword_create;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.set_gesture_pwd);
        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        mHeaderText.setText(R.string.lockpattern_recording_intro_header);
    }
}
