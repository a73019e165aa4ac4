/*
 * A coordinator-layout behaviour for a scrolling view placed below an app bar. Besides the
 * standard offsetting from the superclass, it sets the view's bottom padding to the part of the
 * app bar's scroll range still on screen. The app bar is captured on the first dependency change
 * and reused afterwards.
 */
package com.lanravex.videodownloader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehaviour extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Set from the first dependency seen; later calls use this cached bar, not view2.
     */
    public AppBarLayout appBarLayout;

    public FixScrollingFooterBehaviour() {
    }

    public FixScrollingFooterBehaviour(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) view2;
        }
        super.onDependentViewChanged(coordinatorLayout, view, view2);
        // Keep the footer's bottom padding equal to the app bar's visible scroll range
        AppBarLayout appBarLayout2 = this.appBarLayout;
        // Top is zero or negative as the bar scrolls away: range 168 with top -60 gives padding
        // 108, and fully collapsed (top -168) gives 0.
        int totalScrollRange = appBarLayout2.getTotalScrollRange() + appBarLayout2.getTop();
        boolean z = totalScrollRange != view.getPaddingBottom();
        if (z) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), totalScrollRange);
            view.requestLayout();
        }
        // Reports a change only when the padding was updated; the superclass result is ignored.
        return z;
    }
}
