/*
 * Binds the common-problems activity's empty-state image and content container to its fields. Each
 * id is looked up under the source view and must exist with the expected type. unbind nulls both
 * fields, throws on a second call, and then runs the base binding's unbind.
 */
package cn.fennevik.ui.main.workroom.supportservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class CommonProblemActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CommonProblemActivity target;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    // With no source view given, the window's decor view is the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mLlContent = null;

    super.unbind();
  }
}
