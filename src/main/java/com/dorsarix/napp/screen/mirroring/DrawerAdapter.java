/*
 * Supplies the rows of a drawer list from a list of titles and a parallel array of icon resources,
 * one row per title. Each getView call inflates a fresh row and fills it by position.
 */
package com.dorsarix.napp.screen.mirroring;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    ArrayList<String> items;
    /**
     * Must hold at least items.size() entries, because icons[i] is read for every title position
     * and a shorter array throws ArrayIndexOutOfBoundsException.
     */
    int[] icons;

    private LayoutInflater inflater = null;


    public DrawerAdapter(Activity mainActivity, ArrayList<String> items, int[] drawerIcons) {
        this.items = items;
        this.icons = drawerIcons;

        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the title at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {
        TextView title;
        ImageView icon;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = new ViewHolder();
        View rowView = inflater.inflate(R.layout.layout_drawer_item, null);
        holder.title = rowView.findViewById(R.id.tv_title);
        holder.icon = rowView.findViewById(R.id.iv_icon);
        holder.title.setText(items.get(i));
        holder.icon.setBackgroundResource(icons[i]);
        return rowView;
    }
}
