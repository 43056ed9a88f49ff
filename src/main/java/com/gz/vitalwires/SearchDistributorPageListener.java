package com.gz.vitalwires;

import androidx.viewpager.widget.ViewPager;

class SearchDistributorPageListener implements ViewPager.OnPageChangeListener {
    final SearchDistributorActivity activity;

    SearchDistributorPageListener(SearchDistributorActivity searchDistributorActivity) {
        this.activity = searchDistributorActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The pager and tab strip are kept on the selected page. viewMode is set before
        // notifyDataSetChanged, so the refresh sees the new index.
        this.activity.viewPager.setCurrentItem(i);
        this.activity.tabStrip.setViewPager(this.activity.viewPager);
        this.activity.viewMode = i;
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
