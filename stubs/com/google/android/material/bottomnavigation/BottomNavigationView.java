// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: a row of
// clickable labels, one per item of the app:menu resource; a click selects the item and calls the
// listener; a badge is a red dot beside the item's label.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.google.android.material.badge.BadgeDrawable;
import java.util.HashMap;
import java.util.Map;

public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final Map<Integer, TextView> badgeViews = new HashMap<>();
    private final Map<Integer, BadgeDrawable> badges = new HashMap<>();
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            menu.setGroupCheckable(item.getGroupId(), true, true);
            LinearLayout cell = new LinearLayout(context);
            cell.setId(item.getItemId());
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(v -> select(item));
            // Only the title is shown; the library also draws the item's icon.
            TextView label = new TextView(context);
            label.setText(item.getTitle());
            label.setPadding(8, 24, 8, 24);
            cell.addView(label);
            TextView badge = new TextView(context);
            badge.setText("●");
            badge.setTextColor(Color.RED);
            badge.setVisibility(GONE);
            cell.addView(badge);
            badgeViews.put(item.getItemId(), badge);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            menu.getItem(0).setChecked(true);
        }
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            item.setChecked(true);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return menu.getItem(i).getItemId();
            }
        }
        return View.NO_ID;
    }

    public BadgeDrawable getOrCreateBadge(int menuItemId) {
        // An id that is not a menu item throws NullPointerException here; the library throws
        // IllegalArgumentException.
        badgeViews.get(menuItemId).setVisibility(VISIBLE);
        return badges.computeIfAbsent(menuItemId, id -> new BadgeDrawable());
    }

    // The badge of the item, or null when none is shown.
    public BadgeDrawable getBadge(int menuItemId) {
        return badges.get(menuItemId);
    }

    public void removeBadge(int menuItemId) {
        // An id that is not a menu item throws NullPointerException here; the library ignores it.
        badgeViews.get(menuItemId).setVisibility(GONE);
        badges.remove(menuItemId);
    }
}
