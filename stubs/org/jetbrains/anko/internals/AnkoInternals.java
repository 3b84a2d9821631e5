// Stand-in for Anko's internal intent builder (not served by any registry): starts an activity with extras from pairs.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> cls, Pair[] params) {
        Intent intent = new Intent(ctx, cls);
        for (Pair p : params) {
            String key = (String) p.getFirst();
            Object v = p.getSecond();
            // Anko also takes CharSequence, Short, Byte, Char, Bundle and array values, and throws
            // AnkoException for other types, where this stub throws IllegalArgumentException.
            if (v == null) intent.putExtra(key, (Serializable) null);
            else if (v instanceof String) intent.putExtra(key, (String) v);
            else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
            else if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
            else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
            else if (v instanceof Float) intent.putExtra(key, (float) (Float) v);
            else if (v instanceof Double) intent.putExtra(key, (double) (Double) v);
            else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
            else if (v instanceof Serializable) intent.putExtra(key, (Serializable) v);
            else throw new IllegalArgumentException("Extra " + key + " has unsupported type " + v.getClass().getName());
        }
        // Anko adds no FLAG_ACTIVITY_NEW_TASK here.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
