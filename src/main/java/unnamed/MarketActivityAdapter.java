/*
 * Binds market activity search results to rows with a name as title and a 120-wide image, loaded
 * without a placeholder. A debounced tap opens the discover page of kind 1 in the shared web view.
 * The page shows a QR code named after the item and identified by its outId, with the footer
 * hidden.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.SearchAllModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketActivityAdapter extends BaseQuickAdapter<SearchAllModel.DataBean,BaseViewHolder> {
    public MarketActivityAdapter(int layoutResId, List<SearchAllModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel.DataBean item) {
        bindActivity(holder,item);
    }

    protected void bindActivity(BaseViewHolder holder, final SearchAllModel.DataBean data) {

        holder.setText(R.id.tv_title,data.getName());
        ImageView view = (ImageView)holder.getView(R.id.iv_pic);
        // The image is resized to 120, the same size as information rows, and loaded with no
        // placeholder or error drawable.
        String url = OssImageUtils.buildResizedImageUrl(data.getPictureUrl(), 120);
        GlideImageLoader2.load(mContext, url, view);
        holder.setOnClickListener(R.id.item, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Kind 1 and the builder settings match the resource list's tap, so both open the
                // page the same way.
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
