package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 学院分类
 *
 * One course category tab; value 0 is the recommended tab.
 */
public class SelectCategorySchool extends Content {

    private int id;
    private String name;
    private int value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
