/*
 * Shows a results summary. It reads the percentage and JSON results passed by MainQuizActivity,
 * shows the whole-number score and its remainder in two circles, and on request forwards the JSON
 * unchanged to ResultAnalysisActivity.
 */
package soltelin.chemistry.quiz;

import soltelin.chemistry.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.pavlospt.CircleView;

public class QuizResultActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_quiz_result);
        setTitle("Results");


        String resultObject = getIntent().getExtras().getString("RESULT_OBJECT");
        String scoreValue = getIntent().getExtras().getString("TOTAL_SCORE");
        // The score arrives as a decimal string and is truncated, e.g. "75.0" shows 75% pass and
        // 25% fail.
        double dScoreValue = Double.parseDouble(scoreValue);
        int score = (int) dScoreValue;

        CircleView pass = findViewById(R.id.pass);
        CircleView fail = findViewById(R.id.fail);

        pass.setTitleText(String.valueOf(score) + "%");
        fail.setTitleText(String.valueOf(100 - score) + "%");


        Button result = findViewById(R.id.view_result);
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuizResultActivity.this, ResultAnalysisActivity.class);
                intent.putExtra("RESULT", resultObject);
                startActivity(intent);
                // Finishing here means going back from the analysis screen skips this summary.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
