/*
 * Opens the existing SQLite database named "tvguide" without ever creating or upgrading it. Any
 * call to onCreate throws, and onUpgrade only logs the old and new versions.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.Log;

import g.a.j.q0.database.DbOpenHelper;

import java.util.Locale;

public class LegacyDbHelper extends DbOpenHelper {
    public LegacyDbHelper(Context context) {
        super(context, "tvguide", null);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        throw new UnsupportedOperationException("objectbox migration should not create a new SQLite database");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.info(String.format(Locale.US, "Not upgrading database from %d to %d.", oldVersion, newVersion));
    }
}
