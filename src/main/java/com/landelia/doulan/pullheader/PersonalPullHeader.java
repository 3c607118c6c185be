/*
 * Pull-to-refresh header for the personal and rank pages. It inflates head_personal_layout and
 * chooses its background drawable from the style given at construction. The pull-state callbacks
 * do nothing, so the header stays static while pulled.
 */
package com.landelia.doulan.pullheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;

import lib.pulllayout.footer.PullHeader;

public class PersonalPullHeader extends PullHeader {
    public View headerView;
    public ImageView backgroundImage;
    public static final int STYLE_MINE=1;
    public static final int STYLE_RANK=2;
    /**
     * The no-argument constructor sets STYLE_MINE, and the int constructor keeps whatever value it
     * is given.
     */
    public int style = 0;
    public PersonalPullHeader() {
        style = STYLE_MINE;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onHeading() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onDone() {

    }

    public PersonalPullHeader(int style) {
        this.style = style;
    }

    @Override
    public View getHeaderView() {
        // Returns the inner headerview child rather than the inflated root, and stays null until
        // onCreateHeaderView has run.
        return headerView;
    }

    @Override
    public View onCreateHeaderView(Context context) {
        View root= LayoutInflater.from(context).inflate(R.layout.head_personal_layout,null);
        headerView = root.findViewById(R.id.headerview);
        backgroundImage=(ImageView) root.findViewById(R.id.bg_image);
        // Any style other than STYLE_RANK, including 0 and unknown values, gets the same
        // background as STYLE_MINE.
        switch (style) {
            case STYLE_MINE:
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.my_head_bg));
                break;
            case STYLE_RANK:
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rank_head_pull_style));
                break;
            default:
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.my_head_bg));
                break;
        }
        return root;
    }
}
