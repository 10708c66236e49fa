/*
 * Appends an OSS image-processing query to an image URL so the server returns a scaled-down copy.
 * Null or empty URLs come back unchanged.
 */
package unnamed;

/**
 * 阿里云 OSS 图片地址加上缩放参数，由服务端返回缩小后的图片
 */
public class OssImageUtils {

    private OssImageUtils() {
    }

    /**
     * 按宽度等比缩放，如 buildResizedImageUrl(url, 160) 得到 url?x-oss-process=image/resize,w_160
     */
    public static String buildResizedImageUrl(String url, int size) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + size;
    }

    /**
     * 等比缩放到 width × height 以内
     */
    public static String buildResizedImageUrlWithSize(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        // For example, width 200 and height 100 give url?x-oss-process=image/resize,w_200,h_100.
        return url + "?x-oss-process=image/resize,w_" + width + ",h_" + height;
    }
}
