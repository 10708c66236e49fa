/*
 * Shows a paged list of consumers from the invested-consumer search endpoint and opens a
 * consumer's info screen on tap. Filters are held in fields. The three applyFilter methods all end
 * in applyFilters, which replaces every field and calls refreshData. loadList, reached through
 * requestData, builds a ProductSearchRequest from those fields and the current page. Each response
 * advances page, hands the rows to onDataLoaded and publishes the total count on the event bus.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.IncastConsumerModel;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import java.math.BigDecimal;

import org.json.JSONArray;

import unnamed.BaseObserver;
import unnamed.EventBusHelper;
import unnamed.InvestedConsumerAdapter;
import unnamed.LegacyApiManager;
import unnamed.ProductSearchRequest;
import unnamed.RxHelper;
import unnamed.TypedItem;

public class ConsumerInCastFragment extends BaseStatusFragment {
    /**
     * Nullable filter fields, passed on to ProductSearchRequest exactly as stored.
     */
    private Boolean flagOne;
    private Boolean flagTwo;
    private Boolean flagThree;
    private String keyword;
    /**
     * Starts at 1 so the first load is sorted before any filter is applied, and applyFilters may
     * later set it to null.
     */
    private Integer sortType = 1;
    private Integer statusFilter;
    private JSONArray selectedTags;
    private JSONArray selectedLabels;
    private Integer minInvestCount;
    private Integer maxInvestCount;
    private BigDecimal minInvestAmount;
    private BigDecimal maxInvestAmount;

    @Override
    public void initAdapter() {
        base_recycler_view.setBackgroundColor(getResources().getColor(R.color.c2));
        adapter = new InvestedConsumerAdapter(R.layout.item_consumer_incast, dataList);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter returns null for a position outside its data, so the null check
                // ignores such taps.
                IncastConsumerModel.SearchInvestedVo sin = (IncastConsumerModel.SearchInvestedVo) adapter.getItem(position);
                if (sin != null) {
                    Intent intent = new Intent(getActivity(), ConsumerInfoActivity.class);
                    // The key matches the one ConsumerInfoActivity reads, where a missing id falls
                    // back to -1.
                    intent.putExtra("extra_consumer_id", sin.getId());
                    startActivity(intent);
                }
            }
        });
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        loadList();
    }

    /**
     * Sorts by sortType. Every other filter is reset to null.
     */
    public void applyFilter(Integer sortType) {
        // Shortcut for a sort change that also clears the keyword and the three flags.
        applyKeywordFilter(sortType, null, null, null, null);
    }

    /**
     * Status, tags, labels, and the count and amount ranges are all cleared.
     */
    public void applyKeywordFilter(Integer sortType, String keyword, Boolean flagOne, Boolean flagTwo, Boolean flagThree) {
        applyFilters(sortType, keyword, flagOne, flagTwo, flagThree, null, null, null, null, null, null, null);
    }

    /**
     * Overwrites all twelve filter fields, including sortType, so any argument passed as null
     * clears that filter instead of keeping its previous value. It then raises the base class's
     * notifyOnSet and calls refreshData to reload with the new filters.
     */
    public void applyFilters(Integer sortType, String keyword, Boolean flagOne, Boolean flagTwo, Boolean flagThree,
                             Integer statusFilter, JSONArray selectedTags, JSONArray selectedLabels,
                             Integer minInvestCount, Integer maxInvestCount, BigDecimal minInvestAmount, BigDecimal maxInvestAmount) {
        this.keyword = keyword;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.sortType = sortType;
        this.statusFilter = statusFilter;
        this.selectedTags = selectedTags;
        this.selectedLabels = selectedLabels;
        this.minInvestCount = minInvestCount;
        this.maxInvestCount = maxInvestCount;
        this.minInvestAmount = minInvestAmount;
        this.maxInvestAmount = maxInvestAmount;
        notifyOnSet = true;
        refreshData();
    }

    private void loadList() {
        // The current page is sent; the counter advances only once a response arrives, so a failed
        // page is asked for again. Each page holds 20 rows.
        ProductSearchRequest productSearchRequest = new ProductSearchRequest(
                keyword, flagOne, flagTwo, page, PAGE_SIZE, flagThree, sortType, statusFilter,
                selectedTags, selectedLabels, minInvestCount, maxInvestCount, minInvestAmount, maxInvestAmount
        );
        String bodyJson = productSearchRequest.buildRequestBody();
        Observable<ResponseModel<IncastConsumerModel>> observ = LegacyApiManager.getInstance().getApiService().fetchInvestedConsumers(bodyJson);
        // unwrapResponse hands onNext the inner model instead of the ResponseModel.
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so callbacks do not
        // arrive after it is gone.
        observ.compose(RxHelper.unwrapResponse())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver(getActivity(), false) {
                    @Override
                    public void onNext(Object response) {
                        page++;
                        handleModel((IncastConsumerModel) response);
                    }

                    public void handleModel(IncastConsumerModel model) {
                        // dataList is replaced by this page's rows instead of being appended to,
                        // so onDataLoaded receives only the new page.
                        dataList = model.getList();
                        onDataLoaded(dataList);
                        // A total of -1 is skipped, so listeners get an event of type 7 only when
                        // the response carries a count.
                        if (model.getTotalCount() != -1) {
                            EventBusHelper.postEvent(new TypedItem(7, model.getTotalCount()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and onLoadError then lets
                        // the fragment's base react to the failed page.
                        super.onError(e);
                        onLoadError();
                    }
                });
    }
}
