/*
 * Contract for a composite view exposing root, title and typed content views, attribute loading
 * and state queries.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public interface StyledView<T extends View> {

    void applyAttributes(TypedArray mTA);

    View getRootView();

    View getTitleView();

    T getContentView();

    boolean isEnabled();

    boolean isVisible();

    boolean isClickable();

    boolean isFocusable();

}
