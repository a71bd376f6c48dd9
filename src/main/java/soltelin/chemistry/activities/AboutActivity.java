/*
 * Shows the about screen. onCreate inflates the layout, puts a custom white title in the toolbar,
 * and wires two buttons: one opens a dialog holding the about_text string resource, the other
 * starts MoreAppsActivity. The toolbar setup runs after setContentView because the toolbar is
 * looked up in the inflated layout.
 */
package soltelin.chemistry.activities;

import soltelin.chemistry.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity {
    private TextView titleView;
    private Toolbar toolbar;

    /**
     * Makes the layout's toolbar the action bar and shows a 24sp white TextView in place of the
     * default title. DISPLAY_SHOW_CUSTOM is passed as the only display option, so the standard
     * title is turned off and only the custom view shows. This must run after setContentView,
     * since findViewById can only find the toolbar once the layout is inflated.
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
        this.titleView.setText("About The App");
        this.titleView.setTextSize(24);
        this.titleView.setTextColor(Color.WHITE);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(this.titleView);
    }

    /**
     * The dialog can be cancelled by back or an outside tap. The OK button's listener is empty, so
     * tapping it only closes the dialog.
     */
    private void showInfoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("INFO").setMessage(message).setCancelable(true).setPositiveButton("OK, GOT IT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    private void openMoreApps() {
        startActivity(new Intent(this, MoreAppsActivity.class));
    }
    @Override
    public void onBackPressed() {
        // The superclass handles back navigation first, then finish closes this activity.
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupToolbar();

        Button btnAbout = findViewById(R.id.abtBtn);
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show dialog
                String infoText = getString(R.string.about_text);
                showInfoDialog(infoText);
            }
        });

        Button moreApps = findViewById(R.id.moreBtn);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreApps();
            }
        });
    }
}
