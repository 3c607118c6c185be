/*
 * Wraps the activity_my_reward layout, rooted at a RelativeLayout, in an object with typed, final
 * references to eighteen of its child views. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called directly on a root inflated elsewhere. bind looks
 * the children up by resource id in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing id ends the search with a NullPointerException that names it. A
 * returned binding therefore never holds a null field, and all its fields point into the one
 * hierarchy that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Several fields are read from ids that differ from their names, so the id used in bind decides
 * which view a field refers to, not the field name.
 */
public final class ActivityMyRewardBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose return type is narrowed from View to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    /**
     * Filled from R.id.iv_space_bg.
     */
    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LinearLayout linearSecond;

    /**
     * Filled from R.id.ll_layout1, while the other linear fields use ids that follow their names.
     */
    @NonNull
    public final LinearLayout linearThird;

    @NonNull
    public final LinearLayout linearFourth;

    @NonNull
    public final LinearLayout linearFifth;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final MediumTextView mediumText;

    /**
     * Filled from R.id.tv_top_bg. If the view there is not an ImageView, the implied cast in bind
     * throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final ImageView topBg;

    /**
     * Typed as plain View, so any view that has the id v is accepted without a cast failure.
     */
    @NonNull
    public final View dividerView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameters follow the order in which the fields are declared.
     */
    private ActivityMyRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFirst,
                                    @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
                                    @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
                                    @NonNull LinearLayout linearThird, @NonNull LinearLayout linearFourth,
                                    @NonNull LinearLayout linearFifth, @NonNull TextView titleText,
                                    @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerList,
                                    @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textOne,
                                    @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull MediumTextView mediumText,@NonNull ImageView topBg, @NonNull View dividerView) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.linearFourth = linearFourth;
        this.linearFifth = linearFifth;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.mediumText = mediumText;
        this.topBg = topBg;
        this.dividerView = dividerView;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the XML root are not turned into LayoutParams,
        // and the caller attaches getRoot() later, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root and not
        // parent. parent is still passed so the root gets LayoutParams built from it.
        View root = inflater.inflate(R.layout.activity_my_reward, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException, so
        // null is valid only when the flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyRewardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Each lookup either continues or breaks out of this block, and only the return at its end
        // leaves it normally. Lookups run in order, so if both image_first and v are absent,
        // image_first is the id reported.
        missingId: {
            id = R.id.image_first;
            ImageView imageFirst = rootView.findViewById(id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.iv_space_bg;
            ImageView imageSecond = rootView.findViewById(id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            ImageView imageThird = rootView.findViewById(id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.linear_first;
            LinearLayout linearFirst = rootView.findViewById(id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.linear_second;
            LinearLayout linearSecond = rootView.findViewById(id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.ll_layout1;
            LinearLayout linearThird = rootView.findViewById(id);
            if (linearThird == null) {
                break missingId;
            }

            id = R.id.linear_fourth;
            LinearLayout linearFourth = rootView.findViewById(id);
            if (linearFourth == null) {
                break missingId;
            }

            id = R.id.linear_fifth;
            LinearLayout linearFifth = rootView.findViewById(id);
            if (linearFifth == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = rootView.findViewById(id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two;
            TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.media_text;
            MediumTextView mediumText = rootView.findViewById(id);
            if (mediumText == null) {
                break missingId;
            }

            id = R.id.tv_top_bg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.v;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }


            // The cast assumes the layout's top view is a RelativeLayout; on any other root, bind
            // throws ClassCastException here even after every child was found. findViewById also
            // checks the root itself, so a root that carries one of these ids would satisfy that
            // lookup.
            return new ActivityMyRewardBinding((RelativeLayout) rootView, imageFirst, imageSecond, imageThird,
                    linearFirst, linearSecond, linearThird, linearFourth, linearFifth, titleText, contentLayout,
                    recyclerList, refreshLayout, textOne, textTwo, textThree, mediumText,topBg, dividerView);
        }
        // getResourceName expands the int id to the form package:id/name, for example ending in
        // id/title_text when title_text was the first lookup to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
