/*
 * Shows the user's play records from the server in a list and manages selecting and deleting them
 * for PlayRecordActivity. requestData loads a page and clears the selection. A tap either toggles
 * a record's checked state or opens the video player, depending on the activity's edit mode.
 * selectedRecords tracks the checked records alongside each bean's own checked flag, and every
 * change reports counts to the activity. A deletion goes from deleteSelected through a
 * confirmation dialog to a request built from the selected ids, after which those records are
 * removed from the adapter's list.
 */
package cn.fennevik.ui.main.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.PlayRecordModel;
import cn.fennevik.rxretrofit.api.ResultModel;
import cn.fennevik.ui.main.VideoPlayerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DeleteIdsRequest;
import unnamed.DividerItemDecoration2;
import unnamed.PagedRequest;
import unnamed.PlayRecordAdapter;

public class PlayRecordFragment extends BaseStatusFragment {

    private ConfirmDialog deleteDialog;
    /**
     * Set in onAttach by a cast, so this fragment must be attached to a PlayRecordActivity or the
     * cast throws ClassCastException.
     */
    private PlayRecordActivity activity;

    /**
     * Kept in step with each bean's checked flag. contains and remove compare by the beans'
     * equals.
     */
    private List<PlayRecordModel.PlayRecordBean> selectedRecords = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (PlayRecordActivity) activity;
    }

    @Override
    public void initAdapter() {
        adapter = new PlayRecordAdapter(R.layout.item_play_record, dataList);
        // item divider
        base_recycler_view.addItemDecoration(new DividerItemDecoration2(getActivity(), 0, R.drawable.item_divider));
        base_recycler_view.setAdapter(adapter);

        // item click: toggle selection while editing, otherwise play the video
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that arrive before the fragment is attached are ignored.
                if (activity != null) {
                    if (activity.isEditing()) {
                        // In edit mode, tapping a row checks or unchecks it, the same as tapping
                        // its checkbox.
                        PlayRecordModel.PlayRecordBean bean = (PlayRecordModel.PlayRecordBean) adapter.getItem(position);
                        toggleItemChecked(bean);
                    } else {
                        PlayRecordModel.PlayRecordBean bean = (PlayRecordModel.PlayRecordBean) adapter.getItem(position);
                        if (bean != null) {
                            Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                            // The player gets the url, title, record id, cover, stored play
                            // seconds under extra_seek, and file type.
                            intent.putExtra("extra_vedio_url", bean.getVideoUrl());
                            intent.putExtra("extra_vedio_title", bean.getTitle());
                            intent.putExtra("extra_course_id", bean.getId());
                            intent.putExtra("extra_img_url", bean.getPictureUrl());
                            intent.putExtra("extra_seek", bean.getPlaySeconds());
                            intent.putExtra("extra_file_type", bean.getFileType());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // 选中状态
        base_recycler_view.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // checkbox
                    case R.id.checkbox:
                        // Only the checkbox child is handled; clicks on other child views do
                        // nothing here.
                        PlayRecordModel.PlayRecordBean item = (PlayRecordModel.PlayRecordBean) adapter.getItem(position);
                        toggleItemChecked(item);
                        break;
                }
            }
        });
    }

    // 选择/取消选中状态
    private void toggleItemChecked(PlayRecordModel.PlayRecordBean bean) {
        // The bean's flag and the list change together. For example, with 5 loaded and 2 checked,
        // checking a third reports 3 of 5 and the activity's delete label changes. A null bean
        // still refreshes the list.
        if (bean != null) {
            if (bean.isChecked()) {
                bean.setChecked(false);
                if (selectedRecords.contains(bean)) {
                    selectedRecords.remove(bean);
                }
            } else {
                bean.setChecked(true);
                if (!selectedRecords.contains(bean)) {
                    selectedRecords.add(bean);
                }
            }
            if (selectedRecords != null) {
                notifyActivityCount(selectedRecords.size(), adapter.getData().size());
            }
        }
        refreshAdapter();
    }

    @Override
    public void requestData() {
        // The request uses the current page, which is advanced only once a response arrives. For
        // example, page 1 is requested and page becomes 2 on success; after a failure page 1 is
        // asked for again. Each request asks for 20 rows.
        PagedRequest req = new PagedRequest(page, PAGE_SIZE);
        String requestBody = req.buildRequestBody();

        BaseObserver observer = new BaseObserver(getContext(), false) {
            @Override
            public void onNext(Object o) {
                page++;
                handleRecords((PlayRecordModel) o);
            }

            public void handleRecords(PlayRecordModel model) {
                if (model != null) {
                    // The list is replaced by the received page rather than appended to. The
                    // selection is cleared so ids of records that are no longer shown are not sent
                    // in a later delete.
                    dataList = model.getList();
                    onDataLoaded(dataList);

                    if (activity != null) {
                        selectedRecords.clear();
                        if (dataList != null && dataList.size() > 0) {
                            // With reset true, the edit control appears with a cleared select
                            // state when records exist, and is hidden when the page is empty.
                            activity.setEditState(true, true);
                        } else {
                            activity.setEditState(false, true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadError();
            }
        };
        // bindToLifecycle ends the request with the fragment's lifecycle. observeOn delivers the
        // result on the main thread, where the list and the activity's views are changed.
        ApiManager.getInstance().getApiService().getPlayRecords(requestBody)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 显示或隐藏选择框
    public void setEditMode(boolean visible) {
        if (adapter != null) {
            ((PlayRecordAdapter) adapter).setShowCheckbox(visible);
            refreshAdapter();
        }
    }

    private void notifyActivityCount(int selectedSum, int total) {
        if (activity != null) {
            activity.updateDeleteCount(selectedSum, total);
        }
    }

    // 全部选中/取消选中
    public void setAllChecked(boolean checked) {
        // Every loaded bean gets the same flag, and selectedRecords becomes either the whole list
        // or empty. For example, checking all of 5 reports 5 of 5, which switches the activity's
        // select-all on.
        if (adapter != null) {
            List<PlayRecordModel.PlayRecordBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(checked);
            }
            // 选中全部
            if (checked) {
                selectedRecords.clear();
                selectedRecords.addAll(list);
            }
            // 取消全选
            else {
                selectedRecords.clear();
            }

            if (selectedRecords != null) {
                notifyActivityCount(selectedRecords.size(), list.size());
            }
            refreshAdapter();
        }
    }

    // 删除所有选中
    public void deleteSelected() {
        // An empty selection does nothing; otherwise the user must confirm first.
        if (!selectedRecords.isEmpty()) {
            showDeleteDialog();
        }
    }

    private void deleteRecords() {
        JSONArray array = new JSONArray();
        // The request carries only the ids of the selected records, in the order they were
        // selected.
        for (PlayRecordModel.PlayRecordBean bean : selectedRecords) {
            array.put(bean.getId());
        }
        DeleteIdsRequest req = new DeleteIdsRequest(array);
        ApiManager.getInstance().getApiService().deletePlayRecord(req.buildRequestBody())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getContext(), true) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultModel) o);
                    }

                    public void handleResult(ResultModel result) {
                        List<PlayRecordModel.PlayRecordBean> list = adapter.getData();
                        if (adapter != null) {
                            // On success, the deleted beans are removed from the shown list by
                            // equals, the rest are unchecked and the selection is cleared. The
                            // edit bar stays, without a reset, if records remain; an emptied list
                            // hides the control and shows the empty view.
                            list.removeAll(selectedRecords);
                            setAllChecked(false);
                            refreshAdapter();

                            if (activity != null) {
                                if (list.size() > 0) {
                                    activity.setEditState(true, false);
                                } else {
                                    activity.setEditState(false, false);
                                    adapter.setEmptyView(emptyView);
                                }
                            }
                        }
                    }
                });
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused; its confirm button dismisses it and then calls
        // deleteRecords.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(getActivity());
            deleteDialog.setCancelable(true);

            deleteDialog.setTitle("确定删除本地播放记录？");
            deleteDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    deleteRecords();
                }
            });
        }
        // Nothing is shown while the host is finishing, or while the dialog is already up, so a
        // second tap does not open another dialog.
        if (!getActivity().isFinishing() && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
