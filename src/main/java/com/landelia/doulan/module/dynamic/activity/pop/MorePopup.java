/*
 * Each call to show builds a new PopupMenu with three items whose ids 0, 1 and 2 lead to the
 * listener's onAll, onPic and onVideo. Closing the menu is reported through onDismiss. The click
 * and dismiss handlers read the listener field only when they fire, so the listener can be set or
 * replaced at any time before a click.
 */
package com.landelia.doulan.module.dynamic.activity.pop;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The dynamic filter menu: all, pictures only, videos only.
 */
public class MorePopup {

    private final Activity activity;
    private MorePopupListener listener;

    public MorePopup(Activity activity) {
        this.activity = activity;
    }

    public void setListener(MorePopupListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(0, 0, 0, "全部");
        menu.getMenu().add(0, 1, 1, "图片");
        menu.getMenu().add(0, 2, 2, "视频");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    // Any id other than 0 or 1 falls through to onVideo; show adds only ids 0 to
                    // 2.
                    if (item.getItemId() == 0) {
                        listener.onAll();
                    } else if (item.getItemId() == 1) {
                        listener.onPic();
                    } else {
                        listener.onVideo();
                    }
                }
                // Returns true even when no listener is set, so the click counts as handled either
                // way.
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        menu.show();
    }

    /**
     * This is a class with empty methods rather than an interface, so a caller overrides only the
     * callbacks it needs.
     */
    public static class MorePopupListener {
        public void onDismiss() {
        }

        public void onAll() {
        }

        public void onPic() {
        }

        public void onVideo() {
        }
    }
}
