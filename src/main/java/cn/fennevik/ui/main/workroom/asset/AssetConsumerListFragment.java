/*
 * Pages through investors returned by a keyword search and marks the ones already chosen in the
 * hosting SendConsumerActivity. Each page is checked against the activity's selection list before
 * being handed to onDataLoaded. A tap on a row is forwarded as an InvestedSelectEvent carrying the
 * row and its position. The activity answers removals with an AssetSelectPositionEvent that flips
 * that row back. A SendConsumerRefreshEvent reloads from the first page through refreshData.
 */
package cn.fennevik.ui.main.workroom.asset;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.IncastConsumerModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiManager;
import unnamed.AssetSelectPositionEvent;
import unnamed.BaseObserver;
import unnamed.InvestedSelectAdapter;
import unnamed.InvestedSelectEvent;
import unnamed.KeywordSearchRequest;
import unnamed.SendConsumerRefreshEvent;

public class AssetConsumerListFragment extends BaseStatusFragment implements InvestedSelectAdapter.OnSelectListener {
    private boolean onlySelected;
    private boolean onlyInvested;
    private String keyword;


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initAdapter() {
        adapter = new InvestedSelectAdapter(R.layout.item_asset_search, dataList);
        ((InvestedSelectAdapter) adapter).setSelectListener(this);
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        // page++ sends the current page and then advances it for the next load.
        String requestBody = new KeywordSearchRequest(keyword, onlySelected,
                onlyInvested, page++, PAGE_SIZE).buildRequestBody();
        ApiManager.getInstance().getApiService().listAssetInvestors(requestBody)
                .compose(this.<IncastConsumerModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IncastConsumerModel>(getActivity()) {
                    @Override
                    public void onNext(IncastConsumerModel incastConsumerModel) {
                        // A null response is ignored and the current list is left as it is.
                        if (incastConsumerModel == null) {
                            return;
                        }
                        List<IncastConsumerModel.SearchInvestedVo> List = incastConsumerModel.getList();
                        applySelection(List);
                    }
                });
    }

    private void applySelection(List<IncastConsumerModel.SearchInvestedVo> List) {
        // Requires the host to be SendConsumerActivity. Any other host throws a ClassCastException
        // at this cast.
        List<IncastConsumerModel.SearchInvestedVo> vos = ((SendConsumerActivity) getActivity())
                .initPush();
        // A null result means the activity has not built its selection adapter yet, so the page is
        // shown exactly as the server sent it.
        if (vos == null) {
            dataList = List;
            onDataLoaded(dataList);
            return;
        }
        // Compares ids between the selection and the new page. For example, with selected ids {5}
        // and a page holding ids {3, 5}, only row 5 is set to selected. Flags are only ever set to
        // true here, so rows outside the selection keep the value they arrived with.
        for (int i = 0; i < vos.size(); i++) {
            boolean select = vos.get(i).isSelect();
            if (select) {
                long id1 = vos.get(i).getId();
                for (int j = 0; j < List.size(); j++) {
                    long id2 = List.get(j).getId();
                    if (id1 == id2) {
                        List.get(j).setSelect(select);
                    }
                }
            }
        }
        dataList = List;
        onDataLoaded(dataList);
    }

    @Override
    public void onItemSelectChanged(int position) {
        List data = adapter.getData();
        InvestedSelectEvent event = new InvestedSelectEvent();
        IncastConsumerModel.SearchInvestedVo vo = (IncastConsumerModel.SearchInvestedVo) data.get(position);
        vo.isSelect();
        // Stores the row's list position on the item so that the activity can later send it back
        // in an AssetSelectPositionEvent to find this row.
        vo.setPosition(position);
        event.setVo(vo);
        EventBus.getDefault().post(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsSelectedEvent(AssetSelectPositionEvent event) {
        // The position comes from the item's stored position. The flag is inverted and only that
        // row is redrawn.
        int position = event.getPosition();
        IncastConsumerModel.SearchInvestedVo vo = ((IncastConsumerModel.SearchInvestedVo) adapter.getData().get(position));
        vo.setSelect(!vo.isSelect());
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendConsumerRefreshEvent(SendConsumerRefreshEvent event) {
        refreshData();
    }
}
