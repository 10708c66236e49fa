/*
 * Binds RiskRevealActivity's risk text view from the inflated layout after the base binding has
 * run, and sets it back to null on unbind.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class RiskRevealActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private RiskRevealActivity target;

  @UiThread
  public RiskRevealActivity_ViewBinding(RiskRevealActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskRevealActivity_ViewBinding(RiskRevealActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_risk_reveal = Utils.findRequiredViewAsType(source, R.id.tv_risk_reveal, "field 'tv_risk_reveal'", TextView.class);
  }

  @Override
  public void unbind() {
    RiskRevealActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice; the target reference is
    // dropped before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_risk_reveal = null;

    super.unbind();
  }
}
