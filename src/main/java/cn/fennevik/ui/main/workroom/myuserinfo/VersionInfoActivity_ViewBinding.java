package cn.fennevik.ui.main.workroom.myuserinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

/**
 * Binds VersionInfoActivity's single version text view under a root view and clears it again in
 * unbind. There are no listeners, so there is nothing else to detach.
 */
public class VersionInfoActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private VersionInfoActivity target;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with the quoted field name if the id is missing or not a TextView.
    target.mTvVersioncode = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'mTvVersioncode'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionInfoActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersioncode = null;

    super.unbind();
  }
}
