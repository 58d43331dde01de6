/*
 * Lifecycle listener whose event, start, stop and destroy hooks all default to doing nothing.
 */
package unnamed;

public interface LifecycleCallbacks {

   NoOpListener NO_OP = new NoOpListener();

   default void onEvent(final LifecycleEvent event) {}

   default void onStart() {}

   default void onStop() {}

   default void onDestroy() {}


}
