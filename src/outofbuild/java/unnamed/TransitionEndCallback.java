/*
 * Swaps transition targets when a transition starts: the owner replaces the targets tied to tag
 * with the stored views. On end the callback removes itself from the transition, so it reacts to a
 * single run.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionEndCallback extends TransitionCallbacksAdapter {
    public final Object tag;
    public final FragmentTransitionHelper transitionOwner;
    public final ArrayList views;

    public TransitionEndCallback(FragmentTransitionHelper transitionOwner, Object tag, ArrayList views) {
        this.transitionOwner = transitionOwner;
        this.tag = tag;
        this.views = views;
    }

    @Override
    public void onTransitionEnd(TransitionBase transition) {
        transition.removeListener(this);
    }

    @Override
    public void onTransitionStart(TransitionBase transition) {
        this.transitionOwner.replaceTargets(this.tag, this.views, null);
    }
}
