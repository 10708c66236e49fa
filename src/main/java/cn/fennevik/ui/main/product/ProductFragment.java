/*
 * Hosts the product tab: a horizontal strip of categories loaded from the API, and a content area
 * that swaps child fragments by the selected category's property. loadCategories fills categories,
 * restores or resets selectedIndex, marks that category checked and calls applyCategoryMode.
 * applyCategoryMode picks the insurance container for property 9, a FundFragment for property 0
 * and a ProductListFragment otherwise. loadIfPending sets up MainActivity's title bar each time it
 * runs and links the eye toggle to the insurance page shown inside the container. These paths
 * share selectedIndex, categoryId, categoryProperty, mainActivity and eyeOpen.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ProductCategoryModel;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ProductCategoryAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.CategoryListRequest;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;


    private List<ProductCategoryModel.CategoryBean> categories;
    /**
     * Both stay -1 until the first successful load. After that they mirror the selected category
     * and decide which child fragment is shown.
     */
    public long categoryId = -1L;
    public long categoryProperty = -1L;

    private BaseQuickAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Stays -1 until a category is selected. A reload keeps the selected position while it is in range.
     */
    private int selectedIndex = -1;
    /**
     * Starts open; each tap on the left-middle title button flips it, and updateEyeIcon applies
     * the change.
     */
    private boolean eyeOpen = true;
    /**
     * Set only by bindInsureFragment, when the insurance container's current page is an
     * InsureOnLineFragment; otherwise it keeps its last value.
     */
    private InsureOnLineFragment insureOnLineFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Categories are requested here and again from loadData.
        loadCategories();
    }

    @Override
    protected void loadIfPending() {
        super.loadIfPending();
        // The host is fetched again on every call, and the title setup below is skipped when
        // getActivity returns null.
        mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            mainActivity.setTitle(R.string.main_tab_product);
            mainActivity.setLeftTitle(null, R.drawable.icon_search, 0, 0, 0);
            mainActivity.setRightTitle(null, R.drawable.icon_product_category, 0, 0, 0);
            mainActivity.setTitleClickListener(new BaseFragmentActivity.DefaultTitleClickListener() {
                @Override
                public void onLeftClick(View view) {
                    super.onLeftClick(view);
                    // Opens the search screen with the fixed arguments 4, an empty string and 0.
                    AllSearchActivity.start(getActivity(), 4, "", 0);
                }

                @Override
                public void onLeftMiddleClick(View view) {
                    super.onLeftMiddleClick(view);
                    eyeOpen = !eyeOpen;
                    updateEyeIcon();
                }

                @Override
                public void onRightClick(View view) {
                    super.onRightClick(view);
                    mainActivity.registerNetworkReceiver();
                }
            });
            // Runs after the listener is set, so the eye button's visibility matches the current
            // category.
            bindInsureFragment();
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        loadCategories();
    }

    private void loadCategories() {
        String url = new CategoryListRequest().buildRequestBody();
        BaseObserver<List<ProductCategoryModel.CategoryBean>> observer = new BaseObserver<List<ProductCategoryModel.CategoryBean>>(getContext(), false) {
            @Override
            public void onNext(List<ProductCategoryModel.CategoryBean> value) {
                handleResult(value);
            }

            public void handleResult(final List<ProductCategoryModel.CategoryBean> categoryBeen) {
                // The reload view is hidden on success and shown again by onError before the base
                // error handling.
                hideReloadView();
                categories = categoryBeen;
                if (categories != null && categories.size() > 0) {
                    final ProductCategoryModel.CategoryBean checkedBean;
                    // A previous index is reused only while it is positive and below the new size;
                    // index 0 is reached through the else branch anyway. Example: selectedIndex 3
                    // with 5 categories keeps item 3, but with only 2 categories it resets to 0.
                    if (selectedIndex > 0 && selectedIndex < categories.size()) {
                        checkedBean = categories.get(selectedIndex);
                    } else {
                        selectedIndex = 0;
                        checkedBean = categories.get(0);
                    }
                    categoryProperty = checkedBean.getProperty();
                    categoryId = checkedBean.getId();
                    // Only the chosen bean is marked here; the others keep whatever checked flag
                    // they arrived with.
                    checkedBean.setChecked(true);
                    applyCategoryMode();
                }
                // Called even for a null or empty list, so the adapter is still created or its
                // data replaced. With no categories the content area is left unchanged.
                setupAdapter();
            }

            @Override
            public void onError(Throwable e) {
                showReloadView();
                super.onError(e);
            }
        };
        ApiManager.getInstance().getApiService().listProductCategories(url)
                .compose(this.<List<ProductCategoryModel.CategoryBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupAdapter() {
        if (adapter != null) {
            adapter.setNewData(categories);
        } else {
            // A staggered grid with one span in horizontal orientation lays the categories out as
            // a single scrolling row.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            recyclerView.addItemDecoration(new SpaceItemDecoration(8));
            adapter = new ProductCategoryAdapter(R.layout.fragment_product_top_item, categories);
            adapter.openLoadAnimation();
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the category that is already selected does nothing, so the same
                    // content fragment is not rebuilt.
                    if (selectedIndex == position) {
                        return;
                    }
                    List<ProductCategoryModel.CategoryBean> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        // Afterwards exactly one item is checked, the tapped position, and
                        // notifyDataSetChanged redraws every item's state.
                        for (int i = 0; i < data.size(); i++) {
                            ProductCategoryModel.CategoryBean categoryBean = data.get(i);
                            if (i != position) {
                                categoryBean.setChecked(false);
                            } else {
                                categoryBean.setChecked(true);
                            }
                        }
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                        categoryProperty = data.get(position).getProperty();
                        categoryId = data.get(position).getId();
                        applyCategoryMode();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }


    private void applyCategoryMode() {
        // property 9 is the insurance category
        if (categoryProperty == 9L) {
            switchContent(true);
        } else {
            switchContent(false);
            // The eye button is hidden for every non-insurance category; for insurance its
            // visibility is left to bindInsureFragment.
            mainActivity.setLeftMiddleVisibility(View.GONE);
        }
    }

    /**
     * Builds the child fragment for the current category and adds it under its class name as tag.
     * The new content replaces what product_frame already holds.
     */
    private void switchContent(boolean isInsure) {
        Fragment fragment;
        String tag;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isInsure) {
            fragment = InsureContainerFragment.newInstance(categoryId);
            tag = InsureContainerFragment.class.getSimpleName();
        } else {
            if (categoryProperty == 0L) {
                fragment = new FundFragment();
                tag = FundFragment.class.getSimpleName();
            } else {
                fragment = ProductListFragment.newInstance(categoryId);
                tag = ProductListFragment.class.getSimpleName();
            }
        }
        // A freshly created fragment is not yet added, so each call replaces product_frame's
        // content with a new instance built for the current categoryId.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.product_frame, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction on the child fragment manager rather than running it
        // immediately.
        transaction.commit();
    }

    public void bindInsureFragment() {
        InsureContainerFragment insureContainerFragment = (InsureContainerFragment) findChildFragmentByTag(InsureContainerFragment.class.getSimpleName());
        // The eye button stays visible only when all of these hold: the insurance category is
        // selected, the container is found by its tag, its ViewPager exists, and the current page
        // is an InsureOnLineFragment. Every other path hides it.
        if (categoryProperty == 9L && insureContainerFragment != null) {
            ViewPager viewPager = insureContainerFragment.getViewPager();
            if (viewPager != null) {
                // FragmentPagerAdapter tags its pages this way, from the pager's id and the
                // position, so the page shown now can be looked up. Example: pager id 100 at
                // position 1 gives "android:switcher:100:1".
                String tag = "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem();
                Fragment childFragment = insureContainerFragment.getChildFragmentManager().findFragmentByTag(tag);
                if (childFragment instanceof InsureOnLineFragment) {
                    insureOnLineFragment = (InsureOnLineFragment) childFragment;
                    updateEyeIcon();
                } else {
                    mainActivity.setLeftMiddleVisibility(View.GONE);
                }
            } else {
                mainActivity.setLeftMiddleVisibility(View.GONE);
            }
        } else {
            mainActivity.setLeftMiddleVisibility(View.GONE);
        }
    }

    /**
     * Sets the open or closed eye icon and tells the linked insurance page to enable or disable
     * its rate display. With no linked page, only the icon changes.
     */
    public void updateEyeIcon() {
        if (eyeOpen) {
            mainActivity.setLeftMiddleTitle(null, R.drawable.icon_open_eye, 0, 0, 0);
            if (insureOnLineFragment != null) {
                insureOnLineFragment.enableRate();
            }
        } else {
            mainActivity.setLeftMiddleTitle(null, R.drawable.icon_close_eye, 0, 0, 0);
            if (insureOnLineFragment != null) {
                insureOnLineFragment.disableRate();
            }
        }
    }

}
