/*
 * Connects WorkCalendarActivity's annotated fields and click method to the views of a given root.
 * The constructor finds each required view by id, casts it to the field's type, and gives the four
 * clickable views listeners that call the activity's onClick. References to those four views are
 * kept so that unbind can remove their listeners, clear every field, and then hand off to the base
 * binding.
 */
package cn.fennevik.ui.main.workroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.calendar.CalendarView;

import android.support.annotation.UiThread;

public class WorkCalendarActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private WorkCalendarActivity target;

  private View viewTvLeft;

  private View viewIvRight;

  private View viewTvDismiss;

  private View viewTvDelete;

  @UiThread
  public WorkCalendarActivity_ViewBinding(WorkCalendarActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCalendarActivity_ViewBinding(final WorkCalendarActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view is not the field's type.
    target.mTvLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'"), R.id.tv_left, "field 'mTvLeft'", ImageView.class);
    viewTvLeft = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDatetitle = Utils.findRequiredViewAsType(source, R.id.tv_datetitle, "field 'mTvDatetitle'", TextView.class);
    target.mIvRight = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'"), R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvDismiss = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'"), R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    viewTvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'"), R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkCalendarActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvLeft = null;
    target.mTvDatetitle = null;
    target.mIvRight = null;
    target.mLlTitle = null;
    target.mCalendarView = null;
    target.mRecycleView = null;
    target.mTvDismiss = null;
    target.mTvDelete = null;
    target.mRlDelete = null;

    // Clears the listeners so the removed views no longer hold the activity through their click
    // callbacks.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvDismiss.setOnClickListener(null);
    viewTvDismiss = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    super.unbind();
  }
}
