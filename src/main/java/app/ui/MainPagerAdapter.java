/*
 * Supplies a ViewPager from two parallel lists: addPage appends a fragment and its title at the
 * same index, so getItem and getPageTitle for position n return the pair added n-th. getCount
 * follows the fragment list, so pages must be added before the pager asks for them.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.pages.MyStudioFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public final List<MyStudioFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addPage(MyStudioFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public MyStudioFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
