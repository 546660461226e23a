// Stand-in for com.google.android.material.tabs.TabLayoutMediator: one tab per ViewPager2 page,
// titled by the strategy; a tapped tab selects its page and a selected page selects its tab.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public class TabLayoutMediator {
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        tabLayout.removeAllTabs();
        // Tabs are built once and not rebuilt when the adapter's items change, as the library does
        // by default.
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab);
            int page = i;
            tab.view.setOnClickListener(v -> {
                tabLayout.selectTab(tab);
                viewPager.setCurrentItem(page);
            });
        }
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }
}
