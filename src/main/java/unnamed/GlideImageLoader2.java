package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Each helper starts from ye.c(context) with the URL and ends at the given ImageView or afz
 * target. Only the calls in between differ.
 */
public class GlideImageLoader2 {

    public static class CircleCropTransform extends acl {

        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override protected Bitmap a(zw pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        /**
         * Crops the centered square of the source and paints it as a circle. A null source returns
         * null.
         */
        private static Bitmap cropCircle(zw pool, Bitmap source) {
            if (source == null) return null;

            // Example: 400×300 gives size 300, x 50, y 0, so equal strips are cut from the left
            // and right.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // If pool.a returns null, a new bitmap of the same size is made. ARGB_8888 keeps an
            // alpha channel, so the corners outside the circle can be transparent.
            Bitmap result = pool.a(size, size, Bitmap.Config.ARGB_8888);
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
         * Returns the class name, so every instance yields the same string.
         */
        @Override public String a() {
            return getClass().getName();
        }
    }
    /**
     * 加载图片
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void load(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .a(imageView);  // 加载到目标ImageView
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
        ye.c(context)
            .a(url)
            .d(placeholder)      // 占位图
            .j(error)           // 错误图
            .a(imageView);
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
        ye.c(context)
            .a(url)
            .e(width, height)    // 指定加载尺寸
            .a(imageView);
    }

    /**
     * 加载图片（指定宽高，带占位图和错误图）
     */
    public static void loadWithSizePlaceholderAndError(Context context, String url, int width,
                                                       int height, ImageView imageView,
                                                       int placeholder, int error) {
        ye.c(context)
            .a(url)
            .e(width, height)
            .d(placeholder)
            .j(error)
            .a(imageView);
    }

    /**
     * 加载图片（跳过内存缓存）
     */
    public static void loadSkipMemoryCache(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .a(true)
            .a(imageView);
    }

    /**
     * 加载图片（普通优先级）
     */
    public static void loadWithNormalPriority(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .a(Priority.NORMAL)
            .a(imageView);
    }

    /**
     * 加载图片（缓存所有版本到磁盘）
     */
    public static void loadWithDiskCacheAll(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .a(DiskCacheStrategy.ALL)
            .a(imageView);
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
        ye.c(context)
            .a(url)
            .j(
                error)
            .d(
                placeholder)
            .a(
                new CircleCropTransform(context))
            .a(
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
        ye.c(context)
            .a(url)
            .c(placeholder)
            .a(imageView);
    }

    /**
     * 加载图片（带缩略图）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .a(0.1f)   // 先加载10%大小的缩略图
            .a(imageView);
    }

    /**
     * 加载图片（中心裁剪）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .d()
            .a(imageView);
    }

    /**
     * 加载图片（圆形裁剪）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadCircleCrop(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .p()
            .a(imageView);
    }

    /**
     * 加载图片（无动画效果）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     */
    public static void loadNoAnimation(Context context, String url, ImageView imageView) {
        ye.c(context)
            .a(url)
            .j()
            .a(imageView);
    }

    /**
     * 加载图片（带状态监听）
     * @param context 上下文对象
     * @param url 图片路径
     * @param imageView 目标ImageView
     * @param listener 加载状态监听器
     */
    public static void loadWithListener(Context context, String url,
                                        ImageView imageView, afe<String, adb> listener) {
        ye.c(context)
            .a(url)
            .a(listener)
            .a(imageView);
    }

    /**
     * 加载图片到目标
     */
    public static void loadIntoTarget(Context context, String url, afz<adb> target) {
        ye.c(context)
            .a(url)
            .d()
            .b(target);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(Context context) {
        ye.b(context).l();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        ye.b(context).k();
    }
}
