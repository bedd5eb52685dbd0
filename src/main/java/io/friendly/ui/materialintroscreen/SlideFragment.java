/*
 * Contract for intro slides. The two colour methods return colour resource ids, which the activity
 * resolves with ContextCompat.getColor. canMoveFurther gates forward moves, and its message is
 * shown when it refuses. finishActivity does nothing when the fragment is not attached.
 */
package io.friendly.ui.materialintroscreen;

import androidx.fragment.app.Fragment;

/**
 * A slide of the sliding intro.
 */
public abstract class SlideFragment extends Fragment {

    public abstract int backgroundColor();

    public abstract int buttonsColor();

    public abstract boolean canMoveFurther();

    public abstract String cantMoveFurtherErrorMessage();

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
