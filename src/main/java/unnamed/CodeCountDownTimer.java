/*
 * CountDownTimer bound to one TextView: onTick disables the view and shows the remaining seconds,
 * and onFinish enables it again and restores the text captured in the constructor.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原来的文字。
 * 提前结束时先 cancel() 再直接调用 onFinish()。
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final CharSequence originalText;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // The text is captured at construction, so the view must already show its normal text when
        // the timer is created.
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds to whole seconds instead of truncating; for example, 59,980 ms left shows
        // "60秒后重新获取", not 59.
        textView.setText(Math.round(millisUntilFinished / 1000.0) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(originalText);
    }
}
