/*
 * Connects AppointmentActivity's annotated fields to views found by id under the given root. It
 * also routes clicks on the date field, add-investor icon, commit button and payment-plan row into
 * the activity's onClick. Each lookup is required, so a missing or wrongly typed view fails at
 * bind time with a message naming the field. unbind reverses all of this and can run only once.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AppointmentActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AppointmentActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View timeSelectView;
  private View addInvestorView;
  private View commitView;

  private View paymentPlanView;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    // The parent binding runs first, binding whatever the base activity declares.
    super(target, source);

    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.edit_tv_invest_amount = Utils.findRequiredViewAsType(source, R.id.edit_tv_invest_amount, "field 'edit_tv_invest_amount'", EditText.class);
    // Clickable views are found as plain View first and then cast, so one reference serves both
    // the field and the listener.
    View view = Utils.findRequiredView(source, R.id.tv_select_purchase_time, "field 'tv_select_purchase_time' and method 'onClick'");
    target.tv_select_purchase_time = Utils.castView(view, R.id.tv_select_purchase_time, "field 'tv_select_purchase_time'", TextView.class);
    timeSelectView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edit_tv_beizhu = Utils.findRequiredViewAsType(source, R.id.edit_tv_beizhu, "field 'edit_tv_beizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'onClick'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    addInvestorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.ll_expect_plan = Utils.findRequiredViewAsType(source, R.id.ll_expect_plan, "field 'll_expect_plan'", LinearLayout.class);
    target.tv_expected_return = Utils.findRequiredViewAsType(source, R.id.tv_expected_return, "field 'tv_expected_return'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_plan, "field 'll_payment_plan' and method 'onClick'");
    target.ll_payment_plan = Utils.castView(view, R.id.ll_payment_plan, "field 'll_payment_plan'", LinearLayout.class);
    paymentPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tv_real_name = null;
    target.tv_mobile = null;
    target.edit_tv_invest_amount = null;
    target.tv_select_purchase_time = null;
    target.edit_tv_beizhu = null;
    target.img_add = null;
    target.btn_commit = null;
    target.tv_unit = null;
    target.ll_expect_plan = null;
    target.tv_expected_return = null;
    target.ll_payment_plan = null;
    target.tv_balance = null;

    // Listeners are removed so the views no longer reference the activity through their click
    // handlers.
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
    addInvestorView.setOnClickListener(null);
    addInvestorView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    paymentPlanView.setOnClickListener(null);
    paymentPlanView = null;

    // The parent unbinds last, after this level's state is cleared.
    super.unbind();
  }
}
