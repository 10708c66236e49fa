/*
 * initPage first binds the profile cached in UserSession, then requests a fresh profile and the QR
 * code address. The fresh profile is written back to UserSession and rebound, and the QR url is
 * loaded into ivQrcode. The last bound profile is kept in profile, which onViewClicked needs
 * before it will dial, share or save. Sharing hands the share-to-customer url, a title built from
 * name and company, the introduction and the head picture to ShareDialogFragment. Saving draws
 * cardview into a JPEG file. Returning from the edit screen with RESULT_OK fetches the profile
 * again.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.ShareDialogFragment;
import cn.fennevik.ui.main.workroom.shareuser.EditUserCardActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.EmptyRequest;
import unnamed.EmptyRequest2;
import unnamed.GlideImageLoader2;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.StorageDirs;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

/**
 * The advisor's own business card with the QR code. The card can be shared as a link, saved as
 * an image, and edited through the title's right button (EditUserCardActivity); a saved edit
 * reloads the profile.
 */
public class ShareUserActivity extends BaseFragmentActivity {

    /**
     * Request code that onActivityResult matches to reload the profile after an edit.
     */
    private static final int REQUEST_EDIT_CARD = 1;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_cus_num_key)
    TextView tvCusNumKey;
    @BindView(R.id.tv_cus_num)
    TextView tvCusNum;
    @BindView(R.id.tv_specialty_key)
    TextView tvSpecialtyKey;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Last profile passed to bindProfile; null until one arrives, and read by the click handlers.
     */
    private UserProfile profile;
    /**
     * Replaced on each call press; the button listeners dismiss whichever dialog the field holds
     * when they run.
     */
    private ConfirmDialog callDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_user;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_share_user));
        setRightTitle("编辑", 0, 0, 0, 0);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                startActivityForResult(new Intent(ShareUserActivity.this, EditUserCardActivity.class), REQUEST_EDIT_CARD);
            }
        });
        // The cached profile shows at once; the fetched one replaces it.
        bindProfile(UserSession.getInstance().getUserProfile());
        // Both requests start at once, and neither waits for the other.
        loadProfile();
        loadQrCode();
    }

    private void loadProfile() {
        // Results are moved to the main thread because onNext updates views through bindProfile.
        String body = new EmptyRequest2().buildRequestBody();
        ApiManager.getInstance().getApiService()
                .getMyInfo(body)
                .compose(this.<UserProfile>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserProfile>(this, false) {
                    @Override
                    public void onNext(UserProfile userProfile) {
                        // Stores the fresh profile in the session before binding, so the cached
                        // copy shown first on the next opening matches it.
                        UserSession.getInstance().setUserProfile(userProfile);
                        bindProfile(userProfile);
                    }
                });
    }

    /**
     * The server answers with the address of the card's QR code picture.
     */
    private void loadQrCode() {
        String body = new EmptyRequest().buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .getQrCodePic(body)
                .compose(RxHelper.<String>unwrapResponse())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    public void onNext(String qrCodeUrl) {
                        // A null or empty url leaves the QR view unchanged.
                        if (!StringUtils.isEmpty(qrCodeUrl)) {
                            GlideImageLoader2.load(ShareUserActivity.this, qrCodeUrl, ivQrcode);
                        }
                    }
                });
    }

    /**
     * Empty WeChat, specialty and hidden customer count rows are hidden, as on the advisor card.
     */
    private void bindProfile(UserProfile userProfile) {
        // The cached session profile may be null before any fetch; then nothing changes, including
        // profile.
        if (userProfile == null) {
            return;
        }
        profile = userProfile;
        tvName.setText(userProfile.getName());
        tvPhone.setText(userProfile.getMobile());
        tvCompany.setText(userProfile.getEnterpirseName());
        tvIntroduce.setText(userProfile.getIntroduction());
        GlideImageLoader2.loadCircleWithSize(this, ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head, userProfile.getPictureUrl());
        if (StringUtils.isEmpty(userProfile.getWeChatID())) {
            hideViews(tvWx);
        } else {
            showViews(tvWx);
            tvWx.setText(userProfile.getWeChatID());
        }
        // The count row needs both a nonzero count and a nonzero display flag. For example, 12
        // customers with getDisplayCusNum() 0 hide the row, while 12 with 1 show "12人".
        if (userProfile.getCustomerNum() == 0 || userProfile.getDisplayCusNum() == 0) {
            hideViews(tvCusNumKey, tvCusNum);
        } else {
            showViews(tvCusNumKey, tvCusNum);
            tvCusNum.setText(userProfile.getCustomerNum() + "人");
        }
        if (StringUtils.isEmpty(userProfile.getSpecialty())) {
            hideViews(tvSpecialtyKey, tvSpecialty);
        } else {
            showViews(tvSpecialtyKey, tvSpecialty);
            tvSpecialty.setText(userProfile.getSpecialty());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit returns without a reload.
        if (requestCode == REQUEST_EDIT_CARD && resultCode == RESULT_OK) {
            loadProfile();
        }
    }

    public void onViewClicked(View v) {
        // Nothing to call, share or save until a profile is there.
        if (profile == null) {
            return;
        }
        // Any other clicked id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.iv_call:
                showCallDialog(profile.getMobile());
                break;
            case R.id.tv_share:
                shareCard();
                break;
            case R.id.tv_save:
                saveCard();
                break;
        }
    }

    private void showCallDialog(final String mobile) {
        // A new dialog is built on every press, replacing the one the field held before.
        callDialog = new ConfirmDialog(this);
        callDialog.setCancelable(true);
        callDialog.setTitle(mobile);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        // Skips showing while the activity is finishing, so no dialog window is attached to a
        // closing activity.
        if (!isFinishing() && !callDialog.isShowing()) {
            callDialog.show();
        }
    }

    private void shareCard() {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ShareDialogFragment.EXTRA_SHARE_URL, URLChooser.getShareToCustomerUrl());
        // share_user_title is formatted with the name first, then the company.
        args.putString(ShareDialogFragment.EXTRA_SHARE_TITLE, getString(R.string.share_user_title, profile.getName(), profile.getEnterpirseName()));
        args.putString(ShareDialogFragment.EXTRA_SHARE_DES, profile.getIntroduction());
        args.putString(ShareDialogFragment.EXTRA_SHARE_IMG_URL, profile.getPictureUrl());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "sharedialogfragment");
    }

    /**
     * Draws the card into a picture under the pictures directory and lets the gallery know of it.
     */
    private void saveCard() {
        // Math.max(1, ...) keeps createBitmap from throwing when the card is not laid out yet and
        // reports a width or height of 0; such a card saves as a 1-pixel-wide or 1-pixel-high
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cardview.getWidth()), Math.max(1, cardview.getHeight()), Bitmap.Config.ARGB_8888);
        cardview.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StorageDirs.APP_DIR_NAME);
        // The mkdirs result is ignored; an existing directory is fine, and a failure surfaces when
        // the stream opens and is caught below.
        dir.mkdirs();
        // The current-millisecond name gives each save its own file, so repeated saves do not
        // overwrite each other.
        File file = new File(dir, "card_" + System.currentTimeMillis() + StorageDirs.JPG_SUFFIX);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Returning here skips the gallery broadcast, while the finally block still closes any
            // opened stream.
            ToastUtils2.show(getApplicationContext(), "保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Asks the media scanner to index the new file so it shows up in the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils2.show(getApplicationContext(), "名片已保存到相册");
    }
}
