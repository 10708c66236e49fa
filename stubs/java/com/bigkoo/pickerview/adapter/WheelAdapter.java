// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), interface adapter.WheelAdapter:
// the items one WheelView shows.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter {

    int getItemCount();

    Object getItem(int index);

    /** The index of o, or -1. */
    int indexOf(Object o);
}
