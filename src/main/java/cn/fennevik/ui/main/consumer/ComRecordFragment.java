/*
 * Shows one consumer's communication records as a paged list and lets the user delete single
 * records. The consumer id comes from the fragment arguments. requestData sends that id with the
 * current page and passes the returned batch to the base class through onDataLoaded. Tapping a
 * row's delete button opens a confirm dialog. Confirming sends a delete request with the record id
 * and, on success, removes that row, switching to the empty view once no rows are left. The dialog
 * is kept in a field so onDestroy can dismiss it if it is still showing.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.ComRecordModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.BottomSpaceItemDecoration;
import unnamed.ComRecordAdapter;
import unnamed.ConfirmDialog;
import unnamed.LegacyApiManager;
import unnamed.LongOnlyRequest;
import unnamed.PagedValueRequest;
import unnamed.RxHelper;

public class ComRecordFragment extends BaseStatusFragment {

    /**
     * Set in onCreateView and sent with every page request.
     */
    private long consumerId;
    /**
     * Rebuilt on each delete tap; it is a field so the button listeners and onDestroy can reach
     * the current dialog.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments must be present; Bundle.getLong returns 0 when the key is missing. The id
        // is read before super builds the view.
        consumerId = bundle.getLong("extra_consumer_id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initAdapter() {
        adapter = new ComRecordAdapter(R.layout.item_com_record, dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cast to the record bean so its server id can go with the delete request.
                ComRecordModel.ComRecordBean comRecordBean = (ComRecordModel.ComRecordBean)
                        adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_delete_com_record:
                        // Both the row position and the record id are passed on: the id goes to
                        // the server, and the position says which row to remove after success.
                        showDeleteConfirm(position, comRecordBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void createItemDecoration() {
        itemDecoration = new BottomSpaceItemDecoration(40);
    }

    @Override
    public void requestData() {
        // Post-increment: the request uses the current page and the field then advances, so if
        // page is 1 this call asks for page 1 and the next call asks for page 2.
        String json = new PagedValueRequest(consumerId, page++, PAGE_SIZE).buildRequestBody();
        BaseObserver<List<ComRecordModel.ComRecordBean>> subscriber = new
                BaseObserver<List<ComRecordModel.ComRecordBean>>(getContext()) {
                    @Override
                    public void onNext(List<ComRecordModel.ComRecordBean> beans) {
                        // The received batch is stored in dataList and then handed to the base
                        // class to display.
                        dataList = beans;
                        onDataLoaded(dataList);
                    }
                };
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and observeOn makes
        // onNext run on the main thread, where the list views are updated.
        ApiManager.getInstance().getApiService().listCustomerCommunications(json)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The position and id are final so the positive-button listener can use them when the user
     * confirms.
     */
    private void showDeleteConfirm(final int position, final long id) {
        confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setCancelable(true);
        confirmDialog.setTitle(R.string.addcomrecord_confirm);
        confirmDialog.setNegativeButton(getResources().getString(R.string.commonDialog_btnNegative), new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.setPositiveButton(getResources().getString(R.string.commonDialog_btnPositive), new
                View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request starts; the row is removed only
                        // later, when the server reports success.
                        confirmDialog.dismiss();
                        deleteRecord(position, id);
                    }

                });
        // Showing is skipped while the activity is finishing or the same dialog is already
        // visible.
        if (!getActivity().isFinishing() && !confirmDialog.isShowing())
            confirmDialog.show();
    }

    private void deleteRecord(final int position, long id) {
        // The body carries only the record id.
        String json = new LongOnlyRequest(id).buildRequestBody();
        BaseObserver<String> subscriber = new BaseObserver<String>(getActivity()) {
            @Override
            public void onNext(String s) {
                // Removes the row at the position captured when the delete button was tapped.
                adapter.remove(position);
                // When the last row is removed, the data is cleared and the base class's empty
                // view is shown in place of the list.
                if (adapter.getData().size() <= 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            }
        };
        LegacyApiManager.getInstance().getApiService().deleteCommunication(json)

                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open so it does not outlive the fragment.
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
    }

}
