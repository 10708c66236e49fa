/*
 * Serves a ViewPager from a list of fragments, with the page count equal to the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, one page each, in the order they were added.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Tells the pager the count changed. FragmentPagerAdapter only calls getItem for a
        // position whose fragment it has not created yet.
        notifyDataSetChanged();
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list itself, so later changes to it show up after the next
        // notifyDataSetChanged.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
