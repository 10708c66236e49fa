// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), interface
// buildins.commonnavigator.abs.IPagerIndicator: the mark the CommonNavigator draws under the
// selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where the titles sit, one entry a title, in the strip's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
