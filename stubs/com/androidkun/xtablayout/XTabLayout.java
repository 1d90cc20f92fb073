// Stand-in for XTabLayout (com.androidkun:XTabLayout), which Maven Central does not serve.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs. One tab is current; selecting tells the listener (unselected on the old tab
 * first), and a pager set up with setupWithViewPager follows the tabs and the other way round.
 */
public class XTabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The mode is ignored in this stub, and tabs always share the width equally (weight 1 each).
     * XTabLayout instead lays its tabs out as fixed or scrollable according to this mode.
     */
    public void setTabMode(int mode) {
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * The first tab added becomes the current one.
     */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selectedTab == null) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the tabs with one per page, titled by the adapter's page titles, and keeps the
     * current tab and the current page in step.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        removeAllViews();
        selectedTab = null;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            current.select();
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    tab.select();
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        if (old != null) {
            old.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(old);
            }
        }
        selectedTab = tab;
        tab.view.setSelected(true);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    /**
     * In this stub each tab is a bare centred TextView, and no indicator is drawn under the
     * current tab. XTabLayout draws one.
     */
    public class Tab {
        private final TextView view;
        private int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
