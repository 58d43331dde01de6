package unnamed;

public final class EntryPool {
    public static final ObjectPool POOL = new ObjectPool(20);

    public LinkedEntry head;

    public LinkedEntry tail;

    public int size;

    /**
     * Obtains an entry from the entry pool.
     *
     * @return an entry, either from the entry pool or a new instance
     */
    public static EntryPool obtain() {
        // acquire returns null when the pool has no instance to give; a new one is created then.
        EntryPool pool = (EntryPool) POOL.acquire();
        if (pool == null) {
            pool = new EntryPool();
        }
        return pool;
    }

}
