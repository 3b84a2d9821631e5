// Stand-in for LitePal's chained query (org.litepal, not served by any registry): where/order/limit/offset, then find or sum.
package org.litepal;

import android.database.Cursor;
import java.util.List;

public class Query {
    String where, order;
    String[] args;
    int limit = -1, offset;

    public Query where(String cond, String... args) {
        where = cond;
        this.args = args;
        return this;
    }

    public Query order(String order) {
        this.order = order;
        return this;
    }

    public Query limit(int n) {
        limit = n;
        return this;
    }

    public Query offset(int n) {
        offset = n;
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        return LitePal.read(c, LitePal.db(c).rawQuery("SELECT * FROM " + c.getSimpleName() + filter()
                + (order == null ? "" : " ORDER BY " + order) + " LIMIT " + limit + " OFFSET " + offset, args));
    }

    /** Sum of column over the matching rows of table; 0 when none match. */
    @SuppressWarnings("unchecked")
    public <T> T sum(Class<?> table, String column, Class<T> type) {
        double v;
        try (Cursor cur = LitePal.db(table).rawQuery("SELECT TOTAL(" + column + ") FROM " + table.getSimpleName() + filter(), args)) {
            cur.moveToFirst();
            v = cur.getDouble(0);
        }
        Object r = type == int.class || type == Integer.class ? (Object) (int) v
                : type == long.class || type == Long.class ? (Object) (long) v
                : type == float.class || type == Float.class ? (Object) (float) v : (Object) v;
        return (T) r;
    }

    private String filter() {
        return where == null ? "" : " WHERE " + where;
    }
}
