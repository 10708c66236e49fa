/*
 * Shows a grid of local image files plus an optional add tile, reporting add, preview and delete
 * taps to the hosting Context, which must implement OnImageActionListener. The list entry
 * "add_picture_indicator" marks the add tile; every other entry is a file path loaded with Glide.
 * setImages swaps the list and refreshes the whole grid. Once the list holds more than nine
 * entries, its last entry is no longer shown.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennevik.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

     private Context context;
     private LayoutInflater inflater;
     private ArrayList<String> imagePaths;

     private OnImageActionListener listener;
     public interface OnImageActionListener{
        void onAddClick(int position);
        void onPreviewClick(int position);
        void onDeleteClick(int position);
     }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    public ImageGridAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        // The constructor casts the Context, so a Context that does not implement the interface
        // throws ClassCastException here.
        this.listener = (OnImageActionListener) context;
        this.imagePaths = imagePaths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.adapter_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        String path = imagePaths.get(position);
        // The marker is compared with equals on the literal, so a null path falls through to the
        // image branch.
        if ("add_picture_indicator".equals(path)){
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_add_image));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index a new image would take. With four paths plus the marker,
                    // that is 4, the marker's own slot.
                    int realPosition = imagePaths.contains("add_picture_indicator")?imagePaths.size()-1:imagePaths.size();
                    listener.onAddClick(realPosition);
                }
            });
            // The delete icon is hidden on the add tile, so the delete listener below only gets
            // taps on image rows.
            holder.deleteView.setVisibility(View.GONE);
        } else {
            Glide.with(this.context).load(new File(path))
                    .into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPreviewClick(position);
                }
            });
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // The position is the one captured at this bind; listeners see a new value only after the
        // row is rebound.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ten or more entries drop the final one from the count. With nine images followed by the
        // marker, size 10 gives 9 items and the add tile disappears.
        return this.imagePaths == null ? 0 : isMaxReached(this.imagePaths) ?
                this.imagePaths.size() - 1 : this.imagePaths.size();
    }

    public void setImages(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.notifyDataSetChanged();
    }

    private boolean isMaxReached(ArrayList<String> paths) {
        if (paths == null) {
            return false;
        }

        int size = paths.size();

        if (size <= 0)
            return false;

        // Nine or fewer entries are never capped.
        return size > 9 ;
    }
}
