/*
 * Binds LocalVideoActivity's list, storage, selection and control views from the layout, and
 * routes clicks on the select-all, delete and start/pause-all views to the activity's onClick. The
 * three clickable views are kept so that unbind can remove their listeners. unbind may run only
 * once, and it nulls every bound field before the base binding is released.
 */
package cn.fennevik.ui.main.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.EmptyRecyclerView;

import android.support.annotation.UiThread;

public class LocalVideoActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private LocalVideoActivity target;

  private View selectAllView;
  private View deleteView;
  private View pauseOrStartAllView;

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set;
    // each required lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerViewVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerViewVideoList'", EmptyRecyclerView.class);
    target.tvRestSpace = Utils.findRequiredViewAsType(source, R.id.tv_rest_space, "field 'tvRestSpace'", TextView.class);
    target.ll_select_container = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'll_select_container'", LinearLayout.class);
    target.ll_total_control = Utils.findRequiredViewAsType(source, R.id.ll_total_control, "field 'll_total_control'", LinearLayout.class);
    // Found as a plain View first, so the same view can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    selectAllView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, then
    // forwards the click to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_take = Utils.findRequiredView(source, R.id.view_take, "field 'view_take'");
    view = Utils.findRequiredView(source, R.id.tv_pause_or_start_all, "field 'tv_pause_or_start_all' and method 'onClick'");
    target.tv_pause_or_start_all = Utils.castView(view, R.id.tv_pause_or_start_all, "field 'tv_pause_or_start_all'", TextView.class);
    pauseOrStartAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocalVideoActivity target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVideoList = null;
    target.tvRestSpace = null;
    target.ll_select_container = null;
    target.ll_total_control = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.view_take = null;
    target.tv_pause_or_start_all = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    pauseOrStartAllView.setOnClickListener(null);
    pauseOrStartAllView = null;

    super.unbind();
  }
}
