/*
 * Connects AllocationDetailActivity's annotated fields to views found in a source view. Each
 * required view is assigned to its field in the constructor, and the share, edit-plan and
 * send-consumer views get debouncing click listeners that all call onViewClicked. unbind clears
 * the fields and listeners, and can be called only once.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.chart.HollowPieChart;
import cn.fennevik.widget.tagview.TagView;

import android.support.annotation.UiThread;

public class AllocationDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private AllocationDetailActivity target;
    /**
     * The three clickable views are kept here so that unbind can remove their listeners; the send
     * view has no field on the activity.
     */
    private View shareView;
    private View editPlanView;
    private View sendConsumerView;

    @UiThread
    public AllocationDetailActivity_ViewBinding(AllocationDetailActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllocationDetailActivity_ViewBinding(final AllocationDetailActivity target, View source) {
        // The base class binds its own views before this class binds the activity's.
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type, with
        // the quoted field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // tv_share is both a field and a click target, so the view is found once, then cast for
        // the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_plan, "field 'tvEditPlan' and method 'onViewClicked'");
        target.tvEditPlan = Utils.castView(view, R.id.tv_edit_plan, "field 'tvEditPlan'", TextView.class);
        editPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.hollowChart = Utils.findRequiredViewAsType(source, R.id.hollow_chart, "field 'hollowChart'", HollowPieChart.class);
        // tv_send_consumer is only a click target and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_send_consumer, "method 'onViewClicked'");
        sendConsumerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AllocationDetailActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerViewList = null;
        target.tvTime = null;
        target.tvShare = null;
        target.tvEditPlan = null;
        target.tagview = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvIntroduce = null;
        target.llFooter = null;
        target.hollowChart = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        shareView.setOnClickListener(null);
        shareView = null;
        editPlanView.setOnClickListener(null);
        editPlanView = null;
        sendConsumerView.setOnClickListener(null);
        sendConsumerView = null;

        super.unbind();
    }
}
