/*
 * Binds an invalid-customer row by showing the name as given and the mobile number after
 * StringUtils.maskMobile, so the list shows the masked form rather than the raw number. Nothing
 * else is bound.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.InvalidConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 无效客户
 * <p/>
 */
public class InvalidConsumerAdapter extends BaseQuickAdapter<InvalidConsumerModel.InvalidConsumerBean, BaseViewHolder> {


    public InvalidConsumerAdapter(int layoutResId, List<InvalidConsumerModel.InvalidConsumerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvalidConsumerModel.InvalidConsumerBean item) {
        bindInvalidConsumer(helper, item);
    }

    /**
     * 绑定客户
     *
     * @param holder
     * @param bean
     */
    protected void bindInvalidConsumer(BaseViewHolder holder, InvalidConsumerModel.InvalidConsumerBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_mobile, StringUtils.maskMobile(bean.getMobile()));
    }
}
