package app;

import androidx.fragment.app.Fragment;

import com.lanravex.videodownloader.MainActivity;

/**
 * Fragment shown inside the main activity.
 */
public class BaseFragment extends Fragment {
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
