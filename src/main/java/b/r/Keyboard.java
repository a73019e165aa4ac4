package b.r;

import android.app.Activity;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper.
 */
public class Keyboard {
    // Hides the soft keyboard shown for the window that holds the given token.
    public static void hide(Activity activity, IBinder iBinder) {
        activity.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(iBinder, 0);
    }
}
