/*
 * Holds a token and an untyped payload and serves two callback roles, each casting the payload to
 * its own type. One role forwards a change notice with the token, and the other rebuilds a media
 * item from a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class BundleItemCallback implements ChangeListener, ItemLoader {
    public final Object payload;
    public final long token;

    public BundleItemCallback(long token, Object payload) {
        this.payload = payload;
        this.token = token;
    }

    @Override
    public void notifyChange(ControllerCallback controllerCallback, int i) throws RemoteException {
        // Here the payload must be a ControllerInfo. Any other type throws ClassCastException.
        ControllerInfo controllerInfo = (ControllerInfo) this.payload;
        controllerCallback.onChanged(controllerInfo.callback, i, this.token);
    }

    @Override
    public Object onItemLoaded(SessionHost sessionHost, CallerInfo callerInfo, int i) {
        // Here the payload must be a Bundle.
        Bundle bundle = (Bundle) this.payload;
        SessionItem item;
        try {
            item = SessionItem.fromBundle(callerInfo.info, bundle);
        } catch (RuntimeException e) {
            Logger.warn("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
            return FutureUtil.failed(e);
        }
        // The parsed item is wrapped and delivered with the stored token.
        return sessionHost.deliver(callerInfo, ItemWrapper.wrap(item), 0, this.token);
    }
}
