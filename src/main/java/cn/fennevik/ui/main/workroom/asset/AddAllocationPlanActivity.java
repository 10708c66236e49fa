/*
 * Form screen for creating or editing an asset allocation plan, made up of a name, a total amount,
 * an introduction and a list of weighted categories. An AssetAllocationModel passed under
 * EXTRA_DETAIL_INFO puts it in edit mode and prefills the form; without one it creates a new plan.
 * A template chosen in AddAllocationSelectListActivity (request 10001) is fetched by id and copied
 * into the form. Categories are added or replaced through AddClassifyActivity (request 1). The
 * right title button validates the form and asks for confirmation, then sends an update or add
 * request, posts AssetListRefreshEvent and closes the screen.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.net.api2.content.RequestAddAllocationPlan;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AllocationCategoryAdapter;
import unnamed.AssetListRefreshEvent;
import unnamed.ApiManager;
import unnamed.AssetProductRequest;
import unnamed.AssetsSaveRequest;
import unnamed.BaseObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.ProductIdRequest;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class AddAllocationPlanActivity extends BaseFragmentActivity implements TextWatcher, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final int REQUEST_CODE_PLAN = 1001;
    /**
     * Intent extra holding a serializable AssetAllocationModel. When it is present, the screen
     * edits that plan instead of creating a new one.
     */
    public static final String EXTRA_DETAIL_INFO = "extra_detail_info";
    @BindView(R.id.tv_allocation_name)
    TextView tvAllocationName;
    @BindView(R.id.et_plan_name)
    EditText etPlanName;
    @BindView(R.id.et_plan_money)
    EditText etPlanMoney;
    @BindView(R.id.tv_allocation_introduce)
    TextView tvAllocationIntroduce;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_select_template_name)
    TextView tvSelectTemplateName;
    @BindView(R.id.tv_add_classify)
    TextView tvAddClassify;
    @BindView(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    /**
     * Plan being edited, read once in initPage. Null means create mode. It decides the title, the
     * confirm text and whether savePlan updates or creates.
     */
    private AssetAllocationModel allocationModel;
    /**
     * Categories shown in the list and sent on save. The add button caps them at 20, and their
     * ratios must sum to exactly 100 before a save is allowed.
     */
    private ArrayList<AssetAllocationModel.CategoryListBean> categoryList;
    private AllocationCategoryAdapter categoryAdapter;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_allocation;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setRightTitleRes(R.string.save_asset_allocation);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                // Runs the validation and save flow in onRightActionCallBack after the default
                // handling.
                onRightActionCallBack(view);
            }
        });
        onRightClick();
        // The category list and its adapter must exist before fillTemplate below clears and
        // refills categoryList.
        registerNetworkReceiver();
        allocationModel = (AssetAllocationModel) getIntent().getSerializableExtra(EXTRA_DETAIL_INFO);
        // Listeners are attached before fillTemplate sets text, so the remarks counter already
        // reflects a prefilled introduction.
        initPush();
        if (allocationModel != null) {
            setTitle(R.string.change_asset_allocation);
            fillTemplate(allocationModel);
        } else {
            setTitle(R.string.add_asset_allocation);
        }
    }

    /**
     * Wires the remarks character counter, lets the remarks field take its own scroll gestures,
     * and limits the amount field to two decimals.
     */
    private void initPush() {
        etRemarks.addTextChangedListener(this);
        // Let the remarks field scroll on its own while it is being touched
        etRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent component) {
                if (view.getId() == R.id.et_remarks) {
                    // While the finger is down, the parent may not intercept the gesture.
                    // ACTION_UP hands interception back to it.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (component.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves normal EditText touch handling (cursor placement,
                // scrolling) in place.
                return false;
            }
        });

        etPlanMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keep at most two decimal places
            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // Text with no dot, or with the dot at index 0, is left unchanged.
                if (posDot <= 0) return;
                // Example: for "12.345", posDot is 2 and 6-2-1 = 3 digits follow, so the char at
                // index 5 is deleted, giving "12.34". The edit itself fires this watcher again on
                // the shorter text.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * Sets up the category list with a vertical layout and an adapter over categoryList plus a
     * header row. This activity handles both row clicks (edit) and child clicks (delete).
     */
    private void registerNetworkReceiver() {
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryList = new ArrayList<>();
        categoryAdapter = new AllocationCategoryAdapter(R.layout.item_activity_add_plan_category, categoryList);
        View view = View.inflate(this, R.layout.item_activity_add_plan_category_head, null);
        categoryAdapter.setHeaderView(view);
        categoryAdapter.setOnItemClickListener(this);
        categoryAdapter.setOnItemChildClickListener(this);
        recyclerViewCategory.setAdapter(categoryAdapter);
    }

    /**
     * Marks the plan name and introduction labels as required fields through
     * StringUtils.markRequired.
     */
    private void onRightClick() {
        tvAllocationName.setText(StringUtils.markRequired(getString(R.string.assets_add_plan_name)));
        tvAllocationIntroduce.setText(StringUtils.markRequired(getString(R.string.assets_add_plan_introduce)));
    }

    /**
     * The template row opens the picker in template mode. The add button opens
     * AddClassifyActivity, unless 20 categories already exist.
     */
    @OnClick({R.id.rl_select_template, R.id.tv_add_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_template:
                Intent intent = new Intent(this, AddAllocationSelectListActivity.class);
                intent.putExtra(AddAllocationSelectListActivity.EXTRA_TYPE, AddAllocationSelectListActivity.TYPE_TEMPLATE_PLAN);
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_add_classify:
                // Only new categories are limited here; editing an existing one through
                // onItemClick is not counted.
                if (categoryList.size() >= 20) {
                    ToastUtils2.show(getApplicationContext(), getString(R.string.assets_classify_max_tip));
                    return;
                }
                Intent intent1 = new Intent(AddAllocationPlanActivity.this, AddClassifyActivity.class);
                // With no extra_position in the result, onActivityResult appends the returned
                // category instead of replacing one.
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or category screen leaves the
        // form as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // Falls back to -1 when the picker returned no id, and that value goes to
                // loadTemplate as is.
                long productId = data.getLongExtra(AddAllocationSelectListActivity.EXTRA_TEMPLATE_NAME, -1);
                loadTemplate(productId);
            } else if (requestCode == 1) {
                AssetAllocationModel.CategoryListBean apply = (AssetAllocationModel.CategoryListBean) data.getSerializableExtra("extra_category_info");
                int position = data.getIntExtra("extra_position", -1);
                // A position set by onItemClick replaces that category in place. -1 means a new
                // category, which is appended only if it is non-null.
                if (position != -1) {
                    categoryList.set(position, apply);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    if (apply != null) {
                        // The list may have been hidden by fillTemplate after a template with no
                        // categories, so it is shown again here.
                        recyclerViewCategory.setVisibility(View.VISIBLE);
                        categoryList.add(apply);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Fetches the full plan detail for the chosen template id and fills the form with it on the
     * main thread. The subscription is tied to the activity lifecycle.
     */
    private void loadTemplate(long productId) {
        final String body = new ProductIdRequest(productId).buildRequestBody();
        ApiManager.getInstance().getApiService().getAssetsDetail(body)
                .compose(this.<AssetAllocationModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        AssetAllocationModel model = (AssetAllocationModel) o;
                        fillTemplate(model);
                    }
                });
    }

    /**
     * Copies the plan's name into both the template label and the plan name field, then copies the
     * formatted total amount, the introduction and the categories. A null model changes nothing.
     */
    private void fillTemplate(AssetAllocationModel assetAllocationModel) {
        if (assetAllocationModel != null) {
            tvSelectTemplateName.setText(assetAllocationModel.getName());
            etPlanName.setText(assetAllocationModel.getName());
            // A null total amount leaves the amount field empty instead of showing zero.
            etPlanMoney.setText(assetAllocationModel.getTotalAmount() != null ? DateUtils.formatAmount(assetAllocationModel.getTotalAmount().doubleValue()) : "");
            etRemarks.setText(assetAllocationModel.getIntroduction());

            // Existing categories are replaced, not merged, so picking a template discards any
            // categories added by hand.
            categoryList.clear();
            List<AssetAllocationModel.CategoryListBean> category = assetAllocationModel.getCategoryList();
            if (category != null && category.size() > 0) {
                recyclerViewCategory.setVisibility(View.VISIBLE);
                categoryList.addAll(category);
                categoryAdapter.notifyDataSetChanged();
            } else {
                // With no categories the list is hidden, and categoryList stays empty after the
                // clear above.
                recyclerViewCategory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new cancelable dialog on each call. Confirming dismisses it and saves the title,
     * introduction and amount captured during validation.
     */
    private void showSaveDialog(String tipStr, final String title, final String introduce, final double money) {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(true);
        confirmDialog.setTitle(tipStr);
        confirmDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(getResources().getString(R.string.commonDialog_btnPositive), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                savePlan(title, introduce, money);
            }
        });
        // Skips showing when the activity is finishing or this dialog is already visible.
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Fires for the remarks field only. It puts the current length into the asset_add_count HTML
     * string and shows the result under the field.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        tvNumber.setText(Html.fromHtml(getResources().getString(R.string.asset_add_count, length)));
    }

    /**
     * Checks in order: the amount parses, the title is present, the introduction is present, at
     * least one category exists, and the ratios sum to 100. The first failure shows a toast and
     * stops.
     */
    public void onRightActionCallBack(View view) {
        String title = etPlanName.getText().toString();
        String introduce = etRemarks.getText().toString();
        // Grouping commas are stripped, so a formatted "1,234.50" parses as 1234.5. An empty field
        // keeps money at 0.
        String moneyStr = etPlanMoney.getText().toString().replace(",", "");
        double money = 0;
        if (!StringUtils.isEmpty(moneyStr)) {
            try {
                money = Double.parseDouble(moneyStr);
            } catch (NumberFormatException e) {
                ToastUtils2.show(this, getString(R.string.hint_et_plan_money));
                return;
            }
        }
        if (StringUtils.isEmpty(title)) {
            ToastUtils2.show(this, getString(R.string.asset_add_title_empty_tip));
            return;
        }
        if (StringUtils.isEmpty(introduce)) {
            ToastUtils2.show(this, getString(R.string.asset_add_intro_empty_tip));
            return;
        }
        if (categoryList == null || categoryList.size() <= 0) {
            ToastUtils2.show(this, getString(R.string.assets_classify_no_tip));
            return;
        }
        // Example: ratios 40, 35 and 25 sum to 100 and pass, while 40 and 35 sum to 75 and are
        // rejected.
        double percent = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            AssetAllocationModel.CategoryListBean categoryListBean = categoryList.get(i);
            percent += categoryListBean.getRatio();
        }
        if (percent != 100) {
            ToastUtils2.show(this, getString(R.string.asset_add_percent_tip));
            return;
        }
        String dialogTip;
        if (allocationModel != null) {
            dialogTip = getString(R.string.asset_update_plan_tip);
        } else {
            dialogTip = getString(R.string.asset_add_plan_tip);
        }
        showSaveDialog(dialogTip, title, introduce, money);
    }

    /**
     * Builds the category JSON once, then updates in edit mode or creates otherwise.
     */
    private void savePlan(String title, String introduce, double money) {
        JSONArray jsonArray = buildCategoryJson();
        if (allocationModel != null) {
            updatePlan(title, introduce, money, jsonArray);
        } else {
            createPlan(title, introduce, money, jsonArray);
        }
    }

    /**
     * Sends the edited plan's id with the new fields. On success it shows a toast, posts
     * AssetListRefreshEvent so listening screens reload, sets RESULT_OK and closes.
     */
    private void updatePlan(String title, String introduce, double money, JSONArray jsonArray) {
        long id = allocationModel.getId();
        String body = new AssetsSaveRequest(id, title, introduce, money, jsonArray).buildRequestBody();
        ApiManager.getInstance().getApiService().updateAssets(body)
                .compose(this.<ResponseModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // 保存成功
                        ToastUtils2.show(getApplicationContext(), "修改成功");
                        EventBus.getDefault().post(new AssetListRefreshEvent());
                        setResult(RESULT_OK, new Intent());
                        onBackPressed();
                    }
                });
    }

    /**
     * Same flow as updatePlan but with no plan id. It closes without setting a result.
     */
    private void createPlan(String title, String introduce, double money, JSONArray jsonArray) {
        String body = new AssetProductRequest(title, introduce, money, jsonArray).buildRequestBody();
        ApiManager.getInstance().getApiService().addAssets(body)
                .compose(this.<ResponseModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // 保存成功
                        ToastUtils2.show(getApplicationContext(), "新增成功");
                        EventBus.getDefault().post(new AssetListRefreshEvent());
                        onBackPressed();
                    }
                });
    }

    /**
     * Maps every category and its products into request objects, serialises them with Gson
     * and parses the text back into a JSONArray. Returns null if that parse fails. A category with
     * a null product list is sent with an empty one.
     */
    private JSONArray buildCategoryJson() {
        JSONArray array = null;
        ArrayList<RequestAddAllocationPlan> requestAddAllocationPlan = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            AssetAllocationModel.CategoryListBean categoryListBean = categoryList.get(i);
            RequestAddAllocationPlan item = new RequestAddAllocationPlan();
            item.setCategoryId(categoryListBean.getCategoryId());
            item.setCategoryName(categoryListBean.getCategoryName());
            item.setRatio(categoryListBean.getRatio());
            // Existing category and product ids are copied along with the rest, so each request
            // entry carries the id of the item it came from.
            item.setId(categoryListBean.getId());
            ArrayList<RequestAddAllocationPlan.AssetsProduct> assetsProduct = new ArrayList<>();
            List<AssetAllocationModel.CategoryListBean.ProductListBean> productList = categoryListBean.getProductList();
            if (productList != null) {
                for (int j = 0; j < productList.size(); j++) {
                    AssetAllocationModel.CategoryListBean.ProductListBean productBean = productList.get(j);
                    RequestAddAllocationPlan.AssetsProduct product = new RequestAddAllocationPlan.AssetsProduct();
                    product.setProductId(productBean.getProductId());
                    product.setAmount(productBean.getAmount());
                    product.setAmountType(productBean.getAmountType());
                    product.setId(productBean.getId());
                    assetsProduct.add(product);
                }
            }
            item.setAssetsProduct(assetsProduct);
            requestAddAllocationPlan.add(item);
        }

        Gson jsonHelper = new Gson();
        String json = jsonHelper.toJson(requestAddAllocationPlan);
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Adds through the decimal string form of each value. For example, 0.1 + 0.2 gives 0.3 instead
     * of the binary double sum 0.30000000000000004.
     */
    public static double addAmounts(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Opens AddClassifyActivity with the row's position and category. The result comes back with
     * that position and replaces the entry in onActivityResult.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AssetAllocationModel.CategoryListBean listBean = (AssetAllocationModel.CategoryListBean) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent(AddAllocationPlanActivity.this, AddClassifyActivity.class);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_change_detail", listBean);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_item_bgaswipe_delete:
                // The delete button in a row removes that category from the adapter, then
                // updateAfterRemove runs.
                categoryAdapter.remove(position);
                categoryAdapter.updateAfterRemove();
                break;
        }
    }

}
