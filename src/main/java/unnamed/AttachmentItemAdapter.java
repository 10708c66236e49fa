/*
 * Binds each attachment row with the file name, a size shown in MB or KB, a type icon and a
 * background that marks the selected entry. Image attachments load a thumbnail, and some other
 * types get fixed icons. A tap reports the row's view and layout position to the click listener.
 * The row gets that listener only if one was set before it was bound.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.common.FileType;
import cn.fennevik.net.api2.content.CustomerAttachmentModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 附件 具体条目展示 adapter
 */

public class AttachmentItemAdapter extends BaseQuickAdapter<CustomerAttachmentModel.AttachmentsBean, BaseViewHolder> {

    public AttachmentItemAdapter(int layoutResId,
                                 @Nullable List<CustomerAttachmentModel.AttachmentsBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAttachmentModel.AttachmentsBean item) {

        bindAttachment(helper, item);
    }

    /**
     * 展示附件item
     *
     * @param helper
     * @param attachmentsBean
     */
    protected void bindAttachment(final BaseViewHolder helper, final CustomerAttachmentModel.AttachmentsBean attachmentsBean) {

        // A null entry is skipped entirely, so the row keeps whatever was last bound into it.
        if (attachmentsBean != null) {

            //展示名称
            helper.setText(R.id.tv_attachment_name, attachmentsBean.getFileName());

            //展示大小，转为M ，保留两位小数
            float fileSize = ((float) attachmentsBean.getFileSize()) / 1024.0F / 1024.0F;
            // Bytes become megabytes, and values at or below 1 MB are scaled back to KB. For
            // example, 524288 bytes is 0.5 MB, shown as 512.00KB. 3145728 bytes is shown as
            // 3.00MB. Exactly 1 MB is shown as 1024.00KB.
            String sizeUnit = "MB";
            if (fileSize <= 1) {
                fileSize = fileSize * 1024;
                sizeUnit = "KB";
            }
            // The "#0.00" pattern always keeps two decimals and at least one integer digit, so 0.5
            // becomes "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            String size = decimalFormat.format(fileSize);
            helper.setText(R.id.tv_attachment_size, size + sizeUnit);

            //根据不同类型展示icon
            ImageView imgFileType = helper.getView(R.id.img_file_type);
            // Images load a resized 120 thumbnail, with the same drawable as placeholder and error
            // image. PDF, video and audio get fixed icons. TXT and OTHERS are left empty.
            imgFileType.setImageDrawable(null);
            if (FileType.IMG.getId() == attachmentsBean.getFileType()) {
                String url = OssImageUtils.buildResizedImageUrl(attachmentsBean.getFileUrl(), 120);
                GlideImageLoader2.loadWithPlaceholderAndError(mContext, url, imgFileType,
                        R.drawable.find_image_backgroud, R.drawable.find_image_backgroud);
            } else if (FileType.TXT.getId() == attachmentsBean.getFileType()) {
            } else if (FileType.PDF.getId() == attachmentsBean.getFileType()) {
                imgFileType.setImageResource(R.drawable.icon_pdf);
            } else if (FileType.VIDEO.getId() == attachmentsBean.getFileType()) {
                imgFileType.setImageResource(R.drawable.icon_mp4);
            } else if (FileType.AUDIO.getId() == attachmentsBean.getFileType()) {
                imgFileType.setImageResource(R.drawable.icon_mp3);
            } else if (FileType.OTHERS.getId() == attachmentsBean.getFileType()) {
            }

            //item的背景色
            if (attachmentsBean.getChecked()) {
                // The checked flag is set by AttachmentListAdapter's click handler, which clears
                // all the others first, so at most one row gets the checked color.
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c1));
            } else {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c2));
            }

            // Rows bound while no listener is set get no click handler.
            if (clickListener != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at tap time, not when the row is bound.
                        int layoutPosition = helper.getLayoutPosition();
                        clickListener.onItemClick(helper.itemView, layoutPosition);
                    }
                });
            }
        }
    }

    private OnAttachmentClickListener clickListener;

    public void setClickListener(OnAttachmentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAttachmentClickListener {
        public void onItemClick(View view, int position);
    }

}
