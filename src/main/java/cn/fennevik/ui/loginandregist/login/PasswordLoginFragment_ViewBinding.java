/*
 * Binds PasswordLoginFragment's views from the fragment's root view. Each field is assigned by id,
 * and binding fails at once if a required view is missing or has the wrong type. The five
 * clickable views (login, register, forgot password, captcha image and insure link) get debounced
 * listeners that all forward to the fragment's single onClick(View), which tells them apart by id.
 * Each of these views is also kept here so unbind() can remove its listener. unbind() may run once
 * and nulls the fragment's bound fields.
 */
package cn.fennevik.ui.loginandregist.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.ClearEditText;
import cn.fennevik.widget.SettingsItem;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, and that null is what makes a second unbind() throw.
     */
    private PasswordLoginFragment target;

    /**
     * These views are kept only so unbind() can detach their listeners, separately from nulling
     * the fragment's fields.
     */
    private View loginView;
    private View forgetPwdView;
    private View checkInsureView;
    private View getCodeView;
    private View registView;

    @UiThread
    public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
        // Where a view is also a click target, the raw View is looked up first and then cast, so
        // the same object can be stored for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginView = view;
        // The debounced listener drops a second tap that arrives before clicks are re-enabled on
        // the main thread, so a quick double tap on login sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onClick'");
        target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
        registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'mForgetPwd' and method 'onClick'");
        target.mForgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are bound directly as their type and are not stored here.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_getcode, "field 'mIvGetcode' and method 'onClick'");
        target.mIvGetcode = Utils.castView(view, R.id.iv_getcode, "field 'mIvGetcode'", ImageView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        target.siSelectServer = Utils.findRequiredViewAsType(source, R.id.si_select_server, "field 'siSelectServer'", SettingsItem.class);
        target.siSelectH5Server = Utils.findRequiredViewAsType(source, R.id.si_select_h5_server, "field 'siSelectH5Server'", SettingsItem.class);
        view = Utils.findRequiredView(source, R.id.tv_check_insure, "field 'tv_check_insure' and method 'onClick'");
        target.tv_check_insure = Utils.castView(view, R.id.tv_check_insure, "field 'tv_check_insure'", TextView.class);
        checkInsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordLoginFragment target = this.target;
        // Reading target into a local first lets the field be nulled before the fragment's views
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mBtnLogin = null;
        target.mRegist = null;
        target.mForgetPwd = null;
        target.mEtCode = null;
        target.mIvGetcode = null;
        target.mRlCode = null;
        target.siSelectServer = null;
        target.siSelectH5Server = null;
        target.tv_check_insure = null;

        // Each anonymous listener captured the fragment, so removing them ends the views' hold on
        // it. Unlike the activity binding, there is no super.unbind() to call.
        loginView.setOnClickListener(null);
        loginView = null;
        registView.setOnClickListener(null);
        registView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        checkInsureView.setOnClickListener(null);
        checkInsureView = null;
    }
}
