// Stand-in for com.google.android.material.badge.BadgeDrawable: a handle on the marker that
// BottomNavigationView shows on an item.
package com.google.android.material.badge;

public class BadgeDrawable {
}
