// Stand-in for com.google.android.material.tabs.TabLayout: a row of tab labels, one selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public static class Tab {
        final TextView view;
        private CharSequence text;
        int position = -1;

        Tab(TextView view) {
            this.view = view;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
            view.setText(text);
        }

        public int getPosition() {
            return position;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        // The view gets no click listener, so a tap selects nothing unless one is set, as the
        // mediator does; library tabs select themselves.
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 24, 8, 24);
        return new Tab(view);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        // The first tab added is not selected here; the library selects it.
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void selectTab(Tab tab) {
        selected = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
            t.view.setTypeface(null, t == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
