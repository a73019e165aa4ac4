package b.r;

import android.app.Activity;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper.
 */
public class O {
    // Hides the soft keyboard shown for the window that holds the given token.
    public static void a(Activity activity, IBinder iBinder) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(iBinder, 0);
    }
}
