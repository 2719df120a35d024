package lib.frame.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.frame.base.BaseFrameFragment;

/**
 * Pages of fragments for a ViewPager. A page that leaves the pager is removed, so a new adapter
 * with new fragments shows them and not the old ones.
 */
public class AdapterBaseFm extends FragmentStatePagerAdapter {

    private List<BaseFrameFragment> mFragmentList = new ArrayList<>();

    public AdapterBaseFm(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<BaseFrameFragment> fragmentList) {
        // The list is kept, not copied; later changes to it show only after notifyDataSetChanged.
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands the pager the held instance itself, so a position always gets the same fragment
        // object.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
