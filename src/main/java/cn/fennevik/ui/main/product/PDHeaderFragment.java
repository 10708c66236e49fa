/*
 * Fills the header of a product detail page from fragment arguments. The product category decides
 * whether the name line and the comment line show, and the detail's header field list fills up to
 * four value/label pairs. newInstance packs the category, detail model and preview text into a
 * Bundle, and initData unpacks them when the fragment builds its page.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.ProductType;
import cn.fennevik.net.api2.content.NewProductDetailModel;

import java.util.List;

import unnamed.ToastUtils2;

/**
 * 产品详情 头部
 */
public class PDHeaderFragment extends BaseFragment {
    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_PRODUCT_DETAIL = "extra_product_detail";
    public static final String EXTRA_PRODUCT_PREVIEW = "extra_product_preview";

    @BindView(R.id.tv_insure_name)
    TextView tv_insure_name;

    @BindView(R.id.tv_product_annual_return)
    TextView tv_product_annual_return;

    @BindView(R.id.tv_common)
    TextView tv_common;

    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.tv_left_des)
    TextView tv_left_des;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.tv_middle_des)
    TextView tv_middle_des;

    @BindView(R.id.ll_right_container)
    LinearLayout ll_right_container;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_right_des)
    TextView tv_right_des;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.tv_comment)
    TextView tv_comment;


    /**
     * The preview text is stored with putSerializable but read back with getString; this works
     * because a String is Serializable and the same key is used.
     */
    public static PDHeaderFragment newInstance(long category, NewProductDetailModel productDetail, String productPreview) {
        PDHeaderFragment fragment = new PDHeaderFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_CATEGORY, category);
        args.putSerializable(EXTRA_PRODUCT_DETAIL, productDetail);
        args.putSerializable(EXTRA_PRODUCT_PREVIEW, productPreview);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pd_header;
    }

    @Override
    protected void initData(Bundle savedInstanceSate) {
        if (getArguments() == null) {
            return;
        }

        long category = getArguments().getLong(EXTRA_CATEGORY);
        NewProductDetailModel productDetail = (NewProductDetailModel) getArguments().getSerializable(EXTRA_PRODUCT_DETAIL);
        String productPreview = getArguments().getString(EXTRA_PRODUCT_PREVIEW);

        // Insurance products show their name and hide the comment, and P2P products hide the
        // comment. Every other category shows the comment, formatted from the productCommend
        // string with the preview text.
        if (ProductType.INSURE.getType() == category) {
            tv_insure_name.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.GONE);
            tv_insure_name.setText(productDetail.getName());
        } else if (ProductType.P2P.getType() == category) {
            ll_comment.setVisibility(View.GONE);
        } else {
            ll_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(getResources().getString(R.string.productCommend, productPreview));
        }

        if (productDetail == null) {
            return;
        }

        List<NewProductDetailModel.ValueModel> headerFields = productDetail.getHeaderFields();
        if (headerFields == null) {
            return;
        }

        int size = headerFields.size();
        if (size <= 0) {
            return;
        }

        // Fewer than three fields cannot fill the fixed slots, so a toast reports the bad data and
        // no slot is set.
        if (size < 3) {
            ToastUtils2.show(getContext(), "后台数据异常");
        } else {
            tv_product_annual_return.setText(headerFields.get(0).getValue());
            tv_common.setText(headerFields.get(0).getName());
            tv_left.setText(headerFields.get(1).getValue());
            tv_left_des.setText(headerFields.get(1).getName());
            tv_middle.setText(headerFields.get(2).getValue());
            tv_middle_des.setText(headerFields.get(2).getName());
            // Only exactly four fields show the right slot; with three, or five or more, it is
            // hidden and any field past index 2 is ignored. For example, five fields fill slots 0
            // to 2 and leave the right container gone.
            if (size == 4) {
                ll_right_container.setVisibility(View.VISIBLE);
                tv_right.setText(headerFields.get(3).getValue());
                tv_right_des.setText(headerFields.get(3).getName());
            } else {
                ll_right_container.setVisibility(View.GONE);
            }
        }
    }
}
