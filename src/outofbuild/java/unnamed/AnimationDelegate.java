/*
 * Picks the animation backend by API level: from 30 it wraps a platform animation made by
 * PlatformApis, and below that a fallback built from the same type, interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationDelegate {
    public AnimationImpl impl;

    public AnimationDelegate(int type, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new PlatformAnimationImpl(PlatformApis.createAnimation(type, interpolator, durationMillis));
        } else {
            this.impl = new FallbackAnimationImpl(type, interpolator, durationMillis);
        }
    }
}
