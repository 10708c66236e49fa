/*
 * Shows paged consumer search results in one of two modes, picked by a type string equal to the
 * simple name of ConsumerTotalFragment or ConsumerInCastFragment. initAdapter builds the matching
 * adapter and row handlers, which open a consumer's details, offer to dial the number, or open a
 * new communication record. Nothing loads until setSearchKeyword stores a keyword and calls
 * startLoading, which resets paging and calls requestData. Each response advances page and passes
 * its list to the base class. The two modes call different APIs with different request bodies.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.IncastConsumerModel;
import cn.fennevik.net.api2.content.TotalConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.CustomerSearchRequest;
import unnamed.InvestedConsumerAdapter;
import unnamed.LegacyApiManager;
import unnamed.ApiManager;
import unnamed.RxHelper;
import unnamed.SearchSortRequest;
import unnamed.TotalConsumerAdapter;

public class SearchFragment extends BaseStatusFragment {
    private String searchKeyword;
    private String fragmentType;
    private ConfirmDialog callDialog;
    /**
     * Stays false until the first keyword arrives, so any earlier startLoading only clears the
     * list.
     */
    private boolean hasSearched = false;

    /**
     * The type is stored under the activity's EXTRA_TYPE key and read back in onCreateView.
     */
    public static SearchFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(SearchConsumerActivity.EXTRA_TYPE, type);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super runs, so fragmentType is already set for anything the base class does
        // while building the view.
        fragmentType = getArguments().getString(SearchConsumerActivity.EXTRA_TYPE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        // The mode is matched by class simple name; any other type builds no adapter here.
        if (ConsumerTotalFragment.class.getSimpleName().equals(fragmentType)) {
            adapter = new TotalConsumerAdapter(R.layout.item_consumer_incast, dataList);
            base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item opens nothing; otherwise the consumer id reaches the details
                    // screen under extra_consumer_id.
                    TotalConsumerModel.ConsumerBean consumer = (TotalConsumerModel.ConsumerBean) adapter.getItem(position);
                    if (consumer != null) {
                        Intent intent = new Intent(getActivity(), ConsumerInfoActivity.class);
                        intent.putExtra("extra_consumer_id", consumer.getId());
                        startActivity(intent);
                    }
                }
            });
            base_recycler_view.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TotalConsumerModel.ConsumerBean consumer = (TotalConsumerModel.ConsumerBean) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.img_phone:
                            // The phone icon opens the call confirmation for the row's mobile
                            // number; the add icon passes name and id to the record screen.
                            showCallDialog(consumer.getMobile());
                            break;
                        case R.id.img_add_conmunication:
                            Intent intent = new Intent(getActivity(), AddComRecordActivity.class);
                            intent.putExtra("extra_consumer_name", consumer.getName());
                            intent.putExtra("extra_consumer_id", consumer.getId());
                            startActivity(intent);
                            break;
                    }
                }
            });
            base_recycler_view.setAdapter(adapter);
        } else if (ConsumerInCastFragment.class.getSimpleName().equals(fragmentType)) {
            // Same handlers as the first mode, but the rows are read as SearchInvestedVo.
            adapter = new InvestedConsumerAdapter(R.layout.item_consumer_incast, dataList);
            base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IncastConsumerModel.SearchInvestedVo consumer = (IncastConsumerModel.SearchInvestedVo) adapter.getItem(position);
                    if (consumer != null) {
                        Intent intent = new Intent(getActivity(), ConsumerInfoActivity.class);
                        intent.putExtra("extra_consumer_id", consumer.getId());
                        startActivity(intent);
                    }
                }
            });
            base_recycler_view.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    IncastConsumerModel.SearchInvestedVo consumer = (IncastConsumerModel.SearchInvestedVo) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.img_phone:
                            showCallDialog(consumer.getMobile());
                            break;
                        case R.id.img_add_conmunication:
                            Intent intent = new Intent(getActivity(), AddComRecordActivity.class);
                            intent.putExtra("extra_consumer_name", consumer.getName());
                            intent.putExtra("extra_consumer_id", consumer.getId());
                            startActivity(intent);
                            break;
                    }
                }
            });
            base_recycler_view.setAdapter(adapter);
        }
    }

    @Override
    public void requestData() {
        if (ConsumerTotalFragment.class.getSimpleName().equals(fragmentType)) {
            BaseObserver observer = new BaseObserver(getContext()) {
                @Override
                public void onNext(Object response) {
                    // page advances before the result is handled, so the next load-more asks for
                    // the following page.
                    page++;
                    onResult((TotalConsumerModel) response);
                }

                public void onResult(TotalConsumerModel result) {
                    if (result != null) {
                        // dataList is replaced by this page's items rather than appended, and
                        // onDataLoaded receives only the new page.
                        dataList = result.getList();
                        onDataLoaded(dataList);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // The base observer handles the error first; onLoadError then reports the
                    // failure to the list.
                    onLoadError();
                }
            };
            // The current page is sent and advanced only once a response arrives, 20 items per
            // page. After startLoading sets page to 1, the first request asks for page 1 and a
            // load-more asks for page 2; a failed page is asked for again.
            LegacyApiManager.getInstance().getApiService().searchConsumers(new CustomerSearchRequest(searchKeyword, page, PAGE_SIZE).buildRequestBody()).compose(RxHelper.unwrapResponse()).compose(bindToLifecycle()).subscribe(observer);
        } else if (ConsumerInCastFragment.class.getSimpleName().equals(fragmentType)) {
            // Mirrors the first observer, for the invested-consumer model.
            BaseObserver observer2 = new BaseObserver(getContext()) {
                @Override
                public void onNext(Object response) {
                    page++;
                    onResult((IncastConsumerModel) response);
                }

                public void onResult(IncastConsumerModel result) {
                    if (result != null) {
                        dataList = result.getList();
                        onDataLoaded(dataList);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    onLoadError();
                }
            };
            // This mode uses ApiManager and a SearchSortRequest with the same page and PAGE_SIZE
            // but two null middle arguments. It moves to the main thread with observeOn instead of
            // composing RxHelper.unwrapResponse.
            ApiManager.getInstance().getApiService().searchInvestedConsumers(new SearchSortRequest(searchKeyword, null, null, page, PAGE_SIZE).buildRequestBody()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer2);
        }
    }

    @Override
    public void startLoading() {
        // Nothing happens until initAdapter has built an adapter.
        if (adapter != null) {
            // Load-more is switched off and its listener registered again on each start.
            adapter.setEnableLoadMore(false);
            adapter.setOnLoadMoreListener(this, base_recycler_view);
            // Each new search or refresh starts over from page 1.
            page = 1;
            if (hasSearched) {
                // A pull-to-refresh keeps the current rows visible while reloading; otherwise the
                // rows are cleared and loadingView is shown as the empty view.
                if (refreshing) {
                    requestData();
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(loadingView);
                    requestData();
                }
            } else {
                // Before any keyword, the list is only emptied and no request is sent.
                adapter.setNewData(null);
            }
        }
    }

    /**
     * SearchConsumerActivity calls this for each non-empty keyword; repeating the same keyword
     * still reloads from page 1.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        hasSearched = true;
        startLoading();
    }

    private void showCallDialog(final String mPhone) {
        // Each call builds a new dialog that replaces the previous reference, with the number as
        // its title.
        callDialog = new ConfirmDialog(getContext());
        callDialog.setCancelable(true);
        callDialog.setTitle(mPhone);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mPhone));
                intent.setFlags(268435456);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing, or if it is already showing.
        if (!getActivity().isFinishing() && !callDialog.isShowing()) {
            callDialog.show();
        }
    }
}
