/*
 * Callback for a tapped row's position; the default does nothing, so callers override it.
 */
package com.landelia.doulan.module.personalfunc.balance.adapter;

public class ItemSelectListener {

	public void onItemSelected(int position) {}

}
