/*
 * Shows one paged list of reservations, filtered by a type passed in through the arguments, with
 * row buttons to delete, edit, accept, reject or open attachments. The type is read in initAdapter
 * and then sent with each page request, and loaded pages go to onDataLoaded. Actions that change a
 * reservation's status end with resetPaging and then refreshData, so the list reloads from its
 * first page. A delete only removes the row locally. Edits and rejections run in other activities
 * and come back through onActivityResult.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.BespeakModel;
import cn.fennevik.ui.main.consumer.AttachmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.ActionResponse;
import unnamed.BaseObserver;
import unnamed.BespeakAdapter;
import unnamed.ConfirmDialog;
import unnamed.ApiManager;
import unnamed.LongValuePagingRequestAlt;
import unnamed.LongValueRequest;
import unnamed.ToastUtils2;

/**
 * 预约签单列表
 *
 */

public class BeSpeakFragment extends BaseStatusFragment implements BaseQuickAdapter.OnItemChildClickListener {


    /** 待受理 */
    public static final int TYPE_PENDING = 0;
    /** 已签约 */
    public static final int TYPE_SIGNED = 3;
    /** 预约不成功 */
    public static final int TYPE_FAILED = -1;

    /**
     * Argument key holding the list type.
     */
    public static final String KEY_TYPE = "type";

    /**
     * Marker kept only in source for int type parameters. It is dropped at compile time and adds
     * no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BespeakType {

    }

    /**
     * Stays 0, the pending type, when the fragment has no arguments.
     */
    @BespeakType
    private int type;

    /**
     * The type goes into the arguments bundle rather than only a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static BeSpeakFragment newInstance(@BespeakType int type) {
        BeSpeakFragment fragment = new BeSpeakFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        if (getArguments() != null) {
            // Read here so that type is set before requestData first builds a request.
            type = getArguments().getInt(KEY_TYPE);
        }
        adapter = new BespeakAdapter(R.layout.fragment_bespeakpage_item, dataList);
        // Clicks on child views inside a row are routed to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void createItemDecoration() {
        itemDecoration = null;
    }

    @Override
    public void requestData() {
        // page is advanced only once a response arrives, so a failed request asks for the same
        // block of 20 again. resetPaging has to run before reloading from the start.
        LongValuePagingRequestAlt request = new LongValuePagingRequestAlt(type, page, PAGE_SIZE);
        ApiManager.getInstance()
                .getApiService()
                .listMyReservations(request.buildRequestBody())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BespeakModel.BespeakBeanList>>(getActivity(), false) {
                    @Override
                    public void onNext(List<BespeakModel.BespeakBeanList> response) {
                        page++;
                        BeSpeakFragment.this.onDataLoaded(response);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is taken from the adapter's current data at the clicked position, then
        // the view id decides the action.
        final BespeakModel.BespeakBeanList listBean = (BespeakModel.BespeakBeanList) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_delete://删除
                showDeleteDialog(listBean.getId(), position);
                break;
            case R.id.tv_change://修改
                // Passes the whole bean. The result comes back with
                // ChangeBespeakActivity.REQUEST_CODE (1) and is handled in onActivityResult.
                Intent intent = new Intent(getContext(), ChangeBespeakActivity.class);
                intent.putExtra(ChangeBespeakActivity.KEY_PRODUCT_INFO, listBean);
                startActivityForResult(intent, ChangeBespeakActivity.REQUEST_CODE);
                break;
            case R.id.tv_accessory: //附件
                Intent intent2 = new Intent(getContext(), AttachmentActivity.class);
                // The reservation id is widened to long before it goes into the extra.
                intent2.putExtra("extra_attachment_type", 100002);
                intent2.putExtra("extra_reserve_id", (long) listBean.getId());
                startActivity(intent2);
                break;
            case R.id.tv_handle:
                showHandleDialog(listBean.getId());
                break;
            case R.id.tv_refuse: //预约不成功
                // Uses request code 2. onActivityResult does not check the code, so this screen
                // and the edit screen both trigger the same reload on RESULT_OK.
                Intent itent = new Intent(getActivity(),
                        RefuseBespeakActivity.class);
                itent.putExtra("extra_id", (long) listBean.getId());
                startActivityForResult(itent, 2);
                break;
            default:
        }
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final long id, final int position) {
        // Confirmation dialog: cancel only closes it. Confirm sends the delete and keeps the
        // dialog open until the request succeeds or fails.
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setTitle(getString(R.string.bespeak_delete_item_title));
        dialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                LongValueRequest statusRequest = new LongValueRequest(id);
                ApiManager.getInstance()
                        .getApiService()
                        .deleteReservation(statusRequest.buildRequestBody())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ActionResponse>(getContext()) {
                            @Override
                            public void onNext(ActionResponse response) {

                                ToastUtils2.show(BeSpeakFragment.this.getContext(), BeSpeakFragment.this.getString(R.string.bespeak_delete_item_success));
                                dialog.dismiss();
                                // Removes the row at the position captured when the button was
                                // clicked, without reloading from the server.
                                adapter.remove(position);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure the base observer's error handling runs first, then
                                // the dialog closes and the list is left unchanged.
                                dialog.dismiss();
                            }
                        });
            }
        });

        // Skips showing while the host activity is finishing or if this dialog is already up.
        if (!getActivity().isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Asks for confirmation, then calls acceptReservation for the given id. Cancel only closes the
     * dialog.
     */
    private void showHandleDialog(final long id) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setTitle(getString(R.string.bespeak_handle_dialog_title));
        dialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                // 我已受理
                LongValueRequest request = new LongValueRequest(id);
                ApiManager.getInstance()
                        .getApiService()
                        .acceptReservation(request.buildRequestBody())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ActionResponse>(getContext()) {
                            @Override
                            public void onNext(ActionResponse response) {
                                dialog.dismiss();
                                ToastUtils2.show(BeSpeakFragment.this.getContext(), BeSpeakFragment.this.getString(R.string.bespeak_handle_success));
                                // The accepted item may no longer belong in this list, so the
                                // whole list is reloaded instead of patching one row.
                                resetPaging();
                                refreshData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dialog.dismiss();
                            }
                        });
            }
        });

        if (!getActivity().isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts: a RESULT_OK from either the edit screen (1) or the reject
        // screen (2) reloads the list from its first page. Any other result leaves the list as is.
        if (resultCode == Activity.RESULT_OK) {
            resetPaging();
            refreshData();
        }
    }

    /**
     * 显示预约不成功
     */
    private void showRefuseDialog(final int bespeakId) {
        // Same dialog pattern as the delete and accept dialogs, except that confirming also shows
        // the activity's loading indicator before calling rejectReservation.
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setTitle(getString(R.string.bespeak_refuse_dialog_title));
        dialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivityLoading();
                // 预约不成功
                LongValueRequest request = new LongValueRequest(bespeakId);
                ApiManager.getInstance()
                        .getApiService()
                        .rejectReservation(request.buildRequestBody())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ActionResponse>(getActivity()) {
                            @Override
                            public void onNext(ActionResponse response) {

                                ToastUtils2.show(BeSpeakFragment.this.getContext(), BeSpeakFragment.this.getString(R.string.bespeak_refuse_success));
                                dialog.dismiss();
                                // On success the list reloads from its first page, as it does
                                // after accepting.
                                resetPaging();
                                refreshData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dialog.dismiss();
                            }
                        });
            }
        });

        if (!getActivity().isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
