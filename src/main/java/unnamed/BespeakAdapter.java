/*
 * Binds each reservation record into a list row by filling its text fields and then showing or
 * hiding sections based on the record's status, its product source and two account-wide switches.
 * Rows are recycled, so each bind sets the visibility of the sections it controls rather than
 * relying on layout defaults. The status switch runs first. The independent-adviser check and the
 * read-only check run after it, so they override what the switch chose. Button taps are registered
 * as child clicks and go to the adapter's item-child click callback, while a tap on the customer
 * field opens a call prompt here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.common.ProductType;
import cn.fennevik.net.api2.content.BespeakModel;
import cn.fennevik.net.api2.content.UserProfile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约
 * <p/>
 */
public class BespeakAdapter extends BaseQuickAdapter<BespeakModel.BespeakBeanList, BaseViewHolder> {

    /**
     * When true, bindBespeak hides the buttons and the attachment row for every status and
     * recolors the status text. It is read only while binding, so rows already on screen keep
     * their look until they are bound again.
     */
    boolean readOnly = false;    //默认可编辑

    public BespeakAdapter(int layoutResId, List<BespeakModel.BespeakBeanList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BespeakModel.BespeakBeanList item) {
        bindBespeak(helper, item);
    }

    /**
     * 绑定预约
     *
     * @param holder
     * @param bean
     */
    protected void bindBespeak(final BaseViewHolder holder, final BespeakModel.BespeakBeanList bean) {
        // A product source of 3 marks a policy row: it shows the contract code and receipt date
        // and hides the amount, date, remark and attachment rows.
        final boolean isPolicy = (bean.getProductSource() == 3);
        holder.setText(R.id.tv_name, bean.getProductName());
        holder.setText(R.id.tv_number, bean.getNo());
        // A null date becomes empty text instead of reaching the formatter, which also clears what
        // a recycled row showed.
        holder.setText(R.id.tv_time, (bean.getCreateTime() != null ? DateUtils.formatDateTime(bean.getCreateTime()) : ""));
        // An adviser name, when present, is appended through the bespeak_consumer_name format
        // string; an empty one leaves just the customer name.
        holder.setText(R.id.tv_custom, bean.getCustomerName() + (!StringUtils.isEmpty(bean.getIfaName()) ? mContext.getString(R.string.bespeak_consumer_name, bean.getIfaName()) : ""));
        // An empty reservation amount shows the default money-unit string; the signed amount below
        // falls back the same way to workroom_default_money.
        holder.setText(R.id.tv_money, !StringUtils.isEmpty(bean.getReservationAmountStr()) ? bean.getReservationAmountStr() : mContext.getString(R.string.workroom_default_money_unit));
        holder.setText(R.id.tv_date, (bean.getReservationDate() != null ? DateUtils.formatDate(bean.getReservationDate()) : ""));
        holder.setText(R.id.tv_remark, bean.getMemo());
        holder.setText(R.id.tv_state, bean.getStatusStr());
        holder.setText(R.id.tv_final_money, !StringUtils.isEmpty(bean.getSignAmountStr()) ? bean.getSignAmountStr() : mContext.getString(R.string.workroom_default_money));
        holder.setText(R.id.tv_fail_reason, !StringUtils.isEmpty(bean.getRejectReason()) ? bean.getRejectReason() : "");
        holder.setText(R.id.tv_sale_date, (bean.getPerformanceDate() != null ? DateUtils.formatDate(bean.getPerformanceDate()) : ""));
        // The listener is replaced on every bind, so a tap dials the mobile of the record
        // currently in this row.
        holder.getView(R.id.tv_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(mContext, bean.getMobile());
            }
        });
        /*保单*/
        holder.setText(R.id.tv_policy_id, bean.getContractCode())
                .setText(R.id.tv_policy_date, (bean.getReceiptDate() != null ? DateUtils.formatDate(bean.getReceiptDate()) : ""));
        // The signed amount in the wanyuan unit string; its row is hidden next and is shown again
        // only by the status 3 branch, for overseas-invest products.
        holder.setText(R.id.tv_rmb_money, mContext.getString(R.string.workroom_unit_wanyuan, DateUtils.formatAmount(bean.getSignAmount())));

        holder.setVisible(R.id.rl_accessory, !isPolicy);
        holder.setVisible(R.id.rl_rmb_money, false);
        holder.addOnClickListener(R.id.tv_accessory);

        UserProfile userProfile = UserSession.getInstance().getUserProfile();

        // Each branch sets the status color and the final-amount, button, delete, sale-date and
        // fail-reason sections. A status outside these five values leaves them as the recycled row
        // had them.
        switch (bean.getStatus()) {
            case 3:
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.colorPrimary));
                holder.setVisible(R.id.rl_final_money, !isPolicy);
                holder.setVisible(R.id.ll_button, false);
                holder.setVisible(R.id.ll_delete, false);
                holder.setVisible(R.id.rl_sale_date, !isPolicy);
                holder.setVisible(R.id.rl_fail_reason, false);
                holder.setVisible(R.id.rl_rmb_money, bean.getCategoryProperty() == ProductType.OVERSEAS_INVEST.getType());
                break;
            case 2:
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.c24));
                holder.setVisible(R.id.rl_final_money, false);
                holder.setVisible(R.id.ll_button, false);
                holder.setVisible(R.id.ll_delete, false);
                holder.setVisible(R.id.rl_sale_date, false);
                holder.setVisible(R.id.rl_fail_reason, false);
                break;
            // Status 1 shows the buttons but disables handle and change, so only refuse is wired.
            case 1:
                holder.getView(R.id.tv_handle).setEnabled(false);
                holder.getView(R.id.tv_change).setEnabled(false);
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.c24));
                holder.setVisible(R.id.rl_final_money, false);
                holder.setVisible(R.id.ll_button, true);
                holder.setVisible(R.id.ll_delete, false);
                holder.setVisible(R.id.rl_sale_date, false);
                holder.setVisible(R.id.rl_fail_reason, false);
                holder.addOnClickListener(R.id.tv_refuse);
                break;
            // Status 0 enables and wires all three buttons and hides change for policy rows.
            case 0:
                holder.getView(R.id.tv_handle).setEnabled(true);
                holder.getView(R.id.tv_change).setEnabled(true);
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.c24));
                holder.setVisible(R.id.rl_final_money, false);
                holder.setVisible(R.id.ll_button, true);
                holder.setVisible(R.id.ll_delete, false);
                holder.setVisible(R.id.rl_sale_date, false);
                holder.addOnClickListener(R.id.tv_handle).addOnClickListener(R.id.tv_change).addOnClickListener(R.id.tv_refuse);
                holder.setVisible(R.id.rl_fail_reason, false);
                holder.setVisible(R.id.tv_change, !isPolicy);
                break;
            // Status -1 swaps the buttons for the rejection reason and a delete action.
            case -1:
                holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.c11));
                holder.setVisible(R.id.rl_final_money, false);
                holder.setVisible(R.id.ll_button, false);
                holder.setVisible(R.id.ll_delete, true);
                holder.setVisible(R.id.rl_sale_date, false);
                holder.setVisible(R.id.rl_fail_reason, true);
                holder.addOnClickListener(R.id.tv_delete);
                break;
        }
        // Set after the switch, so the policy-dependent rows follow isPolicy for every status.
        holder.setVisible(R.id.rl_policy_id, isPolicy)
                .setVisible(R.id.rl_policy_date, isPolicy)
                .setVisible(R.id.rl_money, !isPolicy)
                .setVisible(R.id.rl_date, !isPolicy)
                .setVisible(R.id.rl_remark, !isPolicy);

        //独立顾问账户 隐藏操作按钮
        if (userProfile.getIndependent() == 1) {
            // An independent value of 1 hides the buttons whatever the status, because this check
            // runs after the switch.
            holder.setVisible(R.id.ll_button, false);
        }
        //只读模式隐藏操作按钮
        if (readOnly) {
            // Read-only replaces the status-based result: no buttons or attachment row, the final
            // amount for any non-policy row, and the status in colorPrimary.
            holder.setVisible(R.id.ll_button, false);
            holder.setVisible(R.id.rl_final_money, !isPolicy);
            holder.setVisible(R.id.rl_accessory, false);
            holder.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Builds a cancelable dialog titled with the phone number. Its positive button opens the
     * dialer with a tel: URI, so the number is only filled in and no call is placed.
     */
    private void showCallDialog(final Context context, final String phone) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setCancelable(true);
        confirmDialog.setTitle(phone);
        confirmDialog.setNegativeButton(context.getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(context.getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialIntent);
                confirmDialog.dismiss();
            }
        });
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
