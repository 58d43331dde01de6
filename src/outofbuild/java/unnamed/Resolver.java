/*
 * Declares three query operations (count, find and a match test), plus a shared default filter.
 */
package unnamed;

public interface Resolver {
    public static final Filter DEFAULT_FILTER = new Filter((byte) 29);

    int count(Query query);

    Match find(Query query);

    boolean matches(Query query);
}
