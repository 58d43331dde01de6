/*
 * Keeps a view in the scene root's overlay during a visibility animation and takes it out again.
 * While the view is shown, savedView holds it under the save_overlay_view tag, and overlayAttached
 * records whether removeOverlay still has work to do. Animator callbacks add or remove the overlay
 * as the animation starts, pauses, resumes or ends. Transition callbacks clear it on resume and
 * unregister this listener on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.y20k.transistor.R;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {
    public final VisibilityTransition host;
    public final View overlayView;
    /**
     * Starts true, so a transition resume before any animator callback still removes the overlay.
     */
    public boolean overlayAttached = true;
    public final View savedView;
    public final ViewGroup sceneRoot;

    public OverlayTransitionListener(VisibilityTransition host, ViewGroup sceneRoot, View overlayView, View savedView) {
        this.host = host;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.savedView = savedView;
    }

    /**
     * Clears the tag, detaches the view and marks it gone; onTransitionResume checks the flag
     * before calling this.
     */
    public final void removeOverlay() {
        this.savedView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.overlayAttached = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator, boolean z) {
        // The boolean is the reverse flag: a reversed animation that ends keeps the overlay in
        // place.
        if (z) {
            return;
        }
        removeOverlay();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationPause(Animator animator) {
        // Detaches the view while paused without touching the tag or the flag, so resume can put
        // it back.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // If the view already has a parent, it is not re-added and the host transition is
        // cancelled instead.
        if (view.getParent() == null) {
            this.sceneRoot.getOverlay().add(view);
        } else {
            this.host.cancel();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator, boolean z) {
        // Only a reversed start puts the overlay back, restoring the tag and the flag.
        if (z) {
            this.savedView.setTag(R.id.save_overlay_view, this.overlayView);
            this.sceneRoot.getOverlay().add(this.overlayView);
            this.overlayAttached = true;
        }
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionEnd(TransitionBase transition) {
        // Unregisters so later transitions no longer reach this listener.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume(TransitionBase transition) {
        if (this.overlayAttached) {
            removeOverlay();
        }
    }

    @Override
    public void onTransitionStart(TransitionBase transition) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // The single-argument end always removes the overlay, with no reverse check.
        removeOverlay();
    }
}
