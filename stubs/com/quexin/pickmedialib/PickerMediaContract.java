// Stand-in for the pickmedialib picker contract (not served by any registry): the platform's pick intent, results as file paths.
package com.quexin.pickmedialib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<v, w> {
    private Context context;
    private int maxCount = 1;

    @Override
    public Intent createIntent(Context ctx, v input) {
        context = ctx.getApplicationContext();
        maxCount = Math.max(1, input.maxCount);
        Intent intent;
        if (maxCount > 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        if (input.imagesOnly) return intent.setType("image/*");
        return intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
    }

    @Override
    public w parseResult(int resultCode, Intent intent) {
        List<t> items = new ArrayList<>();
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return new w(items);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        for (Uri uri : uris) {
            if (items.size() >= maxCount) break;
            String path = toPath(uri);
            if (path != null) items.add(new t(path));
        }
        return new w(items);
    }

    /** A file Uri gives its path; any other Uri is copied into the cache dir. */
    private String toPath(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (context == null) return null;
        File file = new File(context.getCacheDir(), "pick_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            r.copy(in, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
