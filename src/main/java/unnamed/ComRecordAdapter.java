/*
 * Fills a communication-record row with the customer name, the formatted communication and
 * reminder times and the content, and registers the delete button as a child click that goes to
 * the adapter's item-child callback.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ComRecordModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 沟通记录
 *
 */
public class ComRecordAdapter extends BaseQuickAdapter<ComRecordModel.ComRecordBean, BaseViewHolder> {


    public ComRecordAdapter(int layoutResId, List<ComRecordModel.ComRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComRecordModel.ComRecordBean item) {
        bindComRecord(helper, item);
    }

    /**
     * 绑定沟通记录
     *
     * @param holder
     * @param record
     */
    protected void bindComRecord(BaseViewHolder holder, ComRecordModel.ComRecordBean record) {
        holder.setText(R.id.tv_name, record.getCustomerName());
        // A missing time sets null text, which clears what a recycled row showed. A present time
        // goes through DateUtils.formatDateTime, and the reminder time below is handled the same
        // way.
        if (record.getCommunicationTime() != null) {
            holder.setText(R.id.tv_com_time, DateUtils.formatDateTime(record.getCommunicationTime()));
        } else {
            holder.setText(R.id.tv_com_time, null);
        }
        if (record.getRemindTime() != null)
            holder.setText(R.id.tv_com_remind, DateUtils.formatDateTime(record.getRemindTime()));
        else
            holder.setText(R.id.tv_com_remind, null);
        holder.setText(R.id.tv_com_content, record.getCommunicationContent());
        holder.addOnClickListener(R.id.btn_delete_com_record);

    }
}
