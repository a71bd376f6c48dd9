/*
 * Robolectric tests for the About and More Apps screens. The About buttons should show a dialog
 * with the about text and start More Apps. A tapped card in the two-column grid should fire a view
 * intent carrying that card's link. The help dialog should depend on the stored notes-page view
 * count. Started activities are read through HomeTest.nextStarted.
 */
package soltelin.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.LaunchCounter;
import soltelin.chemistry.activities.AboutActivity;
import soltelin.chemistry.activities.MoreAppsActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the platform message view of an AlertDialog, so the dialog must have a message set.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutShowsItsTextAndOpensMoreApps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About The App", ((TextView) about.getSupportActionBar().getCustomView()).getText().toString());
        about.findViewById(R.id.abtBtn).performClick();
        assertEquals(context.getString(R.string.about_text), message((AlertDialog) ShadowDialog.getLatestDialog()));
        about.findViewById(R.id.moreBtn).performClick();
        assertEquals(MoreAppsActivity.class.getName(), HomeTest.nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreAppsGridOpensTheTappedAppsLink() {
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        RecyclerView grid = more.findViewById(R.id.recyclerview_main);
        // The grid should have two columns and one card per entry of the links array.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] links = context.getResources().getStringArray(R.array.more_apps_links);
        assertEquals(links.length, grid.getAdapter().getItemCount());
        // Child 1 is the second card, so the intent must carry links[1].
        grid.getChildAt(1).performClick();
        Intent view = HomeTest.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(links[1], view.getDataString());
    }

    @Test
    public void moreAppsHelpShowsWhileFewerThan11PagesWereViewed() {
        LaunchCounter counter = new LaunchCounter(context);
        // A count of 10 should bring up the help dialog. The same setup with 11 should not.
        counter.setViewCount(10);
        Robolectric.buildActivity(MoreAppsActivity.class).setup();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("Click on a Card to Download the App", message(help));
        counter.setViewCount(11);
        Robolectric.buildActivity(MoreAppsActivity.class).setup();
        // Only the dialog from the launch with a count of 10 should have been recorded.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
