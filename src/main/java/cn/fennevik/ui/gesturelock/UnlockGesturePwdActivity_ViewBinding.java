/*
 * Binds the gesture-unlock screen's fail-tip text and lock pattern view into the activity's
 * fields, and routes clicks on the password-login control to the activity's onClick. unbind undoes
 * every step in reverse, then hands over to the base binding.
 */
package cn.fennevik.ui.gesturelock;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.lockPatternView.LockPatternView;

import android.support.annotation.UiThread;

/**
 * 手势密码解锁
 */
public class UnlockGesturePwdActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {

    private UnlockGesturePwdActivity target;

    private View loginWithPasswordView;

    @UiThread
    public UnlockGesturePwdActivity_ViewBinding(UnlockGesturePwdActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockGesturePwdActivity_ViewBinding(final UnlockGesturePwdActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.mFailTextView = Utils.findRequiredViewAsType(source, R.id.gesturepwd_unlock_failtip, "field 'mFailTextView'", TextView.class);
        target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.gesturepwd_unlock_lockview, "field 'mLockPatternView'", LockPatternView.class);
        view = Utils.findRequiredView(source, R.id.gesturepwd_login_with_password, "method 'onClick'");
        loginWithPasswordView = view;
        // The debouncing listener lets only the first of rapid repeat taps reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UnlockGesturePwdActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFailTextView = null;
        target.mLockPatternView = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        loginWithPasswordView.setOnClickListener(null);
        loginWithPasswordView = null;

        super.unbind();
    }
}
