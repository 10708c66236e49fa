/*
 * Lists RxDownload missions as video rows, shows each row's live download progress, and lets the
 * user play, start, stop, select and delete them. initPage fills the storage bar, builds the
 * adapter and loads all missions, then wires the edit toggle and the start/pause-all control. Rows
 * subscribe to their mission's status stream when attached to the window and dispose it on detach.
 * Each status reaches the row through a weakly held ProgressObserver and redraws its progress,
 * label, icon and content. Edit mode, selectedVideos and each record's own selected flag are kept
 * in step by toggleSelected, setAllSelected and updateDeleteButton, and deletion goes through a
 * confirm dialog.
 */
package cn.fennevik.ui.main.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.common.FileType;
import cn.fennevik.ui.main.VideoPlayerActivity;
import cn.fennevik.widget.EmptyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DividerItemDecoration2;
import unnamed.GlideImageLoader2;
import unnamed.RecentItems;
import unnamed.RxUtils;
import unnamed.DeviceInfo;
import unnamed.VideoDownloadRecord;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Deleted;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.extension.ApkInstallExtension;

public class LocalVideoActivity extends BaseFragmentActivity {
    @BindView(R.id.rv_video_list)
    EmptyRecyclerView recyclerViewVideoList;//视频列表
    @BindView(R.id.tv_rest_space)
    TextView tvRestSpace;
    @BindView(R.id.ll_select_container)
    LinearLayout ll_select_container;
    @BindView(R.id.ll_total_control)
    LinearLayout ll_total_control;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.view_take)
    View view_take;
    @BindView(R.id.tv_pause_or_start_all)
    TextView tv_pause_or_start_all;
    private static final String TAG=LocalVideoActivity.class.getSimpleName();
    /**
     * True while the start/pause-all button shows its start-all label. Only setPauseAllText sets
     * it, and onClick reads it to choose startAll or stopAll.
     */
    private boolean editing;
    private VideoAdapter videoAdapter;
    private ConfirmDialog deleteDialog;
    /**
     * While true, row checkboxes and the select/delete bar are shown, and row clicks toggle
     * selection instead of playing or starting.
     */
    private boolean inEditMode = false;
    /**
     * Tells select-all whether the next tap should clear rather than select. updateDeleteButton
     * recomputes it from the selection count.
     */
    private boolean selectAllChecked = false;
    /**
     * Every progress subscription a row opens is added here, so onDestroy can dispose any that are
     * still open.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Records currently selected, kept in step with each record's own selected flag. It holds no
     * duplicates because toggleSelected checks contains before adding.
     */
    private List<VideoDownloadRecord> selectedVideos = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video_layout;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_local_video));
        // Fills the storage text and bar first; this step needs only the bound views.
        registerNetworkReceiver();
        // Creates and attaches the adapter before anything that reads videoAdapter runs, then
        // starts loading the missions.
        onRightClick();
        // The right title button toggles edit mode through initPush, after the default handling
        // has run.
        setTitleClickListener(new DefaultTitleClickListener(){
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                initPush();
            }
        });
        updateTotalControl();
    }

    private void initPush() {
        if (inEditMode) {
            inEditMode = false;
            ll_select_container.setVisibility(View.GONE);
            setRightTitleRes(R.string.edit_video);
            setAllSelected(false);
            // setAllSelected(false) goes through updateDeleteButton, which treats an empty list (0
            // of 0 selected) as all selected. These two lines put the flag and the label back to
            // the unselected state.
            selectAllChecked = false;
            tv_select_all.setText(R.string.select_all);
        } else {
            inEditMode = true;
            ll_select_container.setVisibility(View.VISIBLE);
            setRightTitleRes(R.string.cancel);
        }
        notifyAdapterChanged();
    }

    /**
     * 显示剩余存储空间，并按已用比例设置占用条宽度
     */
    private void registerNetworkReceiver(){
        double[] storageInfo = AppUtils.getStorageInfo();
        tvRestSpace.setText(getResources().getString(R.string.rest_space, storageInfo[0], storageInfo[1]));
        double screenWidth = DeviceInfo.getScreenWidth(this);
        // Bar width is the share (storageInfo[0] - storageInfo[1]) / storageInfo[0] of the screen
        // width, truncated to int. For example, values 64 and 16 on a 1080 px screen give 48 / 64
        // * 1080 = 810.
        int we = (int) ((storageInfo[0] - storageInfo[1]) / storageInfo[0] * screenWidth);
        // The cast requires view_take to sit in a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) view_take.getLayoutParams();
        linearParams.width = we;
        view_take.setLayoutParams(linearParams);
    }

    /**
     * Sets up a vertical list with a divider and attaches the adapter, then loads the missions.
     */
    private void onRightClick() {
        videoAdapter = new VideoAdapter();
        recyclerViewVideoList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVideoList.addItemDecoration(new DividerItemDecoration2(this, 0, R.drawable.item_divider));
        recyclerViewVideoList.setAdapter(videoAdapter);
        loadVideos();
    }
    private void loadVideos() {
        // The list is handled on the main thread because the handler touches views. The raw
        // Consumer receives it as Object and casts it.
        RxDownload.INSTANCE.getAllMission().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleVideos((List<Mission>) o);
            }
                private void handleVideos(List<Mission> files) throws Exception {
                    // A null list leaves the page unchanged. An empty list hides the edit button
                    // and installs the empty view.
                    if (files != null) {
                        if (files.size() == 0) {
                            setNavBarRightVisibility(View.GONE);
                            recyclerViewVideoList.setEmptyView(LayoutInflater.from(LocalVideoActivity.this).inflate(R.layout.empty_view, (ViewGroup) recyclerViewVideoList.getParent()));
                        } else {
                            setRightTitleRes(R.string.edit_video);
                            List<VideoDownloadRecord> items=new ArrayList<>();
                            for (int i=0;i<files.size();i++) {
                                // Each mission is cast to VideoDownloadRecord, so every stored
                                // mission must be one, or this throws ClassCastException.
                                items.add((VideoDownloadRecord) files.get(i))
                                ;}
                            videoAdapter.setItems(items);
                        }
                    }
                }
        });
    }

    /**
     * Holds its own list of records and forwards the RecyclerView callbacks to typed helpers.
     * Attach and detach start and stop each row's progress subscription, so only rows in the
     * window receive status updates.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private List<VideoDownloadRecord> items = new ArrayList<>();
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindVideoHolder((LocalVideoActivity.VideoViewHolder) holder, position);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createVideoHolder(parent, viewType);
        }
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            onHolderAttached((LocalVideoActivity.VideoViewHolder) holder);
        }
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            onHolderDetached((LocalVideoActivity.VideoViewHolder) holder);
        }

        void setItems(List<VideoDownloadRecord> items) {
            // Copies the caller's list rather than keeping it, so later changes to that list do
            // not reach the adapter.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
        /**
         * Returns the live list: setAllSelected and deleteVideos read or change it directly, and
         * any removal must be followed by a notify.
         */
        public List<VideoDownloadRecord> getItems() {
            return items;
        }
        public LocalVideoActivity.VideoViewHolder createVideoHolder(ViewGroup parent, int viewType) {
            return new LocalVideoActivity.VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
        }
        public void bindVideoHolder(LocalVideoActivity.VideoViewHolder videoHolder, int position) {
            // Only stores the record. Title, image and checkbox are drawn by bindItem when a
            // status for the row arrives.
            videoHolder.setItem(items.get(position));
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
        public void onHolderAttached(LocalVideoActivity.VideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Subscribes after the super call. It uses the currentItem that bindVideoHolder
            // stored, which RecyclerView binds before it attaches the row.
            holder.subscribeProgress();
        }
        public void onHolderDetached(LocalVideoActivity.VideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Disposing on detach stops updates for rows scrolled out of the window; a reattached
            // row subscribes again.
            holder.unsubscribeProgress();
        }
    }
    /**
     * One row: keeps its record, the record's latest download status and a speed baseline, and
     * routes clicks by edit mode and status.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView startPauseView;
        private TextView titleView;
        private TextView actionView;
        private TextView sizeView;
        private ProgressBar progressBar;
        private ImageView picView;
        private CheckBox checkBox;
        private VideoDownloadRecord currentItem;
        /**
         * Latest status from ProgressObserver. It stays null until the first status arrives, and
         * until then the start/stop and play clicks do nothing.
         */
        private Status currentTask;
        private Disposable progressSubscription;
        /**
         * Holds a download size, not a clock time: the size at the first status seen for the
         * current item, or -1 before one arrives.
         */
        long startTime = -1;
        /**
         * Clock time in milliseconds, taken together with that first status.
         */
        long lastSpeedTime = System.currentTimeMillis();
        /**
         * Shown while downloading until a second status allows a rate to be computed.
         */
        String speedText = "下载中...";

        VideoViewHolder(View itemView) {
            super(itemView);
            startPauseView = (ImageView) itemView.findViewById(R.id.img_start_pause);
            actionView = (TextView) itemView.findViewById(R.id.tv_action);
            titleView = (TextView) itemView.findViewById(R.id.tv_video_title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_video);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            picView = (ImageView) itemView.findViewById(R.id.img_video_pic);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // Outside edit mode, the picture plays a finished download and otherwise starts or
            // stops it; in edit mode it toggles selection.
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!inEditMode) {
                        if (currentTask instanceof Succeed) {
                            if (currentItem != null) {
                                playVideo(currentItem);
                            }
                        } else {
                            handleItemClick();
                        }
                    } else {
                        toggleSelected();
                    }
                }
            });
            // Outside edit mode, the row body only plays finished downloads and does nothing for
            // unfinished ones; in edit mode it toggles selection.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!inEditMode) {
                        if (currentTask instanceof Succeed && currentItem != null) {
                            playVideo(currentItem);
                        }
                    } else {
                        toggleSelected();
                    }
                }
            });
            // The checkbox toggles selection in any mode, though bindItem shows it only in edit
            // mode.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelected();
                }
            });
        }
        private void playVideo(VideoDownloadRecord item) {
            // Passes the url, title, video id and image to VideoPlayerActivity; the file type
            // extra is added only for audio suffixes.
            Intent intent = new Intent(LocalVideoActivity.this, VideoPlayerActivity.class);
            String url = item.getUrl();
            intent.putExtra("extra_vedio_url", url);
            intent.putExtra("extra_vedio_title",item.getTitle());
            intent.putExtra("extra_course_id",item.getVideoId());
            intent.putExtra("extra_img_url",item.getImage());
            // Suffixes are matched on the lowercased url, some with a leading dot and some
            // without. "Song.MP3" matches ".mp3" and "clip.aac" matches "aac"; any other url is
            // sent without extra_file_type.
            String lowerCase = url.toLowerCase();
            if (lowerCase.endsWith(".mp3") || lowerCase.endsWith(".wav") || lowerCase.endsWith(".wma") || lowerCase.endsWith("mp3pro") || lowerCase.endsWith("aac")
                    || lowerCase.endsWith("ogg") || lowerCase.endsWith(".ape")) {
                intent.putExtra("extra_file_type", FileType.AUDIO.getId());
            }
            startActivity(intent);
        }
        private void handleItemClick() {
            // Normal, Suspend, Deleted and Failed restart the mission; Waiting and Downloading
            // stop it; Succeed, Installed and a null status do nothing.
            if (currentTask instanceof Normal) {
                restartTask();
                return;
            }
            if (currentTask instanceof Suspend) {
                restartTask();
                return;
            }
            if (currentTask instanceof Deleted) {
                restartTask();
                return;
            }
            if (currentTask instanceof Waiting) {
                stopTask();
                return;
            }
            if (currentTask instanceof Failed) {
                restartTask();
                return;
            }
            if (currentTask instanceof Downloading) {
                stopTask();
                return;
            }
            if (currentTask instanceof Succeed) {
                return;
            }
            if (currentTask instanceof ApkInstallExtension.Installed) {
            }
        }
        public void setItem(VideoDownloadRecord item) {
            // A different record, compared by reference, resets the speed baseline so a recycled
            // row does not average across two downloads. Rebinding the same record keeps the
            // baseline.
            if (item != this.currentItem) {
                startTime = -1;
                speedText = "下载中...";
            }
            this.currentItem = item;
        }
        public void subscribeProgress() {
            // Each attach opens a new status stream for currentItem, observed on the main thread
            // because the observer updates views.
            progressSubscription = RxDownload.INSTANCE.create(currentItem).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(this));
            // Also registered in disposables, so onDestroy covers rows that never detach.
            if (disposables != null) {
                disposables.add(progressSubscription);
            }
        }
        private void toggleSelected() {
            // Flips the record's selected flag and mirrors it in selectedVideos, then updates the
            // delete label and the select-all state. With no record, only the rebind of all rows
            // below happens.
            if (currentItem != null) {
                if (!currentItem.isSelected()) {
                    currentItem.setSelected(true);
                    if (!selectedVideos.contains(currentItem)) {
                        selectedVideos.add(currentItem);
                    }
                } else {
                    currentItem.setSelected(false);
                    if (selectedVideos.contains(currentItem)) {
                        selectedVideos.remove(currentItem);
                    }
                }
                if (selectedVideos != null) {
                    updateDeleteButton(selectedVideos.size());
                }
            }
            notifyAdapterChanged();
        }
        private void updateProgress(Status task) {
            // Sizes are cast to int for the bar. Max is set before progress because ProgressBar
            // clamps progress to the current max.
            progressBar.setMax((int) task.getTotalSize());
            progressBar.setProgress((int) task.getDownloadSize());
            sizeView.setText(task.formatString());
        }
        private void updateStatus(Status task) {
            // The first status only records the baseline, so speedText keeps its default until a
            // second status arrives.
            if (startTime == -1) {
                startTime = task.getDownloadSize();
                lastSpeedTime = System.currentTimeMillis();
            } else {
                long nowTime = task.getDownloadSize();
                long nowSpeedTime = System.currentTimeMillis();
                // Speed is the size gained since the first status divided by milliseconds since
                // then. For example, 2,000,000 gained over 4000 ms shows "500kb/s". Neither
                // baseline is updated afterwards, so this is an average since the row first saw a
                // status. Two statuses within the same millisecond count as 1 ms apart.
                long kb = (nowTime - startTime) / Math.max(1, nowSpeedTime - lastSpeedTime);
                speedText = kb + "kb/s";
            }
            String url = currentItem.getUrl();
            String actionText = "";
            progressBar.setVisibility(View.VISIBLE);
            // Each state picks the row label. Every state except Normal and Deleted also passes
            // the url to RecentItems: addRecent while downloading, archive while waiting, and
            // forget when paused, failed or finished. refreshPauseAllButton below reads
            // RecentItems, so these calls drive the start/pause-all label.
            if (task instanceof Normal) {
                actionText = "开始";

            } else if (task instanceof Deleted) {
                actionText = "开始";
            } else if (task instanceof Suspend) {
                actionText = "已暂停";
                RecentItems.forget(url);
            } else if (task instanceof Waiting) {
                actionText = "等待中...";
                RecentItems.archive(url);
            } else if (task instanceof Downloading) {
                actionText = speedText;
                RecentItems.addRecent(url);
            }  else if (task instanceof Failed) {
                actionText = "失败";
                RecentItems.forget(url);
            } else if (task instanceof Succeed) {
                actionText = "已缓存";
                RecentItems.forget(url);
                // A finished download refreshes the whole start/pause-all control and hides the
                // progress bar.
                updateTotalControl();
                progressBar.setVisibility(View.INVISIBLE);
            }

            actionView.setText(actionText);
            // The pause icon shows while downloading, no icon once finished, and the start icon in
            // every other state.
            if (task instanceof Downloading) {
                startPauseView.setVisibility(View.VISIBLE);
                startPauseView.setImageResource(R.drawable.icon_pause);
            } else if (task instanceof Succeed) {
                startPauseView.setVisibility(View.GONE);
            }else {
                startPauseView.setVisibility(View.VISIBLE);
                startPauseView.setImageResource(R.drawable.icon_start);
            }
         // 刷新控制器状态
            refreshPauseAllButton();
        }
        private void bindItem() {
            // Runs on every status, so title, image and checkbox follow inEditMode and the
            // selected flag as of the latest status.
            if (currentItem != null) {
                titleView.setText(currentItem.getTitle());
                GlideImageLoader2.load(itemView.getContext(), currentItem.getImage(), picView);
                checkBox.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
                checkBox.setChecked(currentItem.isSelected());
            }
        }
        public void unsubscribeProgress() {
            RxUtils.dispose(progressSubscription);
        }
        private void restartTask() {
            // The start and stop results are not kept; the row's label changes only when its
            // status stream reports a new state.
            RxDownload.INSTANCE.start(currentItem).subscribe();
        }
        private void stopTask() {
            RxDownload.INSTANCE.stop(currentItem).subscribe();
        }
    }
    /**
     * Static, and holds the row only through a WeakReference, so an open subscription does not
     * keep the row, or the activity it belongs to, from being collected. Once the row is gone,
     * statuses are dropped.
     */
    static class ProgressObserver implements Consumer {
        WeakReference<LocalVideoActivity.VideoViewHolder> WeakReference;
        @Override
        public void accept(Object o) throws Exception {
            onProgressUpdate((Status) o);
        }
        ProgressObserver(LocalVideoActivity.VideoViewHolder holder) {
            this.WeakReference = new WeakReference<>(holder);
        }
        public void onProgressUpdate(Status task) throws Exception {
            if ((this.WeakReference != null) && (WeakReference != null)) {
                LocalVideoActivity.VideoViewHolder holder = (LocalVideoActivity.VideoViewHolder) WeakReference.get();
                if (holder != null) {
                    // currentTask is stored first so that clicks see the latest state; progress,
                    // status and content are redrawn in that order.
                    holder.currentTask = task;
                    holder.updateProgress(task);
                    holder.updateStatus(task);
                    holder.bindItem();
                }
            }
        }
    }
    @OnClick({R.id.tv_select_all, R.id.tv_delete,R.id.tv_pause_or_start_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pause_or_start_all://全部开始/暂停
                // editing is true while the label reads start-all: a tap then starts all missions
                // and switches the label to pause-all. Otherwise it stops all missions and
                // switches the label back. Later statuses can reset the label through
                // refreshPauseAllButton.
                if (editing){
                    RxDownload.INSTANCE.startAll().subscribe();
                    setPauseAllText(false);
                }else {
                    RxDownload.INSTANCE.stopAll().subscribe();
                    setPauseAllText(true);
                }
                break;
            case R.id.tv_select_all://全选
                // Select-all toggles through setAllSelected, whose call to updateDeleteButton then
                // recomputes selectAllChecked from the count.
                if (selectAllChecked) {
                    selectAllChecked = false;
                    setAllSelected(false);
                } else {
                    selectAllChecked = true;
                    setAllSelected(true);
                }
                break;
            case R.id.tv_delete:
                // Nothing is shown when no record is selected.
                if (!selectedVideos.isEmpty()) {
                    showDeleteDialog();
                }
                break;
        }
    }
    private void setAllSelected(boolean selected) {
        // Sets every adapter record's flag, then rebuilds selectedVideos from scratch, so it holds
        // either all records or none and never duplicates. Does nothing before the adapter exists.
        if (videoAdapter != null) {
            List<VideoDownloadRecord> items = videoAdapter.getItems();
            int itemCount = items != null ? items.size() : 0;
            for (int i = 0; i < itemCount; i++) {
                VideoDownloadRecord video = items.get(i);
                video.setSelected(selected);
            }
            selectedVideos.clear();
            if (selected) {
                selectedVideos.addAll(items);
            }
            updateDeleteButton(selectedVideos.size());
            notifyAdapterChanged();
        }
    }
    private void deleteVideos(List<VideoDownloadRecord> videos) {
        if (videos != null) {
            final int size = videos.size();
            if (size > 0) {
                // Each record is deleted through RxDownload with the true flag. Its clear runs
                // only once the delete emits, while the list below is updated without waiting.
                for (int i = 0; i < size; i++) {
                    VideoDownloadRecord video = videos.get(i);
                    RxDownload.INSTANCE.delete(video, true).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The callback uses its own local record, so clearing selectedVideos
                            // afterwards does not change which record each callback clears.
                            RxDownload.INSTANCE.clear(video).subscribe();
                        }
                    });
                }
                if (videoAdapter != null) {
                    List<VideoDownloadRecord> videoList = videoAdapter.getItems();
                    if (videoList != null) {
                        // Rows are removed by selectedVideos, the same list the dialog passes in,
                        // so removeAll must run before selectedVideos.clear() or nothing would be
                        // removed.
                        videoList.removeAll(selectedVideos);
                        selectedVideos.clear();
                        updateDeleteButton(selectedVideos.size());
                        notifyAdapterChanged();
                        int videoRestSize = videoList.size();
                        // With rows left, the edit button stays. With none, every control is
                        // hidden and the empty view is installed, as loadVideos does for an empty
                        // list.
                        if (videoRestSize > 0) {
                            setNavBarRightVisibility(View.VISIBLE);
                        } else {
                            setNavBarRightVisibility(View.GONE);
                            ll_total_control.setVisibility(View.GONE);
                            ll_select_container.setVisibility(View.GONE);
                            recyclerViewVideoList.setEmptyView(LayoutInflater.from(LocalVideoActivity.this).inflate(R.layout.empty_view, (ViewGroup) recyclerViewVideoList.getParent()));
                        }
                    }
                }
            }
        }
    }
    private void updateDeleteButton(int selectSize) {
        // The delete label shows the count when any record is selected.
        if (selectSize > 0) {
            tv_delete.setText(getResources().getString(R.string.delete_sum, selectSize));
        } else {
            tv_delete.setText(getResources().getString(R.string.delete));
        }
        // Select-all state comes from the count compared with the adapter's size. 3 of 3 sets it
        // and shows cancel-select-all, 2 of 3 clears it, and 0 of 0 also counts as all selected.
        // Needs videoAdapter, which onRightClick sets in initPage.
        if (selectSize >= videoAdapter.getItems().size()) {
            selectAllChecked = true;
            tv_select_all.setText(R.string.cancel_select_all);
        } else {
            selectAllChecked = false;
            tv_select_all.setText(R.string.select_all);
        }
    }
    private void notifyAdapterChanged() {
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription collected by subscribeProgress after the superclass
        // teardown.
        int itemCount = disposables != null ? disposables.size() : 0;
        for (int i = 0; i < itemCount; i++) {
            RxUtils.dispose(disposables.get(i));
        }
    }
    private void updateTotalControl() {
        // The control is shown only while the application reports pending records. Its label then
        // follows RecentItems: any items give the pause-all label, none the start-all label.
        if (FenneVikApplication.getInstance().hasPendingRecords()) {
            ll_total_control.setVisibility(View.VISIBLE);
            if (RecentItems.hasAnyItems()) {
                setPauseAllText(false);
            } else {
                setPauseAllText(true);
            }
        } else {
            ll_total_control.setVisibility(View.GONE);
        }
    }
    private void refreshPauseAllButton() {
        // Called after every row status, so the label tracks RecentItems as rows report in.
        if (RecentItems.hasAnyItems()) {
            setPauseAllText(false);
        } else {
            setPauseAllText(true);
        }
    }
    private void setPauseAllText(boolean isStart){
        // true shows the start-all label and sets editing, which onClick reads to decide its next
        // action; false shows pause-all and clears editing.
        if (isStart) {
            tv_pause_or_start_all.setText("全部开始");
            tv_pause_or_start_all.setTextColor(Color.parseColor("#3fc883"));
            editing=true;
        } else {
            tv_pause_or_start_all.setText("全部暂停");
            tv_pause_or_start_all.setTextColor(Color.parseColor("#f6524b"));
            editing=false;
        }
    }
    private void showDeleteDialog() {
        // Built once and reused. The confirm button reads selectedVideos at click time, so it
        // deletes whatever is selected then.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setCancelable(true);
            deleteDialog.setTitle("确定删除本地视频？");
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
                    deleteVideos(selectedVideos);
                }
            });
        }
        // Not shown while the activity is finishing or while the dialog is already visible, so
        // repeated taps open a single dialog.
        if (!isFinishing() && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }
}
