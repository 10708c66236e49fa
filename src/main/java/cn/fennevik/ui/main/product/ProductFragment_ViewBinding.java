/*
 * Binds the product fragment's single RecyclerView field from the given root view and clears it
 * again in unbind, which throws if called a second time.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // Throws with the field name when recycleView is missing from the layout or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
