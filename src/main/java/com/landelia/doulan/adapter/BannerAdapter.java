/*
 * Supplies ViewPager pages, one per banner, each an inflated image whose click opens the banner's
 * target. A click from a user with no cached login goes to the login screen instead. Otherwise the
 * banner's app_open value picks the external browser, the game room screen or the in-app web page,
 * and the cached user's token is passed along in the URL. Each page view is returned as its own
 * page key, so destroyItem and isViewFromObject work on the view directly.
 */
package com.landelia.doulan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.landelia.commonbase.config.UrlUtils;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.activity.web.WebActivity;

import java.util.List;

import lib.util.IntentUtils;

public class BannerAdapter extends PagerAdapter {

    /**
     * Stored as passed in; getCount reads its size, so it must be non-null.
     */
    private List<LiveBannerItem> banners;
    private Context context;

    public BannerAdapter(Context context, List<LiveBannerItem> list) {
        this.context = context;
        this.banners = list;

    }

    /**
     * A user counts as logged in when the user cache holds a user; none of the user's fields are
     * checked.
     */
    public Boolean isLoggedIn() {
        if (UserCache.getInstance().getCache() == null ) {
            return false;
        }
        return true;
    }
    public void gotoLogin() {
        Intent intent  = new Intent(context, WxLoginFirstActivity.class);
        context.startActivity(intent);
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_banner, container, false);
        ImageView imageView = view.findViewById(R.id.image_view);
        // The image is loaded through the app's placeholder loader from the banner image path.
        GlideImageLoader.loadPlaceholderImage(context , imageView , banners.get(position).banner);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoggedIn()) {
                    gotoLogin();
                    return;
                }

                // The item is looked up by position when the page is tapped, so the list must
                // still hold that position at that time.
                LiveBannerItem item = banners.get(position);
                User user = UserCache.getInstance().getCache();
                String token = "";
                if (user != null) {
                    token = user.user_info.token;
                }
                // The value "browser" opens the URL, with the token parameter added, in an
                // external browser.
                if ("browser".equals(item.app_open)) {
                    context.startActivity(IntentUtils.createBrowserIntent(UrlUtils.appendTokenParam(item.url, token)));
                }
               else if ("gameroom".equals(item.app_open)) {
                    Intent intent = new Intent();
                    if (user != null)
                        intent.putExtra("ROOMNUMBER", item.url + "?token=" + user.user_info.token);
                    intent.putExtra("MODE2", 1);
                    WatchLiveActivity.start(context, intent);
               } else {
                        // Any other value opens the in-app web page, but only for a URL longer
                        // than one character; a shorter or null URL makes the tap do nothing.
                        if (item.url != null && item.url.length() > 1) {
                            Intent intent = new Intent(context, WebActivity.class);
                            if (user != null) {
                                // The web page loads the URL that carries the token, while the
                                // title, share title and share description all reuse the banner
                                // title.
                                intent.putExtra("URL", UrlUtils.appendTokenParam(item.url, token) + "&app=android");
                            } else {
                                intent.putExtra("URL", item.url + "?app=android");
                            }
                            intent.putExtra("TITLE", item.title);
                            intent.putExtra("SHARETITLE", item.title);
                            intent.putExtra("SHAREDES", item.title);
                            // The share picture is the banner image path turned into a full URL.
                            intent.putExtra("SHAREPIC", ApiUrls.getFullImageUrl(item.banner));
                            if (user != null) {
                                // The share URL leaves out the token that the loading URL carries.
                                intent.putExtra("SHAREURL", item.url + "?app=android");
                            } else {
                                intent.putExtra("SHAREURL", item.url + "?app=android");
                            }
                            context.startActivity(intent);
                        }
                    }


            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity is the matching test.
        return view == object;
    }
}
