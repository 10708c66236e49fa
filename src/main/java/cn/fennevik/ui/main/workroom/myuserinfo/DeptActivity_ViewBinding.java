/*
 * Binds DeptActivity's ll_content container from the decor view or a given root, failing if the id
 * is absent or the view is not a LinearLayout. unbind nulls the field and may run only once.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class DeptActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private DeptActivity target;

  @UiThread
  public DeptActivity_ViewBinding(DeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptActivity_ViewBinding(DeptActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeptActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;

    super.unbind();
  }
}
