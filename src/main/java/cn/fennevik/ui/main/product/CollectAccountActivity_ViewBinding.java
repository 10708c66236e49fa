/*
 * Looks up the required RecyclerView with id rv_collect_account under the given root view and
 * stores it in the activity's field, after the base binding has bound its own views. unbind
 * reverses this: it clears the field, then hands over to the base class, and a second call throws.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class CollectAccountActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CollectAccountActivity target;

  @UiThread
  public CollectAccountActivity_ViewBinding(CollectAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectAccountActivity_ViewBinding(CollectAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_collect_account = Utils.findRequiredViewAsType(source, R.id.rv_collect_account, "field 'rv_collect_account'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collect_account = null;

    super.unbind();
  }
}
