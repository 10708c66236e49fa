/*
 * Shows a product's detail fields as a divided vertical list under a title and watermark. The
 * product arrives as a serialized NewProductDetailModel in the intent extras. Its detail field
 * list feeds ProductValueAdapter directly.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.NewProductDetailModel;

import java.util.List;

import unnamed.DividerItemDecoration2;
import unnamed.ProductValueAdapter;

public class ProductBaseInfoActivity extends BaseProductActivity {

    @BindView(R.id.rv_base_info)
    RecyclerView rv_base_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_base_info;
    }

    private NewProductDetailModel productDetail;

    private List<NewProductDetailModel.ValueModel> detailFields;

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("基本信息");
        addWaterMark();
        productDetail = (NewProductDetailModel) getIntent().getSerializableExtra("extra_new_product_detail");
        // Without that extra, the list gets no layout manager or adapter and stays blank. The
        // title and watermark are still set.
        if (productDetail != null) {
            detailFields = productDetail.getDetailFields();
            ProductValueAdapter adapter = new ProductValueAdapter(R.layout.item_pd_body, detailFields);
            rv_base_info.setLayoutManager(new LinearLayoutManager(this));
            rv_base_info.addItemDecoration(new DividerItemDecoration2(this, 0, R.drawable.item_divider));
            rv_base_info.setAdapter(adapter);
        }
    }
}
