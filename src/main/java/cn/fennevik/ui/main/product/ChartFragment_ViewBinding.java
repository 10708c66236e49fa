/*
 * Binds ChartFragment's chart view from the fragment's root and clears it on unbind. The lookup is
 * required, so a missing or differently typed view fails at bind time.
 */
package cn.fennevik.ui.main.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.chart.ChartView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartview, "field 'chartView'", ChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartView = null;
  }
}
