package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 产品附件
 */
public class ProductAttachModel extends Content {

    private List<AttachmentsBean> attachList;

    public List<AttachmentsBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachmentsBean> attachList) {
        this.attachList = attachList;
    }

    /**
     * One file; fileType is a FileType id.
     */
    public static class AttachmentsBean extends Content {

        private String fileName;
        private String fileUrl;
        private int fileType;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }
}
