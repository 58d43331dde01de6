package org.y20k.transistor;

import B3.BaseFragment;

/**
 * Declares no members, so all behavior comes from BaseFragment; final prevents subclassing.
 */
public final class PlayerFragment extends BaseFragment {
}
