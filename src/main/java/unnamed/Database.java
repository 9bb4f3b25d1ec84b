package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A connection in the form the Room-style readers use (prepare, then step through a Statement). */
public final class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public Statement prepare(String sql) {
        return new Statement(db, sql);
    }
}
