/*
 * Wires RegistActivity's ten view fields to their ids in a root view, which defaults to the
 * window's decor view. Clicks on the get-code text, the protocol text, the register button and the
 * captcha image are routed to the activity's onClick, which switches on the view id. The four
 * clickable views are also kept here, so unbind can remove their listeners after clearing the
 * activity's fields. Each lookup throws if the id is missing or the view has a different type. The
 * message names the field, and for clickable views also the method.
 */
package cn.fennevik.ui.loginandregist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.ClearEditText;

import android.support.annotation.UiThread;

public class RegistActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private RegistActivity target;

  /**
   * These four fields keep the clickable views after the activity's own references are nulled, so
   * unbind can still detach their listeners.
   */
  private View getCodeView;

  private View protocolView;

  private View registButtonView;

  private View captchaView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    // The view is found first and cast second, so the same View instance both fills the typed
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops quick repeat clicks before forwarding to the activity's
    // onClick. This matters for the get-code and register actions, which start network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", ClearEditText.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = Utils.castView(view2, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onClick'");
    target.mBtnRegist = Utils.castView(view3, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    registButtonView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    View view4;
    view4 = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'onClick'");
    target.mIvCaptcha = Utils.castView(view4, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    captchaView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mEtPwd = null;
    target.mEtRePwd = null;
    target.mCheckbox = null;
    target.mTvProtocol = null;
    target.mBtnRegist = null;
    target.mEtCaptcha = null;
    target.mIvCaptcha = null;

    // Listeners are removed only after the activity's fields are nulled, and the base binding
    // unbinds last.
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    protocolView.setOnClickListener(null);
    protocolView = null;

    registButtonView.setOnClickListener(null);
    registButtonView = null;

    captchaView.setOnClickListener(null);
    captchaView = null;

    super.unbind();
  }
}
