package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One collection account per row: account name, bank, account number and memo, with a copy
 * button that reaches the item-child click listener.
 */
public class AccountAdapter extends BaseQuickAdapter<ProductDetailModel.AccountListBean, BaseViewHolder> {

    public AccountAdapter(int layoutResId, List<ProductDetailModel.AccountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel.AccountListBean item) {
        helper.setText(R.id.tv_account_name, item.getAccountName());
        helper.setText(R.id.tv_bank_name, item.getBankName());
        helper.setText(R.id.tv_account_no, item.getAccountNo());
        helper.setText(R.id.tv_account_remark, item.getMemo());
        helper.addOnClickListener(R.id.btn_copy);
    }
}
