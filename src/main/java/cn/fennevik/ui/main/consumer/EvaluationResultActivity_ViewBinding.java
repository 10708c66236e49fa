/*
 * Binds the evaluation result screen's RecyclerView to its activity field, and clears that field
 * once on unbind before the base binding releases its own views.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class EvaluationResultActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private EvaluationResultActivity target;

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target) {
    // The decor view is the search root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_evaluation_result = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_result, "field 'rv_evaluation_result'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationResultActivity target = this.target;
    // A repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_evaluation_result = null;

    super.unbind();
  }
}
