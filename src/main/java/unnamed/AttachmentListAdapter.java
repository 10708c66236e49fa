/*
 * Binds each attachment group with its upload type, uploader, time and an optional memo. A delete
 * icon is shown only when the group may be modified. Each row holds a nested RecyclerView driven
 * by a new AttachmentItemAdapter over the group's own attachment list. Tapping an attachment marks
 * it as the single checked entry and redraws the inner list. If the group is viewable, the tap
 * then opens the file by its type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.common.FileType;
import cn.fennevik.common.videoplay.PlayActivity;
import cn.fennevik.net.api2.content.CustomerAttachmentModel;
import cn.fennevik.ui.main.consumer.PreviewSelectedActivity;
import cn.fennevik.ui.main.product.PDFViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示附件 adapter
 */

public class AttachmentListAdapter extends BaseQuickAdapter<CustomerAttachmentModel, BaseViewHolder> {

    public AttachmentListAdapter(int layoutResId, @Nullable List<CustomerAttachmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAttachmentModel item) {
        bindAttachments(helper, item);
    }

    /**
     * 展示附件
     *
     * @param helper 一条附件
     * @param model  附件详情
     */
    protected void bindAttachments(BaseViewHolder helper, final CustomerAttachmentModel model) {

        //类型, 上传人
        helper.setText(R.id.tv_name,
                mContext.getResources().getString(R.string.upload_attachment,
                        model.getUploadType(), model.getUploader()));

        //上传时间
        helper.setText(R.id.tv_date, DateUtils.formatDateTime(model.getCreateTime()));
        //备注
        if (!StringUtils.isEmpty(model.getMemo())) {
            helper.setText(R.id.tv_memo, model.getMemo());
            helper.getView(R.id.tv_memo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_memo).setVisibility(View.GONE);
        }

        //设置删除是否展示
        if (model.getModify() == 1) {
            // A modify value of 1 shows the delete icon. addOnClickListener sends taps on it to
            // the base adapter's child-click listener.
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.img_delete);
        } else {
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
        }

        //条目分割线和item
        RecyclerView rv = helper.getView(R.id.rv_attachment_element);
        rv.setFocusableInTouchMode(false);
        // A new layout manager and a new inner adapter are set on every bind, so the nested list
        // always reflects the current model.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(linearLayoutManager);
        // The tag records that the divider was already added, so a recycled RecyclerView does not
        // pile up one extra decoration per bind.
        if (rv.getTag(R.id.rv_attachment_element) == null) {
            rv.addItemDecoration(new DividerItemDecoration2(mContext, 0,
                    R.drawable.item_divider));
            rv.setTag(R.id.rv_attachment_element, Boolean.TRUE);
        }
        final List<CustomerAttachmentModel.AttachmentsBean> attachments = model.getAttachments();
        // The inner adapter works on the model's own list, so the checked flags set below persist
        // on those attachment objects.
        final AttachmentItemAdapter itemAdapter = new AttachmentItemAdapter(
                R.layout.item_attachment_element, attachments);
        rv.setAdapter(itemAdapter);

        //具体条目点击事件
        itemAdapter.setClickListener(new AttachmentItemAdapter.OnAttachmentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null attachment list is treated as size 0, so nothing is checked or opened.
                int size = 0;
                if (attachments != null) {
                    size = attachments.size();
                }

                //获取点击对象，改变选中属性，修改背景色，查看文件
                for (int i = 0; i < size; i++) {
                    // Every entry is unchecked first, so after the tap only the tapped entry is
                    // checked.
                    CustomerAttachmentModel.AttachmentsBean attachmentsBean =
                            attachments.get(i);
                    if (attachmentsBean != null) {
                        attachmentsBean.setChecked(false);
                    }
                }

                // Positions outside the list are ignored.
                if (position < size) {
                    CustomerAttachmentModel.AttachmentsBean attachmentsBean =
                            attachments.get(position);
                    if (attachmentsBean != null) {
                        attachmentsBean.setChecked(true);
                    }
                    // Redraws every inner row, so the background colors match the new checked
                    // flags.
                    itemAdapter.notifyDataSetChanged();

                    //可查看时按文件类型打开
                    if (model.getVisible() == 1) {
                        // Files open only when the group's visible value is 1. TXT and OTHERS
                        // types open nothing.
                        if (FileType.IMG.getId() == attachmentsBean.getFileType()) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add(attachmentsBean.getFileUrl());
                            // The cast needs this adapter to have been created with an Activity
                            // context.
                            PreviewSelectedActivity.start((Activity) mContext, 0, arrayList, 0,
                                    "url");
                        } else if (FileType.TXT.getId() == attachmentsBean.getFileType()) {
                        } else if (FileType.PDF.getId() == attachmentsBean.getFileType()) {
                            // The PDF viewer gets the file's name and URL as extras.
                            final Intent intent = new Intent(mContext, PDFViewActivity.class);
                            intent.putExtra("extra_pdf_name", attachmentsBean.getFileName());
                            intent.putExtra("extra_pdf_url", attachmentsBean.getFileUrl());
                            mContext.startActivity(intent);
                        } else if (FileType.VIDEO.getId() == attachmentsBean.getFileType() ||
                                FileType.AUDIO.getId() == attachmentsBean.getFileType()) {
                            // Video and audio both open the same player, with an empty thumbnail
                            // URL.
                            Intent intent = new Intent(mContext, PlayActivity.class);
                            intent.putExtra("extra_thumb_img_url", "");
                            intent.putExtra("extra_video_url", attachmentsBean.getFileUrl());
                            intent.putExtra("extra_video_title", attachmentsBean.getFileName());
                            mContext.startActivity(intent);
                        } else if (FileType.OTHERS.getId() == attachmentsBean.getFileType()) {
                        }
                    }
                }
            }
        });
    }
}
