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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
