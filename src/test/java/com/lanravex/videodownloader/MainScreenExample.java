/*
 * Renders the main screen's decor view into a bitmap under native graphics and saves it as a PNG,
 * producing an image instead of checking results.
 */
package com.lanravex.videodownloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts the app and writes its main screen to target/main-screen.png; run with -Dtest=MainScreenExample.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenExample {
    @Test
    public void writeMainScreen() throws IOException {
        View view = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target folder, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
