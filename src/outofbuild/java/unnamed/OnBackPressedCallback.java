/*
 * Back-press callback that, when dispatched, consumes the back gesture held in its dispatcher's
 * state. It needs a dispatcher holder whose second value is the dispatch state and whose first is
 * the handler set; without one it reports an illegal state and stops. After any consumption it
 * clears enabled.
 */
package unnamed;

public abstract class OnBackPressedCallback {
    public boolean enabled;
    public ValueHolder dispatcher;


    public void setEnabled(boolean enabled) {
    }

    public final void dispatchBackPressed() {
        ValueHolder holder = this.dispatcher;
        if (holder == null) {
            Errors.illegalState("This input is not added to any dispatcher.");
            return;
        }

        if (!this.enabled) {
            holder.notifyChanged(this, null);
        }

        BackDispatchState state = (BackDispatchState) holder.second;
        BackHandlers handlers = (BackHandlers) holder.first;

        // Only the active callback at index -1 consumes the gesture. The pending entry is used
        // first, then entryAt(-1); if both are null the fallback action runs. Progress then goes
        // back to idle.
        if (equals(state.activeCallback) && -1 == state.activeIndex) {
            BackEntry entry = state.pendingEntry;
            if (entry == null) {
                entry = state.entryAt(-1);
            }

            state.pendingEntry = null;
            state.activeIndex = 0;
            state.activeCallback = null;
            if (entry == null) {
                FallbackAction fallback = (FallbackAction) handlers.fallback;
                fallback.action.run();
            } else {
                entry.handler.handleBack();
            }
            state.progress.update(null, BackProgress.IDLE);
        }


        this.enabled = false;
    }
}
