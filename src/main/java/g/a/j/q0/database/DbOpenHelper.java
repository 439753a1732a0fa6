package g.a.j.q0.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Callers cannot choose the cursor factory or the schema version; both are fixed in this
 * constructor.
 */
public abstract class DbOpenHelper extends SQLiteOpenHelper {
    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        // the given factory is not passed on; schema version is 27
        super(context, name, (SQLiteDatabase.CursorFactory) null, 27);
    }
}
