/*
 * Attaches the activity's selection-bar views and click handlers when constructed, and detaches
 * them in unbind, which may run only once. The three view fields are set directly on the activity.
 * Both clickable views call its onClick, which tells them apart by view id.
 */
package cn.fennevik.ui.main.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class PlayRecordActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private PlayRecordActivity target;

  private View viewSelectAll;

  private View viewDelete;

  @UiThread
  public PlayRecordActivity_ViewBinding(PlayRecordActivity target) {
    // The one-argument form looks up views in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayRecordActivity_ViewBinding(final PlayRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_select_container = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'll_select_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    viewSelectAll = view;
    // DebouncingOnClickListener drops clicks that arrive together with an earlier one, so a quick
    // double tap does not toggle select all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select_container = null;
    target.tv_select_all = null;
    target.tv_delete = null;

    // The listeners are removed from the stored views so no click reaches the activity after
    // unbind.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
