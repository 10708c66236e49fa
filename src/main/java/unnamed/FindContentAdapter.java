/*
 * Binds a discovery-content row with a title, a summary and a thumbnail, and opens the item in the
 * shared web view screen when the content area is tapped. The thumbnail URL is built once per
 * bind, resized to 480 by 480, and the same URL is passed to the web view as the picture URL.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.FindContentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindContentAdapter extends BaseQuickAdapter<FindContentModel.DataBean, BaseViewHolder> {

    public FindContentAdapter(final int layoutResId, final List<FindContentModel.DataBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FindContentModel.DataBean item) {

        bindFindContent(helper, item);
    }

    /**
     * 绑定发现内容
     *
     * @param holder
     * @param item
     */
    protected void bindFindContent(final BaseViewHolder holder, final FindContentModel.DataBean item) {

        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.edit_tv_content, item.getSummary());
        ImageView imageview = holder.getView(R.id.imageview);

        // Kept final so the click listener below reuses this resized URL instead of rebuilding it.
        final String imageUrl = OssImageUtils.buildResizedImageUrlWithSize(item.getPictureUrl(), 480, 480);
        // The same drawable serves as the placeholder while loading and as the image on failure.
        GlideImageLoader2.loadWithPlaceholderAndError(mContext, imageUrl, imageview, R.drawable.find_image_backgroud, R.drawable.find_image_backgroud);

        // Replaced on every bind; the captured item is the one bound to this row at that time.
        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                String link = URLChooser.getDiscoverUrl(0, item.getId());
                String findId = item.getOutId();
                String title = mContext.getString(R.string.find_content_detail);
                String subTitle = item.getTitle();
                String summary = item.getSummary();
                // The link is built from the item's id while its out id travels separately as the
                // find id. The footer shows only when the share config equals 1.
                CommonWebViewActivity.launch(mContext, new CommonWebViewActivity.Builder()
                        .setLink(link)
                        .setFindId(findId)
                        .setTitle(title)
                        .setSubTitle(subTitle)
                        .setSummary(summary)
                        .setPictureUrl(imageUrl)
                        .setShareType(2)
                        .setShowFooter(item.getShareCfg() == 1)
                        .setShareConfigValue(item.getShareConfigValue())
                        .setFindType(0)
                        .build());
            }
        });
    }
}
