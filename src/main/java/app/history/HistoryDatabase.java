/*
 * Opens history.db at version 1, or creates it, and keeps a writable handle in db from
 * construction on. onCreate makes the visited_pages table when the file is new.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The visited pages, one row a visit, in "history.db".
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
        // getWritableDatabase creates the file on first use and runs onCreate before returning.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
