package org.y20k.transistor;

import android.app.Fragment;

/**
 * Declares no members, so all behavior comes from Fragment; final prevents subclassing.
 */
public final class PlayerFragment extends Fragment {
}
