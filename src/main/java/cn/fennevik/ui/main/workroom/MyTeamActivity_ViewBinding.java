/*
 * Connects MyTeamActivity's annotated fields to the views in its layout and wires the department
 * row's click to the activity's no-argument onClick. The constructor looks up each view by id and
 * assigns it into the activity. unbind clears those fields and the click listener, and it can run
 * only once per binding.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class MyTeamActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyTeamActivity target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View departmentView;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvAchievementInfo = Utils.findRequiredViewAsType(source, R.id.tv_achievement_info, "field 'mTvAchievementInfo'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvCurrentMember = Utils.findRequiredViewAsType(source, R.id.tv_current_member, "field 'mTvCurrentMember'", TextView.class);
    target.mLlYjContent = Utils.findRequiredViewAsType(source, R.id.ll_yj_content, "field 'mLlYjContent'", LinearLayout.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    target.mTvTotalsignamount = Utils.findRequiredViewAsType(source, R.id.tv_totalsignamount, "field 'mTvTotalsignamount'", TextView.class);
    target.mTvTotalreservateAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalreservate_amount, "field 'mTvTotalreservateAmount'", TextView.class);
    target.mTvInvestorNum = Utils.findRequiredViewAsType(source, R.id.tv_investor_num, "field 'mTvInvestorNum'", TextView.class);
    target.mTvReservedInvestorNum = Utils.findRequiredViewAsType(source, R.id.tv_reserved_investor_num, "field 'mTvReservedInvestorNum'", TextView.class);
    target.mTvNewInvestorNum = Utils.findRequiredViewAsType(source, R.id.tv_newInvestor_num, "field 'mTvNewInvestorNum'", TextView.class);
    target.mTvThismonthInvestorNum = Utils.findRequiredViewAsType(source, R.id.tv_thismonth_investor_num, "field 'mTvThismonthInvestorNum'", TextView.class);
    target.mTvNewReservedInvestorNum = Utils.findRequiredViewAsType(source, R.id.tv_new_reserved_investor_num, "field 'mTvNewReservedInvestorNum'", TextView.class);
    target.mTvMyteam = Utils.findRequiredViewAsType(source, R.id.tv_myteam, "field 'mTvMyteam'", TextView.class);
    // The department row is looked up once and cast separately because the same view also receives
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_department, "field 'mLlDepartment' and method 'onClick'");
    target.mLlDepartment = Utils.castView(view, R.id.ll_department, "field 'mLlDepartment'", LinearLayout.class);
    departmentView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap opens the department page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mLlProductSale = Utils.findRequiredViewAsType(source, R.id.ll_product_sale, "field 'mLlProductSale'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Calling unbind a second time fails fast here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAchievementInfo = null;
    target.mTvChange = null;
    target.mTvCurrentMember = null;
    target.mLlYjContent = null;
    target.mTvTarget = null;
    target.mTvTotalsignamount = null;
    target.mTvTotalreservateAmount = null;
    target.mTvInvestorNum = null;
    target.mTvReservedInvestorNum = null;
    target.mTvNewInvestorNum = null;
    target.mTvThismonthInvestorNum = null;
    target.mTvNewReservedInvestorNum = null;
    target.mTvMyteam = null;
    target.mLlDepartment = null;
    target.mLlProductSale = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    departmentView.setOnClickListener(null);
    departmentView = null;

    // The base binding runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
