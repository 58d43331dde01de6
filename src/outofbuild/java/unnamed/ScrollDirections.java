/*
 * Shared ScrollDirection constants: ascending wraps byte 1, descending byte 0.
 */
package unnamed;

public final class ScrollDirections {
    public static final ScrollDirection ASCENDING = new ScrollDirection((byte) 1);
    public static final ScrollDirection DESCENDING = new ScrollDirection((byte) 0);
}
