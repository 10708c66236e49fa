/*
 * Binds ConfirmNewPhoneActivity's phone and code boxes, get-code label and next button, routing
 * both clicks to the single onClick(View), which switches on the id. The one-argument constructor
 * searches the window's decor view, so it needs the content view already set. unbind clears the
 * fields and both listeners, and may run only once.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ConfirmNewPhoneActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ConfirmNewPhoneActivity target;

  /**
   * Held for unbind, which must clear the same view's listener.
   */
  private View viewTvGetcode;

  private View viewBtnNext;

  @UiThread
  public ConfirmNewPhoneActivity_ViewBinding(ConfirmNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmNewPhoneActivity_ViewBinding(final ConfirmNewPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    viewTvGetcode = view;
    // Both clickable views share one debouncing handler shape and pass the view, so onClick can
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmNewPhoneActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mBtnNext = null;

    // Listeners are removed before the references are dropped, so neither view calls into the
    // activity after unbinding.
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    super.unbind();
  }
}
