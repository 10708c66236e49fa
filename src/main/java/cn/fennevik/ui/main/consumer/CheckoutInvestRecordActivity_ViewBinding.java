/*
 * Binds the activity's pager and tab indicator fields to their views and clears them again in
 * unbind. The superclass handles the base activity's views, first when binding and last when
 * clearing.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;

public class CheckoutInvestRecordActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CheckoutInvestRecordActivity target;

  @UiThread
  public CheckoutInvestRecordActivity_ViewBinding(CheckoutInvestRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutInvestRecordActivity_ViewBinding(CheckoutInvestRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or if the view is of another class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CheckoutInvestRecordActivity target = this.target;
    // Throws on a second call, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;

    super.unbind();
  }
}
