/*
 * Binds discovery resource rows with a name, summary, status icon, formatted start date and a
 * 240-wide image that shows a placeholder. A tap opens the discover page for the item's id in the
 * shared web view. The page shows a QR code named after the item and identified by its outId, with
 * the footer hidden.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.FindResourceModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindResourceAdapter extends BaseQuickAdapter<FindResourceModel.DataBean,BaseViewHolder> {
    public FindResourceAdapter(int layoutResId, List<FindResourceModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindResourceModel.DataBean item) {
        bindResource(holder, item);
    }
    protected void bindResource(BaseViewHolder holder, final FindResourceModel.DataBean data) {

        holder.setText(R.id.tv_title, data.getName());
        holder.setText(R.id.edit_tv_content,data.getSummary());
        // An isHistory of 1 selects the finish icon; any other value, 0 included, selects the
        // in-progress icon.
        holder.setImageResource(R.id.iv_finish,
                (1 == data.getIsHistory()) ?
                        R.drawable.iv_finish : R.drawable.iv_inprogress);
        holder.setText(R.id.tv_starttime, mContext.getString(
                R.string.find_resource_item_date, DateUtils.formatDate(data.getStartTime())));
        ImageView imageview = (ImageView)holder.getView(R.id.imageview);
        String url = OssImageUtils.buildResizedImageUrl(data.getPictureUrl(), 240);
        // Placeholder and error use the same background, so a failed load looks the same as one
        // still loading.
        GlideImageLoader2.loadWithPlaceholderAndError(mContext, url, imageview, R.drawable.find_image_backgroud, R.drawable.find_image_backgroud);
        // A plain View.OnClickListener, so unlike the debounced rows, repeated taps are not
        // filtered.
        holder.setOnClickListener(R.id.ll_resource, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page URL is built from getId, while the QR code uses getOutId; the two ids
                // are separate fields.
                String url = URLChooser.getDiscoverUrl(1, data.getId());
                CommonWebViewActivity.launch(mContext, new CommonWebViewActivity.Builder() //
                        .setLink(url) //
                        .setShowQrCode(true) //
                        .setQrCodeName(data.getName()) //
                        .setQrCodeId(data.getOutId()) //
                        .setShowFooter(false) //
                        .build());

            }
        });
    }
}
