/*
 * Binds each course-type search result to a row with a title, an image and a debounced click
 * handler. The image URL prefers the app picture and otherwise uses the general picture; either
 * one is resized to 320. bindCourse captures the item as final, so a later tap acts on that item.
 * A type of 1 opens the detail page in the shared web view. A type of 2 starts the video player
 * with the item's fields as extras, plus a seek value taken from a stored play record when one
 * exists. Any other type makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.SearchAllModel;
import cn.fennevik.ui.main.VideoPlayerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<SearchAllModel.DataBean,BaseViewHolder> {
    public CourseAdapter(int layoutResId, List<SearchAllModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel.DataBean item) {
        bindCourse(holder,item);
    }

    protected void bindCourse(BaseViewHolder holder, final SearchAllModel.DataBean data) {

        holder.setText(R.id.tv_title,data.getTitle());
        ImageView view = (ImageView)holder.getView(R.id.iv_pic);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to getPictureUrl;
        // both branches use the same 320 resize, so only the source URL differs.
        String url = TextUtils.isEmpty(data.getAppPictureUrl())?
                OssImageUtils.buildResizedImageUrl(data.getPictureUrl(), 320) : OssImageUtils.buildResizedImageUrl(data.getAppPictureUrl(), 320);
        GlideImageLoader2.load(mContext, url, view);
        // ButterKnife's DebouncingOnClickListener drops taps that arrive before it re-enables
        // itself on the next main-thread frame, so a fast double tap starts only one screen.
        holder.setOnClickListener(R.id.item, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (1 == data.getType()) {
                    // The course id is used twice: it builds the detail URL and is also passed to
                    // the builder as the course id.
                    String url = URLChooser.getAcademicDetailUrl(data.getId());
                    CommonWebViewActivity.launch(mContext, new CommonWebViewActivity.Builder() //
                            .setLink(url) //
                            .setShowFooter(false) //
                            .setCourseId(data.getId()) //
                            .build());
                } else if (2 == data.getType()) {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("extra_vedio_url", data.getVideoUrl());
                    intent.putExtra("extra_vedio_title", data.getTitle());
                    intent.putExtra("extra_course_id", data.getId());
                    intent.putExtra("extra_img_url", data.getPictureUrl());
                    intent.putExtra("extra_file_type", data.getFileType());
                    // The play records are looked up when the row is tapped, not when it is bound,
                    // so progress saved after binding is still picked up.
                    List<PlayRecord> playRecords = PlayRecordDbManager.getInstance()
                            .queryByRecordId(data.getId());
                    // Only the first record's duration is used; if the list is null or empty, no
                    // extra_seek is added at all.
                    if (playRecords != null && playRecords.size() > 0) {
                        intent.putExtra("extra_seek", playRecords.get(0).getDuration());
                    }
                    mContext.startActivity(intent);
                }
            }
        });

    }
}
