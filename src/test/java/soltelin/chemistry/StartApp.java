/*
 * Finds the launch activity from the package manager, so the manifest, not a class named in the
 * test, decides which screen opens. The single test reads the action bar's custom title and the
 * text of each topic row. It asserts nothing, so it fails only if a lookup, cast or null access
 * throws.
 */
package soltelin.chemistry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher would, and prints what the home screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Starts the activity that the package manager gives as the app's launch intent. */
    @SuppressWarnings("unchecked")
    static AppCompatActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the next line would then
        // throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // A launcher activity that is not an AppCompatActivity fails here with ClassCastException.
        return (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        AppCompatActivity home = launch();
        System.out.println(home.getClass().getSimpleName() + ": "
                + ((TextView) home.getSupportActionBar().getCustomView()).getText());
        RecyclerView topics = home.findViewById(R.id.recyclerview_main);
        // Only the rows laid out on the default screen size are attached, so topics further down
        // the list are not printed.
        for (int i = 0; i < topics.getChildCount(); i++) {
            // Each row's root view must be a TextView for this cast to work.
            System.out.println("  " + ((TextView) topics.getChildAt(i)).getText());
        }
    }
}
