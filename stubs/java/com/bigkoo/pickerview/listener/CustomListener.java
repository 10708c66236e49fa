// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), interface listener.CustomListener:
// wires the views of a picker's own layout once it has been inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** v is the root of the inflated layout. */
    void customLayout(View v);
}
