/*
 * A concrete holder that adds nothing to BannerViewHolder and only keeps the page's root view.
 */
package lib.viewpager.banner.adapter;

import android.view.View;

public class BaseBannerHolder extends BannerViewHolder {

	public BaseBannerHolder(View itemView) {
		super(itemView);
	}
}
