/*
 * Holds a product's attachments, each with file name, URL and a numeric file type, all read
 * through getters.
 */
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

    /**
     * One file; fileType is a FileType id.
     */
    public static class AttachmentsBean extends Content {

        private String fileName;
        private String fileUrl;
        /**
         * Primitive int, so a missing value reads 0 rather than null.
         */
        private int fileType;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getFileType() {
            return fileType;
        }
    }
}
