/*
 * Binds MyIfaDetailActivity's name, phone, call icon and three SettingsItem rows to views in the
 * layout. Taps on the call icon and the amount row both go to the activity's onViewClicked, which
 * switches on the view id. The one-argument constructor searches the window's decor view, and the
 * parent binding handles the base activity's views first. The two clickable views are kept so
 * unbind can detach their listeners after clearing the fields, then hand off to the parent's
 * unbind.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.SettingsItem;

import android.support.annotation.UiThread;

public class MyIfaDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private MyIfaDetailActivity target;

  private View ivCallView;
  private View siMoneyView;

  @UiThread
  public MyIfaDetailActivity_ViewBinding(MyIfaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIfaDetailActivity_ViewBinding(final MyIfaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the tapped view lets onViewClicked tell the call icon from the amount row by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_money, "field 'siMoney' and method 'onViewClicked'");
    // castView checks that the view is a SettingsItem and fails with the field name otherwise.
    target.siMoney = Utils.castView(view, R.id.si_money, "field 'siMoney'", SettingsItem.class);
    siMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.siFrom = Utils.findRequiredViewAsType(source, R.id.si_from, "field 'siFrom'", SettingsItem.class);
    target.siTime = Utils.findRequiredViewAsType(source, R.id.si_time, "field 'siTime'", SettingsItem.class);
  }

  @Override
  public void unbind() {
    MyIfaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.siMoney = null;
    target.siFrom = null;
    target.siTime = null;

    ivCallView.setOnClickListener(null);
    ivCallView = null;
    siMoneyView.setOnClickListener(null);
    siMoneyView = null;

    // The parent unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
