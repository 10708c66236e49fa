/*
 * Binds and clears the activity's recyclerViewSearch field. The one-argument constructor uses the
 * window's decor view as the source. The two-argument one lets the base class bind first, then
 * looks the view up by id and fails if it is missing or of the wrong type. unbind clears the
 * field, throws if called a second time, then calls the base unbind.
 */
package cn.fennevik.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddContactsActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AddContactsActivity target;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSearch = null;

    super.unbind();
  }
}
