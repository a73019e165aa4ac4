package com.lanravex.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import all.video.burkei.allvideodownloader.R;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithBrowserAddressFieldAndButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(activity.getApplication(), VDApp.instance);
        assertSame(activity.findViewById(R.id.webView), activity.x().webView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webView).getVisibility());
        assertNotNull(activity.findViewById(R.id.addressField));
        assertNotNull(activity.findViewById(R.id.historyButton));
        assertNotNull(activity.findViewById(R.id.downloadsButton));
    }
}
