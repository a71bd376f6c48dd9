/*
 * Immutable record of one answered question that keeps copies of the text, not a Question
 * reference. The correct flag is passed in by the caller, not worked out here from the two answer
 * strings.
 */
package data;

/**
 * How one question of a finished quiz went.
 */
public class QuestionResult {
    private final int id;
    private final String question;
    private final String chosenAnswer;
    private final String rightAnswer;
    private final boolean correct;

    public QuestionResult(int id, String question, String chosenAnswer, String rightAnswer, boolean correct) {
        this.id = id;
        this.question = question;
        this.chosenAnswer = chosenAnswer;
        this.rightAnswer = rightAnswer;
        this.correct = correct;
    }

    public String getQuestion() {
        return question;
    }

    public String getChosenAnswer() {
        return chosenAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }
}
