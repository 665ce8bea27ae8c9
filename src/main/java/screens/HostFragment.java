package screens;

import androidx.fragment.app.Fragment;

/** A screen whose view models are its activity's, shared with the activity's other screens. */
public class HostFragment extends Fragment {
}
