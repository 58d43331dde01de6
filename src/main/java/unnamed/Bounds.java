/*
 * Holds a rectangle's four integer edges and derives its height and width from opposite edges.
 */
package unnamed;

public final class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public final int height() {
        return this.bottom - this.top;
    }

    public final int width() {
        return this.right - this.left;
    }
}
