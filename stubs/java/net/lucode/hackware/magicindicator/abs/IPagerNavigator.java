// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), interface abs.IPagerNavigator:
// what MagicIndicator shows and passes the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Builds the navigator's views; called when it is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Builds the views again from the adapter, keeping the selected index. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
