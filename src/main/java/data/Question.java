/*
 * Immutable question, built by QuestionDatabase from one table row. The right answer is stored as
 * option text rather than as an option index, so grading is a string comparison. For that reason
 * the answer must match one option's text exactly for any choice to count as right.
 */
package data;

/**
 * One multiple-choice question: its text, four options and the text of the right option.
 */
public class Question {
    private final int id;
    private final String question;
    private final String optionOne;
    private final String optionTwo;
    private final String optionThree;
    private final String optionFour;
    private final String answer;

    public Question(int id, String question, String optionOne, String optionTwo, String optionThree,
                    String optionFour, String answer) {
        this.id = id;
        this.question = question;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public String getAnswer() {
        return answer;
    }

    /** True when the chosen option's text is the right option's. */
    public boolean isCorrect(String chosen) {
        // Calling equals on answer means a null choice gives false. Matching is exact and
        // case-sensitive, so "NaCl" against "nacl" is false.
        return answer.equals(chosen);
    }
}
