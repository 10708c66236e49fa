// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), class
// FragmentContainerHelper: drives a MagicIndicator without a ViewPager, for pages that switch
// content themselves.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;

public class FragmentContainerHelper {

    private final MagicIndicator mMagicIndicator;
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.mMagicIndicator = magicIndicator;
    }

    /** Marks selectedIndex; with smooth the indicator slides there from the last one. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        final int target = selectedIndex;
        if (smooth && mLastSelectedIndex != target) {
            mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            mMagicIndicator.onPageSelected(target);
            mScrollAnimator = ValueAnimator.ofFloat(mLastSelectedIndex, target);
            // The duration is fixed at 150 ms here; the library's helper also starts at 150 ms but
            // has setters for the duration and the interpolator.
            mScrollAnimator.setDuration(150);
            mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    int position = (int) Math.floor(value);
                    mMagicIndicator.onPageScrolled(position, value - position, 0);
                    if (animation.getAnimatedFraction() >= 1f) {
                        mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            });
            mScrollAnimator.start();
        } else {
            mMagicIndicator.onPageSelected(target);
            mMagicIndicator.onPageScrolled(target, 0f, 0);
            mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        mLastSelectedIndex = target;
    }
}
