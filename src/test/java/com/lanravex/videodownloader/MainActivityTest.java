/*
 * Robolectric tests that start MainActivity and check its first views, the status viewer's
 * handling of video versus image formats, the custom widgets' fixed background and asset font, and
 * the behavior that pads the content by the app bar's visible scroll range.
 */
package com.lanravex.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.burkei.allvideodownloader.R;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanravex.videodownloader.utils.CustomButton;
import com.lanravex.videodownloader.utils.CustomText;
import com.lanravex.videodownloader.whatsapp_feature.WhatsappStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * As a field initializer, this sets up a fresh MainActivity for every test method, including
     * tests that never use it.
     */
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void startsWithBrowserAddressFieldAndButtons() {
        assertSame(activity.getApplication(), VDApp.instance);
        assertEquals(View.VISIBLE, activity.browser.webView.getVisibility());
        assertNotNull(activity.findViewById(R.id.addressField));
        assertNotNull(activity.findViewById(R.id.historyButton));
        assertNotNull(activity.findViewById(R.id.downloadsButton));
    }

    /**
     * Each call launches a new WhatsappStatusView with a fixed path and the given format, so the
     * two ".mp4" checks inspect separate activities.
     */
    static ShadowVideoView show(String format) {
        Intent intent = new Intent().putExtra("path", "/status/a.mp4").putExtra("format", format);
        return shadowOf(Robolectric.buildActivity(WhatsappStatusView.class, intent).setup().get().videoView);
    }

    @Test
    public void statusViewPlaysOnlyAnMp4() {
        assertEquals("/status/a.mp4", show(".mp4").getVideoPath());
        assertEquals(ShadowVideoView.START, show(".mp4").getCurrentVideoState());
        assertNull(show(".jpg").getVideoPath());
    }

    @Test
    public void customButtonAlwaysHasTheButtonBackground() {
        // The attribute set asks for ic_play, yet the expected background is R.drawable.button, so
        // the widget replaces any supplied background.
        CustomButton button = new CustomButton(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@drawable/ic_play").build());
        assertEquals(R.drawable.button, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void customTextUsesTheAssetFont() {
        assertEquals("fonts/bree_serif.ttf", shadowOf(new CustomText(activity).getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void footerPaddingFollowsTheBarsVisibleScrollRange() {
        View content = activity.findViewById(R.id.content);
        AppBarLayout bar = activity.findViewById(R.id.appBar);
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) content.getLayoutParams()).getBehavior();
        // Moving the bar up 20 pixels changes its top, which the behavior must answer with new
        // padding.
        bar.offsetTopAndBottom(-20);
        assertTrue(behavior.onDependentViewChanged((CoordinatorLayout) content.getParent(), content, bar));
        // If the bar started at top 0 with a range of 56, the padding becomes 56 + (-20) = 36.
        assertEquals(bar.getTotalScrollRange() + bar.getTop(), content.getPaddingBottom());
        // With the bar unmoved, the second call returns false, so a change is reported only when
        // the padding differs.
        assertFalse(behavior.onDependentViewChanged((CoordinatorLayout) content.getParent(), content, bar));
    }
}
