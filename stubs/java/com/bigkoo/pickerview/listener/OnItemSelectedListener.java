// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), interface
// listener.OnItemSelectedListener: told when a WheelView comes to rest on an item.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
