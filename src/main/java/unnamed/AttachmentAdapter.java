/*
 * Binds one attachment row per item: the file name, a file-type icon and a click hook on the row
 * container. The base adapter calls convert for each row it shows, and convert hands the work to
 * bindItem.
 */
package unnamed;

import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.common.FileType;
import cn.fennevik.net.api2.content.ProductAttachModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttachmentAdapter extends BaseQuickAdapter<ProductAttachModel.AttachmentsBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout inflated for each item, and data is the list the rows are
     * drawn from.
     */
    public AttachmentAdapter(int layoutResId, List<ProductAttachModel.AttachmentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAttachModel.AttachmentsBean item) {
        bindItem(helper, item);
    }

    /**
     * Registering the container for child clicks sends taps on it to whatever item-child-click
     * listener the owner set on this adapter.
     */
    protected void bindItem(BaseViewHolder viewHolder, ProductAttachModel.AttachmentsBean data) {
        // 标题名称
        if (null != data) {
            viewHolder.setText(R.id.tv_attachment_name, data.getFileName());
        }
        // 文件类型图片
        ImageView image = (ImageView) viewHolder.getView(R.id.img_file_type);
        // Only PDF and video set an icon. Other types clear the image already in the view.
        if (FileType.PDF.getId() == data.getFileType()) {
            image.setImageResource(R.drawable.icon_pdf);
        } else if (FileType.VIDEO.getId() == data.getFileType()) {
            image.setImageResource(R.drawable.icon_mp4);
        } else {
            image.setImageDrawable(null);
        }
        // 设置item中点击监听
        viewHolder.addOnClickListener(R.id.ll_attachment_container);
    }

}
