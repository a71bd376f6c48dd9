/*
 * Shows a list of topic strings, one text row each, inflated from R.layout.item_topic. A tap hands
 * the topic string itself, not its position, to TopicClickListener. The list reference is kept as
 * given, with no copy.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import soltelin.chemistry.R;

/**
 * One row a topic; a tap hands that topic to the listener.
 */
public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicHolder> {
    private final Context context;
    private final List<String> topics;
    private final TopicClickListener listener;

    public TopicsAdapter(Context context, List<String> topics, TopicClickListener listener) {
        this.context = context;
        this.topics = topics;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        String topic = topics.get(position);
        holder.name.setText(topic);
        // A fresh listener is set on every bind and captures this row's topic, so a recycled row
        // reports the topic it now shows. Setting it in onCreateViewHolder instead would freeze
        // the first topic bound.
        holder.itemView.setOnClickListener(v -> listener.onTopicClicked(topic));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TopicHolder(View view) {
            super(view);
            name = view.findViewById(R.id.topic_name);
        }
    }
}
