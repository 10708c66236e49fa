/*
 * Binds IdAuthResultActivity's two LinearLayout fields to the ll_result_loading and ll_result_fail
 * views inside a root view. On unbind it clears them and then lets the base binding unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package cn.fennevik.ui.loginandregist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

/**
 *
 * 身份验证结果
 */

public class IdAuthResultActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private IdAuthResultActivity target;

  @UiThread
  public IdAuthResultActivity_ViewBinding(IdAuthResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdAuthResultActivity_ViewBinding(IdAuthResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLlResultLoading = Utils.findRequiredViewAsType(source, R.id.ll_result_loading, "field 'mLlResultLoading'", LinearLayout.class);
    target.mLlResultFail = Utils.findRequiredViewAsType(source, R.id.ll_result_fail, "field 'mLlResultFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdAuthResultActivity target = this.target;
    // unbind may run only once per binding; a second call throws because the first one already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mLlResultLoading = null;
    target.mLlResultFail = null;

    super.unbind();
  }
}
