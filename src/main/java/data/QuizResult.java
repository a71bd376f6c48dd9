/*
 * Mutable tally. score starts at 0 and changes only by the points given to addScore. results keeps
 * questions in the order they were added, and getResults returns that list itself.
 */
package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished quiz: the number of right answers and each question's result. It travels between
 * the quiz screens as JSON.
 */
public class QuizResult {
    private int score;
    private final List<QuestionResult> results = new ArrayList<>();

    public void addScore(int points) {
        score += points;
    }

    public int getScore() {
        return score;
    }

    public void addResult(QuestionResult result) {
        results.add(result);
    }

    public List<QuestionResult> getResults() {
        return results;
    }
}
