/*
 * Shows a paged list of customers available for reservation and reports a tapped customer to the
 * host activity through InvestorSelectListener. onAttach requires the host to implement that
 * interface. initAdapter wires the adapter and click handling, and requestData fetches one page
 * per call with no keyword filter. Results and errors go to the BaseStatusFragment hooks
 * onDataLoaded and onLoadError.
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

public class IdentifiedInvestorFragment extends BaseStatusFragment {
    /**
     * Set in onAttach to the host activity. Item clicks call it, so it is non-null whenever the
     * fragment is attached.
     */
    private InvestorSelectListener listener;

    @Override
    public void initAdapter() {
        adapter = new IdentifiedInvestorAdapter(R.layout.item_identified_investor, dataList);
        base_recycler_view.addItemDecoration(new DividerItemDecoration2(getActivity(), 0, R.drawable.item_divider));
        base_recycler_view.setAdapter(adapter);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position comes from the touch listener. A null item, such as one from a position
                // without data, is ignored.
                IdentifiedInvestorModel.IdentifiedInvestorBean investor = (IdentifiedInvestorModel.IdentifiedInvestorBean)adapter.getItem(position);
                if(investor != null){
                    listener.onInvestorSelected(investor);
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Post-increment sends the current page number and advances it, so the next call requests
        // the following page. The keyword is null because this list is unfiltered.
        String params = new KeywordPagedRequest(null, this.page++, PAGE_SIZE).buildRequestBody();
        BaseObserver<List<IdentifiedInvestorModel.IdentifiedInvestorBean>> listBaseObserver = new BaseObserver<List<IdentifiedInvestorModel.IdentifiedInvestorBean>>(getContext(), false) {
            @Override
            public void onNext(List<IdentifiedInvestorModel.IdentifiedInvestorBean> list) {
                onListLoaded(list);
            }

            public void onListLoaded(List<IdentifiedInvestorModel.IdentifiedInvestorBean> list) {
                // dataList is replaced with just this page's list before it is handed to
                // onDataLoaded.
                dataList = list;
                onDataLoaded(dataList);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then onLoadError lets the status fragment show
                // its error state.
                super.onError(e);
                onLoadError();
            }
        };
        // This chain has no unwrapResponse step and switches to the main thread explicitly, so the
        // list reaches onNext on the UI thread as the endpoint's direct element type.
        ApiManager.getInstance().getApiService()
                .listReservableCustomers(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBaseObserver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time instead of on
            // the first item click.
            this.listener = (InvestorSelectListener) activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CallBackListener");
        }
    }

    /**
     * Package-private callback contract. IdentifiedInvestorActivity implements it to start its
     * checks on the chosen customer.
     */
    interface InvestorSelectListener{
        void onInvestorSelected(IdentifiedInvestorModel.IdentifiedInvestorBean investor);
    }
}
