package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A prepared SQL statement with 1-based bind arguments. A query runs at the first step (or column
 * lookup) and step moves to its next row; any other statement runs at its first step, which then
 * returns false.
 */
public final class Statement implements AutoCloseable {
    private final SQLiteDatabase db;
    private final String sql;
    private final List<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    Statement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public void bindString(int index, String value) {
        bind(index, value);
    }

    private void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public boolean step() {
        if (isQuery()) {
            return query().moveToNext();
        }
        if (!executed) {
            executed = true;
            db.execSQL(sql, args.toArray());
        }
        return false;
    }

    /** The index of the named result column; throws if the query has no such column. */
    public int columnIndexOrThrow(String name) {
        return query().getColumnIndexOrThrow(name);
    }

    public String getString(int index) {
        return cursor.getString(index);
    }

    public long getLong(int index) {
        return cursor.getLong(index);
    }

    public boolean isNull(int index) {
        return cursor.isNull(index);
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

    private boolean isQuery() {
        String head = sql.trim().toUpperCase(Locale.ROOT);
        return head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("PRAGMA");
    }

    private Cursor query() {
        if (cursor == null) {
            String[] bound = new String[args.size()];
            for (int i = 0; i < bound.length; i++) {
                Object value = args.get(i);
                bound[i] = value == null ? null : value.toString();
            }
            cursor = db.rawQuery(sql, bound);
        }
        return cursor;
    }
}
