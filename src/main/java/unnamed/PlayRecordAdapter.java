/*
 * Shows one playback-history row per video with its title, progress, thumbnail and a checkbox.
 * Every row's checkbox visibility comes from one adapter-wide flag.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.PlayRecordModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayRecordAdapter extends BaseQuickAdapter<PlayRecordModel.PlayRecordBean, BaseViewHolder> {

    private boolean showCheckbox = false;

    public PlayRecordAdapter(int layoutResId, List<PlayRecordModel.PlayRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayRecordModel.PlayRecordBean item) {
        bindItem(helper, item);
    }

    /**
     * The finished label is chosen only when the played seconds equal the video length. Otherwise
     * the played position is shown as formatted by DateUtils.formatSeconds.
     */
    protected void bindItem(BaseViewHolder viewHolder, final PlayRecordModel.PlayRecordBean data) {
        // 视频名称
        viewHolder.setText(R.id.tv_video_title, data.getTitle());
        // 状态
        if (data.getPlaySeconds() == data.getVideoTimeSeconds()) {
            viewHolder.setText(R.id.tv_action, "已看完");
        } else {
            viewHolder.setText(R.id.tv_action, "已看至" + DateUtils.formatSeconds(data.getPlaySeconds()));
        }
        // 图片
        ImageView image = (ImageView) viewHolder.getView(R.id.img_video_pic);
        GlideImageLoader2.load(mContext, data.getPictureUrl(), image);
        // checkbox
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);
        // Checkbox taps go to the adapter's child-click listener. The checked state is set from
        // the item on every bind, so a recycled row does not keep another item's tick.
        viewHolder.addOnClickListener(R.id.checkbox);
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(data.isChecked());
    }

    /**
     * Only stores the flag. Rows pick it up when they are next bound, because this method does not
     * refresh the list itself.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

}
