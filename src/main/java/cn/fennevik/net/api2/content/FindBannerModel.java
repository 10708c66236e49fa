package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 发现页轮播图
 *
 * pictureUrls and linkurls are parallel: banner i opens link i.
 */
public class FindBannerModel extends Content {

    private List<String> pictureUrls;
    private List<String> linkurls;

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public List<String> getLinkurls() {
        return linkurls;
    }
}
