package cn.fennevik.net.api2.content;

/**
 * 课程详情
 *
 * The detail of one course: the list row's fields plus enableCache.
 */
public class CourseModel extends SchoolModel.SchoolBean {

    /**
     * enableCache : 1 = the video may be cached for offline play
     */

    private int enableCache;

    public int getEnableCache() {
        return enableCache;
    }
}
