/*
 * Binds ChangeBespeakActivity's views from the layout, wires the date label and the commit button
 * to its onClick, and undoes all of it in unbind. The two clickable views are kept in fields
 * because unbind must remove their listeners after it clears the activity's own fields.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ChangeBespeakActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ChangeBespeakActivity target;

  /**
   * Held only so unbind can clear its click listener; commitView plays the same role for the
   * button.
   */
  private View purchaseTimeView;

  private View commitView;

  @UiThread
  public ChangeBespeakActivity_ViewBinding(ChangeBespeakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBespeakActivity_ViewBinding(final ChangeBespeakActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEditTvInvestAmount = Utils.findRequiredViewAsType(source, R.id.edit_tv_invest_amount, "field 'mEditTvInvestAmount'", EditText.class);
    // findRequiredView throws if the id is absent. The message names both the field and the method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.tv_select_purchase_time, "field 'mTvSelectPurchaseTime' and method 'onClick'");
    target.mTvSelectPurchaseTime = Utils.castView(view, R.id.tv_select_purchase_time, "field 'mTvSelectPurchaseTime'", TextView.class);
    purchaseTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, which blocks repeat taps within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    target.mEditTvBeizhu = Utils.findRequiredViewAsType(source, R.id.edit_tv_beizhu, "field 'mEditTvBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeBespeakActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductName = null;
    target.mTvNumber = null;
    target.mTvRealName = null;
    target.mTvMobile = null;
    target.mEditTvInvestAmount = null;
    target.mTvSelectPurchaseTime = null;
    target.mEditTvBeizhu = null;
    target.mBtnCommit = null;
    target.mTvUnit = null;

    // Listeners are cleared so the views no longer hold references back to the activity.
    purchaseTimeView.setOnClickListener(null);
    purchaseTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
