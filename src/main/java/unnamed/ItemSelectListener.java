/*
 * Callback taking the index and SelectItem of a selected entry.
 */
package unnamed;

/**
 * 下拉选择监听器
 */
public interface ItemSelectListener {

    void onSelect(int which, SelectItem choiceItem);
}
