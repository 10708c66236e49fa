/*
 * Lists the attachments of one customer or reserve record and deletes them on request. newInstance
 * stores the id and type as arguments, and initAdapter reads them back and wires the delete button
 * of each row. requestData fetches the list from whichever endpoint the type selects. A delete
 * goes through a confirmation dialog and then a server call, after which the row is removed
 * locally without a reload. A common message of type 2 triggers a full refresh instead.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.CustomerAttachmentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import unnamed.AttachmentListAdapter;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import unnamed.RxHelper;
import unnamed.SimpleIdRequest;
import unnamed.TypedItem;

public class AttachmentFragment extends BaseStatusFragment {
  private long consumerId;
  private int attachmentType;
  private ConfirmDialog deleteDialog;

  /**
   * Arguments keep the id and type when the fragment is recreated, which constructor parameters
   * would not.
   */
  public static AttachmentFragment newInstance(long consumerId, int attachmentType) {
    Bundle args = new Bundle();
    args.putLong("extra_consumer_id", consumerId);
    args.putInt("extra_attachment_type", attachmentType);
    AttachmentFragment fragment = new AttachmentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  @Override public void initAdapter() {
    Bundle bundle = getArguments();
    // consumerId and attachmentType are set only here, and both requestData and deleteAttachment
    // depend on them.
    consumerId = bundle.getLong("extra_consumer_id");
    attachmentType = bundle.getInt("extra_attachment_type");

    adapter = new AttachmentListAdapter(R.layout.item_attachment, dataList);
    base_recycler_view.setAdapter(adapter);
    // Only clicks on img_delete act; clicks on a row's other child views are ignored.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CustomerAttachmentModel item = (CustomerAttachmentModel) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.img_delete:
            showDeleteDialog(position, item.getId());
            break;

          default:
            break;
        }
      }
    });
  }

  @Override public void createItemDecoration() {
    // Leaves the list without an item decoration.
    itemDecoration = null;
  }

  @Override public void requestData() {
    // TYPE_CONSUMER queries the customer endpoint and any other type queries the reserve endpoint.
    // bindToLifecycle stops delivery once the fragment's lifecycle ends.
    String body = new LongValueRequest(consumerId).buildRequestBody();
    (attachmentType == AttachmentActivity.TYPE_CONSUMER
        ? LegacyApiManager.getInstance().getApiService().getCustomerAttachments(body)
        : LegacyApiManager.getInstance().getApiService().searchReserveAttachments(body))
        .compose(RxHelper.<List<CustomerAttachmentModel>>unwrapResponse())
        .compose(bindToLifecycle())
        .subscribe(new BaseObserver<List<CustomerAttachmentModel>>(getActivity()) {
          @Override public void onNext(List<CustomerAttachmentModel> models) {
            handleAttachments(models);
          }

          public void handleAttachments(List<CustomerAttachmentModel> models) {
            // Replaces the list outright and lets the base class update the view and the load
            // state.
            dataList = models;
            onDataLoaded(dataList);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            // After the shared error handling runs, lets the base class show its error state.
            onLoadError();
          }
        });
  }

  /**
   * position is the row index at the moment delete was tapped, and it is used later to remove that
   * row.
   */
  private void showDeleteDialog(final int position, final long itemId) {
    deleteDialog = new ConfirmDialog(getContext());
    deleteDialog.setCancelable(true);
    deleteDialog.setTitle("确认删除吗？删除后不可恢复！");
    deleteDialog.setNegativeButton(getResources().getString(R.string.commonDialog_btnNegative),
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            deleteDialog.dismiss();
          }
        });
    deleteDialog.setPositiveButton(getResources().getString(R.string.commonDialog_btnPositive),
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            deleteDialog.dismiss();
            deleteAttachment(position, itemId);
          }
        });
    // The dialog is shown only while the activity is not finishing.
    if (!getActivity().isFinishing() && !deleteDialog.isShowing()) {
      deleteDialog.show();
    }
  }

  private void deleteAttachment(final int position, final long attachmentId) {
    // Sends the attachment's id. The endpoint is chosen by type, as in requestData.
    String body = new SimpleIdRequest(attachmentId).buildRequestBody();
    (attachmentType == AttachmentActivity.TYPE_CONSUMER
        ? LegacyApiManager.getInstance().getApiService().deleteCustomerAttachment(body)
        : LegacyApiManager.getInstance().getApiService().deleteReserveAttachment(body))
        .compose(RxHelper.<String>unwrapResponse())
        .compose(bindToLifecycle())
        .subscribe(new BaseObserver<String>(getActivity()) {
          @Override public void onNext(String s) {
            handleDeleted(s);
          }

          public void handleDeleted(String s) {
            // Removes the row by the index captured when delete was tapped, without reloading from
            // the server.
            adapter.remove(position);
            // When the last row goes, the data is reset and the empty view is shown in place of
            // the list.
            if (adapter.getData().size() <= 0) {
              adapter.setNewData(null);
              adapter.setEmptyView(emptyView);
            }
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismisses a dialog that is still open so it does not stay attached after the fragment is
    // destroyed.
    if (deleteDialog != null && deleteDialog.isShowing()) {
      deleteDialog.dismiss();
    }
  }

  @Override
  protected void onCommonMessage(TypedItem msg) {
    super.onCommonMessage(msg);
    // Type 2 reloads the list; other types get only the base handling.
    switch (msg.getType()) {
      case 2:
        refreshData();
        break;
    }
  }
}
