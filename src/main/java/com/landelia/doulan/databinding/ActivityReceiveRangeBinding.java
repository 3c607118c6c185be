/*
 * Binds the activity_receive_range layout to eleven typed fields: the root plus ten children,
 * namely three LinearLayouts, four ImageViews, two RelativeLayouts and a TextView. Either inflate
 * overload produces the tree and calls bind. Bind looks each child up by id in a fixed order and
 * builds the binding only when none is missing. The first absent id becomes a NullPointerException
 * whose message holds that id's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityReceiveRangeBinding implements ViewBinding {
    /**
     * This is the root given to bind, and only getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout allPeopleLL;
    @NonNull
    public final LinearLayout coloseLL;
    @NonNull
    public final LinearLayout layer;
    @NonNull
    public final ImageView ivAllPeople;
    @NonNull
    public final ImageView ivClose;
    /**
     * Filled from R.id.iv_close, while ivClose above is filled from a literal id; the two fields
     * come from different lookups.
     */
    @NonNull
    public final ImageView ivColose;
    @NonNull
    public final ImageView ivFans;
    @NonNull
    public final RelativeLayout leftRL;
    @NonNull
    public final RelativeLayout rightRL;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all ten child lookups return non-null, so every field
     * stays non-null.
     */
    private ActivityReceiveRangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allPeopleLL,
            @NonNull LinearLayout coloseLL, @NonNull LinearLayout layer,
            @NonNull ImageView ivAllPeople, @NonNull ImageView ivClose,
            @NonNull ImageView ivColose, @NonNull ImageView ivFans,
            @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.allPeopleLL = allPeopleLL;
        this.coloseLL = coloseLL;
        this.layer = layer;
        this.ivAllPeople = ivAllPeople;
        this.ivClose = ivClose;
        this.ivColose = ivColose;
        this.ivFans = ivFans;
        this.leftRL = leftRL;
        this.rightRL = rightRL;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceiveRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params at this point; attachment
        // happens through addView below.
        View root = inflater.inflate(R.layout.activity_receive_range, parent, false);
        // When attachToParent is true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReceiveRangeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so when a lookup fails id names that
            // view. With all present except iv_fans, for instance, id ends as R.id.iv_fans.
            id = R.id.allPeopleLL;
            LinearLayout allPeopleLL = rootView.findViewById(id);
            if (allPeopleLL == null) {
                break missingId;
            }

            id = R.id.coloseLL;
            LinearLayout coloseLL = rootView.findViewById(id);
            if (coloseLL == null) {
                break missingId;
            }

            id = R.id.layer;
            LinearLayout layer = rootView.findViewById(id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.iv_all_people;
            ImageView ivAllPeople = rootView.findViewById(id);
            if (ivAllPeople == null) {
                break missingId;
            }

            // This lookup uses a bare numeric id rather than an R.id field.
            id = 2131297174;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // This id goes through its own lookup even though another lookup already ran, so both
            // must succeed for the binding to be built.
            id = R.id.iv_close;
            ImageView ivColose = rootView.findViewById(id);
            if (ivColose == null) {
                break missingId;
            }

            id = R.id.iv_fans;
            ImageView ivFans = rootView.findViewById(id);
            if (ivFans == null) {
                break missingId;
            }

            id = R.id.leftRL;
            RelativeLayout leftRL = rootView.findViewById(id);
            if (leftRL == null) {
                break missingId;
            }

            id = R.id.rightRL;
            RelativeLayout rightRL = rootView.findViewById(id);
            if (rightRL == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityReceiveRangeBinding((LinearLayout) rootView, allPeopleLL, coloseLL,
                    layer, ivAllPeople, ivClose, ivColose, ivFans, leftRL, rightRL, tvTitle);
        }
        // getResourceName gives the full package:type/entry form of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
