/*
 * Holds the root view of one banner page. AbsBannerPageAdapter adds it to the pager and uses it as
 * the page key.
 */
package lib.viewpager.banner.adapter;

import android.view.View;

public class BannerViewHolder {
	public final View itemView;

	public BannerViewHolder(View itemView) {
		this.itemView = itemView;
	}
}
