/*
 * Shows a two-column grid of app cards from MoreAppsAdapter. The adapter calls openLink with a
 * card's link string, and openLink hands it to whatever app handles ACTION_VIEW for that URI.
 * onCreate loads a banner ad and shows a help dialog while the notes view count from LaunchCounter
 * is below 11; this screen reads that count but never changes it.
 */
package soltelin.chemistry.activities;

import soltelin.chemistry.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppLinkListener;
import adapters.MoreAppsAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import prefs.LaunchCounter;

public class MoreAppsActivity extends AppCompatActivity implements AppLinkListener {
    private RecyclerView recyclerView;
    private MoreAppsAdapter adapter;
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Completion callback for MobileAds.initialize that ignores the status; the ad request is sent
     * right after, without waiting.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }
    /**
     * Same custom-title setup as the other screens, with the fixed title "More Apps". It must run
     * after setContentView so the toolbar can be found.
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
        this.titleView.setText("More Apps");
        this.titleView.setTextSize(24);
        this.titleView.setTextColor(Color.WHITE);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(this.titleView);
    }

    private void showHelpDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage("Click on a Card to Download the App");
        ab.setIcon(R.mipmap.ic_launcher);
        ab.setTitle("More Revision Apps");
        // Because the dialog cannot be cancelled, back and outside taps do not close it. Only the
        // Got It button, whose listener is empty, dismisses it.
        ab.setCancelable(false);
        ab.setPositiveButton("Got It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        ab.show();
    }

    @Override
    public void openLink(String item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item));
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

        setupToolbar();
        LaunchCounter launchCounter = new LaunchCounter(this);
        // WebViewActivity adds one to the view count each time a notes page opens, so the help
        // dialog keeps appearing until 11 pages have been opened. For example, a count of 10 shows
        // the dialog and 11 does not.
        if (launchCounter.getViewCount() < 11)
            showHelpDialog();
        this.recyclerView = findViewById(R.id.recyclerview_main);
        // The 2 is the span count, so cards sit two to a row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        // This tells RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself when the data changes.
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new MoreAppsAdapter(getApplicationContext(), this);
        this.recyclerView.setAdapter(adapter);
    }
}
