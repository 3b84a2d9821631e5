// Stand-in for LitePal (org.litepal, not served by any registry): a small object store on Android's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

public class LitePal {
    static SQLiteOpenHelper helper;
    static final Set<String> made = new HashSet<>();

    public static synchronized void initialize(Context c) {
        if (helper != null) helper.close();
        made.clear();
        // LitePal reads the database name, version and mapped classes from litepal.xml and alters
        // tables when the version rises. This stub fixes app.db at version 1 and never upgrades,
        // so a field added to a class gets no column once the class's table exists.
        helper = new SQLiteOpenHelper(c.getApplicationContext(), "app.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
    }

    public static Query where(String cond, String... args) {
        return new Query().where(cond, args);
    }

    public static Query limit(int n) {
        return new Query().limit(n);
    }

    public static Query order(String order) {
        return new Query().order(order);
    }

    public static <T> T findFirst(Class<T> c) {
        List<T> l = order("id").limit(1).find(c);
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> List<T> findAll(Class<T> c) {
        return order("id").find(c);
    }

    public static int count(Class<?> c) {
        return (int) DatabaseUtils.queryNumEntries(db(c), c.getSimpleName());
    }

    public static void saveAll(Collection<? extends LitePalSupport> items) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (LitePalSupport s : items) s.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The database, with the table of c made if it is not there yet. */
    static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (made.add(c.getSimpleName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + c.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Columns: the class's own non-static fields of a primitive (not char) or String type. */
    static List<Field> fields(Class<?> c) {
        // LitePal also stores boxed numbers, char, Character and Date fields, but this stub
        // neither writes nor reads them back.
        List<Field> l = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.getName().equals("id")
                    && (t == String.class || t.isPrimitive() && t != char.class)) {
                f.setAccessible(true);
                l.add(f);
            }
        }
        return l;
    }

    static ContentValues values(Object o) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) cv.putObject(f.getName(), f.get(o));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    static <T> List<T> read(Class<T> c, Cursor cur) {
        List<T> out = new ArrayList<>();
        try {
            List<Field> fs = fields(c);
            Constructor<T> make = c.getDeclaredConstructor();
            make.setAccessible(true);
            while (cur.moveToNext()) {
                T o = make.newInstance();
                if (o instanceof LitePalSupport) ((LitePalSupport) o).baseObjId = cur.getLong(cur.getColumnIndexOrThrow("id"));
                for (Field f : fs) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) f.set(o, value(cur, i, f.getType()));
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cur.close();
        }
        return out;
    }

    static Object value(Cursor cur, int i, Class<?> t) {
        if (t == String.class) return cur.getString(i);
        if (t == float.class) return cur.getFloat(i);
        if (t == double.class) return cur.getDouble(i);
        if (t == boolean.class) return cur.getLong(i) != 0;
        long v = cur.getLong(i);
        return t == long.class ? (Object) v : t == int.class ? (Object) (int) v : t == short.class ? (Object) (short) v : (Object) (byte) v;
    }
}
