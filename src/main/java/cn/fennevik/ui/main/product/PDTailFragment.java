/*
 * Shows the footer list of a product detail page and routes a tap on each entry by its key.
 * initData reads the category and detail model from the arguments, feeds the detail's tail fields
 * to a single-column RecyclerView and hands each clicked item to onTailItemClick. That method
 * compares the key with the PDTailType codes and opens a watermarked web page, the
 * collecting-account screen or the attachment screen. productDetail, set in initData, supplies the
 * product id for each of these screens.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.net.api2.content.ProductDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import unnamed.DividerItemDecoration2;
import unnamed.SingleValueAdapter;

/**
 * 产品详情 底部
 */
public class PDTailFragment extends BaseFragment {
    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_PRODUCT_DETAIL = "extra_product_detail";

    @BindView(R.id.rv_tail)
    RecyclerView rv_tail;

    /**
     * Kept from the arguments so the click handler can still reach the product id after initData
     * returns.
     */
    private long category;
    private NewProductDetailModel productDetail;
    private List<NewProductDetailModel.ValueModel2> tailFields;

    public static PDTailFragment newInstance(long category, NewProductDetailModel productDetail) {
        PDTailFragment fragment = new PDTailFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_CATEGORY, category);
        args.putSerializable(EXTRA_PRODUCT_DETAIL, productDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pd_tail;
    }

    @Override
    protected void initData(Bundle savedInstanceSate) {
        if (getArguments() == null) {
            return;
        }

        category = getArguments().getLong(EXTRA_CATEGORY);
        productDetail = (NewProductDetailModel) getArguments().getSerializable(EXTRA_PRODUCT_DETAIL);
        // Without a detail model the list is never configured and stays empty.
        if (productDetail == null) {
            return;
        }

        tailFields = productDetail.getTailFields();
        SingleValueAdapter adapter = new SingleValueAdapter(R.layout.item_pd_tail, tailFields);
        rv_tail.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        rv_tail.setNestedScrollingEnabled(false);
        rv_tail.addItemDecoration(new DividerItemDecoration2(getContext(), 0, R.drawable.item_divider));
        rv_tail.setAdapter(adapter);
        rv_tail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter passed to the callback, and a null item at
                // that position is ignored.
                NewProductDetailModel.ValueModel2 item = (NewProductDetailModel.ValueModel2) adapter.getItem(position);
                if (item != null) {
                    onTailItemClick(item);
                }
            }
        });
    }

    /**
     * 底部item点击事件
     */
    private void onTailItemClick(NewProductDetailModel.ValueModel2 item) {
        String key = item.getKey();
        // Codes 1 to 5 all open the same web view, with the watermark on and the footer off. Its
        // detail URL is built from the item's value, the product id and the key itself.
        if (PDTailType.RISK_INFO.getType().equals(key) ||
                PDTailType.INTRODUCTION.getType().equals(key) ||
                PDTailType.TRANSFER_RULE.getType().equals(key) ||
                PDTailType.BONUS_INFO.getType().equals(key) ||
                PDTailType.REDEEM_RULE.getType().equals(key)) {
            String link = URLChooser.getDataDetailUrl(item.getValue().toString(), productDetail.getId(), key);
            //风险揭示、项目详情、转让规则、认购赎回规则、分红信息 -- 加水印
            CommonWebViewActivity.launch(getContext(), new CommonWebViewActivity.Builder().setLink(link)
                    .setShowFooter(false)
                    .setWaterMarker(true).build());
        } else if (PDTailType.PRD_ACCOUNT.getType().equals(key)) {
            //募集账户
            ArrayList<ProductDetailModel.AccountListBean> accountListBeans = new ArrayList<ProductDetailModel.AccountListBean>();
            // For the account entry the value holds a list of Gson tree maps. Each map's
            // accountName, bankName, accountNo and memo strings are copied into an
            // AccountListBean, so a value of two maps yields two beans passed under extra_account.
            List<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) item.getValue();
            for (int i = 0; i < list.size(); i++) {
                ProductDetailModel.AccountListBean accountListBean = new ProductDetailModel.AccountListBean();
                accountListBean.setAccountName((String) list.get(i).get("accountName"));
                accountListBean.setBankName((String) list.get(i).get("bankName"));
                accountListBean.setAccountNo((String) list.get(i).get("accountNo"));
                accountListBean.setMemo((String) list.get(i).get("memo"));
                accountListBeans.add(accountListBean);
            }
            Intent intent = new Intent(getActivity(), CollectAccountActivity.class);
            intent.putExtra("extra_account", accountListBeans);
            startActivity(intent);
        } else if (PDTailType.ATTACH.getType().equals(key)) {
            //项目附件
            Intent intent = new Intent(getActivity(), ProductAttachmentActivity.class);
            intent.putExtra("extra_id", item.getValue().toString());
            intent.putExtra("extra_type", 1);
            intent.putExtra("extra_product_id", productDetail.getId());
            startActivity(intent);
        } else if (PDTailType.PRD_ANNOUNCEMENT.getType().equals(key)) {
            //产品公告
            Intent intent = new Intent(getActivity(), ProductAttachmentActivity.class);
            intent.putExtra("extra_id", item.getValue().toString());
            intent.putExtra("extra_type", 2);
            intent.putExtra("extra_product_id", productDetail.getId());
            startActivity(intent);
        }
    }

    /**
     * 底部类型的枚举值
     */
    public enum PDTailType {
        RISK_INFO("1", "风险揭示"),
        INTRODUCTION("2", "项目详情"),
        TRANSFER_RULE("3", "转让规则"),
        REDEEM_RULE("4", "认购赎回规则"),
        BONUS_INFO("5", "分红信息"),
        ATTACH("6", "项目附件"),
        PRD_ANNOUNCEMENT("7", "产品公告"),
        PRD_ACCOUNT("8", "募集账号");

        /**
         * Each constant pairs the string code matched against an item key with a display label.
         * Since each constant is a single shared instance, the setters change it for every place
         * that uses it.
         */
        private String type;
        private String name;

        private PDTailType(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
