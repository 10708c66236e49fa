/*
 * Lists all consumers, optionally filtered and sorted, and opens ConsumerInfoActivity for a tapped
 * row. The filter fields hold the current criteria between calls, so each later page request from
 * requestData reuses them. The applyFilter overloads all end in applyFullFilter, which replaces
 * every criterion and reloads from the base fragment's refresh path. After each page loads, the
 * total count is broadcast on the event bus, and a type 1 event from elsewhere triggers a reload.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.TotalConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.math.BigDecimal;

import org.json.JSONArray;

import unnamed.EventBusHelper;
import unnamed.LegacyApiManager;
import unnamed.ProductSearchRequest;
import unnamed.BaseObserver;
import unnamed.RxHelper;
import unnamed.TotalConsumerAdapter;
import unnamed.TypedItem;

public class ConsumerTotalFragment extends BaseStatusFragment {

    /**
     * Current filter criteria, sent with every page request until applyFullFilter replaces them.
     */
    private String searchKeyword;
    private Boolean investedFlag;
    private Boolean reservedFlag;
    private Boolean signedFlag;
    /**
     * Sort type 1 is used until a filter call supplies another value.
     */
    private Integer sortType = 1;

    private Integer levelId;
    private JSONArray tagIds;
    private JSONArray ownerIds;
    private Integer investCountMin;
    private Integer investCountMax;
    private BigDecimal investAmountMin;
    private BigDecimal investAmountMax;

    @Override
    public void initAdapter() {
        base_recycler_view.setBackgroundColor(getResources().getColor(R.color.c2));

        adapter = new TotalConsumerAdapter(R.layout.item_consumer_incast, dataList);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter, and a null item, such as one
                // from a position without data, opens nothing.
                TotalConsumerModel.ConsumerBean item = (TotalConsumerModel.ConsumerBean) adapter.getItem(position);
                if (item != null){
                    Intent intent = new Intent(getActivity(), ConsumerInfoActivity.class);
                    // ConsumerInfoActivity reads the consumer id under this key.
                    intent.putExtra("extra_consumer_id",item.getId());
                    startActivity(intent);
                }
            }
        });

        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        requestConsumers();
    }

    public void applyFilter(Integer sortType) {
        // Every criterion other than the sort type is reset to null, so earlier keyword or flag
        // filters are dropped.
        applyKeywordFilter(sortType, null, null, null, null);
    }

    public void applyFilterWithFlag(Integer sortType, Boolean signedFlag) {
        applyKeywordFilter(sortType, null, null, null, signedFlag);
    }

    public void applyKeywordFilter(Integer sortType, String keyword, Boolean registerFlag, Boolean invalidFlag, Boolean signedFlag) {
        // Level, tag, owner and investment range criteria are reset to null.
        applyFullFilter(sortType, keyword, registerFlag, invalidFlag, signedFlag, null, null, null, null, null, null, null);
    }

    public void applyFullFilter(Integer sortType, String keyword, Boolean registerFlag, Boolean invalidFlag, Boolean signedFlag,
                                Integer levelId, JSONArray tagIds, JSONArray ownerIds, Integer investCountMin, Integer investCountMax,
                                BigDecimal investAmountMin, BigDecimal investAmountMax) {
        this.searchKeyword = keyword;
        // The parameter registerFlag is stored as investedFlag and invalidFlag as reservedFlag,
        // and that is the order in which ProductSearchRequest receives them.
        this.investedFlag = registerFlag;
        this.reservedFlag = invalidFlag;
        this.signedFlag = signedFlag;
        this.sortType = sortType;

        this.levelId = levelId;
        this.tagIds = tagIds;
        this.ownerIds = ownerIds;
        this.investCountMin = investCountMin;
        this.investCountMax = investCountMax;
        this.investAmountMin = investAmountMin;
        this.investAmountMax = investAmountMax;

        // The flag is set before refreshData so the base fragment treats the reload as a change of
        // data set.
        notifyOnSet = true;
        refreshData();
    }

    public void requestConsumers() {
        // As with other pages, page++ sends the current page and then advances the counter.
        String jsonStr = new ProductSearchRequest(searchKeyword, investedFlag, reservedFlag, page++, PAGE_SIZE, signedFlag,
                sortType, levelId, tagIds, ownerIds, investCountMin, investCountMax, investAmountMin, investAmountMax)
                .buildRequestBody();
        LegacyApiManager.getInstance().getApiService().searchConsumers(jsonStr)
                .compose(RxHelper.<TotalConsumerModel>unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<TotalConsumerModel>(getActivity(), false) {

                    @Override
                    public void onNext(TotalConsumerModel totalConsumerModel) {
                        showConsumers(totalConsumerModel);
                    }

                    public void showConsumers(TotalConsumerModel totalConsumerModel) {
                        // dataList holds only the latest page, and the base class handles
                        // appending or replacing.
                        dataList = totalConsumerModel.getList();
                        onDataLoaded(dataList);
                        // for update count
                        if (totalConsumerModel.getTotalCount() != -1) {
                            EventBusHelper.postEvent(new TypedItem(6, Integer.valueOf(totalConsumerModel.getTotalCount())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadError();
                    }
                });
    }

    @Override
    protected void onCommonMessage(TypedItem item) {
        super.onCommonMessage(item);
        // A type 1 message reloads the list with the current filters.
        if (1 == item.getType()) {
            refreshData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // This opts in to event bus delivery so onCommonMessage receives messages.
        return true;
    }

}
