/*
 * Lists paged search results of a single type inside the status-list base class. The type read
 * from the arguments in onCreateView drives initAdapter, which picks the row adapter, item layout
 * and header title. requestData fetches the current page and advances page, and search resets
 * paging before requesting for new text. searchSeq is captured per request and compared in onNext,
 * so pages still arriving for an older query are dropped while pages of the current query are
 * applied.
 */
package cn.fennevik.ui.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.SearchAllModel;

import java.util.List;

import unnamed.BaseObserver;
import unnamed.CourseAdapter;
import unnamed.CustomerAdapter;
import unnamed.InformationAdapter2;
import unnamed.LegacyApiManager;
import unnamed.MarketActivityAdapter;
import unnamed.PagedQueryRequest;
import unnamed.RxHelper;
import unnamed.ServiceAdapter;

public class SearchSingleFragment extends BaseStatusFragment {

    private int searchType;
    private String queryString;
    /**
     * Changed only by search, so all pages of one query share a value and replies to earlier
     * queries no longer match.
     */
    private int searchSeq;

    public static SearchSingleFragment newInstance(int searchType, String queryString) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_search_type", searchType);
        bundle.putString("extra_query_string", queryString);
        SearchSingleFragment f = new SearchSingleFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before delegating to the base view creation, so searchType and
        // queryString are already set for any adapter setup or request it starts.
        Bundle bundle = getArguments();
        searchType = bundle.getInt("extra_search_type", -1);
        queryString = bundle.getString("extra_query_string");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        View view = View.inflate(getContext(), R.layout.item_search_single_head, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        // Types 1 to 5 each get their own adapter and row layout, and the header view built above
        // shows the matching title.
        switch (searchType) {
            case 1:
                adapter = new InformationAdapter2(R.layout.item_search_infomation, dataList);
                tv_title.setText("资讯");
                break;
            case 2:
                adapter = new MarketActivityAdapter(R.layout.item_search_infomation, dataList);
                tv_title.setText("市场活动");
                break;
            case 3:
                adapter = new CourseAdapter(R.layout.item_search_course, dataList);
                tv_title.setText("学习");
                break;
            case 4:
                adapter = new ServiceAdapter(R.layout.item_search_product, dataList);
                tv_title.setText("服务");
                break;
            case 5:
                adapter = new CustomerAdapter(R.layout.item_search_custome, dataList);
                tv_title.setText("客户");
                break;
        }
        // The header sits above the result rows in the list.
        adapter.addHeaderView(view);
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void createItemDecoration() {
        // No item decoration is supplied for this list.
        itemDecoration = null;
    }


    @Override
    public void requestData() {
        // page is read and then incremented, so each call asks for the page after the previous
        // one. PAGE_SIZE sets the number of rows per page.
        String json = new PagedQueryRequest(searchType, queryString, page++, PAGE_SIZE).buildRequestBody();
        // Snapshot of searchSeq at send time; onNext compares it with the value current when the
        // reply arrives.
        final int seq = searchSeq;

        LegacyApiManager.getInstance().getApiService()
                .searchSingle(json)
                .compose(RxHelper.<List<SearchAllModel.DataBean>>unwrapResponse())
                .compose(this.<List<SearchAllModel.DataBean>>bindToLifecycle())
                .subscribe(new BaseObserver<List<SearchAllModel.DataBean>>(getActivity(), false) {

                    @Override
                    public void onNext(List<SearchAllModel.DataBean> bean) {
                        if (seq == searchSeq) {
                            setResults(bean);
                        }
                    }

                    public void setResults(List<SearchAllModel.DataBean> dataList) {
                        // A null list is skipped. Otherwise it replaces the dataList field and is
                        // handed to onDataLoaded.
                        if (dataList != null) {
                            SearchSingleFragment.this.dataList = dataList;

                            onDataLoaded(SearchSingleFragment.this.dataList);
                        }
                    }
                });
    }

    public void search(String query) {
        queryString = query;
        // The order matters: the new sequence value invalidates older replies, and paging is reset
        // before requestData, so the request uses the restarted page and the new text.
        searchSeq++;
        resetPaging();
        requestData();
    }


}
