/*
 * A horizontal or vertical linear layout manager, built without a context and never reversed, that
 * allows predictive item animations.
 */
package org.y20k.transistor.dialogs;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class AddStationDialog$setupRecyclerView$layoutManager$1 extends LinearLayoutManager {
    public AddStationDialog$setupRecyclerView$layoutManager$1(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Returning true lets RecyclerView animate items moving into or out of view when the adapter
     * changes.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
