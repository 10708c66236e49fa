// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), class view.WheelOptions: up to
// three wheels for picking options, where (when linked) the second wheel lists the sub options of
// the first wheel's item and the third those of the second's.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;

public class WheelOptions<T> {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    /** True: the second and third wheels follow the item chosen before them. */
    private final boolean linkage;

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    /** Puts three wheels into view, side by side. */
    public WheelOptions(LinearLayout view, boolean linkage) {
        this.linkage = linkage;
        // Unlike the library's WheelOptions, which finds three wheels already placed in the given
        // layout by their ids, this stub builds its own three wheels and adds each to view with an
        // equal share of the width.
        wheel1 = new WheelView(view.getContext());
        wheel2 = new WheelView(view.getContext());
        wheel3 = new WheelView(view.getContext());
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            view.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (WheelOptions.this.linkage) {
                    fillWheel2(wheel2.getCurrentItem());
                }
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (WheelOptions.this.linkage) {
                    fillWheel3(wheel3.getCurrentItem());
                }
            }
        });
    }

    /** options2 and options3 may be null for fewer wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setAdapter(new ListAdapter(options1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fillWheel2(0);
    }

    private void fillWheel2(int selected) {
        if (options2 == null) {
            return;
        }
        int index = linkage ? wheel1.getCurrentItem() : 0;
        wheel2.setAdapter(new ListAdapter(index < options2.size() ? options2.get(index) : null));
        wheel2.setCurrentItem(selected);
        fillWheel3(wheel3.getCurrentItem());
    }

    private void fillWheel3(int selected) {
        if (options3 == null) {
            return;
        }
        int index1 = linkage ? wheel1.getCurrentItem() : 0;
        int index2 = linkage ? wheel2.getCurrentItem() : 0;
        List<T> items = null;
        if (index1 < options3.size() && options3.get(index1) != null && index2 < options3.get(index1).size()) {
            items = options3.get(index1).get(index2);
        }
        wheel3.setAdapter(new ListAdapter(items));
        wheel3.setCurrentItem(selected);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    /** Always three entries; a wheel not in use gives 0. */
    public int[] getCurrentItems() {
        return new int[]{
                wheel1.getCurrentItem(),
                options2 == null ? 0 : wheel2.getCurrentItem(),
                options3 == null ? 0 : wheel3.getCurrentItem()};
    }

    public void setTextSize(int textSize) {
        wheel1.setTextSize(textSize);
        wheel2.setTextSize(textSize);
        wheel3.setTextSize(textSize);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheel1.setLabel(label1);
        wheel2.setLabel(label2);
        wheel3.setLabel(label3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    public void setTextOffset1(int offset) {
        wheel1.setTextXOffset(offset);
    }

    public void setTextOffset2(int offset) {
        wheel2.setTextXOffset(offset);
    }

    public void setTextOffset3(int offset) {
        wheel3.setTextXOffset(offset);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        wheel1.setDividerType(dividerType);
        wheel2.setDividerType(dividerType);
        wheel3.setDividerType(dividerType);
    }

    public void setLineSpacing(float lineSpacing) {
        wheel1.setLineSpacingMultiplier(lineSpacing);
        wheel2.setLineSpacingMultiplier(lineSpacing);
        wheel3.setLineSpacingMultiplier(lineSpacing);
    }

    public void setTextColorCenter(int color) {
        wheel1.setTextColorCenter(color);
        wheel2.setTextColorCenter(color);
        wheel3.setTextColorCenter(color);
    }

    private static class ListAdapter implements WheelAdapter {
        private final List<?> items;

        ListAdapter(List<?> items) {
            this.items = items == null ? Collections.emptyList() : items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public int indexOf(Object o) {
            return items.indexOf(o);
        }
    }
}
