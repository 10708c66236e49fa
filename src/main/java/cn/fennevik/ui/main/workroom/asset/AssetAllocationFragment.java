/*
 * Shows a paged list of asset allocations, with the list type and an optional asset id passed in
 * through fragment arguments by newInstance. initAdapter copies those arguments into fields, and
 * requestData reads them to build each page request, so requestData depends on initAdapter having
 * run first. The consumer type loads from the reservation endpoint and every other type loads from
 * the general asset endpoint. Tapping a row opens AllocationDetailActivity for that row. An
 * AssetListRefreshEvent on the event bus reloads the list.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.AssetAllocationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiManager;
import unnamed.AssetAllocationAdapter;
import unnamed.AssetListRefreshEvent;
import unnamed.BaseObserver;
import unnamed.PagedIdRequest;

public class AssetAllocationFragment extends BaseStatusFragment implements BaseQuickAdapter.OnItemClickListener {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_PENDING = 1;
    public static final int TYPE_CONSUMER = 2;

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    /**
     * Sentinel meaning no specific asset. newInstance(type) passes it through, and initAdapter
     * falls back to it when the argument is absent.
     */
    public static final int INVALID_ID = -1;

    private long assetId = INVALID_ID;
    private int assetType;

    /**
     * Source-retained, so it only lets tools check that newInstance receives one of the three type
     * constants. It has no effect at runtime.
     */
    @IntDef({TYPE_ALL, TYPE_PENDING, TYPE_CONSUMER})
    @Retention(RetentionPolicy.SOURCE)
    @interface AllocationType {
    }

    public static AssetAllocationFragment newInstance(@AllocationType int type) {
        return newInstance(type, INVALID_ID);
    }

    public static AssetAllocationFragment newInstance(@AllocationType int type, long id) {
        AssetAllocationFragment fragment = new AssetAllocationFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putLong(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so that the base class can treat this fragment as a subscriber, which
        // onAssetListRefreshEvent needs.
        return true;
    }

    @Override
    public void createItemDecoration() {
        // Clears the decoration field, so this list is shown without the base class item
        // decoration.
        itemDecoration = null;
    }

    @Override
    public void initAdapter() {
        if (getArguments() != null) {
            // A missing type defaults to 0, which is TYPE_ALL.
            assetType = getArguments().getInt(KEY_TYPE);
            assetId = getArguments().getLong(KEY_ID, INVALID_ID);
        }
        adapter = new AssetAllocationAdapter(R.layout.item_fragment_asset_allocation, dataList);
        adapter.setOnItemClickListener(this);
        base_recycler_view.setAdapter(adapter);

    }

    @Override
    public void requestData() {
        // The post-increment sends the current page and then advances it. For example, page 0 is
        // sent and the field becomes 1 for the next call.
        String requestBody = new PagedIdRequest(assetId, page++, PAGE_SIZE).buildRequestBody();
        Observable<List<AssetAllocationModel>> assetsList;
        // TYPE_ALL and TYPE_PENDING take the same branch with the same body, so they request
        // identical data here.
        if (assetType == TYPE_CONSUMER) {
            assetsList = ApiManager.getInstance().getApiService().listReservationAssets(requestBody);
        } else {
            assetsList = ApiManager.getInstance().getApiService().listAssets(requestBody);
        }
        subscribeList(assetsList);
    }


    public void subscribeList(Observable<List<AssetAllocationModel>> assetsList) {
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and results are
        // switched to the main thread before onDataLoaded updates the list.
        assetsList.compose(this.<List<AssetAllocationModel>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<AssetAllocationModel>>(getActivity(), false) {
                    @Override
                    public void onNext(List<AssetAllocationModel> assetAllocationModelList) {
                        AssetAllocationFragment.this.onDataLoaded(assetAllocationModelList);
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this adapter is built only over AssetAllocationModel items.
        AssetAllocationModel model = (AssetAllocationModel) adapter.getData().get(position);
        long id = model.getId();
        Intent intent = new Intent(getActivity(), AllocationDetailActivity.class);
        // Forwards the list type so the detail screen knows which kind of entry it shows, along
        // with the row's id and out id.
        intent.putExtra("extra_type", assetType);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_out_id", model.getOutId());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetListRefreshEvent(AssetListRefreshEvent event) {
        refreshData();
    }
}
