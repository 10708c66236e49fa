/*
 * Shows a product's body fields as a list and opens a base-info screen for the same product.
 * newInstance stores the category and the serialized detail model in the arguments. initData reads
 * them back, hides the base-info entry for one category and binds the detail's body fields through
 * ProductValueAdapter. onClick passes the same detail object to ProductBaseInfoActivity under
 * EXTRA_NEW_PRODUCT_DETAIL.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.widget.SettingsItem;

import java.util.List;

import unnamed.DividerItemDecoration2;
import unnamed.ProductValueAdapter;

public class PDBodyFragment extends BaseFragment {
    @BindView(R.id.item_base_info) SettingsItem item_base_info;
    @BindView(R.id.rv_body) RecyclerView rv_body;
    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_NEW_PRODUCT_DETAIL = "extra_new_product_detail";
    private long category;
    private List<NewProductDetailModel.ValueModel> bodyFields;
    private NewProductDetailModel productDetail;

    public static PDBodyFragment newInstance(long category,
        NewProductDetailModel newProductDetailModel) {
        PDBodyFragment fragment = new PDBodyFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_CATEGORY, category);
        // The model is passed as a Serializable, so it must be serializable for the arguments to
        // be saved and restored.
        args.putSerializable(EXTRA_NEW_PRODUCT_DETAIL, newProductDetailModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_pd_body;
    }

    @Override protected void initData(final Bundle savedInstanceState) {
        if (getArguments() != null) {
            category = getArguments().getLong(EXTRA_CATEGORY);
            // The base-info entry is hidden only for this one category. Every other category keeps
            // it visible.
            if (category == 9L) {
                item_base_info.setVisibility(View.GONE);
            }
            productDetail =
                (NewProductDetailModel) getArguments().getSerializable(EXTRA_NEW_PRODUCT_DETAIL);
            // Without a detail model the list gets no adapter and stays empty.
            if (productDetail != null) {
                //主体字段
                bodyFields = productDetail.getBodyFields();
                ProductValueAdapter adapter = new ProductValueAdapter(R.layout.item_pd_body, bodyFields);
                rv_body.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_body.setNestedScrollingEnabled(false);
                rv_body.addItemDecoration(
                    new DividerItemDecoration2(getContext(), 0,
                        R.drawable.item_divider));
                rv_body.setAdapter(adapter);
            }
        }
    }

    @OnClick({ R.id.item_base_info }) public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ProductBaseInfoActivity.class);
        // productDetail is null when there were no arguments, and the extra is then null too.
        intent.putExtra(EXTRA_NEW_PRODUCT_DETAIL, productDetail);
        startActivity(intent);
    }
}
