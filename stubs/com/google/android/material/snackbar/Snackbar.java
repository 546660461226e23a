// Stand-in for com.google.android.material.snackbar.Snackbar: shows its text at the bottom of the
// view's window for its duration (no CoordinatorLayout is needed).
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    // The text of the last Snackbar shown, for tests.
    public static volatile CharSequence lastText;

    private final View view;
    private final CharSequence text;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(view, view.getResources().getText(resId), duration);
    }

    public void show() {
        lastText = text;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            View root = view.getRootView();
            // Falls back to a short Toast; the library's make throws IllegalArgumentException when
            // the view has no suitable parent.
            if (!(root instanceof ViewGroup)) {
                Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
                return;
            }
            ViewGroup group = (ViewGroup) root;
            TextView bar = new TextView(view.getContext());
            bar.setText(text);
            bar.setTextColor(Color.WHITE);
            bar.setBackgroundColor(0xE0323232);
            bar.setPadding(32, 24, 32, 24);
            // Bars are not queued, so several shown at once overlap; the library shows one at a
            // time.
            group.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (duration != LENGTH_INDEFINITE) {
                long ms = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
                main.postDelayed(() -> group.removeView(bar), ms);
            }
        });
    }
}
