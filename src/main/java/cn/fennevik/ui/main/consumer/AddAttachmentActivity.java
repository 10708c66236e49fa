/*
 * Lets the user write a short memo and attach up to nine images, then uploads both as one
 * multipart request. selectedPaths holds the image paths and ends with the PICTURE_INDICATOR
 * sentinel, which the grid shows as the add tile; the adapter shares this list. Gallery, camera
 * and preview results return through onActivityResult and are inserted before the sentinel. On
 * submit, images are copied into a cache directory on an io thread and turned into parts, then
 * sent to one of two endpoints chosen by attachmentType. Leaving through onBackPressed deletes the
 * cache directory.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.uploadheadimg.SelectDialog;
import cn.retrofit.net.ResponseModel;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiManager;
import unnamed.AppLogger2;
import unnamed.BaseObserver;
import unnamed.CustomerMemoRequest;
import unnamed.EventBusHelper;
import unnamed.FileCopier;
import unnamed.ImageGridAdapter;
import unnamed.ObjectMemoRequest;
import unnamed.SpaceItemDecoration;
import unnamed.StorageDirs;
import unnamed.DateUtils;
import unnamed.ToastUtils2;
import unnamed.TypedItem;

public class AddAttachmentActivity extends BaseFragmentActivity implements TextWatcher,
        ImageGridAdapter.OnImageActionListener {

    private static final String TAG = AddAttachmentActivity.class.getSimpleName();
    /**
     * Sentinel entry for the add tile. Code treats the last element as this entry, so size() > 1
     * means at least one real image.
     */
    public static final String PICTURE_INDICATOR = "add_picture_indicator";
    /**
     * Gallery picks are limited to this minus pictureSelectedCount.
     */
    public static final int MAX_PICTURE_COUNT = 9;
    /**
     * Static, so it is shared by every instance. It is set from the adapter's count on each add
     * click.
     */
    public static int pictureSelectedCount = 0;

    /**
     * These request codes route each result in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICTURE = 17;
    private static final int REQUEST_PREVIEW = 18;
    private static final int REQUEST_CAPTURE = 19;

    @BindView(R.id.edittext)
    EditText mEdittext;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;

    private ImageGridAdapter imageAdapter;
    /**
     * The same list object is passed to imageAdapter in initPage, so each change here is followed
     * by a notify call or setImages.
     */
    ArrayList<String> selectedPaths;
    private int attachmentType;
    private long consumerId;
    /**
     * Set just before the camera starts and read when REQUEST_CAPTURE returns, because the camera
     * writes its image to this path.
     */
    private String capturePath;
    public int captureCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_attachment;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.add_attachment));

        // Both IDs default to -1 when the extra is absent. An attachmentType of 100001 picks the
        // customer request and endpoint.
        consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
        attachmentType = getIntent().getIntExtra("extra_attachment_type", -1);
        // The caller must supply select_result; without it the list is null and the next add
        // throws.
        selectedPaths = getIntent().getStringArrayListExtra("select_result");
        selectedPaths.add(PICTURE_INDICATOR);

        mEdittext.addTextChangedListener(this);

        mRvImage.addItemDecoration(new SpaceItemDecoration(8));
        // Four columns, with an 8-unit gap added by the decoration.
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageGridAdapter(this, selectedPaths);
        mRvImage.setAdapter(imageAdapter);

        // Starts disabled unless the incoming list held at least one image besides the sentinel.
        refreshConfirmButton();

        // Long press starts a drag to reorder images. isItemViewSwipeEnabled returns false, so
        // swipe gestures stay off even though getMovementFlags reports swipe directions.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //上、下、左、右四个方向都可以拖动，左、右两个方向可以滑动
                int dragFlags = 15;
                int swipeFlags = 12;
                return makeMovementFlags(dragFlags, swipeFlags);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //获取拖动的item及目标item的adapter下标
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Refusing any move that involves the add tile keeps it in the last slot.
                if (PICTURE_INDICATOR.equals(selectedPaths.get(fromPosition))
                        || PICTURE_INDICATOR.equals(selectedPaths.get(toPosition))) {
                    return false;
                }
                //交换两者的位置
                Collections.swap(selectedPaths, fromPosition, toPosition);

                //通知Adapter刷新移动的item
                imageAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // 数据集和Adapter中同时删除
                selectedPaths.remove(viewHolder.getAdapterPosition());
                imageAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(mRvImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PICTURE && data != null) {
            ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
            // Inserts before the sentinel. For example, [a, b, SENT] has size 3, so index 2 gives
            // [a, b, x, y, SENT].
            selectedPaths.addAll(selectedPaths.size() - 1, selectResult);
            imageAdapter.setImages(selectedPaths);
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            // The preview gets the list without the sentinel, because onPreviewClick removes it,
            // so the sentinel is appended again here.
            selectedPaths = data.getStringArrayListExtra("select_result");
            selectedPaths.add(PICTURE_INDICATOR);
            imageAdapter.setImages(selectedPaths);
        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            captureCount++;
            selectedPaths.add(selectedPaths.size() - 1, capturePath);
            imageAdapter.setImages(selectedPaths);
        }
        // Runs after every result, including cancelled ones, so the button always matches the
        // current list.
        refreshConfirmButton();
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        submitAttachment();
    }

    private void submitAttachment() {
        String content = mEdittext.getText().toString().trim();
        String body = null;
        // 100001 selects both the customer memo body here and addCustomerAttachment in uploadFiles; the two
        // branches must stay matched.
        if (attachmentType == 100001) {
            body = new CustomerMemoRequest(consumerId, content).buildRequestBody();
        } else {
            body = new ObjectMemoRequest(consumerId, content).buildRequestBody();
        }

        // The memo body travels as its own multipart part, next to the image parts built below.
        final RequestBody mBodyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        // Copying files runs on the io scheduler. The finished map is handed back on the main
        // thread so the upload and the dialogs run on the UI thread.
        Observable.just(selectedPaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, HashMap<String, RequestBody>>() {
                    @Override
                    public HashMap<String, RequestBody> apply(@NonNull Object imagePaths) throws Exception {
                        File cacheDir = null;
                        HashMap<String, RequestBody> imageBodyMap = null;
                        AppLogger2.debug(TAG, Thread.currentThread().getName());

                        if (selectedPaths != null) {
                            imageBodyMap = new HashMap<>();
                            // The loop stops before size() - 1, so the sentinel is never treated
                            // as a file.
                            for (int i = 0; i < selectedPaths.size() - 1; i++) {
                                String fromPath = selectedPaths.get(i);
                                // Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg"
                                // gives "a.jpg". A name already taken by an earlier image gets the
                                // index as a prefix, e.g. "1_a.jpg", so it keeps its own cache file
                                // and map key.
                                String fileName = fromPath.substring(fromPath.lastIndexOf("/") + 1, fromPath.length());
                                // The map key puts the file name after the part name files. A
                                // repeated name would reuse a key and replace the earlier image,
                                // so the index prefix below keeps each one.
                                if (imageBodyMap.containsKey(String.format("files\"; filename=\"%s", fileName))) {
                                    fileName = i + "_" + fileName;
                                }

                                // The directory is created lazily on the first image. With only
                                // the sentinel, nothing is created and an empty map is returned.
                                if (cacheDir == null) {
                                    cacheDir = StorageDirs.getOrCreateDir(getApplicationContext(), "image_cache_dir");
                                }
                                String toPath = cacheDir.getAbsolutePath() + "/" + fileName;
                                AppLogger2.debug(TAG, "outPath=" + toPath + " fileName=" + fileName);
                                // Images are uploaded from copies in the cache directory;
                                // clearImageCache deletes these copies on exit.
                                FileCopier.copyFile(fromPath, toPath);

                                File file = new File(toPath);
                                imageBodyMap.put(String.format("files\"; filename=\"%s", fileName),
                                        RequestBody.create(MediaType.parse("image/png"), file));
                            }
                        }

                        return imageBodyMap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The waiting dialog opens on subscribe. It closes in onError, or in the
                        // upload success handler.
                        showWaiting(true);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // The map from the io step is passed on together with the memo body
                        // captured in submitAttachment.
                        uploadParts((HashMap<String, RequestBody>) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any exception thrown while copying or building parts ends here, and no
                        // upload is sent.
                        dismissLoading(true);
                        ToastUtils2.show(AddAttachmentActivity.this, "图片解析出错，请检查图片格式！");
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void uploadParts(@NonNull HashMap<String, RequestBody> map) {
                        uploadFiles(mBodyRequest, map);
                    }
                });
    }

    /**
     * 真正上传
     *
     * @param mBodyRequest 附言的参数
     * @param parts        上传的文件参数
     */
    private void uploadFiles(RequestBody mBodyRequest, HashMap<String, RequestBody> parts) {
        Observable<ResponseModel<ResponseModel.Empty>> observable = null;
        // Same 100001 check as in submitAttachment, so the memo body and the endpoint always
        // match.
        if (attachmentType == 100001) {
            observable = ApiManager.getInstance().getApiService().addCustomerAttachment(mBodyRequest, parts);
        } else {
            observable = ApiManager.getInstance().getApiService().addReserveAttachment(mBodyRequest, parts);
        }

        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseModel<ResponseModel.Empty>>(AddAttachmentActivity.this, false) {
                    @Override
                    public void onNext(@NonNull ResponseModel<ResponseModel.Empty> responseModel) {
                        handleUploadResult(responseModel);
                    }

                    public void handleUploadResult(ResponseModel<ResponseModel.Empty> r) {
                        // On success the page closes through onBackPressed, which also clears the
                        // image cache, and then a TypedItem(2) event is posted.
                        dismissLoading(true);
                        ToastUtils2.show(getApplicationContext(), getString(R.string.upload_attachment_success));
                        onBackPressed();
                        EventBusHelper.postEvent(new TypedItem(2));
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the length against 50; for example, 12 characters gives "12/50".
        int charLength = s.length();
        int maxCount = 50;
        String countText = charLength + "/" + maxCount;
        mTvNote.setText(countText);

        // Non-blank text enables the button regardless of images; blank text falls back to
        // refreshConfirmButton, which goes by image count.
        if (!mEdittext.getText().toString().trim().isEmpty()) {
            mBtnConfirm.setEnabled(true);
        } else {
            refreshConfirmButton();
        }
    }

    @Override
    public void onAddClick(int alreadySelectedSize) {
        // The adapter passes how many images are already chosen. With 3 chosen, the gallery allows
        // 9 - 3 = 6 more.
        pictureSelectedCount = alreadySelectedSize;
        showSelectDialog();
    }

    @Override
    public void onPreviewClick(int position) {
        // The sentinel is removed so the preview sees only real images. The REQUEST_PREVIEW branch
        // puts it back.
        if (selectedPaths == null || selectedPaths.isEmpty()) return;
        if (selectedPaths.contains(PICTURE_INDICATOR)) {
            selectedPaths.remove(PICTURE_INDICATOR);
        }
        PreviewSelectedActivity.start(this, REQUEST_PREVIEW,
                selectedPaths, position, "file");
    }

    @Override
    public void onDeleteClick(int position) {
        // position indexes the shared list, the same list the adapter shows, sentinel included.
        selectedPaths.remove(position);
        imageAdapter.notifyDataSetChanged();
        refreshConfirmButton();
    }

    public void showSelectDialog() {
        new SelectDialog(this)
                .builder()
                .setCancelable(true)
                .setTitle("请选择操作")
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        openCamera();
                    }
                })
                .addSheetItem("从手机相册选择", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        openGallery();
                    }
                })
                .show();
    }

    private void openGallery() {
        ImageSelectorUtils.openPhoto(this, REQUEST_SELECT_PICTURE, false, (MAX_PICTURE_COUNT - pictureSelectedCount));
    }

    private void openCamera() {
        // Each file name carries a formatted timestamp, so successive captures get distinct files.
        File file = StorageDirs.getFile(this, "image_cache_dir",
                "IMG_Camera_" + DateUtils.formatTimestamp(System.currentTimeMillis()) + ".jpg");
        capturePath = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void refreshConfirmButton() {
        // A null list, or one holding only the sentinel, disables the button.
        if (selectedPaths != null && selectedPaths.size() > 1) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through this override deletes the image cache, including the one after a
        // successful upload.
        super.onBackPressed();
        clearImageCache();
    }

    private void clearImageCache() {
        String cacheDir = StorageDirs.getImageCacheDir(this);
        StorageDirs.deleteDirectory(cacheDir);
    }

}
