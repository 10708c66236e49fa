/*
 * Binds ProductSaleActivity's RecyclerView field to the recycleView id in its layout and clears it
 * again on unbind.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ProductSaleActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ProductSaleActivity target;

  @UiThread
  public ProductSaleActivity_ViewBinding(ProductSaleActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSaleActivity_ViewBinding(ProductSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductSaleActivity target = this.target;
    // Calling unbind twice throws because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
