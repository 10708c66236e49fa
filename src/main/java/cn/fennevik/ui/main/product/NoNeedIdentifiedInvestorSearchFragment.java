/*
 * Same list and tap handling as the unfiltered investor list, except that nothing is fetched until
 * search supplies a keyword. search stores the keyword, sets searching and calls startLoading.
 * startLoading resets to page 1 and requests data; before the first search it only clears the
 * list. Each requestData sends the keyword with the current page and then advances page, so
 * load-more calls carry on from the last page fetched.
 */
package cn.fennevik.ui.main.product;

import android.app.Activity;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.TotalConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import unnamed.BaseObserver;
import unnamed.ConsumerAdapter;
import unnamed.DividerItemDecoration2;
import unnamed.KeywordSearchRequest2;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;

public class NoNeedIdentifiedInvestorSearchFragment extends BaseStatusFragment {
    private SearchInvestorSelectListener listener;
    /**
     * Stays true after the first search, so later reloads such as a refresh repeat the last
     * keyword.
     */
    private boolean searching = false;
    private String keyword;

    public interface SearchInvestorSelectListener {
        void onInvestorSelected(long id, String name, String mobile);
    }

    @Override public void initAdapter() {
        adapter = new ConsumerAdapter(R.layout.item_no_need_identified_investor,
            dataList);
        base_recycler_view.addItemDecoration(
            new DividerItemDecoration2(getActivity(), 0,
                R.drawable.item_divider));
        base_recycler_view.setAdapter(adapter);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TotalConsumerModel.ConsumerBean bean =
                    (TotalConsumerModel.ConsumerBean) adapter.getItem(position);
                if (bean != null) {
                    listener.onInvestorSelected(bean.getId(), bean.getName(), bean.getMobile());
                }
            }
        });
    }

    @Override public void requestData() {
        // page is read and then incremented. After a search resets it to 1, the first request asks
        // for page 1 and the next load-more asks for page 2, each with 20 items.
        String requestBody =
            new KeywordSearchRequest2(keyword, page++,
                20).buildRequestBody();
        BaseObserver observer = new BaseObserver(getContext(), false) {
            @Override public void onNext(Object result) {
                TotalConsumerModel model = (TotalConsumerModel) result;
                handleModel(model);
            }

            public void handleModel(TotalConsumerModel model) {
                if (model != null) {
                    // Only the latest page returned is kept in dataList.
                    dataList = model.getList();
                    onDataLoaded(dataList);
                }
            }
        };
        LegacyApiManager.getInstance()
            .getApiService()
            .searchConsumers(requestBody)
            .compose(RxHelper.<TotalConsumerModel>unwrapResponse())
            .compose(this.<TotalConsumerModel>bindToLifecycle())
            .subscribe(observer);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (SearchInvestorSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                activity.toString() + " must implement " + "CallBackListener");
        }
    }

    @Override public void startLoading() {
        if (adapter != null) {
            // Load-more is switched off during the reset and its listener registered again. page
            // goes back to 1 before any request.
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(this, base_recycler_view);
            page = 1;
            // Nothing is requested until a keyword has been searched
            if (searching) {
                // A refresh keeps the current rows on screen while reloading. Otherwise the list
                // is emptied and loadingView is shown until results arrive.
                if (refreshing) {
                    requestData();
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(loadingView);
                    requestData();
                }
            } else {
                // Before any search the list is only emptied, and no request is sent.
                adapter.setNewData(null);
            }
        }
    }

    public void search(String keyword) {
        // keyword and searching must both be set before startLoading. startLoading checks
        // searching, and requestData sends keyword.
        this.keyword = keyword;
        searching = true;
        startLoading();
    }
}
