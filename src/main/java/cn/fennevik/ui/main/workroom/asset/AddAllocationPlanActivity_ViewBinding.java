/*
 * Connects AddAllocationPlanActivity's annotated fields to their layout views and routes clicks on
 * the add-category and template views to onViewClicked. Binding happens once in the constructor.
 * unbind clears every field and listener and throws if called twice.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddAllocationPlanActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Bound activity; set to null by unbind so a second unbind can be detected.
   */
  private AddAllocationPlanActivity activity;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewAddClassify;

  /**
   * Kept so unbind can detach its click listener; this view has no field in the activity.
   */
  private View viewSelectTemplate;

  @UiThread
  public AddAllocationPlanActivity_ViewBinding(AddAllocationPlanActivity activity) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddAllocationPlanActivity_ViewBinding(final AddAllocationPlanActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so the
    // layout must contain all these views.
    activity.tvAllocationName = Utils.findRequiredViewAsType(source, R.id.tv_allocation_name, "field 'tvAllocationName'", TextView.class);
    activity.etPlanName = Utils.findRequiredViewAsType(source, R.id.et_plan_name, "field 'etPlanName'", EditText.class);
    activity.etPlanMoney = Utils.findRequiredViewAsType(source, R.id.et_plan_money, "field 'etPlanMoney'", EditText.class);
    activity.tvAllocationIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_allocation_introduce, "field 'tvAllocationIntroduce'", TextView.class);
    activity.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    activity.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    activity.tvSelectTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_select_template_name, "field 'tvSelectTemplateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_classify, "field 'tvAddClassify' and method 'onViewClicked'");
    activity.tvAddClassify = Utils.castView(view, R.id.tv_add_classify, "field 'tvAddClassify'", TextView.class);
    viewAddClassify = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'recyclerViewCategory'", RecyclerView.class);
    // Bound only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_select_template, "method 'onViewClicked'");
    viewSelectTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAllocationPlanActivity activity = this.activity;
    if (activity == null) {
      // A second unbind fails here instead of touching fields that were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    activity.tvAllocationName = null;
    activity.etPlanName = null;
    activity.etPlanMoney = null;
    activity.tvAllocationIntroduce = null;
    activity.etRemarks = null;
    activity.tvNumber = null;
    activity.tvSelectTemplateName = null;
    activity.tvAddClassify = null;
    activity.recyclerViewCategory = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewAddClassify.setOnClickListener(null);

    viewAddClassify = null;

    viewSelectTemplate.setOnClickListener(null);

    viewSelectTemplate = null;

    super.unbind();
  }
}
