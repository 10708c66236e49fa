/*
 * Connects MyTeamDeptActivity's annotated fields to views in its layout and wires the floating
 * open button to onViewClicked. The constructor looks up each required view by id, and a missing
 * view or one of the wrong type fails with the field description given here. unbind clears those
 * fields and the click listener.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.MyScrollView;

import android.support.annotation.UiThread;

public class MyTeamDeptActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private MyTeamDeptActivity target;

  private View coverOpenView;

  @UiThread
  public MyTeamDeptActivity_ViewBinding(MyTeamDeptActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamDeptActivity_ViewBinding(final MyTeamDeptActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.tvCoverType = Utils.findRequiredViewAsType(source, R.id.tv_cover_type, "field 'tvCoverType'", TextView.class);
    // The view is kept in coverOpenView so unbind can detach its listener.
    coverOpenView = Utils.findRequiredView(source, R.id.tv_cover_open, "field 'tvCoverOpen' and method 'onViewClicked'");
    target.tvCoverOpen = Utils.castView(coverOpenView, R.id.tv_cover_open, "field 'tvCoverOpen'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // onViewClicked.
    coverOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTeamDeptActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.scrollView = null;
    target.tvCoverType = null;
    target.tvCoverOpen = null;
    target.ivEmpty = null;

    coverOpenView.setOnClickListener(null);
    coverOpenView = null;

    super.unbind();
  }
}
