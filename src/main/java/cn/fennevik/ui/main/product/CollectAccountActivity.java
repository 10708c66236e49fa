/*
 * Lists a product's collection accounts, passed in as a serializable list under EXTRA_ACCOUNT,
 * with the user watermark over the screen. Each row's copy button puts that row's account number
 * on the clipboard and confirms with a toast.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.AccountAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class CollectAccountActivity extends BaseProductActivity {

    @BindView(R.id.rv_collect_account)
    RecyclerView rv_collect_account;
    public static final String EXTRA_ACCOUNT = "extra_account";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_account;
    }

    @Override
    protected void initPage(Bundle bundle) {
        setTitleText("募集账号");
        addWaterMark();
        // The cast is unchecked, so the caller must put a list of AccountListBean under
        // EXTRA_ACCOUNT.
        List<ProductDetailModel.AccountListBean> account =
                (List<ProductDetailModel.AccountListBean>) getIntent().getSerializableExtra(EXTRA_ACCOUNT);
        rv_collect_account.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<ProductDetailModel.AccountListBean, BaseViewHolder> mAdapter = new AccountAdapter(
                R.layout.item_collect_account, account);
        rv_collect_account.setAdapter(mAdapter);
        // Child clicks are matched by view id. Only the copy button is handled, and its row is
        // read back from the adapter by position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_copy:
                        ProductDetailModel.AccountListBean accountListBean =
                                (ProductDetailModel.AccountListBean) adapter.getItem(position);
                        StringUtils.copyToClipboard(
                                CollectAccountActivity.this, accountListBean.getAccountNo());
                        ToastUtils2.show(CollectAccountActivity.this, getString(R.string.copySuccess));
                        break;
                }
            }
        });
    }

}
