package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 排序/筛选项
 *
 * One option of a sort or filter list, made by the app; type is its label.
 */
public class SortModel extends Content {

    private int id;
    private String type;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
