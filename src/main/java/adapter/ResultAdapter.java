/*
 * Binds QuestionResult items to rows inflated from R.layout.item_result. Each row shows the
 * numbered question, the chosen answer, the right answer and a status word whose colour comes from
 * a resource. The adapter keeps the list reference it was given rather than a copy, so the
 * RecyclerView reflects later changes to that list only when it is told of them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import data.QuestionResult;
import soltelin.chemistry.R;

/**
 * One row a question of a finished quiz: the question, the chosen and the right answer, and
 * whether it was right, in green, or wrong, in red.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {
    private final Context context;
    private final List<QuestionResult> results;

    public ResultAdapter(Context context, List<QuestionResult> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself; the parent is
        // passed only so the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_result, parent, false);
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        QuestionResult result = results.get(position);
        // Numbering is 1-based from the adapter position, so position 0 shows as "1. " followed by
        // the question text.
        holder.question.setText((position + 1) + ". " + result.getQuestion());
        holder.chosen.setText("Your answer: " + result.getChosenAnswer());
        holder.answer.setText("Right answer: " + result.getRightAnswer());
        holder.status.setText(result.isCorrect() ? "Right" : "Wrong");
        // ContextCompat.getColor turns the colour resource into an ARGB int. Passing the resource
        // id straight to setTextColor would be read as a colour value.
        holder.status.setTextColor(ContextCompat.getColor(context,
                result.isCorrect() ? R.color.colorRight : R.color.colorWrong));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView chosen;
        final TextView answer;
        final TextView status;

        /**
         * Each text view is looked up once per holder, so binding a recycled row does no view
         * searches.
         */
        ResultHolder(View view) {
            super(view);
            question = view.findViewById(R.id.result_question);
            chosen = view.findViewById(R.id.result_chosen);
            answer = view.findViewById(R.id.result_answer);
            status = view.findViewById(R.id.result_status);
        }
    }
}
