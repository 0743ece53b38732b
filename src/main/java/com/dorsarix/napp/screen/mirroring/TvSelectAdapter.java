/*
 * Shows each Token's value as a tappable row and passes the tapped position to an
 * ItemClickListener, which maps it back to its own list. Names too long for the row scroll as a
 * marquee.
 */
package com.dorsarix.napp.screen.mirroring;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarix.napp.screen.mirroring.tvmodel.Token;

import java.util.ArrayList;

public class TvSelectAdapter extends RecyclerView.Adapter<TvSelectAdapter.TvSelectViewHolder> {
    ItemClickListener clickListener;
    /**
     * The caller's list is held by reference, not copied, so edits to it show up after the adapter
     * is notified.
     */
    ArrayList<Token> companies;

    public TvSelectAdapter(Context context, ArrayList<Token> companies, ItemClickListener clickListener) {
        this.companies = companies;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public TvSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TvSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_select_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TvSelectViewHolder holder, int position) {

        holder.companyName.setText(companies.get(position).getValue());
        // The position is captured when the row is bound, so the reported index matches the list
        // as it was at binding.
        holder.selectLayout.setOnClickListener(view -> clickListener.onItemClick(position));

        // Marquee scrolling needs single-line text and the selected state. A repeat limit of -1
        // makes the text scroll indefinitely.
        holder.companyName.setSingleLine(true);
        holder.companyName.setMarqueeRepeatLimit(-1);
        holder.companyName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.companyName.setSelected(true);

    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    public static class TvSelectViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout selectLayout;
        TextView companyName;

        public TvSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.tv_select);
            companyName = itemView.findViewById(R.id.company_name);
        }
    }
}
