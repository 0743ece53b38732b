/*
 * Binds a list of AppInfo records into RecyclerView rows inflated from ads_item_apps_list, each
 * with a logo, a scrolling name and an install button. The caller supplies the list, the Activity
 * that Glide loads images against, and a listener. A tap on a row's install button hands that
 * row's position and AppInfo back to the listener, and each logo is fetched from Data.baseUrl
 * joined with the item's image path.
 */
package com.dorsarix.napp.screen.mirroring.SFT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsarix.napp.screen.mirroring.R;
import com.dorsarix.napp.screen.mirroring.SFT.api.AppInfo;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's own list object, not a copy, so
     * item count and lookups come straight from that list.
     */
    private ArrayList<AppInfo> apps = new ArrayList<>();
    private final Activity activity;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, AppInfo app);
    }

    public AppListAdapter(Activity activity, ArrayList<AppInfo> apps, OnItemClickListener listener) {
        this.activity = activity;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder appViewHolder, final int position) {
        AppInfo item = apps.get(position);

        appViewHolder.name.setText(item.getName());
        // A single line with MARQUEE ellipsizing and a repeat limit of -1 scrolls long names
        // without end. Android runs a marquee only while the view is selected or focused, which is
        // why setSelected(true) follows.
        appViewHolder.name.setSingleLine(true);
        appViewHolder.name.setMarqueeRepeatLimit(-1);
        appViewHolder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appViewHolder.name.setSelected(true);

        appViewHolder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound and reads the item from the
                // list again at click time.
                listener.onItemClick(position, apps.get(position));
            }
        });

        // The image URL is plain concatenation with no separator added, so any slash between base
        // and path must already be in one of the two strings.
        Glide.with(activity).load(Data.baseUrl + item.getImagePath()).into(appViewHolder.logo);

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing the
        // parent still gives the row layout params suited to it.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_item_apps_list, viewGroup, false);
        return new AppViewHolder(itemView);
    }

    /**
     * Looks up the three child views once per row, so binding does not repeat findViewById.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView name;
        TextView installButton;

        public AppViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.app_logo);
            name = itemView.findViewById(R.id.tv_appname);
            installButton = itemView.findViewById(R.id.btn_install);
        }
    }
}
