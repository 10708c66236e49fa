/*
 * Callback taking the index and SelectItem of a changed choice.
 */
package unnamed;

/**
 * 选中值变化
 */
public interface ItemChangeListener {

    void onChange(int which, SelectItem choiceItem);
}
