/*
 * Callback that reports the adapter position of a tapped row.
 */
package com.dorsarix.napp.screen.mirroring;

public interface ItemClickListener {
    public void onItemClick(int position);
}
