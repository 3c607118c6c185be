/*
 * Callbacks reporting that the tab item at a given position was added, removed, moved, reset or
 * changed.
 */
package com.landelia.doulan.tab.listener;

public interface TabSelectListener {
	void onItemAdded(int position);

	void onItemRemoved(int position);

	void onItemMoved(int position);

	void onItemReset(int position);

	void onItemChanged(int position);
}
