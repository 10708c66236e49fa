/*
 * Pages through images in a ViewPager, showing each path in a zoomable PhotoView taken from a pool
 * of four reused views. sourceType chooses how paths load: "file" reads local files, "url" loads
 * remote addresses, and any other value leaves pages blank. removeImage drops a path, and because
 * getItemPosition returns POSITION_NONE, every page is rebuilt afterwards. Taps are reported to an
 * optional listener.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    ArrayList<String> imagePaths;
    /**
     * Views leave this pool in instantiateItem and return in destroyItem, so at most four pages
     * can be live at once. remove(0) on an empty pool throws IndexOutOfBoundsException.
     */
    private List<PhotoView> photoPool = new ArrayList<>(4);
    private String sourceType;
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        public void onPhotoClick(int position, String path);
    }

    public PhotoPagerAdapter(Context context, ArrayList<String> imagePaths, String sourceType) {
        this.context = context;
        // fillPool builds views from context, so it must run after context is assigned.
        fillPool();
        this.imagePaths = imagePaths;
        this.sourceType = sourceType;
    }

    private void fillPool() {
        for (int i = 0; i < 4; i++) {
            PhotoView pv = new PhotoView(context);
            photoPool.add(pv);
        }
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView pv = (PhotoView) object;
            // The image is cleared before the view goes back to the pool, so a reused view does
            // not show the previous picture.
            pv.setImageDrawable(null);
            photoPool.add(pv);
            container.removeView(pv);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView pv = photoPool.remove(0);
        final String path = imagePaths.get(position);
        container.addView(pv);
        if ("file".equals(sourceType)) {
            // Local files bypass Glide's disk cache, so each load reads the file itself.
            Glide.with(context)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(pv);
        } else if ("url".equals(sourceType)) {
            Glide.with(context)
                    .load(path)
                    .into(pv);
        }
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after pages are built still
                // receives taps; while it is null, taps are ignored.
                if (listener != null) listener.onPhotoClick(position,path);
            }
        });
        return pv;
    }

    public void removeImage(int position) {
        // Removes from the same list object given to the constructor and returned by
        // getImagePaths, so holders of that list see the removal.
        this.imagePaths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so pages after a removed one do not keep stale images.
        return POSITION_NONE;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
}
