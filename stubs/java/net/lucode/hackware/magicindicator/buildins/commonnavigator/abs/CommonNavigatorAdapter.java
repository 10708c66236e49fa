// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), class
// buildins.commonnavigator.abs.CommonNavigatorAdapter: gives the CommonNavigator its titles and
// indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** A new title view for index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A new indicator view, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
