/*
 * Binds information search results to rows with a title and a 120-wide image. A debounced tap
 * opens the discover page of kind 0 in the shared web view. The tap passes the page's find id,
 * title, summary and picture, a share type of 2 and the share config value. The footer shows only
 * when shareCfg is 1.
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

public class InformationAdapter2 extends BaseQuickAdapter<SearchAllModel.DataBean,BaseViewHolder> {
    public InformationAdapter2(int layoutResId, List<SearchAllModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel.DataBean item) {
            bindInformation(holder, item);
    }

    protected void bindInformation(BaseViewHolder holder, final SearchAllModel.DataBean data) {
        holder.setText(R.id.tv_title,data.getTitle());

        ImageView view = (ImageView)holder.getView(R.id.iv_pic);
        // Final so the click handler reuses this same resized URL as the share picture instead of
        // building it again.
        final String picUrl = OssImageUtils.buildResizedImageUrl(data.getPictureUrl(), 120);
        GlideImageLoader2.load(mContext, picUrl, view);

        holder.setOnClickListener(R.id.item, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The first argument is 0 here, while activity and resource rows pass 1, with the
                // same id-based second argument.
                String url = URLChooser.getDiscoverUrl(0, data.getId());
                CommonWebViewActivity.launch(mContext, new CommonWebViewActivity.Builder() //
                        .setLink(url) //
                        .setFindId(data.getOutId()) //
                        .setSubTitle(data.getTitle()) //
                        .setSummary(data.getSummary()) //
                        .setPictureUrl(picUrl) //
                        .setShareType(2) //
                        .setShowFooter(data.getShareCfg() == 1) //
                        .setShareConfigValue(data.getShareConfigValue()) //
                        .setFindType(0) //
                        .build());
            }
        });

    }

}
