/*
 * Picker screen whose mode comes from EXTRA_TYPE, a string that also becomes the screen title. In
 * template mode it lists allocation plans and returns the tapped plan's id under
 * EXTRA_TEMPLATE_NAME. In any other mode it lists product categories with one extra custom entry
 * and returns the tapped category under EXTRA_CLASSIFY_INFO. Both returns set RESULT_OK and close
 * the screen.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.net.api2.content.ProductCategoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiManager;
import unnamed.AssetNameAdapter;
import unnamed.BaseObserver;
import unnamed.CategoryAdapter;
import unnamed.CategoryListRequest;
import unnamed.DividerItemDecoration2;
import unnamed.PagedIdRequest;

public class AddAllocationSelectListActivity extends BaseFragmentActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TEMPLATE_NAME = "extra_template_name";
    public static final String EXTRA_CLASSIFY_INFO = "extra_classify_info";
    /**
     * These two values serve both as title text and as the keys onItemClick switches on.
     */
    public static final String TYPE_TEMPLATE_PLAN = "基础方案配置";
    public static final String TYPE_CLASSIFY = "分类";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from EXTRA_TYPE in initPage. The extra must be supplied, because initPush calls equals
     * on it.
     */
    private String type;
    /**
     * Only one of the two adapters is created, depending on type; the other stays null.
     */
    private AssetNameAdapter templateAdapter;
    private CategoryAdapter classifyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        type = getIntent().getStringExtra(EXTRA_TYPE);
        setTitleText(type);
        initPush();
    }

    private void initPush() {
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 0, R.drawable.item_divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Any type other than TYPE_TEMPLATE_PLAN sets up the category list.
        if (type.equals(TYPE_TEMPLATE_PLAN)) {
            onRightClick();
        } else {
            registerNetworkReceiver();
        }
    }

    /**
     * Shows an empty view until data arrives, then loads the categories from the server.
     */
    private void registerNetworkReceiver() {
        List<ProductCategoryModel.CategoryBean> categoryBeans = new ArrayList<>();
        classifyAdapter = new CategoryAdapter(R.layout.item_activity_select_list, categoryBeans);
        classifyAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        classifyAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(classifyAdapter);

        loadClassifies();
    }

    /**
     * Shows an empty view until data arrives, then loads the template plans from the server.
     */
    private void onRightClick() {
        List<AssetAllocationModel> assetAllocationModels = new ArrayList<>();
        templateAdapter = new AssetNameAdapter(R.layout.item_activity_select_list, assetAllocationModels);
        templateAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        templateAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(templateAdapter);

        loadTemplates();
    }

    private void loadTemplates() {
        final String body = new PagedIdRequest(-1L, 0, 0).buildRequestBody();
        ApiManager.getInstance().getApiService().listAssets(body)
                .compose(this.<List<AssetAllocationModel>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        List<AssetAllocationModel> model = (List<AssetAllocationModel>) o;
                        showTemplates(model);
                    }

                    public void showTemplates(List<AssetAllocationModel> model) {
                        // The adapter is null when the screen is in category mode.
                        if (templateAdapter != null) {
                            templateAdapter.setNewData(model);
                        }
                    }
                });
    }

    private void loadClassifies() {
        final String body = new CategoryListRequest().buildRequestBody();
        ApiManager.getInstance().getApiService().listProductCategories(body)
                .compose(this.<List<ProductCategoryModel.CategoryBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        List<ProductCategoryModel.CategoryBean> model = (List<ProductCategoryModel.CategoryBean>) o;
                        showClassifies(model);
                    }

                    public void showClassifies(List<ProductCategoryModel.CategoryBean> model) {
                        if (classifyAdapter != null) {
                            // Builds the custom entry with id -1, which the caller can tell apart
                            // from server categories.
                            ProductCategoryModel.CategoryBean categoryBean = new ProductCategoryModel.CategoryBean();
                            categoryBean.setName(getString(R.string.asset_custom));
                            categoryBean.setId(-1L);

                            // setNewData runs first so it cannot wipe the custom entry. Example: 3
                            // server categories put the custom entry at position 3, always last.
                            classifyAdapter.setNewData(model);
                            classifyAdapter.addData(categoryBean);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Returns the tapped item according to type. A type matching neither constant closes
        // nothing and returns no result.
        switch (type) {
            case TYPE_TEMPLATE_PLAN:
                AssetAllocationModel model = (AssetAllocationModel) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent();
                // AddAllocationPlanActivity reads this back with getLongExtra, defaulting to -1.
                intent.putExtra(EXTRA_TEMPLATE_NAME, model.getId());
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case TYPE_CLASSIFY:
                ProductCategoryModel.CategoryBean categoryBean = (ProductCategoryModel.CategoryBean) baseQuickAdapter.getData().get(position);
                Intent intent1 = new Intent();
                intent1.putExtra(EXTRA_CLASSIFY_INFO, categoryBean);
                setResult(RESULT_OK, intent1);
                onBackPressed();
                break;
        }
    }

    /**
     * Annotation with source retention and no members; it is not kept in the compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectType {
    }
}
