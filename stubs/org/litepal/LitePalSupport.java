// Stand-in for LitePal's base class of stored objects (org.litepal, not served by any registry): save() inserts or updates the row.
package org.litepal;

import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.db(getClass());
        String table = getClass().getSimpleName();
        if (baseObjId > 0) return db.update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        long id = db.insert(table, null, LitePal.values(this));
        if (id > 0) baseObjId = id;
        return id > 0;
    }
}
