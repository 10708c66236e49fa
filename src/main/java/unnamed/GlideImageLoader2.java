package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Each helper starts from Glide.with(context) with the URL and ends at the given ImageView or
 * Target. Only the calls in between differ.
 */
public class GlideImageLoader2 {

    public static class CircleCropTransform extends BitmapTransformation {

        @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        /**
         * Crops the centered square of the source and paints it as a circle. A null source returns
         * null.
         */
        private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Example: 400×300 gives size 300, x 50, y 0, so equal strips are cut from the left
            // and right.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // If pool.get returns null, a new bitmap of the same size is made. ARGB_8888 keeps an
            // alpha channel, so the corners outside the circle can be transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling with the shader at the origin maps squared pixel for pixel onto result.
            // The circle with center and radius r (150 for size 300) touches all four edges.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * Keys on the class name, so every instance yields the same key.
         */
        @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
        }

        @Override public boolean equals(Object o) {
            return o instanceof CircleCropTransform;
        }

        @Override public int hashCode() {
            return getClass().getName().hashCode();
        }
    }
    /**
     * 加载图片
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .into(imageView);  // 加载到目标ImageView
    }

    /**
     * 加载图片（带占位图和错误图）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     * @param placeholder 占位图（加载中显示）
     * @param error 错误图（加载失败显示）
     */
    public static void loadWithPlaceholderAndError(Context context, String url,
                                                   ImageView imageView, int placeholder, int error) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)      // 占位图
            .error(error)           // 错误图
            .into(imageView);
    }

    /**
     * 加载图片（指定宽高）
     * @param context 上下文对象
     * @param url 图片路径
     * @param width 宽度（像素）
     * @param height 高度（像素）
     * @param imageView 目标ImageView
     */
    public static void loadWithSize(Context context, String url, int width,
                                    int height, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .override(width, height)    // 指定加载尺寸
            .into(imageView);
    }

    /**
     * 加载图片（指定宽高，带占位图和错误图）
     */
    public static void loadWithSizePlaceholderAndError(Context context, String url, int width,
                                                       int height, ImageView imageView,
                                                       int placeholder, int error) {
        Glide.with(context)
            .load(url)
            .override(width, height)
            .placeholder(placeholder)
            .error(error)
            .into(imageView);
    }

    /**
     * 加载图片（跳过内存缓存）
     */
    public static void loadSkipMemoryCache(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .skipMemoryCache(true)
            .into(imageView);
    }

    /**
     * 加载图片（普通优先级）
     */
    public static void loadWithNormalPriority(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .priority(Priority.NORMAL)
            .into(imageView);
    }

    /**
     * 加载图片（缓存所有版本到磁盘）
     */
    public static void loadWithDiskCacheAll(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);
    }

    /**
     * 加载圆形图片
     * @param context 上下文对象
     * @param imageView 目标ImageView
     * @param error 错误图
     * @param placeholder 占位图
     * @param url 图片路径
     */
    public static void loadCircleWithSize(Context context,ImageView imageView, int error, int placeholder,
                                          String url) {
        Glide.with(context)
            .load(url)
            .error(
                error)
            .placeholder(
                placeholder)
            .transform(
                new CircleCropTransform())
            .into(
                imageView);

    }

    /**
     * 加载图片（带占位图）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     * @param placeholder 占位图资源ID
     */
    public static void loadWithPlaceholder(Context context, String url,
                                           int placeholder, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .into(imageView);
    }

    /**
     * 加载图片（带缩略图）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .thumbnail(0.1f)   // 先加载10%大小的缩略图
            .into(imageView);
    }

    /**
     * 加载图片（中心裁剪）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .centerCrop()
            .into(imageView);
    }

    /**
     * 加载图片（圆形裁剪）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadCircleCrop(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .circleCrop()
            .into(imageView);
    }

    /**
     * 加载图片（无动画效果）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadNoAnimation(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .dontAnimate()
            .into(imageView);
    }

    /**
     * 加载图片（带状态监听）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     * @param listener 加载状态监听器
     */
    public static void loadWithListener(Context context, String url,
                                        ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context)
            .load(url)
            .listener(listener)
            .into(imageView);
    }

    /**
     * 加载图片到目标
     */
    public static void loadIntoTarget(Context context, String url, Target<Drawable> target) {
        Glide.with(context)
            .load(url)
            .centerCrop()
            .into(target);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
