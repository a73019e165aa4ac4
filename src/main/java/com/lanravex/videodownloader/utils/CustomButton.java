/*
 * A button widget whose background is always replaced with the app's button drawable, whichever of
 * the three constructors creates it.
 */
package com.lanravex.videodownloader.utils;

import all.video.burkei.allvideodownloader.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {
    public CustomButton(Context context) {
        super(context);
        setBackgroundResource(R.drawable.button);
    }

    public CustomButton(Context context, AttributeSet attributeSet) {
        // Passes the AppCompat buttonStyle attribute as the default style, so layout-inflated
        // buttons keep the standard button styling before the background is overwritten.
        super(context, attributeSet, androidx.appcompat.R.attr.buttonStyle);
        setBackgroundResource(R.drawable.button);
    }

    public CustomButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setBackgroundResource(R.drawable.button);
    }
}
