/*
 * Shows the signed-in user's profile and settings, and handles changing the avatar. Every onResume
 * fetches the profile from the server, stores it in UserSession and redraws the name, masked
 * phone, avatar, gesture-lock state and department row. Tapping the head starts the avatar flow:
 * camera or gallery, then CutPictureActivity for cropping, then a multipart upload that triggers
 * another profile fetch. All of these hand off through onActivityResult, keyed by request code. A
 * successful password change calls logout directly. The exit button calls logout only after the
 * server's logout call succeeds.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.workroom.myuserinfo.ChangeLoginPwdActivity;
import cn.fennevik.ui.main.workroom.myuserinfo.ConfirmPhoneActivity;
import cn.fennevik.ui.main.workroom.myuserinfo.DeptActivity;
import cn.fennevik.ui.main.workroom.myuserinfo.GestureSettingActivity;
import cn.fennevik.ui.main.workroom.myuserinfo.VersionInfoActivity;
import cn.fennevik.widget.uploadheadimg.CutPictureActivity;
import cn.fennevik.widget.uploadheadimg.SelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DefaultRequest;
import unnamed.EmptyRequest;
import unnamed.EmptyRequest2;
import unnamed.GestureLockHelper;
import unnamed.GlideImageLoader2;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

public class MyUserInfoActivity extends BaseFragmentActivity {

    /**
     * Request codes: capture 1, pick 2, crop 3, password 4. onActivityResult uses them to route
     * each returning result, so they must stay distinct.
     */
    private static final int REQUEST_PICK_IMAGE = 0X02;
    private static final int REQUEST_CROP_IMAGE = 0X03;
    private final int REQUEST_CAPTURE_IMAGE = 0X01;
    private static final int REQUEST_CHANGE_LOGIN_PWD = 4;

    /**
     * The camera writes here in external storage, and the capture result reads the same path back,
     * so both must use this one name.
     */
    public static final String TEMP_FILE_NAME = "temp.jpg";

    @BindView(R.id.iv_default_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.ll_dept_name)
    LinearLayout mLlDeptName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_change_loginpwd)
    LinearLayout mLlChangeLoginpwd;
    @BindView(R.id.ll_set_gesture)
    LinearLayout mLlChangeGesture;
    @BindView(R.id.ll_versioninfo)
    LinearLayout mLlVersioninfo;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.tv_gesture_indicator)
    TextView mTvGestureIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myuserinfo;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myuserinfo));
        // Draws the cached session profile at once; onResume then replaces it with fresh server
        // data.
        onRightClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the crop, department or phone pages refreshes
        // the profile.
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        String stringValueJson = new EmptyRequest2().buildRequestBody();
        // The second constructor argument is false here, unlike the single-argument observers used
        // elsewhere in this activity.
        BaseObserver baseObserver = new BaseObserver(this, false) {
            @Override
            public void onNext(Object obj) {
                UserProfile profile = (UserProfile) obj;
                saveProfile(profile);
            }

            public void saveProfile(UserProfile userProfile) {
                // The new profile is stored in the session before redrawing, because onRightClick
                // reads from UserSession rather than from this parameter.
                UserSession.getInstance().setUserProfile(userProfile);
                onRightClick();
            }
        };
        ApiManager.getInstance()
                .getApiService()
                .getMyInfo(stringValueJson)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Does nothing when the session has no profile, leaving the layout's default texts in place.
     */
    private void onRightClick() {
        UserProfile userProfile = UserSession.getInstance().getUserProfile();

        if(userProfile != null)  {
            mTvName.setText(userProfile.getName());
            mTvPhone.setText(StringUtils.maskMobile(userProfile.getMobile()));
            // A blank picture URL skips loading, so the head keeps whatever image it already
            // shows.
            if (!StringUtils.isBlank(userProfile.getPictureUrl())) {
                GlideImageLoader2.loadCircleWithSize(getApplicationContext(), mIvHead, R.drawable.ic_default_head, R.drawable.ic_default_head, userProfile.getPictureUrl());
            }
            // 手势密码
            mTvGestureIndicator.setText(GestureLockHelper.isGestureEnabled() ? R.string.gesture_open : R.string.gesture_unset);


            List<UserProfile.EmpDeptVo> empDeptVoList = userProfile.getEmpDeptVoList();
            // The department row appears only when the user belongs to more than one department. A
            // null list or a list with 0 or 1 entries hides it; with 2 or more it shows the
            // current department and opens DeptActivity.
            if (empDeptVoList == null || empDeptVoList.size() <= 1) {
                hideViews(mLlDeptName);
            } else {
                showViews(mLlDeptName);
                mTvDeptName.setText(userProfile.getDeptName() != null ? userProfile.getDeptName() : "");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_right_gray_24dp);
                // setCompoundDrawables needs explicit bounds, so the arrow is sized to its minimum
                // dimensions first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvDeptName.setCompoundDrawables(null, null, drawable, null);

                mLlDeptName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPage(DeptActivity.class);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A URI with an authority, such as a content URI, is resolved to a file path
                // through the media store's DATA column. A URI without one, such as a file URI,
                // already carries its path and is used directly.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = this.getContentResolver().query(
                            uri, new String[] { MediaStore.Images.Media.DATA }, null,
                            null, null);
                    // A null cursor, an empty result or a missing DATA column all show the
                    // not-found toast and stop the flow before cropping.
                    if (cursor == null) {
                        ToastUtils2.show(getApplicationContext(), "图片未找到");
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (!cursor.moveToFirst() || columnIndex < 0) {
                        cursor.close();
                        ToastUtils2.show(getApplicationContext(), "图片未找到");
                        return;
                    }
                    String path = cursor.getString(columnIndex);
                    // The cursor is closed before starting the crop, on the success path as well
                    // as the failure paths.
                    cursor.close();
                    Intent intent = new Intent(this, CutPictureActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, REQUEST_CROP_IMAGE);
                } else {
                    Intent intent = new Intent(this, CutPictureActivity.class);
                    intent.putExtra("path", uri.getPath());
                    startActivityForResult(intent, REQUEST_CROP_IMAGE);
                }
            }
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // The upload has two parts: the DefaultRequest JSON as one form-data body and the
                // cropped file as the "img" part named after the file. The crop page must return
                // its output location in the "path" extra.
                String defaultBodyJson = new DefaultRequest().buildRequestBody();
                RequestBody defaultBody = RequestBody.create(MediaType.parse("multipart/form-data"), defaultBodyJson);
                // photo part
                String path = data.getStringExtra("path");
                File imgFile = new File(path);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("img", imgFile.getName(), imageBody);

                ApiManager.getInstance()
                        .getApiService()
                        .uploadIcon(defaultBody,photoPart)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<String>(this) {
                            @Override
                            public void onNext(String str) {
                                showUploadSuccess(str);
                            }
                            public void showUploadSuccess(String s) {
                                ToastUtils2.show(getApplicationContext(), getString(R.string.upload_success));
                                // Fetches the profile again after a successful upload, so the head
                                // shows the new picture URL.
                                registerNetworkReceiver();
                            }
                        });
            }
        } else if (requestCode == REQUEST_CHANGE_LOGIN_PWD && resultCode == RESULT_OK) {
            // A successful password change signs the user out locally without a server logout
            // call.
            logout();
        }else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {

            // Rebuilds the same external-storage path that takePhoto passed to the camera and
            // sends it to cropping. The returned intent is ignored because the image was written
            // to that file.
            String path = Environment.getExternalStorageDirectory() + "/" + TEMP_FILE_NAME;
            getLoadingDialog(path);
        }
    }

    @OnClick({R.id.ll_phone, R.id.ll_change_loginpwd, R.id.ll_set_gesture, R.id.ll_versioninfo, R.id.btn_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                startActivity(new Intent(getApplicationContext(), ConfirmPhoneActivity.class));
                break;
            case R.id.ll_change_loginpwd:
                // Started for a result so the password page's RESULT_OK can trigger the logout
                // branch above.
                startActivityForResult(new Intent(this, ChangeLoginPwdActivity.class), REQUEST_CHANGE_LOGIN_PWD);
                break;
            case R.id.ll_set_gesture:
                startPage(GestureSettingActivity.class);
                break;
            case R.id.ll_versioninfo:
                startActivity(new Intent(getApplicationContext(), VersionInfoActivity.class));
                break;
            case R.id.btn_exit:
                logout2();
                break;
        }
    }

    private void logout2() {
        // The local logout runs only in onNext, after the server call returns and
        // RxHelper.unwrapResponse has unwrapped its response.
        showLoading();
        String stringValueJson = new EmptyRequest().buildRequestBody();
        LegacyApiManager.getInstance()
                .getApiService()
                .logout(stringValueJson)
                .compose(RxHelper.<String>unwrapResponse())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String json) {
                        onLogoutSuccess(json);
                    }

                    public void onLogoutSuccess(String json) {
                        logout();
                    }
                });
    }

    @OnClick(R.id.rl_head)
    public void onClick() {
        initPush();
    }

    /**
     * 显示选择图片来源的对话框
     */
    public void initPush() {
        // Both sheet items start a flow that ends in onActivityResult: "拍照" leads to takePhoto and
        // "从手机相册选择" leads to pickFromGallery.
        SelectDialog dialog = new SelectDialog(this)
                .builder()
                .setCancelable(true).setTitle("请选择操作").setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        takePhoto();
                    }
                }).addSheetItem("从手机相册选择", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        pickFromGallery();
                    }
                });
        dialog.show();
    }

    /**
     * Despite its name, this opens CutPictureActivity on the given image and expects its result
     * under REQUEST_CROP_IMAGE.
     */
    private void getLoadingDialog(String imgPath) {
        Intent intent = new Intent(MyUserInfoActivity.this, CutPictureActivity.class);
        intent.putExtra("path", imgPath);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imgFile = new File(Environment.getExternalStorageDirectory(), TEMP_FILE_NAME);
        // Passes a file URI as EXTRA_OUTPUT, so the camera app writes the full image to
        // TEMP_FILE_NAME instead of returning it in the intent.
        Uri imgUri = Uri.fromFile(imgFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }
}
