/*
 * Wires SMSCodeLoginFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's fields and routes clicks on the get-code label, login button and captcha image to
 * the fragment's onClick. Those three views are also kept here so unbind can detach their
 * listeners and null every field it set.
 */
package cn.fennevik.ui.loginandregist.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.ClearEditText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SMSCodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private SMSCodeLoginFragment target;

  private View viewGetCode;

  private View viewLogin;

  private View viewCaptcha;

  @UiThread
  public SMSCodeLoginFragment_ViewBinding(final SMSCodeLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using the quoted description in
    // its message. A layout lacking any of these views therefore fails here rather than later.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetcode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'onClick'");
    target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    viewCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSCodeLoginFragment target = this.target;
    // A second call throws instead of touching state that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvGetcode = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mIvCaptcha = null;
    target.mEtCaptcha = null;

    // Listeners are removed so these views no longer hold a reference to the fragment through the
    // click callbacks.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCaptcha.setOnClickListener(null);
    viewCaptcha = null;
  }
}
