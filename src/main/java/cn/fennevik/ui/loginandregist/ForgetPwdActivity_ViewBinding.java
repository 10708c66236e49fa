/*
 * Looks up the forgotten-password screen's six views by id into ForgetPwdActivity's fields and
 * hooks the get-code, next and captcha views to its single onClick, which tells them apart by id.
 * Each clickable view is also kept here so unbind can detach its listener. unbind then nulls every
 * field, so the activity must not touch them afterwards.
 */
package cn.fennevik.ui.loginandregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.ClearEditText;

import android.support.annotation.UiThread;

//忘记密码activity
public class ForgetPwdActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private ForgetPwdActivity target;
    /**
     * These three references exist only so unbind can remove the click listeners.
     */
    private View getCodeView;
    private View nextView;
    private View captchaView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // One lookup serves both the field and the listener: castView checks the type, and the
        // description names both uses for the error raised on a missing id.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
        target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores a click arriving too soon after another, then forwards
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'onClick'");
        target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
        captchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound after the listeners, but clicks are handled on this same thread only after the
        // constructor returns, so onClick sees the field set.
        target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) {
            // A second unbind throws because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvGetcode = null;
        target.mBtnNext = null;
        target.mIvCaptcha = null;
        target.mEtCaptcha = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through them.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        captchaView.setOnClickListener(null);
        captchaView = null;

        super.unbind();
    }
}
