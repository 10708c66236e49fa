/*
 * Hosts the attachment list for either a customer or a reserve record and lets the user add images
 * to it. initPage reads the type and id from the launching intent and places an AttachmentFragment
 * built from them. The title's right button opens a sheet that offers the camera or the gallery.
 * Whichever one returns a result, onActivityResult passes the chosen image paths on to
 * AddAttachmentActivity. The camera's target path is kept across state saving, so a recreated
 * activity can still report the captured file.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.uploadheadimg.SelectDialog;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.ArrayList;

import unnamed.FragmentUtils;
import unnamed.StorageDirs;
import unnamed.DateUtils;

public class AttachmentActivity extends BaseFragmentActivity {
  /**
   * Holds TYPE_CONSUMER or TYPE_RESERVE. It decides which id extra is read, and it is passed on to
   * the fragment and to AddAttachmentActivity.
   */
  private int attachmentType;
  public static final int TYPE_CONSUMER = 100001;
  public static final int TYPE_RESERVE = 100002;
  private static final int REQUEST_SELECT_IMAGE = 17;
  private static final int REQUEST_CAPTURE_IMAGE = 18;
  public static final int maxSelectCount = 9;
  private long targetId;
  /**
   * Absolute path the camera was told to write to. It is set before the capture starts and read
   * back when the capture returns.
   */
  private String photoPath;

  private BaseFragment fragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_attachment;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    // Any type other than TYPE_CONSUMER reads the reserve id. If the id extra is missing, targetId
    // stays at -1.
    attachmentType = getIntent().getIntExtra("extra_attachment_type", TYPE_CONSUMER);
    if (attachmentType == TYPE_CONSUMER) {
      targetId = getIntent().getLongExtra("extra_consumer_id", -1);
    } else {
      targetId = getIntent().getLongExtra("extra_reserve_id", -1);
    }

    // Restores the camera path saved in onSaveInstanceState, so a capture started before
    // recreation can still be delivered.
    if (savedInstanceState != null) {
      photoPath = savedInstanceState.getString("photo_path");
    }

    setTitle(R.string.attachment);
    setRightTitleRes(R.string.consumer_add_attachment);
    setTitleClickListener(new DefaultTitleClickListener() {
      @Override public void onRightClick(View v) {
        super.onRightClick(v);
        showSelectDialog();
      }
    });

    fragment = AttachmentFragment.newInstance(targetId, attachmentType);
    FragmentUtils.addFragment(getSupportFragmentManager(), fragment,
      R.id.customer_attachment_fragment);
  }

  public void showSelectDialog() {
    new SelectDialog(this).builder()
        .setCancelable(true)
        .setTitle("请选择操作")
        .setCanceledOnTouchOutside(true)
        .addSheetItem("拍照", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
          @Override public void onItemClick(int position) {
            openCamera();
          }
        })
        .addSheetItem("从手机相册选择", SelectDialog.SelectItemColor.Blue, new SelectDialog.OnSheetItemClickListener() {
          @Override public void onItemClick(int position) {
            openGallery();
          }
        })
        .show();
  }

  private void openGallery() {
    // Allows up to maxSelectCount images, which is 9. The results arrive under
    // REQUEST_SELECT_IMAGE.
    ImageSelectorUtils.openPhoto(this, REQUEST_SELECT_IMAGE, false, maxSelectCount);
  }

  private void openCamera() {
    // Names the file from the current time, so captures made at different times get different
    // files in the image cache directory.
    File mediaFile = StorageDirs.getFile(this, "image_cache_dir",
        "IMG_Camera_" + DateUtils.formatTimestamp(System.currentTimeMillis()) + ".jpg");
    photoPath = mediaFile.getAbsolutePath();
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera writes the image to this file instead of returning it in the result intent, which
    // is why photoPath must be remembered until the result comes back.
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
    startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved on every state save so openCamera's path survives recreation. It is null if the camera
    // was never opened.
    outState.putString("photo_path", photoPath);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results start nothing. For the gallery the paths come from the select_result
    // extra, and for the camera the one remembered path is used. A gallery result without data, or
    // any other request code, still launches AddAttachmentActivity with an empty list.
    if (resultCode == RESULT_OK) {
      ArrayList<String> selectResult = new ArrayList<>();
      if (requestCode == REQUEST_SELECT_IMAGE && data != null) {
        selectResult = data.getStringArrayListExtra("select_result");
      } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
        selectResult.add(photoPath);
      }
      Intent intent = new Intent(AttachmentActivity.this, AddAttachmentActivity.class);
      // The id goes under the consumer key for both types; the accompanying type extra
      // distinguishes them.
      intent.putExtra("extra_consumer_id", targetId);
      intent.putExtra("extra_attachment_type", attachmentType);
      intent.putStringArrayListExtra("select_result", selectResult);
      startActivity(intent);
    }
  }
}
