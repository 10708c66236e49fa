package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 历史净值
 *
 * Net values of a product, newest first.
 */
public class HistoryNetValueModel extends Content {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One net value, the same record as NetValueModel.
     */
    public static class ListBean extends NetValueModel {
    }
}
