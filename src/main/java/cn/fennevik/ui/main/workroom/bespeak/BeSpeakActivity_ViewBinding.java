/*
 * Binds BeSpeakActivity's tab strip and pager views from the layout and releases them on unbind.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;

public class BeSpeakActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private BeSpeakActivity target;

  @UiThread
  public BeSpeakActivity_ViewBinding(BeSpeakActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeSpeakActivity_ViewBinding(BeSpeakActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BeSpeakActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
