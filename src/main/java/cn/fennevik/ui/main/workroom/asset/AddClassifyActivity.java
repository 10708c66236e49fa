/*
 * Lets the user build or edit one asset-allocation category entry: pick a category, optionally
 * type a custom name, enter a percentage, choose products with per-product amounts, and return the
 * result to the caller as a CategoryListBean. initPage creates the adapter before initPush fills
 * the form from an EXTRA_CHANGE_DETAIL entry, so edit mode depends on that order. The category
 * comes back from AddAllocationSelectListActivity under request 10002 and products from
 * AllProductListActivity under 10003, and the product picker opens only after a category is set.
 * The confirm action validates the form, copies typed amounts from row views into the beans and
 * finishes with RESULT_OK.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.net.api2.content.ProductCategoryModel;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassifyProductAdapter;
import android.support.v7.app.AlertDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class AddClassifyActivity extends BaseFragmentActivity implements TextWatcher, BaseQuickAdapter.OnItemChildClickListener {
    public static final String EXTRA_CATEGORY_INFO = "extra_category_info";
    public static final String EXTRA_POSITION = "extra_position";
    public static final int FLAG_ON = 1;
    public static final String EXTRA_CHANGE = "extra_change";
    public static final String EXTRA_CHANGE_DETAIL = "extra_change_detail";
    @BindView(R.id.tv_classify_title)
    TextView tvClassifyTitle;
    @BindView(R.id.tv_select_classify)
    TextView tvSelectClassify;
    @BindView(R.id.et_classify_name)
    EditText etClassifyName;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.et_percent)
    EditText etPercent;
    @BindView(R.id.tv_select_product)
    TextView tvSelectProduct;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    /**
     * Backs the product adapter and is sent whole to AllProductListActivity so it can pre-check
     * products already chosen; edit mode and product results refill it with clear and add.
     */
    ArrayList<AssetAllocationModel.CategoryListBean.ProductListBean> selectedProducts = new ArrayList<>();

    private ClassifyProductAdapter productAdapter;
    /**
     * Null until a category is picked or loaded from an edited entry; its tableId carries the
     * entry's id across category changes.
     */
    private ProductCategoryModel.CategoryBean selectedCategory;
    /**
     * Index of the entry being edited, or -1 when adding a new one.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_classify;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setRightTitleRes(R.string.messagebox_ok);
        onRightClick();
        // Must run before initPush: it creates productAdapter, which initPush notifies when an
        // edited entry brings products.
        registerNetworkReceiver();
        initPush();
        // The title bar's right button runs validation and return through onRightActionCallBack.
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                onRightActionCallBack(v);
            }
        });
        // Limits the percent field to two decimals through afterTextChanged.
        etPercent.addTextChangedListener(this);


    }

    private void initPush() {
        // A present EXTRA_CHANGE_DETAIL means edit mode; without it the form stays empty and the
        // title shows the add text.
        AssetAllocationModel.CategoryListBean categoryListBean = (AssetAllocationModel.CategoryListBean) getIntent().getSerializableExtra(EXTRA_CHANGE_DETAIL);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        setTitle(categoryListBean == null ? R.string.asset_add_classify : R.string.asset_change_classify);

        if (categoryListBean != null) {
            List<AssetAllocationModel.CategoryListBean.ProductListBean> productList = categoryListBean.getProductList();
            if (productList!=null){
                selectedProducts.addAll(productList);
                productAdapter.notifyDataSetChanged();
            }
            // Rebuilds the selection from the entry so it can be returned unchanged if only other
            // fields are edited; the entry's own id goes into tableId.
            selectedCategory = new ProductCategoryModel.CategoryBean();
            selectedCategory.setId(categoryListBean.getCategoryId());
            selectedCategory.setName(categoryListBean.getCategoryName());
            selectedCategory.setTableId(categoryListBean.getId());

            long categoryId = categoryListBean.getCategoryId();
            // A negative category id marks a custom category, whose name is editable and whose
            // label shows the custom string instead of the name.
            if (categoryId < 0) {
                etClassifyName.setVisibility(View.VISIBLE);
                etClassifyName.setText(categoryListBean.getCategoryName());
            }
            tvSelectClassify.setText(categoryId < 0 ? getString(R.string.asset_custom) : categoryListBean.getCategoryName());

            double ratio = categoryListBean.getRatio();
            // A ratio of 0 leaves the field blank; any other value is shown by string
            // concatenation, so a ratio of 25 appears as "25.0".
            if (ratio!=0){
                etPercent.setText(""+ratio);
            }
        }
    }

    /**
     * Sets up a vertical list whose adapter shows selectedProducts and reports row child clicks to
     * onItemChildClick.
     */
    private void registerNetworkReceiver() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        productAdapter = new ClassifyProductAdapter(R.layout.item_classify_product, selectedProducts);
        productAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(productAdapter);
    }


    /**
     * Marks the category and percent titles as required fields.
     */
    private void onRightClick() {
        tvClassifyTitle.setText(StringUtils.markRequired(getString(R.string.asset_add_classify_category)));
        tvPercent.setText(StringUtils.markRequired(getString(R.string.asset_add_classify_precent)));
    }


    /**
     * Handles both picker rows; their results come back through onActivityResult.
     */
    @OnClick({R.id.rl_select_classify, R.id.rl_select_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_classify:
                Intent intent = new Intent(this, AddAllocationSelectListActivity.class);
                intent.putExtra("extra_type", "分类");
                startActivityForResult(intent, 10002);
                break;
            case R.id.rl_select_product:
                // Products are listed per category, so the product picker needs a category id
                // first.
                if (selectedCategory == null) {
                    ToastUtils2.show(getApplicationContext(), "请先选择分类");
                    return;
                }

                Intent intent1 = new Intent(this, AllProductListActivity.class);
                // Current picks go along so the picker can mark them as selected.
                intent1.putExtra(AllProductListActivity.EXTRA_PRODUCTS, selectedProducts);
                intent1.putExtra(AllProductListActivity.EXTRA_CATEGORY_ID, selectedCategory.getId());
                startActivityForResult(intent1, 10003);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                ProductCategoryModel.CategoryBean categoryBean = (ProductCategoryModel.CategoryBean) data.getSerializableExtra("extra_classify_info");

                if (selectedCategory!=null){
                    // The new category inherits the previous entry id, so changing the category of
                    // an edited entry still returns that entry's id.
                    categoryBean.setTableId(selectedCategory.getTableId());
                    // Switching to a different category id empties the product list; reselecting
                    // the same id keeps it.
                    if (selectedCategory.getId() != categoryBean.getId()) {
                        selectedProducts.clear();
                        productAdapter.notifyDataSetChanged();
                    }
                }
                selectedCategory = categoryBean;

                updateCategoryView(selectedCategory);

            } else if (requestCode == 10003) {
                // Rebuilds the list from the picker's full selection: each detail becomes a new
                // bean with id, name and currency only, so amounts and amount types set on earlier
                // rows are not carried over.
                List<ProductListModel.ProductListDetailBean> details = (List<ProductListModel.ProductListDetailBean>) data.getSerializableExtra(AllProductListActivity.EXTRA_PRODUCTS);
                selectedProducts.clear();
                for (int i = 0; i < details.size(); i++) {
                    AssetAllocationModel.CategoryListBean.ProductListBean bean = new AssetAllocationModel.CategoryListBean.ProductListBean();
                    ProductListModel.ProductListDetailBean detailBean = details.get(i);
                    bean.setProductId(detailBean.getId());
                    bean.setProductName(detailBean.getName());
                    bean.setCurrencyStr(detailBean.getCurrencyUnit());
                    selectedProducts.add(bean);
                }
                productAdapter.setNewData(selectedProducts);
            }
        }
    }

    /**
     * Shows the chosen name and reveals the custom-name field only for id -1; a null bean leaves
     * the views as they are.
     */
    private void updateCategoryView(ProductCategoryModel.CategoryBean categoryBean) {
        if (categoryBean != null) {
            tvSelectClassify.setText(categoryBean.getName());
            etClassifyName.setVisibility(categoryBean.getId() == -1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checks in order that a category is set, the percent is present, numeric and non-zero, the
     * custom name is filled when its field shows, and there are at most 20 rows, stopping with a
     * toast at the first failure. On success it returns a CategoryListBean holding the ratio,
     * products, category id and name, with tableId as its id.
     */
    public void onRightActionCallBack(View view) {
        if (selectedCategory == null) {
            ToastUtils2.show(this, "请添加分类!");
            return;
        }

        String percent = etPercent.getText().toString().trim();
        if (StringUtils.isEmpty(percent)) {
            ToastUtils2.show(this, "请填写占比!");
            return;
        }
        double ratioValue;
        try {
            ratioValue = Double.valueOf(percent);
        } catch (NumberFormatException e) {
            ToastUtils2.show(this, "请填写占比!");
            return;
        }
        if (ratioValue == 0) {
            ToastUtils2.show(this, "占比不能为0%");
            return;
        }

        if (etClassifyName.getVisibility() == View.VISIBLE) {
            String classifyName = etClassifyName.getText().toString().trim();
            if (StringUtils.isEmpty(classifyName)) {
                ToastUtils2.show(this, "请输入分类名称");
                return;
            }
            // The typed text replaces the category name, so a custom category is returned under
            // the user's name.
            selectedCategory.setName(classifyName);
        }

        List<AssetAllocationModel.CategoryListBean.ProductListBean> data = productAdapter.getData();
        // A list of 21 rows is rejected; exactly 20 passes.
        if (data == null || data.size() > 20) {
            ToastUtils2.show(this, "最多可添加20个分类");
            return;
        }

        // Typed amounts exist only in the row EditTexts, so they are copied into the beans by
        // adapter position before returning. Commas are stripped, so "1,200.5" becomes 1200.5. A
        // blank field keeps the bean's current amount.
        for (int c = 0; c < mRecycleView.getChildCount(); c++) {
            View view1 = mRecycleView.getChildAt(c);
            // Child adapter positions count header rows, so the header count is subtracted to
            // index data; positions outside data are skipped.
            int i = mRecycleView.getChildAdapterPosition(view1) - productAdapter.getHeaderLayoutCount();
            if (i < 0 || i >= data.size()) {
                continue;
            }
            EditText etMoney = (EditText) view1.findViewById(R.id.et_money);
            String etMoneyStr = etMoney.getText().toString().trim().replace(",","");
            if (!StringUtils.isEmpty(etMoneyStr)) {
                // Text that still fails to parse after stripping commas is ignored and the bean
                // keeps its old amount.
                try {
                    double text = Double.valueOf(etMoneyStr);
                    data.get(i).setAmount(text);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        Intent intent = new Intent();
        AssetAllocationModel.CategoryListBean categoryInfo = new AssetAllocationModel.CategoryListBean();
        categoryInfo.setRatio(Double.valueOf(percent));
        categoryInfo.setProductList(data);
        categoryInfo.setCategoryId(selectedCategory.getId());
        categoryInfo.setCategoryName(selectedCategory.getName());
        categoryInfo.setId(selectedCategory.getTableId());

        intent.putExtra(EXTRA_CATEGORY_INFO, categoryInfo);
        // The index is returned only in edit mode.
        if (position != -1) {
            intent.putExtra(EXTRA_POSITION, position);
        }
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims one digit beyond two decimals per edit: for "12.345" posDot is 2 and 6 - 2 - 1 = 3
        // > 2, so the character at index 5 is deleted, giving "12.34".
        String temp = s.toString();
        int posDot = temp.indexOf(".");       //小数点首次出现的位置
        if (posDot <= 0) return;              //没有小数点或小数点在开头时不处理
        if (temp.length() - posDot - 1 > 2) { //判断小数点后有2位以上小数
            s.delete(posDot + 3, posDot + 4); //删除多余的小数
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_item_bgaswipe_delete:
                // Deletes the row from the adapter's data, which the confirm action reads when
                // building the result.
                productAdapter.remove(position);
                productAdapter.onItemRemoved();
                break;
            case R.id.tv_money_type:
                showMoneyTypeDialog(view,position);
                break;
        }
    }

    /**
     * Lets the user pick one row's amount type: the first option sets amountType 1 and the second
     * sets 2, and the tapped TextView shows the chosen label. The bean is looked up by position at
     * the moment an option is tapped.
     */
    public void showMoneyTypeDialog(View view, final int position) {
        final TextView moneyTypeView = (TextView) view;
        final String[] items = {getString(R.string.assets_add_classify_suggets_money), getString(R.string.assets_add_classify_suggets_fee)};
        AlertDialog alertDialog = new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AssetAllocationModel.CategoryListBean.ProductListBean productListBean = productAdapter.getData().get(position);

                switch (which){
                    case 0:
                        moneyTypeView.setText(items[0]);
                        productListBean.setAmountType(1);
                        break;
                    case 1:
                        moneyTypeView.setText(items[1]);
                        productListBean.setAmountType(2);
                        break;
                }
                dialog.dismiss();
            }
        }).create();
        alertDialog.show();
    }
}
