/*
 * Shows search results grouped by type and reloads them for each new query. initData reads the
 * type and query arguments, builds the list and issues the first load; search repeats the load for
 * later text from the hosting activity. loadData numbers each request with requestSeq and applies
 * a response only if no newer load has started, so the list always reflects the latest query.
 * Tapping a group's more view opens the search screen again in single-type mode for that group.
 */
package cn.fennevik.ui.main.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.SearchAllModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.QueryRequest;
import unnamed.RxHelper;
import unnamed.SearchAllAdapter;
import unnamed.StringUtils;

public class SearchAllFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchAllAdapter adapter;
    private int searchType;
    private String queryString;
    /**
     * Incremented by every loadData call, including calls that stop early for an empty query.
     */
    private int requestSeq;

    public static SearchAllFragment newInstance(int searchType, String queryString) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_search_type", searchType);
        bundle.putString("extra_query_string", queryString);
        SearchAllFragment f = new SearchAllFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        searchType = bundle.getInt("extra_search_type", -1);
        queryString = bundle.getString("extra_query_string");


        initRecyclerView();
        loadData(searchType, queryString);

    }

    private void initRecyclerView() {
        List<SearchAllModel> data = new ArrayList<>();
        adapter = new SearchAllAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        // The clicked row's model supplies the type for the single-type search.
                        // queryString holds the latest text, kept current by search.
                        SearchAllModel searchModel = (SearchAllModel) adapter.getData().get(position);
                        AllSearchActivity.start(getBaseActivity(), searchModel.getType(), queryString, AllSearchActivity.WAY_SINGLE);
                        break;
                }
            }
        });
    }

    private void loadData(int type, String query) {
        // Example: a load for "a" gets seq 1 and a load for "ab" gets seq 2. If the reply for "a"
        // arrives last, 1 != 2 and it is ignored.
        final int seq = ++requestSeq;

        // An empty query clears the list without sending a request. The sequence bump above still
        // discards any reply that is in flight.
        if (StringUtils.isEmpty(query)) {
            adapter.setNewData(null);
            return;
        }

        String json = new QueryRequest(type, query).buildRequestBody();
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        LegacyApiManager.getInstance().getApiService()
                .searchAll(json)
                .compose(RxHelper.<List<SearchAllModel>>unwrapResponse())
                .compose(this.<List<SearchAllModel>>bindToLifecycle())
                .subscribe(new BaseObserver<List<SearchAllModel>>(getActivity(), false) {

                    @Override
                    public void onNext(List<SearchAllModel> bean) {
                        if (seq == requestSeq) {
                            setResults(bean);
                        }
                    }

                    public void setResults(List<SearchAllModel> dataList) {
                        adapter.setNewData(dataList);
                    }
                });

    }

    public void search(String query) {
        // Saved so that the more click uses the text now shown rather than the initial argument.
        queryString = query;
        loadData(searchType, query);
    }


}
