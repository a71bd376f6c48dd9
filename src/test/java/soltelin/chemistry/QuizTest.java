/*
 * Plays whole quizzes on MainQuizActivity and then follows the results into QuizResultActivity and
 * ResultAnalysisActivity. The quiz length is passed as the QUIZ_NUMBER extra. The answer key is
 * rebuilt from QuestionDatabase, so a chosen share of the questions can be answered rightly. The
 * results intent carries TOTAL_SCORE as a string and RESULT_OBJECT as Gson JSON; that JSON is
 * passed on unchanged under RESULT to the analysis list. The tests also check the best score in
 * AppPreferences, the quit dialog, Next with no answer, and an empty question table.
 */
package soltelin.chemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import data.AppPreferences;
import data.Question;
import data.QuestionResult;
import data.QuizResult;
import db.QuestionDatabase;
import soltelin.chemistry.quiz.MainQuizActivity;
import soltelin.chemistry.quiz.QuizResultActivity;
import soltelin.chemistry.quiz.ResultAnalysisActivity;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainQuizActivity start(int size) {
        // The QUIZ_NUMBER extra sets how many questions the quiz asks; these tests use 4, 20 and
        // 25.
        return Robolectric.buildActivity(MainQuizActivity.class,
                new Intent(context, MainQuizActivity.class).putExtra("QUIZ_NUMBER", size)).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers every question, the first `right` of them rightly, and returns the intent that opens the results. */
    private Intent answerAll(MainQuizActivity quiz, int right) {
        // Maps each question's text to its right answer from the whole bank, so the shown question
        // can be looked up by what it displays; if two questions share a text, the answer put last
        // wins.
        Map<String, String> answers = new HashMap<>();
        for (Question question : new QuestionDatabase(context).getAllQuestions()) {
            answers.put(question.getQuestion(), question.getAnswer());
        }
        RadioGroup options = quiz.findViewById(R.id.answer_options);
        // The loop runs until the quiz finishes itself after the last Next; i counts the questions
        // answered so far.
        for (int i = 0; !quiz.isFinishing(); i++) {
            String answer = answers.get(text(quiz, R.id.question));
            for (int b = 0; b < options.getChildCount(); b++) {
                RadioButton option = (RadioButton) options.getChildAt(b);
                // While i is below right, this picks the option equal to the answer; after that it
                // picks the first option that differs. With right = 3 on a 4-question quiz,
                // questions 0 to 2 are answered rightly and question 3 wrongly.
                if (option.getText().toString().equals(answer) == (i < right)) {
                    options.check(option.getId());
                    break;
                }
            }
            // Next either moves on to the next question or, after the last one, finishes and
            // starts the results screen.
            quiz.findViewById(R.id.next_quiz).performClick();
        }
        // Gives back the intent the finished quiz started, which the callers expect to open
        // QuizResultActivity.
        return HomeTest.nextStarted();
    }

    @Test
    public void wholeQuizIsScoredAndOpensTheResults() {
        MainQuizActivity quiz = start(20);
        assertEquals("Question 1 of 20", text(quiz, R.id.question_number));
        Intent results = answerAll(quiz, 15);
        assertEquals(QuizResultActivity.class.getName(), results.getComponent().getClassName());
        // 15 right out of 20 is 15 / 20 × 100 = 75, sent as the decimal string "75.0" rather than
        // an int.
        assertEquals("75.0", results.getStringExtra("TOTAL_SCORE"));
        QuizResult result = new Gson().fromJson(results.getStringExtra("RESULT_OBJECT"), QuizResult.class);
        assertEquals(15, result.getScore());
        assertEquals(20, result.getResults().size());
        // The stored best score is the whole number 75, taken from the same quiz.
        assertEquals(75, new AppPreferences(context).getBestScore());
    }

    @Test
    public void nextWithoutAnAnswerAsksForOne() {
        MainQuizActivity quiz = start(25);
        quiz.findViewById(R.id.next_quiz).performClick();
        // With nothing checked, Next only shows this toast; the question-number check below shows
        // the quiz did not move on.
        assertEquals("You must select an answer", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1 of 25", text(quiz, R.id.question_number));
    }

    @Test
    public void bestScoreIsNeverLowered() {
        new AppPreferences(context).setBestScore(80);
        // 3 out of 4 scores 75, below the stored 80, so the best score keeps 80.
        answerAll(start(4), 3);
        assertEquals(80, new AppPreferences(context).getBestScore());
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainQuizActivity quiz = start(20);
        String question = text(quiz, R.id.question);
        quiz.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you Sure you want to quit this quiz?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button must leave the quiz running on the same question; only the positive
        // button, pressed further down, finishes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quiz.isFinishing());
        assertEquals(question, text(quiz, R.id.question));
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void emptyBankHidesTheAnswers() {
        // Empties the "questions" table before the quiz starts; the name has to match the table
        // QuestionDatabase reads.
        new QuestionDatabase(context).getWritableDatabase().delete("questions", null, null);
        MainQuizActivity quiz = start(20);
        // With no questions, all four answer buttons and Next are hidden, so the quiz cannot be
        // played.
        for (int id : new int[] {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four, R.id.next_quiz}) {
            assertEquals(View.GONE, quiz.findViewById(id).getVisibility());
        }
        assertEquals("No quiz yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreenShowsPassAndFailPercentages() {
        Intent results = answerAll(start(4), 3);
        QuizResultActivity screen = Robolectric.buildActivity(QuizResultActivity.class, results).setup().get();
        // 3 right out of 4 shows as 75% pass and, by the same sum, 25% fail.
        assertEquals("75%", text(screen, R.id.pass));
        assertEquals("25%", text(screen, R.id.fail));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void analysisListsEveryAnswer() {
        Intent results = answerAll(start(4), 3);
        QuizResultActivity screen = Robolectric.buildActivity(QuizResultActivity.class, results).setup().get();
        screen.findViewById(R.id.view_result).performClick();
        // Opening the analysis also closes the results screen.
        assertTrue(screen.isFinishing());
        Intent analysis = HomeTest.nextStarted();
        assertEquals(ResultAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // The analysis gets the results JSON unchanged, under the key RESULT.
        assertEquals(results.getStringExtra("RESULT_OBJECT"), analysis.getStringExtra("RESULT"));

        ResultAnalysisActivity list = Robolectric.buildActivity(ResultAnalysisActivity.class, analysis).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview_main);
        QuizResult result = new Gson().fromJson(analysis.getStringExtra("RESULT"), QuizResult.class);
        // One row per answered question, so four rows for a four-question quiz.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            // Rows must follow the same order as the result list for this match to hold.
            QuestionResult expected = result.getResults().get(i);
            assertEquals("Your answer: " + expected.getChosenAnswer(), ((TextView) row.findViewById(R.id.result_chosen)).getText().toString());
            assertEquals("Right answer: " + expected.getRightAnswer(), ((TextView) row.findViewById(R.id.result_answer)).getText().toString());
            TextView status = row.findViewById(R.id.result_status);
            // Only the first three were answered rightly by answerAll, so they read Right in
            // colorRight, and the fourth reads Wrong in colorWrong.
            assertEquals(i < 3 ? "Right" : "Wrong", status.getText().toString());
            assertEquals(context.getColor(i < 3 ? R.color.colorRight : R.color.colorWrong), status.getCurrentTextColor());
        }
    }
}
