/*
 * Lists a product's historical net values under a fixed header row. newInstance stores the product
 * id in the fragment arguments. initAdapter reads the id back and sets up the adapter and recycler
 * view, and requestData fetches the whole history in one call. The result or error is handed to
 * the BaseStatusFragment hooks onDataLoaded and onLoadError, which own the page state.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.HistoryNetValueModel;

import unnamed.BaseObserver;
import unnamed.HistoryNetValueAdapter;
import unnamed.IdRequest;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;

public class HistoryNetValueFragment extends BaseStatusFragment {
    private long productId;

    /**
     * The id is passed through arguments rather than a field, so it survives the fragment being
     * recreated by the system.
     */
    public static final HistoryNetValueFragment newInstance(long productId) {
        HistoryNetValueFragment fragment = new HistoryNetValueFragment();
        Bundle args = new Bundle();
        args.putLong("extra_product_id", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initAdapter() {
        // Read here because initAdapter runs before requestData, which needs productId for its
        // request body.
        productId = getArguments().getLong("extra_product_id");
        // Inflated with the recycler's parent as the layout-params source but not attached,
        // because the adapter adds it as its header.
        View view = getLayoutInflater().inflate(R.layout.item_net_value_header2, (ViewGroup) base_recycler_view.getParent(), false);
        adapter = new HistoryNetValueAdapter(R.layout.item_net_value, dataList);
        adapter.addHeaderView(view);
        // Sets the background on the list itself so the area behind the header and rows shows the
        // c2 color.
        base_recycler_view.setBackgroundColor(getResources().getColor(R.color.c2));
        base_recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        // IdRequest carries only the product id. There is no page number, so each call fetches the
        // full history.
        String body = new IdRequest(productId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .listHistoryNetValue(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<HistoryNetValueModel>(getContext(), false) {
                    @Override
                    public void onNext(HistoryNetValueModel model) {
                        onHistoryLoaded(model);
                    }

                    public void onHistoryLoaded(HistoryNetValueModel model) {
                        // Replaces dataList with the returned list before handing it to the base
                        // class.
                        dataList = model.getList();
                        onDataLoaded(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's error handling first, then onLoadError lets the
                        // status fragment show its error state.
                        super.onError(e);
                        onLoadError();
                    }
                });
    }
}
