/*
 * Binds customer search results to rows showing the name and risk name, with three debounced tap
 * targets. The row opens the customer detail screen by id, and the communication icon opens the
 * add-record screen with id and name. The phone icon builds a confirm dialog titled with the
 * mobile number. Its positive button opens the system dialer with that number and its negative
 * button closes it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SearchAllModel;
import cn.fennevik.ui.main.consumer.AddComRecordActivity;
import cn.fennevik.ui.main.consumer.ConsumerInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<SearchAllModel.DataBean,BaseViewHolder> {
    public CustomerAdapter(int layoutResId, List<SearchAllModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel.DataBean item) {
        bindCustomer(holder,item);
    }

    /**
     * Kept as a field so the anonymous button listeners can reach the dialog to dismiss it; each
     * showCallDialog call replaces it with a newly built dialog.
     */
    private ConfirmDialog callDialog;
    protected void bindCustomer(BaseViewHolder holder, final SearchAllModel.DataBean data) {

        holder.setText(R.id.tv_name,data.getName());
        holder.setText(R.id.tv_type,data.getRiskName());
        holder.setOnClickListener(R.id.item, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mContext, ConsumerInfoActivity.class);
                intent.putExtra("extra_consumer_id", data.getId());
                mContext.startActivity(intent);
            }
        });
        // The record screen gets both the id and the name, while the detail screen only gets the
        // id.
        holder.setOnClickListener(R.id.iv_conmunication, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mContext, AddComRecordActivity.class);
                intent.putExtra("extra_consumer_id", data.getId());
                intent.putExtra("extra_consumer_name", data.getName());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.iv_phone, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The mobile string is passed on as is; it becomes both the dialog title and the
                // body of the tel: URI.
                showCallDialog(data.getMobile());
            }
        });

    }

    private void showCallDialog(final String phoneNumber) {
        callDialog = new ConfirmDialog(mContext);
        callDialog.setCancelable(true);
        callDialog.setTitle(phoneNumber);
        callDialog.setNegativeButton(mContext.getResources()
                        .getString(R.string.consumer_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                });
        callDialog.setPositiveButton(mContext.getResources()
                        .getString(R.string.consumer_call),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to press call there.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri
                                .parse("tel:" + phoneNumber));
                        // NEW_TASK lets startActivity work when mContext is not an Activity, such
                        // as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        callDialog.dismiss();
                    }
                });
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }
}
