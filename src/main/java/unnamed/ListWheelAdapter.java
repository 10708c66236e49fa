/*
 * Adapts a List to the picker's wheel adapter interface.
 */
package unnamed;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {
    /**
     * Used as itemLimit when the one-argument constructor is called.
     */
    public static final int DEFAULT_PAGE_SIZE = 4;

    private List<T> items;
    private int itemLimit;

    public ListWheelAdapter(List<T> items, int itemLimit) {
        this.items = items;
        this.itemLimit = itemLimit;
    }

    public ListWheelAdapter(List<T> items) {
        this(items, DEFAULT_PAGE_SIZE);
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index, such as -1 or size(), returns an empty string instead of
        // throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // Delegates to List.indexOf, so it returns -1 when the item is absent and the first match
        // when there are duplicates.
        return items.indexOf(o);
    }
}
