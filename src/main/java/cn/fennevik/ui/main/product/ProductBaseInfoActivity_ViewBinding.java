/*
 * Binds and releases ProductBaseInfoActivity's detail RecyclerView for ButterKnife on top of the
 * base activity binding. unbind clears the field and then calls the base unbind.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ProductBaseInfoActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ProductBaseInfoActivity target;

  @UiThread
  public ProductBaseInfoActivity_ViewBinding(ProductBaseInfoActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBaseInfoActivity_ViewBinding(ProductBaseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_base_info = Utils.findRequiredViewAsType(source, R.id.rv_base_info, "field 'rv_base_info'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductBaseInfoActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_base_info = null;

    super.unbind();
  }
}
