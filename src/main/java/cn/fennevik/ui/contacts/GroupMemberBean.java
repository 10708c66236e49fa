/*
 * Plain data holder for one phone contact in the contacts list; the accessors only read and write
 * the four fields with no checks, so name, mobile and sortLetters stay null until set and select
 * starts false.
 */
package cn.fennevik.ui.contacts;

/**
 * 手机联系人：姓名、手机号、拼音首字母（A-Z 或 #）及是否被选中
 */
public class GroupMemberBean {

    private String name;
    private String mobile;
    private String sortLetters;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
