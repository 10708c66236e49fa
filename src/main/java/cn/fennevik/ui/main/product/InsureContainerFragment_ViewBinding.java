/*
 * Binds the container fragment's pager, title strip and empty-state layout to views found under
 * the given root, and clears them in unbind.
 */
package cn.fennevik.ui.main.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class InsureContainerFragment_ViewBinding implements Unbinder {
  private InsureContainerFragment target;

  @UiThread
  public InsureContainerFragment_ViewBinding(InsureContainerFragment target, View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id or holds a view of another type, so a layout
    // change shows up at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureContainerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind throw instead of silently running
    // again.
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.layout_empty = null;
  }
}
