/*
 * A FragmentPagerAdapter that serves fragments and tab titles from two parallel lists indexed by
 * page position. The page count comes from the fragment list, so the title list must have at least
 * as many entries. The empty destroyItem override skips the superclass logic that removes pages
 * that go off screen, so their fragments stay attached.
 */
package com.pelletro.mylibrary.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdpater extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    /**
     * The title at index n labels the fragment at index n.
     */
    private List<String> mTitleList;


    public MyPagerAdpater(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {

        return mFragmentList.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mTitleList.get(position);

    }

    @Override
    public int getCount() {

        return mFragmentList.size(); //获取显示页面数

    }
    /**
     * 不销毁页面，fragment保持不变
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
