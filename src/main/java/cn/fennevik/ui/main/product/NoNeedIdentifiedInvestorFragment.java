/*
 * Shows a paged list of consumers fetched with no keyword and reports a tapped row to the host
 * activity. initAdapter puts a ConsumerAdapter over dataList into the base class's recycler.
 * requestData builds a request for the current page, sends it through the legacy API service and
 * passes the returned list to onDataLoaded. onAttach takes the host activity as the
 * InvestorSelectListener, so the host must implement that interface before any row can be tapped.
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

public class NoNeedIdentifiedInvestorFragment extends BaseStatusFragment {
    /**
     * Set in onAttach from the host activity. The click handler calls it without checking for
     * null.
     */
    private InvestorSelectListener listener;

    public interface InvestorSelectListener {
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
                // A null item is skipped, so nothing is reported for it.
                if (bean != null) {
                    listener.onInvestorSelected(bean.getId(), bean.getName(), bean.getMobile());
                }
            }
        });
    }

    @Override public void requestData() {
        // page is read and then incremented, so the next call asks for the following page.
        // Page size is fixed at 20.
        String requestBody =
            new KeywordSearchRequest2(null, page++, PAGE_SIZE).buildRequestBody();
        BaseObserver observer = new BaseObserver(getContext(), false) {
            @Override public void onNext(Object result) {
                TotalConsumerModel model = (TotalConsumerModel) result;
                handleModel(model);
            }

            public void handleModel(TotalConsumerModel model) {
                if (model != null) {
                    // The field is replaced by the page just returned, so it holds only the latest
                    // page and not all rows loaded so far.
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
            // A host that does not implement the interface fails here, when the fragment attaches,
            // rather than on the first tap.
            listener = (InvestorSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                activity.toString() + " must implement " + "CallBackListener");
        }
    }
}
