/*
 * Reads an image path from the "path" extra, decodes it downsampled and shows it in a
 * ClipImageView. The title bar's right button saves the crop as a JPEG in the image cache
 * directory and returns its absolute path under the same key with RESULT_OK. If the path is absent
 * or the file cannot be decoded, a toast shows and the page closes without setting a result.
 */
package cn.fennevik.widget.uploadheadimg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.StorageDirs;
import unnamed.ToastUtils2;

/**
 * 头像裁剪页：显示 "path" 指向的图片，拖动正方形框选择区域，确定后把裁剪结果存成文件，
 * 以 RESULT_OK 和 "path"（裁剪后的文件）返回
 */
public class CutPictureActivity extends BaseFragmentActivity {

    /**
     * The same key carries the source path in and the cropped file's path out.
     */
    public static final String EXTRA_PATH = "path";
    //裁剪结果的最大边长
    private static final int MAX_SIZE = 480;
    //解码时图片的最大边长
    private static final int MAX_DECODE_SIZE = 1280;

    private ClipImageView clipImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_picture;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.cut_picture_title));
        setRightTitleRes(R.string.messagebox_ok);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                // The default right-click handling runs before the crop is saved.
                super.onRightClick(v);
                saveClip();
            }
        });
        clipImageView = findView(R.id.clip_image);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        // decode returns null when the file is missing or unreadable as an image, which the check
        // below catches.
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            ToastUtils2.show(getApplicationContext(), "图片未找到");
            finish();
            return;
        }
        clipImageView.setImageBitmap(bitmap);
    }

    /**
     * 按比例缩小解码，避免大图占用过多内存
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the image size into options; no pixels are loaded.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until both sides fall below 1280. Example: 4000x3000 stops at sample 2 (4000 / 4
        // = 1000, 3000 / 4 = 750), decoding about 2000x1500.
        while (options.outWidth / (sample * 2) >= MAX_DECODE_SIZE || options.outHeight / (sample * 2) >= MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // This second decode, with the sample size set, is the one that loads pixels.
        return BitmapFactory.decodeFile(path, options);
    }

    private void saveClip() {
        Bitmap clip = clipImageView.getClipBitmap(MAX_SIZE);
        // Nothing is saved while the view has no bitmap.
        if (clip == null) {
            return;
        }
        // The timestamp gives each save its own file name.
        File file = StorageDirs.getFile(this, StorageDirs.IMAGE_CACHE_DIR_NAME,
                "head_" + System.currentTimeMillis() + StorageDirs.JPG_SUFFIX);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils2.show(getApplicationContext(), "图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_PATH, file.getAbsolutePath());
        // The caller receives the new file's absolute path under EXTRA_PATH.
        setResult(RESULT_OK, data);
        finish();
    }
}
