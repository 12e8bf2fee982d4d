package app.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's screens shown as fragments.
 */
public abstract class BaseFragment extends Fragment {
}
