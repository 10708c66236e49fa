/*
 * Binds three views of SendConsumerActivity by id into its fields, and clears them again on
 * unbind. The base binding handles the fields inherited from BaseFragmentActivity, both on bind
 * and on unbind.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.ui.contacts.ClearEditText;

public class SendConsumerActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private SendConsumerActivity target;

  @UiThread
  public SendConsumerActivity_ViewBinding(SendConsumerActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendConsumerActivity_ViewBinding(SendConsumerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type. The description
    // string names the field in that error.
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.recyclerViewSearchList = Utils.findRequiredViewAsType(source, R.id.recyclerView_search_list, "field 'recyclerViewSearchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendConsumerActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call detects it.
    this.target = null;

    target.recyclerViewSearch = null;
    target.filterEdit = null;
    target.recyclerViewSearchList = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
