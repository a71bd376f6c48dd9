/*
 * Robolectric tests for MainActivity. They cover its title and topic rows, where each topic leads,
 * the quiz-size menu, launch counting and the notification that the launch count picks, the rating
 * dialog, and back. The static helpers home, topic and nextStarted are also used by AboutTest.
 * Robolectric gives each test a fresh application, so stored counts start unset, and a test that
 * launches twice sees the launch count go 1 then 2.
 */
package soltelin.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import data.AppPreferences;
import prefs.LaunchCounter;
import soltelin.chemistry.activities.AboutActivity;
import soltelin.chemistry.activities.MainActivity;
import soltelin.chemistry.activities.MoreAppsActivity;
import soltelin.chemistry.activities.WebViewActivity;
import soltelin.chemistry.quiz.MainQuizActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static MainActivity home() {
        // setup drives the activity through create, start, resume and visible, so its start-up
        // work, counting and notification included, has run before this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home screen's row whose topic contains the given text, in any case. */
    static View topic(MainActivity home, String part) {
        RecyclerView list = home.findViewById(R.id.recyclerview_main);
        // Only rows currently laid out are searched. The argument is not lower-cased, so it must
        // already be lower case: "About" would never match.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().toLowerCase().contains(part)) return row;
        }
        throw new AssertionError("no topic with " + part);
    }

    static Intent nextStarted() {
        // Each call pops the oldest started-activity intent from Robolectric's queue, so calls
        // have to follow the order of the starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTitleAndTopics() throws Exception {
        // The activity returned by StartApp.launch must show the app name in a custom action bar
        // view, with one row per R.array.topics entry in array order.
        AppCompatActivity home = StartApp.launch();
        TextView title = (TextView) home.getSupportActionBar().getCustomView();
        assertEquals(context.getString(R.string.app_name), title.getText().toString());
        RecyclerView list = home.findViewById(R.id.recyclerview_main);
        String[] topics = context.getResources().getStringArray(R.array.topics);
        assertEquals(topics.length, list.getChildCount());
        for (int i = 0; i < topics.length; i++) {
            assertEquals(topics[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void topicsOpenAboutQuizMenuOrNotes() {
        MainActivity home = home();
        // Three kinds of topic: about starts an activity, multiple choice opens the quiz-size
        // dialog, and bonding starts WebViewActivity with the unit name.
        topic(home, "about").performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        topic(home, "multiple choice").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing() && menu.findViewById(R.id.btn_quiz10) != null);
        topic(home, "bonding").performClick();
        Intent notes = nextStarted();
        assertEquals(WebViewActivity.class.getName(), notes.getComponent().getClassName());
        // The extra's key is itself a string resource, so the test reads the key from resources.
        assertEquals("Chemical Bonding", notes.getStringExtra(context.getString(R.string.unit)));
    }

    @Test
    public void quizMenuButtonsStartQuizzesOf20And25And40() {
        MainActivity home = home();
        // Button ids and sizes are paired by index and differ from the id names: btn_quiz10 should
        // start 20 questions, btn_quiz20 25 and btn_quiz25 40.
        int[] buttons = {R.id.btn_quiz10, R.id.btn_quiz20, R.id.btn_quiz25};
        int[] sizes = {20, 25, 40};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is reopened for every button because each tap is expected to dismiss it.
            topic(home, "multiple choice").performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            menu.findViewById(buttons[i]).performClick();
            Intent quiz = nextStarted();
            assertEquals(MainQuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(sizes[i], quiz.getIntExtra("QUIZ_NUMBER", 0));
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void launchesAreCountedAndTheirParityPicksTheNotification() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        LaunchCounter counter = new LaunchCounter(context);
        // The best score is stored before any launch, so the notification on the second launch can
        // report 85.
        new AppPreferences(context).setBestScore(85);

        // Launch 1 is expected to post a notification that opens More Apps. Launch 2 is expected
        // to post one with the best score that opens a 20-question quiz. Both are read under id 0.
        home();
        assertEquals(1, counter.getLaunchCount());
        // contentIntent is a PendingIntent; its shadow returns the Intent that it wraps.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MoreAppsActivity.class.getName(), tap.getComponent().getClassName());

        home();
        assertEquals(2, counter.getLaunchCount());
        Notification quiz = shadowOf(notifications).getNotification(0);
        assertTrue(quiz.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
                .endsWith("Your best score is 85."));
        tap = shadowOf(quiz.contentIntent).getSavedIntent();
        assertEquals(MainQuizActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(20, tap.getIntExtra("QUIZ_NUMBER", 0));
    }

    @Test
    public void lowRatingsGoToTheFeedbackFormAndHighOnesToTheStore() {
        // The rating dialog should already show on this first launch.
        home();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        EditText feedback = rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.setText("More examples please");
        rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        assertTrue(ShadowLog.getLogsForTag(context.getString(R.string.app_name)).stream()
                .anyMatch(log -> log.msg.equals("Feedback:More examples please")));

        // A second launch shows the dialog again. Three stars should go straight to the store
        // link, with no submit tap.
        home();
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(3);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(context.getString(R.string.app_link), store.getDataString());
    }

    @Test
    public void backClosesTheHomeScreen() {
        MainActivity home = home();
        // Back is expected to finish the home screen itself.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
