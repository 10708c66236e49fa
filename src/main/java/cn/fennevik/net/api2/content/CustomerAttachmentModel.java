package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 客户附件
 *
 * One upload of attachments to a customer or a reservation.
 */
public class CustomerAttachmentModel extends Content {

    /**
     * createTime : epoch milliseconds
     * modify : 1 = the upload may be deleted
     * visible : 1 = the files may be opened
     */

    private long id;
    private String uploadType;
    private String uploader;
    private long createTime;
    private String memo;
    private int modify;
    private int visible;
    private List<AttachmentsBean> attachments;

    public long getId() {
        return id;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUploader() {
        return uploader;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMemo() {
        return memo;
    }

    public int getModify() {
        return modify;
    }

    public int getVisible() {
        return visible;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    /**
     * One file of the upload. checked is set by the list, not by the server.
     */
    public static class AttachmentsBean extends Content {

        /**
         * fileSize : bytes
         * fileType : a FileType id
         */

        private String fileName;
        private long fileSize;
        private int fileType;
        private String fileUrl;
        private boolean checked;

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
