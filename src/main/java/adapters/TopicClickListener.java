/*
 * Callback through which the topic list reports the tapped topic string.
 */
package adapters;

public interface TopicClickListener {
    void onTopicClicked(String topic);
}
