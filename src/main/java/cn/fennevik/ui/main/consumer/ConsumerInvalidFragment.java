/*
 * Shows a paged list of consumers that the listOnceCustomers endpoint returns, using the paging
 * and load-status handling from BaseStatusFragment. Each requestData call sends the current page
 * number and page size. It passes a non-null result to onDataLoaded on the main thread and reports
 * failures through onLoadError.
 */
package cn.fennevik.ui.main.consumer;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.InvalidConsumerModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.InvalidConsumerAdapter;
import unnamed.PagingOnlyRequest;
import unnamed.BaseObserver;

public class ConsumerInvalidFragment extends BaseStatusFragment {

    @Override
    public void initAdapter() {
        // Each row uses item_consumer_invalid, and the adapter starts from the base fragment's
        // dataList.
        adapter = new InvalidConsumerAdapter(R.layout.item_consumer_invalid, dataList);
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {

        // The post-increment sends the current page, then moves the counter on, so the next call
        // fetches the next page.
        String jsonStr = new PagingOnlyRequest(page++, PAGE_SIZE).buildRequestBody();
        BaseObserver<List<InvalidConsumerModel.InvalidConsumerBean>> subscriber = new BaseObserver<List<InvalidConsumerModel.InvalidConsumerBean>>(getContext()) {
            @Override
            public void onNext(List<InvalidConsumerModel.InvalidConsumerBean> invalidConsumerBeans) {
                showList(invalidConsumerBeans);
            }

            public void showList(List<InvalidConsumerModel.InvalidConsumerBean> list) {
                // A null response list is skipped without notice, so onDataLoaded is not called
                // for that page.
                if (list != null) {
                    // dataList is replaced by this page only, and onDataLoaded receives just the
                    // new items.
                    dataList = list;
                    onDataLoaded(dataList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, then the fragment's status view
                // is switched to its error state.
                super.onError(e);
                onLoadError();
            }
        };

        ApiManager.getInstance().getApiService().listOnceCustomers(jsonStr)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
