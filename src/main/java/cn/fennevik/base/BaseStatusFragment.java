/*
 * Paged, pull-to-refresh list fragment that shows loading, empty and error states in a
 * RecyclerView driven by a BaseQuickAdapter. initData inflates the state views, wires the refresh
 * handler, sets up the list, and asks the subclass to create the adapter before calling
 * startLoading. Subclasses fetch data in requestData and report back through onDataLoaded or
 * onLoadError. The refreshing and loadingMore flags decide whether results replace the list, are
 * appended to it, or are treated as a first load.
 */
package cn.fennevik.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import unnamed.DividerItemDecoration2;

public abstract class BaseStatusFragment<T> extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A page with fewer items than this is taken as the last one.
     */
    protected static final int PAGE_SIZE = 20;
    @BindView(R.id.base_recycler_view) public RecyclerView base_recycler_view;
    //no data layout view
    protected View loadingView, emptyView, errorView;
    @BindView(R.id.ptr) public FenneVikRefreshFrameLayout ptr;
    //refresh status
    protected boolean refreshing, loadingMore, notifyOnSet = true, loadMoreEnabled = true;
    //current request page
    protected int page = 1;
    protected BaseQuickAdapter adapter;
    protected List<T> dataList;
    protected RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_status;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // In lazy mode, setup is skipped once dataLoaded is true and a root view exists, so
        // returning to a page that already loaded data does not rebuild it.
        if (isLazyEnabled()) {
            if (getRootView() == null || !dataLoaded) {
                ViewGroup rootView = (ViewGroup) getRootView();
                emptyView = getLayoutInflater().inflate(R.layout.empty_view, rootView, false);
                errorView = getLayoutInflater().inflate(R.layout.error_view, rootView, false);
                loadingView = getLayoutInflater().inflate(R.layout.loading_view, rootView, false);
                ptr.disableWhenHorizontalMove(true);
                ptr.setPtrHandler(new PtrHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        page = 1;
                        refreshing = true;
                        startLoading();
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // A refresh can start only when the list itself is scrolled to the top,
                        // not the layout passed as content.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, base_recycler_view, header);
                    }
                });
                setupRecyclerView();
                initAdapter();
                startLoading();
            }
        } else {
            ViewGroup rootView = (ViewGroup) getRootView();
            emptyView = getLayoutInflater().inflate(R.layout.empty_view, rootView, false);
            errorView = getLayoutInflater().inflate(R.layout.error_view, rootView, false);
            loadingView = getLayoutInflater().inflate(R.layout.loading_view, rootView, false);
            ptr.disableWhenHorizontalMove(true);
            ptr.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    page = 1;
                    refreshing = true;
                    startLoading();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, base_recycler_view, header);
                }
            });
            setupRecyclerView();
            initAdapter();
            startLoading();
        }
    }

    public void setupRecyclerView() {
        base_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        createItemDecoration();
        if (itemDecoration != null) {
            base_recycler_view.addItemDecoration(itemDecoration);
        }
    }

    public void createItemDecoration() {
        itemDecoration = new DividerItemDecoration2(getContext(), 0, R.drawable.item_divider);
    }

    /**
     * initAdapter must assign adapter before this point. A refresh bypasses the lazy checks and
     * requests data at once; any other load first shows the loading view.
     */
    public void startLoading() {
        if (adapter == null) {
            throw new RuntimeException("must init baseQuickAdapter first");
        }
        adapter.setOnLoadMoreListener(this, base_recycler_view);
        if (refreshing) {
            requestData();
        } else {
            adapter.setEmptyView(loadingView);
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        // Without lazy mode it always loads. With lazy mode it loads only when the view exists,
        // the page is visible, and data has not loaded yet.
        if (!isLazyEnabled() || (viewCreated && userVisible && !dataLoaded)) {
            requestData();
        }
    }

    public abstract void requestData();

    public void resetPaging() {
        page = 1;
        refreshing = false;
        loadingMore = false;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Routes the failure to the current mode: a refresh just stops the spinner, load-more shows
     * the adapter's failure footer, and a first load shows the error view.
     */
    public void onLoadError() {
        if (isLazyEnabled()) {
            dataLoaded = true;
        }
        if (refreshing) {
            refreshing = false;
            stopRefresh();
        } else if (loadingMore) {
            if (adapter != null) adapter.loadMoreFail();
        } else {
            adapter.setEmptyView(errorView);
        }
    }

    public void stopRefresh() {
        if (ptr != null) ptr.refreshComplete();

    }

    public abstract void initAdapter();

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off only during the requestData call itself.
        ptr.setEnabled(false);
        loadingMore = true;
        requestData();
        ptr.setEnabled(true);
    }

    /**
     * Example with PAGE_SIZE 20: 20 items keep load-more on, while 12 items call loadMoreEnd
     * because no further page is expected. An empty or null result clears the list and shows the
     * empty view on refresh or first load. During load-more it only ends paging and keeps the
     * existing items.
     */
    public void onDataLoaded(List<T> data) {
        if (isLazyEnabled()) {
            dataLoaded = true;
        }
        if (refreshing) {
            refreshing = false;
            if (data != null && data.size() > 0) {
                adapter.setNewData(data);

                if (notifyOnSet) adapter.notifyDataSetChanged();

                if (data.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(loadMoreEnabled);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            stopRefresh();
        } else if (loadingMore) {
            loadingMore = false;
            if (data != null && data.size() > 0) {
                adapter.addData(data);
                adapter.loadMoreComplete();
                if (data.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(loadMoreEnabled);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.loadMoreEnd(loadMoreEnabled);
            }
        } else {
            if (data != null && data.size() > 0) {
                adapter.setNewData(data);
                adapter.loadMoreComplete();
                if (data.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(loadMoreEnabled);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Restarts from page 1 in refresh mode, which skips the loading view and the lazy checks.
     */
    public void refreshData() {
        page = 1;
        refreshing = true;
        startLoading();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
