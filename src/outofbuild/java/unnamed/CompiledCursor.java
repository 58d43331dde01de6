/*
 * A cursor for a compiled statement that returns no rows. Binds go straight to the statement after
 * an open check, and step executes it once and reports no row. Every column read fails with "no
 * row" (code 21), and the column count is zero. Closing closes the statement and sets the closed
 * flag.
 */
package unnamed;

import java.io.IOException;

public final class CompiledCursor extends StatementCursorBase {
    public final CompiledStatement statement;

    public CompiledCursor(Database database, String str) {
        super(database, str);
        // The statement is compiled in the constructor, so compile errors surface when the cursor
        // is created.
        this.statement = database.compileStatement(str);
    }

    @Override
    public final void bindNull(int i) {
        checkOpen();
        this.statement.bindNull(i);
    }

    @Override
    public final void bindLong(int i, long j) {
        checkOpen();
        this.statement.bindLong(i, j);
    }

    @Override
    public final void close() throws IOException {
        this.statement.close();
        this.closed = true;
    }

    @Override
    public final void bindBlob(int i, byte[] bytes) {
        checkOpen();
        this.statement.bindBlob(i, bytes);
    }

    @Override
    public final String getString(int i) {
        checkOpen();
        SqlErrors.fail(21, "no row");
        throw null;
    }

    @Override
    public final byte[] getBlob(int i) {
        checkOpen();
        SqlErrors.fail(21, "no row");
        throw null;
    }

    @Override
    public final int getColumnCount() {
        checkOpen();
        // Reports zero columns, matching the row reads that always fail.
        return 0;
    }

    @Override
    public final String getColumnName(int i) {
        checkOpen();
        SqlErrors.fail(21, "no row");
        throw null;
    }

    @Override
    public final long getLong(int i) {
        checkOpen();
        SqlErrors.fail(21, "no row");
        throw null;
    }

    @Override
    public final boolean isNull(int i) {
        checkOpen();
        SqlErrors.fail(21, "no row");
        throw null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void bindString(int i, String str) {
        checkOpen();
        this.statement.bindString(i, str);
    }

    @Override
    public final boolean step() {
        checkOpen();
        // Each call executes the statement and returns false, so a caller that loops while step
        // returns true stops after one execution.
        this.statement.executor.execute();
        return false;
    }
}
