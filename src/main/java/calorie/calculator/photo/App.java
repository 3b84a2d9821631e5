/*
 * Application subclass that keeps the running instance in a static field so code without a Context
 * can reach one, starts LitePal, and hands out a photo folder under the cache directory.
 */
package calorie.calculator.photo;

import android.app.Application;
import android.content.Context;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    /** Folder for saved photos, created on demand. */
    public String getCachePath() {
        File dir = new File(getCacheDir(), "photo");
        // mkdirs returns false when the folder already exists; the result is ignored and the path
        // is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before LitePal starts; getContext and getInstance return null until this line has
        // run.
        instance = this;
        LitePal.initialize(this);
    }
}
