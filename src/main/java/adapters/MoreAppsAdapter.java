/*
 * Builds cards from two parallel string-array resources, both read once in the constructor: one
 * gives each card's label and the other the link it opens. Taps go out through AppLinkListener, so
 * the hosting screen decides how a link is opened. The adapter itself starts nothing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import soltelin.chemistry.R;

/**
 * One card an app of R.array.more_apps_names; a tap hands that app's link, from
 * R.array.more_apps_links, to the listener.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    private final Context context;
    private final AppLinkListener listener;
    private final String[] names;
    private final String[] links;

    public MoreAppsAdapter(Context context, AppLinkListener listener) {
        this.context = context;
        this.listener = listener;
        // Names and links are paired by index, so both arrays need the same order and length.
        // getItemCount counts names, so every name needs a link at the same index.
        this.names = context.getResources().getStringArray(R.array.more_apps_names);
        this.links = context.getResources().getStringArray(R.array.more_apps_links);
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        holder.name.setText(names[position]);
        // The link is captured on each bind, so a recycled card always opens the app it currently
        // shows, not the one it showed before.
        String link = links[position];
        holder.itemView.setOnClickListener(v -> listener.openLink(link));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AppHolder(View view) {
            super(view);
            name = view.findViewById(R.id.app_name);
        }
    }
}
