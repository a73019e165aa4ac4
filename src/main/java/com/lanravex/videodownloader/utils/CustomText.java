/*
 * A text view that applies a serif font bundled in the app's assets in every constructor, so
 * instances from layouts and from code look the same.
 */
package com.lanravex.videodownloader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomText extends TextView {
    public CustomText(Context context) {
        super(context);
        setType(context);
    }
    public CustomText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setType(context);
    }

    public CustomText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setType(context);
    }


    /**
     * Each construction loads the font asset again into a new Typeface instead of sharing one
     * across instances.
     */
    private void setType(Context context){
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bree_serif.ttf");
        this.setTypeface(typeface);
    }
}
