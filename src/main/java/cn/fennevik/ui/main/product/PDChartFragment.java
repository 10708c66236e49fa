/*
 * Shows a product's chart, switched by a four-segment control, and a short preview of its history
 * net values with a link to the full history. The product id comes from the arguments. Each
 * segment index 0 to 3 maps to a DatePages value, and showPage shows the matching ChartFragment
 * child, tagged with the page name, while hiding the others in one transaction.
 * loadNetValueHistory fetches the history once, from initData, and the observer builds the preview
 * list.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.DatePages;
import cn.fennevik.net.api2.content.HistoryNetValueModel;
import cn.fennevik.widget.SettingsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.List;

import unnamed.BaseObserver;
import unnamed.DividerItemDecoration2;
import unnamed.HistoryNetValueAdapter;
import unnamed.IdRequest;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;

public class PDChartFragment extends BaseFragment {
    @BindView(R.id.segment_control) SegmentControl segmentControl;
    @BindView(R.id.item_history_net_value) SettingsItem item_history_net_value;
    @BindView(R.id.rv_history_net_value) RecyclerView rv_history_net_value;
    private long productId;
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";

    public static PDChartFragment newInstance(long productId) {
        PDChartFragment fragment = new PDChartFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_pd_chart;
    }

    @Override protected void initData(final Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments productId stays 0, and the charts and the request use that value.
            productId = getArguments().getLong(EXTRA_PRODUCT_ID);
        }
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override public void onSegmentControlClick(int index) {
                // Indexes outside 0 to 3 are ignored.
                if (index == 0) {
                    showPage(DatePages.MonthPage);
                } else if (index == 1) {
                    showPage(DatePages.SeasonPage);
                } else if (index == 2) {
                    showPage(DatePages.HalfYearPage);
                } else if (index == 3) {
                    showPage(DatePages.YearPage);
                }
            }
        });
        // The month page is shown first, matching segment index 0.
        showPage(DatePages.MonthPage);
        loadNetValueHistory();
    }

    public void showPage(DatePages page) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding and adding or showing go in one transaction, so only the requested page is
        // visible after the commit.
        hideOtherPages(fm, ft, page);
        Fragment fragment = getOrCreatePageFragment(page);
        // A child found by its tag is shown again rather than created anew. A new one is added
        // under page.name(), the tag that later lookups search for.
        if (!fragment.isAdded()) {
            ft.add(R.id.content_frame, fragment, page.name());
        } else {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost that the change may be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    private void hideOtherPages(FragmentManager fm, FragmentTransaction ft, DatePages page) {
        // Goes through every DatePages value and hides each page that is present and added.
        for (DatePages tempPage : DatePages.values()) {
            if (tempPage != page) {
                Fragment fragment = findChildFragmentByTag(tempPage.name());
                if (fragment != null && fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
    }

    private Fragment getOrCreatePageFragment(DatePages page) {
        // Reusing the tagged child keeps each chart's loaded state when switching pages. A new
        // child gets the period index 0 to 3, matching the segment, plus the product id.
        BaseFragment fragment = findChildFragmentByTag(page.name());
        if (fragment == null) {
            switch (page) {
                case MonthPage:
                    fragment = ChartFragment.newInstance(0, productId);
                    break;
                case SeasonPage:
                    fragment = ChartFragment.newInstance(1, productId);
                    break;
                case HalfYearPage:
                    fragment = ChartFragment.newInstance(2, productId);
                    break;
                case YearPage:
                    fragment = ChartFragment.newInstance(3, productId);
                    break;
                default:
                    break;
            }
        }
        return fragment;
    }

    @OnClick({ R.id.item_history_net_value }) public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.item_history_net_value:
                Intent intent = new Intent(getActivity(), HistoryNetValueActivity.class);
                // The history activity receives the product id under the same EXTRA_PRODUCT_ID
                // key.
                intent.putExtra(EXTRA_PRODUCT_ID, productId);
                startActivity(intent);
                break;
        }
    }

    private void loadNetValueHistory() {
        String requestBody = new IdRequest(productId).buildRequestBody();
        BaseObserver observer = new BaseObserver(getContext(), false) {
            @Override public void onNext(Object result) {
                HistoryNetValueModel model = (HistoryNetValueModel) result;
                handleModel(model);
            }

            public void handleModel(HistoryNetValueModel model) {
                List<HistoryNetValueModel.ListBean> dataList = model.getList();
                BaseQuickAdapter<HistoryNetValueModel.ListBean, BaseViewHolder> adapter;
                // Only the first three entries are shown here
                if (dataList != null && dataList.size() > 3) {
                    // subList returns a view backed by the response list, not a copy.
                    List<HistoryNetValueModel.ListBean> subList = dataList.subList(0, 3);
                    adapter = new HistoryNetValueAdapter(R.layout.item_net_value, subList);
                } else {
                    adapter = new HistoryNetValueAdapter(R.layout.item_net_value, dataList);
                }
                // The header is inflated against the recycler's parent to get layout params, but
                // it is not attached there; the adapter places it.
                adapter.addHeaderView(
                    getLayoutInflater().inflate(R.layout.item_net_value_header1,
                        (ViewGroup) rv_history_net_value.getParent(), false));
                rv_history_net_value.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_history_net_value.setNestedScrollingEnabled(false);
                rv_history_net_value.addItemDecoration(
                    new DividerItemDecoration2(getContext(), 0,
                        R.drawable.item_divider));
                rv_history_net_value.setAdapter(adapter);
            }
        };
        LegacyApiManager.getInstance()
            .getApiService()
            .listHistoryNetValue(requestBody)
            .compose(RxHelper.<HistoryNetValueModel>unwrapResponse())
            .compose(this.<HistoryNetValueModel>bindToLifecycle())
            .subscribe(observer);
    }
}
