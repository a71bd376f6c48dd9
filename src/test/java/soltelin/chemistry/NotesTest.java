/*
 * Drives the notes screen, WebViewActivity, under Robolectric and checks four things: which page
 * it loads, how it counts views, when it shows the rotation hint dialog, and how back leads to
 * MoreAppsActivity. The tests share a LaunchCounter built on the application context. Each test
 * either presets that counter before opening the screen or reads it afterwards, so the activity
 * must read and write the same store. Robolectric gives each test a fresh application, so the
 * counts start over in every test.
 */
package soltelin.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.LaunchCounter;
import soltelin.chemistry.activities.MoreAppsActivity;
import soltelin.chemistry.activities.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests preset this counter (view count, hint shown) and read it back, so its values link the
     * test to what the activity decides.
     */
    private final LaunchCounter counter = new LaunchCounter(context);

    /**
     * setup() takes the activity through create, start and resume, so its views, dialogs and page
     * load already exist when it is returned.
     */
    private WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private WebViewActivity open() {
        // The topic name goes in under the key held by R.string.unit, which the screen uses to
        // find its page.
        return open(new Intent(context, WebViewActivity.class)
                .putExtra(context.getString(R.string.unit), "Atomic Structure"));
    }

    @Test
    public void tappedTopicLoadsItsShippedPageAndCountsAView() throws Exception {
        // The intent comes from tapping a home-screen topic rather than being built here, so the
        // extras the home screen sends are checked as well.
        HomeTest.topic(HomeTest.home(), "atomic").performClick();
        WebViewActivity notes = open(HomeTest.nextStarted());
        WebView page = notes.findViewById(R.id.webView1);
        // The URL is the asset folder, then html/, then the topic name with its space left
        // unescaped, then .htm.
        assertEquals("file:///android_asset/html/Atomic Structure.htm", shadowOf(page).getLastLoadedUrl());
        assertEquals(1, counter.getViewCount());
        // Every topic that is neither an about entry nor a multiple-choice entry needs a page in
        // assets: open throws IOException for a missing file and fails the test, and close frees
        // the stream.
        for (String topic : context.getResources().getStringArray(R.array.topics)) {
            String lower = topic.toLowerCase();
            if (!lower.contains("about") && !lower.contains("multiple choice")) {
                context.getAssets().open("html/" + topic + ".htm").close();
            }
        }
    }

    @Test
    public void rotationHintShowsUntilItsOkIsPressed() {
        open();
        open();
        // Both opens showed the hint, because it was never acknowledged; the count of shown
        // dialogs adds up across activities within one test.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted on the main thread, so the OK handler has finished
        // before the next open.
        shadowOf(Looper.getMainLooper()).idle();
        open();
        // The count stays at 2, so the third open showed no new hint.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOnEveryFifthViewOpensMoreApps() {
        // This keeps the hint dialog from appearing, so only back behaviour is tested.
        counter.markRotationHintShown();
        // Counting from 3, the next open is view 4 and the one after is view 5, the multiple of
        // five that sends back to MoreAppsActivity.
        counter.setViewCount(3);
        WebViewActivity fourth = open();
        fourth.onBackPressed();
        assertTrue(fourth.isFinishing());
        // No intent follows back on view 4, so back only closes the screen there.
        assertNull(HomeTest.nextStarted());
        WebViewActivity fifth = open();
        fifth.onBackPressed();
        assertTrue(fifth.isFinishing());
        assertEquals(MoreAppsActivity.class.getName(), HomeTest.nextStarted().getComponent().getClassName());
    }
}
