package soltelin.chemistry.activities;

import soltelin.chemistry.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import prefs.LaunchCounter;

public class WebViewActivity extends AppCompatActivity {
    private WebView webView = null;
    private Bundle extras = null;
    private String unitName = null;
    private String pageUrl = null;
    private LaunchCounter launchCounter;

    private static void onAdsInitialized(InitializationStatus status) {
    }
    private void showRotationHint() {
        // The hint is marked as shown only inside the Ok listener, and the dialog cannot be
        // cancelled. So it reappears on every page until Ok is tapped.
        if (!launchCounter.isRotationHintShown()) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setIcon(R.mipmap.ic_launcher);
            ab.setTitle(getString(R.string.app_name) + " Quick Help");
            ab.setCancelable(false);
            ab.setMessage("Enable Auto-Rotate on your phone to read notes easier.");
            ab.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    launchCounter.markRotationHintShown();
                }
            });
            ab.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own page history, and the screen is left only
        // when there is no history. The count already includes this page, because onCreate raised
        // it; for example, at counts 5 and 10 MoreAppsActivity opens before this screen finishes.
        if (webView.canGoBack()) webView.goBack();
        else {
            if (launchCounter.getViewCount()%5==0) {
                Intent intentMore = new Intent(this, MoreAppsActivity.class);
                startActivity(intentMore);
            }
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // setup ad
        MobileAds.initialize(this,
                status -> onAdsInitialized(status));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        launchCounter = new LaunchCounter(this);
        // The count is raised here, before the back-press check reads it, so the current page is
        // included in the multiple-of-five test.
        launchCounter.setViewCount(launchCounter.getViewCount()+1);// increase view counter
        showRotationHint();
        StrictMode.VmPolicy.Builder builder =
                new StrictMode.VmPolicy.Builder();
        // An empty builder produces a VM policy with no checks enabled. It replaces any earlier VM
        // policy for the whole process.
        StrictMode.setVmPolicy(builder.build());

        this.webView = findViewById(R.id.webView1);
        extras = getIntent().getExtras();
        unitName = extras.getString(getString(R.string.unit));
        pageUrl = "file:///android_asset/html/" + unitName + ".htm";


        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);

        webView.loadUrl(pageUrl);
    }
}
