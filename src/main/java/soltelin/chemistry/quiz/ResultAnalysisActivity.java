/*
 * Shows a per-question review. It rebuilds the QuizResult from the JSON string in the RESULT extra
 * with Gson and lists its QuestionResult entries in a vertical RecyclerView through ResultAdapter.
 * It also requests a banner ad.
 */
package soltelin.chemistry.quiz;

import soltelin.chemistry.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ResultAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdView;

import data.QuestionResult;
import data.QuizResult;

import com.google.gson.GsonBuilder;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.List;

public class ResultAnalysisActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        setTitle("Results Analysis");

        MobileAds.initialize(this, ResultAnalysisActivity::onAdsInitialized);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        recyclerView = findViewById(R.id.recyclerview_main);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        // Declares that adapter content changes do not alter the RecyclerView's own size, so it
        // can skip measuring itself again.
        recyclerView.setHasFixedSize(true);

        String jsonResults = getIntent().getExtras().getString("RESULT");

        // Gson maps the JSON fields back onto QuizResult by name, matching the default Gson
        // serialisation used in MainQuizActivity.
        QuizResult resultObject = new GsonBuilder().create().fromJson(jsonResults, QuizResult.class);

        List<QuestionResult> arrayResult = resultObject.getResults();

        ResultAdapter customAdapter = new ResultAdapter(this, arrayResult);
        recyclerView.setAdapter(customAdapter);



    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Empty callback for MobileAds.initialize, and the banner request above is made without
     * waiting for it.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }
}
