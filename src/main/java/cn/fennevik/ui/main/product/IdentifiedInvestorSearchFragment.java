/*
 * Shows the investors matching a keyword, fetched page by page from listReservableCustomers, and
 * reports a tapped row to the host activity. Nothing is requested until search() supplies a
 * keyword. search() then goes through startLoading to requestData, whose observer hands each
 * received page to the base class through onDataLoaded, or reports onLoadError. The host must
 * implement InvestorSelectListener, which onAttach enforces.
 */
package cn.fennevik.ui.main.product;

import android.app.Activity;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.IdentifiedInvestorModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DividerItemDecoration2;
import unnamed.IdentifiedInvestorAdapter;
import unnamed.KeywordPagedRequest;

public class IdentifiedInvestorSearchFragment extends BaseStatusFragment {

    private InvestorSelectListener listener;
    private String keyword;
    /**
     * Stays false until the first search, so a startLoading call made before then only clears the
     * list.
     */
    private boolean filterActive = false;

    @Override
    public void initAdapter() {
        adapter = new IdentifiedInvestorAdapter(R.layout.item_identified_investor, dataList);
        base_recycler_view.addItemDecoration(new DividerItemDecoration2(getActivity(),
                0, R.drawable.item_divider));
        base_recycler_view.setAdapter(adapter);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter.getItem returns null for a position outside the data, so a tap there
                // reports nothing.
                IdentifiedInvestorModel.IdentifiedInvestorBean bean =
                        (IdentifiedInvestorModel.IdentifiedInvestorBean) adapter.getItem(position);
                if (bean != null) {
                    listener.onInvestorSelected(bean);
                }
            }
        });
    }

    @Override
    public void requestData() {
        // page++ sends the current page and then advances it. After startLoading sets page to 1,
        // the first request asks for page 1 and later load-more calls ask for 2, 3 and so on.
        String json = new KeywordPagedRequest(
                keyword, page++, PAGE_SIZE).buildRequestBody();
        BaseObserver baseObserver = new BaseObserver(getContext(), false) {
            @Override
            public void onNext(Object o) {
                onListLoaded((List<IdentifiedInvestorModel.IdentifiedInvestorBean>) o);
            }

            public void onListLoaded(List<IdentifiedInvestorModel.IdentifiedInvestorBean> dataList) {
                // The fragment's dataList is replaced by the page just received, and onDataLoaded
                // gets that page.
                IdentifiedInvestorSearchFragment.this.dataList = dataList;
                IdentifiedInvestorSearchFragment.this.onDataLoaded(IdentifiedInvestorSearchFragment.this.dataList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IdentifiedInvestorSearchFragment.this.onLoadError();
            }
        };

        // bindToLifecycle ends the subscription together with the fragment's lifecycle, and
        // observeOn makes the observer run on the main thread.
        ApiManager.getInstance().getApiService().listReservableCustomers(json)
                .compose(this.<List<IdentifiedInvestorModel.IdentifiedInvestorBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here at attach time with a
            // ClassCastException, not later on the first tap.
            listener = (InvestorSelectListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CallBackListener");
        }
    }

    @Override
    public void startLoading() {
        if (adapter != null) {
            // Load-more stays off while the first page loads; this fragment is registered as the
            // recycler view's load-more listener.
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(this, base_recycler_view);
            page = 1;
            if (filterActive) {
                // During a pull-to-refresh the old rows stay visible while the request runs.
                // Otherwise the list is emptied first and the loading view is shown as its empty
                // view.
                if (refreshing) {
                    requestData();
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(loadingView);
                    requestData();
                }
            } else {
                adapter.setNewData(null);
            }
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        filterActive = true;
        startLoading();
    }

    interface InvestorSelectListener {
        void onInvestorSelected(IdentifiedInvestorModel.IdentifiedInvestorBean bean);
    }
}
