package com.lanravex.videodownloader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehaviour extends AppBarLayout.ScrollingViewBehavior {
    public AppBarLayout appBarLayout;

    public FixScrollingFooterBehaviour() {
    }

    public FixScrollingFooterBehaviour(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean b(CoordinatorLayout coordinatorLayout, View view, View view2) {
        if (appBarLayout == null) {
            // The first dependency seen is cached as the app bar, so it must be an AppBarLayout.
            // Later calls keep that first instance.
            appBarLayout = (AppBarLayout) view2;
        }
        CoordinatorLayout.Behavior dependencyBehavior = ((CoordinatorLayout.LayoutParams) view2.getLayoutParams()).a;
        if (dependencyBehavior instanceof AppBarLayout.BaseBehavior) {
            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) dependencyBehavior;
            int bottom = view2.getBottom() - view.getTop() + behavior.k;
            ViewCompat.e(view, d() + bottom - a(view2));
        }
        if (view2 instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view2;
            if (appBarLayout.c()) {
                appBarLayout.a(view.getScrollY() > 0);
            }
        }
        // Keep the footer's bottom padding equal to the app bar's visible scroll range
        AppBarLayout appBarLayout2 = this.appBarLayout;
        // Example: a scroll range of 200 with the bar's top at -150 gives a padding of 50. This
        // relies on the field cached above, which is set by then.
        int totalScrollRange = appBarLayout2.getTotalScrollRange() + appBarLayout2.getTop();
        // Returns true only when the padding changed, so layout is requested just then.
        boolean z = totalScrollRange != view.getPaddingBottom();
        if (z) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), totalScrollRange);
            view.requestLayout();
        }
        return z;
    }
}
