/*
 * Binds and releases the single RecyclerView field of ProductAttachmentActivity for ButterKnife,
 * on top of the base activity binding.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ProductAttachmentActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ProductAttachmentActivity target;

  @UiThread
  public ProductAttachmentActivity_ViewBinding(ProductAttachmentActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAttachmentActivity_ViewBinding(ProductAttachmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_project_attach = Utils.findRequiredViewAsType(source, R.id.rv_project_attach, "field 'rv_project_attach'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductAttachmentActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_project_attach = null;

    super.unbind();
  }
}
