/*
 * Shows each cooperating advisor with a name and total signed amount, and wires two taps per row.
 * A tap on the amount opens the reservation detail screen only when the amount is above zero. A
 * tap on the phone icon opens a confirm dialog that hands the number to the dialer. The dialog is
 * held in one field that each call to showCallDialog replaces, and its buttons read that field
 * when clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.MyCooperateAdvisorModel;
import cn.fennevik.ui.main.workroom.cooperate.MyIfaReservationDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CooperateAdvisorAdapter extends BaseQuickAdapter<MyCooperateAdvisorModel.ListBean, BaseViewHolder> {

    /**
     * Holds only the most recently built call dialog. The cancel and call buttons dismiss whatever
     * this field holds at the moment they are clicked.
     */
    private ConfirmDialog dialog;

    public CooperateAdvisorAdapter(int layoutResId, List<MyCooperateAdvisorModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCooperateAdvisorModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, final MyCooperateAdvisorModel.ListBean data) {
        // Read once into a final local so the amount click listener tests the same value the row
        // was drawn with. Example: null shows 0.00 in c18 and ignores taps, and 0.0 does the same
        // after formatting. 1500.0 is formatted, drawn in colorPrimary and opens the detail screen
        // on tap.
        final Double totalSignAmount = data.getTotalSignAmount();
        // 顾问名称
        viewHolder.setText(R.id.tv_name, StringUtils.isEmpty(data.getName()) ? "未实名" : data.getName());
        // 预定金额
        viewHolder.setText(R.id.tv_money, totalSignAmount != null ? DateUtils.formatAmount(totalSignAmount) : "0.00")
                .setTextColor(R.id.tv_money, totalSignAmount != null && (totalSignAmount > 0.0f) ? mContext.getResources().getColor(R.color.colorPrimary) : mContext.getResources().getColor(R.color.c18))
                .setOnClickListener(R.id.tv_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (totalSignAmount != null && totalSignAmount > 0.0f) {
                            Intent intent = new Intent(mContext, MyIfaReservationDetailActivity.class);
                            // The advisor item's id goes to the detail screen as the extra named
                            // extra_id.
                            intent.putExtra("extra_id", data.getId());
                            mContext.startActivity(intent);
                        }
                    }
                })
                .setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(data.getMobile());
                    }
                });
    }

    private void showCallDialog(final String mobile) {
        dialog = new ConfirmDialog(mContext);
        dialog.setCancelable(true);
        dialog.setTitle(mobile);
        dialog.setNegativeButton(mContext.getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(mContext.getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
