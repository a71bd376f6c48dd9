/*
 * Runs a multiple-choice quiz. It loads every question from QuestionDatabase, shuffles them, and
 * keeps as many as the QUIZ_NUMBER extra asks for. It then shows them one at a time with four
 * radio options. Each press of the next button grades the checked option, records a QuestionResult
 * in the shared QuizResult, and either advances currentIndex or, after the last question,
 * serialises the results to JSON with Gson and passes them with a percentage score to
 * QuizResultActivity. It also counts launches, keeps the best whole-number score in
 * AppPreferences, and loads a banner ad.
 */
package soltelin.chemistry.quiz;

import soltelin.chemistry.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import data.AppPreferences;
import data.Question;
import data.QuestionResult;
import data.QuizResult;

import db.QuestionDatabase;

import com.google.gson.GsonBuilder;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainQuizActivity extends AppCompatActivity {

    private List<Question> quizQuestions, allQuestions;
    /**
     * quizNumber is how many questions were requested, and its -5 start value is replaced from the
     * intent extra in onCreate before use. questionCount is the size of the list actually drawn,
     * which can be smaller.
     */
    private int quizNumber = -5, questionCount;
    /**
     * currentIndex is the zero-based position in quizQuestions of the question on screen.
     */
    private int currentIndex = 0, bestScore;
    private Button nextButton;
    private TextView questionNumberText, questionText;
    private RadioGroup answerGroup;
    private RadioButton answerOne, answerTwo, answerThree, answerFour;
    /**
     * Set by updateQuestion and read by the next-button handler to grade the answer, so it matches
     * what is displayed.
     */
    private Question currentQuestion;
    /**
     * Accumulates the score and one QuestionResult per answered question, and is the object
     * serialised to JSON for the results screens.
     */
    private QuizResult results;
    private AppPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main);


        // The initialisation callback does nothing, and the banner below is requested straight
        // away without waiting for it.
        MobileAds.initialize(this, MainQuizActivity::onAdsInitialized);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        prefs = new AppPreferences(this);

        //HOLD USER LAUNCH COUNT
        int count = prefs.getLaunchCount();
        // Incremented on every creation of this activity, so a configuration change that recreates
        // it also counts as a launch.
        prefs.setLaunchCount(count + 1);

        //HOLD USER BEST SCORE
        bestScore = prefs.getBestScore();


        results = new QuizResult();

        //bind view
        questionNumberText = findViewById(R.id.question_number);
        questionText = findViewById(R.id.question);
        answerGroup = findViewById(R.id.answer_options);
        answerOne = findViewById(R.id.answer_one);
        answerTwo = findViewById(R.id.answer_two);
        answerThree = findViewById(R.id.answer_three);
        answerFour = findViewById(R.id.answer_four);
        nextButton = findViewById(R.id.next_quiz);

        allQuestions = new QuestionDatabase(MainQuizActivity.this).getAllQuestions();

        //number of questions to ask
        quizNumber = getIntent().getExtras().getInt("QUIZ_NUMBER");

        //fill question with question lists
        quizQuestions = pickRandomQuestions(quizNumber, allQuestions);

        //free some memory
        allQuestions.clear();


        // With no questions, the answer views and button are hidden and the next-button handler is
        // never attached.
        if (quizQuestions.size() > 0) {

            questionCount = quizQuestions.size();

            //show quiz questions
            updateQuestion();

            //Button Functionality
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This is -1 when nothing is checked, and the check below stops that case from
                    // being graded.
                    int selectedId = answerGroup.getCheckedRadioButtonId();

                    //ensure the user picked an answer
                    if (answerOne.isChecked() || answerTwo.isChecked() || answerThree.isChecked() || answerFour.isChecked()) {
                        // The displayed text of the checked option is what gets graded, and it is
                        // stored for both right and wrong answers.
                        if (currentQuestion.isCorrect(getSelectedAnswer(selectedId))) {
                            results.addScore(1);
                            results.addResult(new QuestionResult(currentQuestion.getId(), currentQuestion.getQuestion(), getSelectedAnswer(selectedId), currentQuestion.getAnswer(), true));
                        } else {
                            results.addResult(new QuestionResult(currentQuestion.getId(), currentQuestion.getQuestion(), getSelectedAnswer(selectedId), currentQuestion.getAnswer(), false));
                        }


                        // Example with 5 questions: answering at indexes 0 to 3 advances, and
                        // answering at index 4 ends the quiz.
                        if (currentIndex < (questionCount - 1)) {
                            currentIndex++;
                            updateQuestion();
                        } else {

                            Intent intent = new Intent(MainQuizActivity.this, QuizResultActivity.class);
                            //convert results to json using gson sdk
                            String jsonResult = new GsonBuilder().create().toJson(results);

                            intent.putExtra("RESULT_OBJECT", jsonResult);

                            // Percentage of correct answers, e.g. 3 of 4 correct gives 75. It
                            // travels as a string, and QuizResultActivity parses it back.
                            double score = (results.getScore() * 100) / questionCount;
                            String scorePercentage = String.valueOf(score);


                            intent.putExtra("TOTAL_SCORE", scorePercentage);

                            //cast score as integer
                            int value = (int) score;
                            if (prefs.getBestScore() < value) {
                                prefs.setBestScore(value);
                            }

                            //start result activity
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so leaving the
                            // results does not reopen a completed quiz.
                            finish();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "You must select an answer", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            answerOne.setVisibility(View.GONE);
            answerTwo.setVisibility(View.GONE);
            answerThree.setVisibility(View.GONE);
            answerFour.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            Toast.makeText(MainQuizActivity.this, "No quiz yet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the question at currentIndex. The selection is cleared first so the previous answer's
     * check is not carried into the new question. The label is 1-based, e.g. index 0 of 5 reads
     * "Question 1 of 5".
     */
    private void updateQuestion() {

        //clear previous state
        clearSelection();

        //set new question text
        questionNumberText.setText("Question " + Integer.toString(currentIndex + 1) + " of " + questionCount);
        currentQuestion = quizQuestions.get(currentIndex);
        questionText.setText(currentQuestion.getQuestion());
        answerOne.setText(currentQuestion.getOptionOne());
        answerTwo.setText(currentQuestion.getOptionTwo());
        answerThree.setText(currentQuestion.getOptionThree());
        answerFour.setText(currentQuestion.getOptionFour());
    }

    /**
     * Shuffles a copy so the caller's list keeps its order, then returns a view over the first
     * min(count, size) items of that copy. For example, 10 from 25 gives 10, and 10 from 6 gives
     * all 6. A negative count makes subList throw.
     */
    private List<Question> pickRandomQuestions(int numberOfQuestions, List<Question> questionList) {
        List<Question> newQuestions = new ArrayList<>(questionList);
        Collections.shuffle(newQuestions);
        return newQuestions.subList(0, Math.min(numberOfQuestions, newQuestions.size()));
    }

    /**
     * Maps the checked radio id to that option's displayed text, and returns an empty string when
     * the id matches none of the four, such as -1.
     */
    private String getSelectedAnswer(int selectedId) {
        String answer = "";

        if (selectedId == R.id.answer_one) {
            answer = answerOne.getText().toString();
        }
        if (selectedId == R.id.answer_two) {
            answer = answerTwo.getText().toString();
        }
        if (selectedId == R.id.answer_three) {
            answer = answerThree.getText().toString();
        }
        if (selectedId == R.id.answer_four) {
            answer = answerFour.getText().toString();
        }

        return answer;
    }

    /**
     * Back asks for confirmation instead of leaving at once, and quitting saves no results.
     */
    @Override
    public void onBackPressed() {
      showQuitDialog();
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure you want to quit this quiz?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getResources().getString(R.string.app_name));
        // Not cancelable, so touching outside or pressing back leaves it open until YES or NO is
        // chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        // NO only closes the dialog and leaves the quiz at the current question.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    private void clearSelection(){
        answerGroup.clearCheck();
    }

    /**
     * Required callback for MobileAds.initialize, and nothing here depends on initialisation
     * finishing.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }
}
