/*
 * Connects a ComplexPop to its inflated layout. The constructor looks up each view by id and
 * stores it in the target's fields, then hooks both buttons to the target's OnClick through a
 * debouncing listener. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may be called only once.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ComplexPop_ViewBinding implements Unbinder {
  private ComplexPop target;

  private View btnResetView;

  private View btnConfirmView;

  @UiThread
  public ComplexPop_ViewBinding(final ComplexPop target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has the wrong type, so such a mismatch fails at bind time.
    View view;
    target.rv_auth_status = Utils.findRequiredViewAsType(source, R.id.rv_auth_status, "field 'rv_auth_status'", RecyclerView.class);
    target.rv_risk_type = Utils.findRequiredViewAsType(source, R.id.rv_risk_type, "field 'rv_risk_type'", RecyclerView.class);
    target.rv_customer_source = Utils.findRequiredViewAsType(source, R.id.rv_customer_source, "field 'rv_customer_source'", RecyclerView.class);
    target.ll_recycler_container = Utils.findRequiredViewAsType(source, R.id.ll_recycler_container, "field 'll_recycler_container'", LinearLayout.class);
    target.edit_least_count = Utils.findRequiredViewAsType(source, R.id.edit_least_count, "field 'edit_least_count'", EditText.class);
    target.edit_most_count = Utils.findRequiredViewAsType(source, R.id.edit_most_count, "field 'edit_most_count'", EditText.class);
    target.edit_least_amount = Utils.findRequiredViewAsType(source, R.id.edit_least_amount, "field 'edit_least_amount'", EditText.class);
    target.edit_most_amount = Utils.findRequiredViewAsType(source, R.id.edit_most_amount, "field 'edit_most_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'OnClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    // The button views are kept here so unbind can detach their listeners after the target's
    // fields are cleared.
    btnResetView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap on confirm reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.scroll_view_container = Utils.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'scroll_view_container'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplexPop target = this.target;
    // Clearing target makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_auth_status = null;
    target.rv_risk_type = null;
    target.rv_customer_source = null;
    target.ll_recycler_container = null;
    target.edit_least_count = null;
    target.edit_most_count = null;
    target.edit_least_amount = null;
    target.edit_most_amount = null;
    target.btn_reset = null;
    target.btn_confirm = null;
    target.scroll_view_container = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
