/*
 * Home screen. It lists the topics string array in a RecyclerView and routes each tap through
 * onTopicClicked to the about screen, a quiz-length dialog, or a notes page in WebViewActivity.
 * onCreate also loads a banner ad, raises the launch count, posts one notification chosen by
 * whether that count is even or odd, and shows a rating prompt. countLaunch must run before the
 * parity check, and before onBackPressed, because both read launchCounter; analytics is set in
 * onCreate and is read only on back press, where the launch and view counts are written as user
 * properties.
 */
package soltelin.chemistry.activities;

import soltelin.chemistry.R;
import soltelin.chemistry.quiz.MainQuizActivity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TopicClickListener;
import adapters.TopicsAdapter;

import analytics.UserProperties;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.LaunchCounter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements TopicClickListener {
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * onCreate replaces this with Arrays.asList over the resource array, so the adapter gets a
     * fixed-size list that cannot grow or shrink.
     */
    private List<String> topics = new ArrayList<>();

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RelativeLayout mainLayout;

    private LaunchCounter launchCounter;
    private FirebaseAnalytics analytics;

    /**
     * Passed to MobileAds.initialize as the completion callback and ignores the status, so the ad
     * request in onCreate is sent without waiting for initialization.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }

    private void countLaunch() {
        launchCounter = new LaunchCounter(this);
        // On first launch the count starts at 1; otherwise it goes up by one, so the second launch
        // reads 2. The counter is kept in a field because onCreate's notification choice and
        // onBackPressed both read it later.
        if (launchCounter.isFirstLaunch()) launchCounter.setLaunchCount(1);
        else launchCounter.setLaunchCount(launchCounter.getLaunchCount()+1);
    }

    /**
     * Same custom-title setup as the other screens, but the title text comes from the app_name
     * string. It must run after setContentView so the toolbar can be found.
     */
    private void setupToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.titleView = new TextView(this);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
        );
        this.titleView.setLayoutParams(layoutParams);
        this.titleView.setText(getString(R.string.app_name));
        this.titleView.setTextSize(24);
        this.titleView.setTextColor(Color.WHITE);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(this.titleView);
    }

    /**
     * Builds a cancelable dialog with three buttons. Each button starts MainQuizActivity with its
     * own QUIZ_NUMBER extra and then dismisses the dialog: btn_quiz10 sends 20, btn_quiz20 sends
     * 25 and btn_quiz25 sends 40.
     */
    private void showQuizMenu() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.quiz_menu_dialog);
        dialog.setTitle("Set Number of Questions");
        dialog.setCancelable(true);
        // set up image view
        ImageView img = dialog.findViewById(R.id.quiz_menu_icon);
        img.setImageResource(R.mipmap.ic_launcher);

        // set up buttons
        Button btnQuiz10 = dialog.findViewById(R.id.btn_quiz10);
        btnQuiz10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quizIntent = new Intent(getApplicationContext(), MainQuizActivity.class);
                quizIntent.putExtra("QUIZ_NUMBER", 20);
                startActivity(quizIntent);
                // The dialog is dismissed after the activity is started, so it is not left showing
                // over this screen when the user comes back.
                dialog.dismiss();
            }
        });

        Button btnQuiz20 = dialog.findViewById(R.id.btn_quiz20);
        btnQuiz20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quizIntent = new Intent(getApplicationContext(), MainQuizActivity.class);
                quizIntent.putExtra("QUIZ_NUMBER", 25);
                startActivity(quizIntent);
                dialog.dismiss();
            }
        });

        Button btnQuiz25 = dialog.findViewById(R.id.btn_quiz25);
        btnQuiz25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quizIntent = new Intent(getApplicationContext(), MainQuizActivity.class);
                quizIntent.putExtra("QUIZ_NUMBER", 40);
                startActivity(quizIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * From API 26 a channel must exist before a notification can be posted. The channel id
     * "default" is shared with showQuizNotification, and creating a channel with an existing id
     * only updates its name and description. Both methods post with notification id 0, so the
     * newer notification replaces the older one and at most one promo is visible.
     */
    void showMoreAppsNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel("default", "Commerce Quiz", importance);
            notificationChannel.setDescription("Commerce Quiz Alert");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), "default")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Zimsec Revision Apps")
                        .setContentText("Get more Revision Apps")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Click this notification to view more available Revision Apps you can download."))
                        .setAutoCancel(true);

        Intent moreAppsIntent = new Intent(getApplicationContext(), MoreAppsActivity.class);
        // Tapping the notification starts MoreAppsActivity. FLAG_UPDATE_CURRENT makes an existing
        // matching PendingIntent take this intent's extras, and setAutoCancel removes the
        // notification once it is tapped.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, moreAppsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(0, builder.build());
    }

    /**
     * Uses the same channel id and notification id 0 as showMoreAppsNotification. The score is
     * placed in the expanded text; for example, a score of 15 ends the text with "Your best score
     * is 15.". Tapping the notification opens the quiz with QUIZ_NUMBER 20.
     */
    void showQuizNotification(int score) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level

            NotificationChannel notificationChannel = new NotificationChannel("default", "Geography Quiz", importance);
            notificationChannel.setDescription("Geography Quiz Alert");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), "default")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("Try the Geography Quiz")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Try the " + getString(R.string.app_name) + " quiz to see how much you score. " +
                                        "Your best score is " + score + ".")
                        )
                        .setAutoCancel(true);

        Intent quizIntent = new Intent(getApplicationContext(), MainQuizActivity.class);
        quizIntent.putExtra("QUIZ_NUMBER", 20);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so the
        // quiz always receives the QUIZ_NUMBER set here.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, quizIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onTopicClicked(String item) {
        Intent intent = null;
        if (item.contains("about")) {
            intent = new Intent(this, AboutActivity.class);
            startActivity(intent);

        } else if (item.toLowerCase().contains("multiple choice")) {
            showQuizMenu();
        }else {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(getString(R.string.unit), item);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super. It writes the launch and view counts as analytics user properties,
        // then finishes. It relies on onCreate having already set analytics and launchCounter.
        analytics.setUserProperty(UserProperties.LAUNCH_COUNT,
                String.valueOf(launchCounter.getLaunchCount()));
        analytics.setUserProperty(UserProperties.VIEW_COUNT,
                String.valueOf(launchCounter.getViewCount()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);

        // setup ad
        MobileAds.initialize(this,
                status -> onAdsInitialized(status));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The order of the resource array is the order of the list on screen.
        topics = Arrays.asList(getResources().getStringArray(R.array.topics));
        // setup launch counter to help show relevant messages
        countLaunch();
        // countLaunch above must come before the parity check below, which reads the updated
        // count.
        setupToolbar();
        analytics = FirebaseAnalytics.getInstance(this);
        this.mainLayout = findViewById(R.id.relativelayout_main);
        this.recyclerView = findViewById(R.id.recyclerview_main);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this activity as its TopicClickListener, so taps on rows arrive in
        // onTopicClicked.
        this.adapter = new TopicsAdapter(getApplicationContext(), this.topics, this);

        this.recyclerView.setAdapter(adapter);

        // Even launch counts post the quiz notification with the best score, and odd counts
        // promote more apps. For example, launch 1 posts the more-apps notification and launch 2
        // posts the quiz notification.
        if (this.launchCounter.getLaunchCount()%2==0)
            showQuizNotification(this.launchCounter.getBestScore());
        else // promote more apps
            showMoreAppsNotification();

        // setup in app review/feedback helper
        new RatingDialog.Builder(this)
                .threshold(3)
                .ratingBarColor(R.color.colorAccent)
                .playstoreUrl(getString(R.string.app_link))
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // Feedback text sent through the rating form is only written to the log,
                        // tagged with the app name.
                        Log.i(getString(R.string.app_name), "Feedback:" + feedback);
                    }
                })
                .build().show();
    }
}
