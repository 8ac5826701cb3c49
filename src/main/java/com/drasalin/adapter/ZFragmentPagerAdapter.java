/*
 * PagerAdapter for platform Fragments. instantiateItem and destroyItem collect add, attach and
 * detach steps into one pending transaction, which finishUpdate commits and executes at once. A
 * fragment is looked up by a tag built from the container id and position. One already added is
 * re-attached instead of added again. Detaching removes the fragment's view but keeps the instance
 * in the FragmentManager.
 */
package com.drasalin.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 装载 android.app.Fragment，离开的页面 detach 而不销毁
 */
public class ZFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<? extends Fragment> fragmentList;
    /**
     * A raw list: getPageTitle applies String.valueOf to each element, so titles can be of any
     * type.
     */
    private List pageTitleList;
    /**
     * Opened lazily by the first instantiateItem or destroyItem in an update pass and cleared in
     * finishUpdate.
     */
    private FragmentTransaction transaction;

    public ZFragmentPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragmentList) {
        this.fragmentManager = fragmentManager;
        this.fragmentList = fragmentList;
    }

    /** 与 TabLayout 关联时的标题 */
    public void setPageTitleList(List pageTitleList) {
        this.pageTitleList = pageTitleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitleList == null ? null : String.valueOf(pageTitleList.get(position));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Example: container id 100 and position 2 give the tag "android:switcher:100:2".
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // Only on the first visit is the list's own instance added. Later visits find it by
            // tag.
            fragment = fragmentList.get(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss does not throw if the state was already saved.
            // executePendingTransactions runs the commit now, so fragment views exist when
            // isViewFromObject is checked.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the fragment, so it matches the page whose root view is the
        // fragment's view.
        return ((Fragment) object).getView() == view;
    }
}
