/*
 * Wraps the activity_mybalance layout, rooted at a RelativeLayout, in an object with typed, final
 * references to twenty-five of its child views, including an EditText, two RoundedImageViews and a
 * MyRecyclerView. The inflate overloads inflate the layout and pass the root to bind, which can
 * also be called on a root inflated elsewhere. bind resolves the children by resource id in a
 * fixed order and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException that names the first id it did not find. Every field of a returned binding
 * is therefore non-null and lies inside the hierarchy that getRoot returns.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Many field names do not match the ids they are read from, so check the lookups in bind before
 * relying on a field name.
 */
public final class ActivityMybalanceBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only editable view in the binding. bind looks it up first, so a layout without it
     * reports amount_edit no matter what else is absent.
     */
    @NonNull
    public final EditText amountEdit;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView diamondIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final ImageView zfbIcon;

    @NonNull
    public final ImageView imageSeventh;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView textOne;

    /**
     * layoutOne, layoutThree and layoutFour are read from ids that follow their names, but
     * layoutTwo is read from content_layout.
     */
    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final RelativeLayout layoutThree;

    @NonNull
    public final RelativeLayout layoutFour;

    /**
     * roundedEditBg and roundedMoneyBg are read from rv_et_bg and rv_money_bg. A plain ImageView
     * under either id would fail the implied cast to RoundedImageView in bind.
     */
    @NonNull
    public final RoundedImageView roundedEditBg;

    /**
     * Typed as MyRecyclerView rather than RecyclerView, so the view under recycler_list must be
     * that class or a subclass of it.
     */
    @NonNull
    public final MyRecyclerView recyclerList;

    @NonNull
    public final RoundedImageView roundedMoneyBg;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final MediumTextView mediumText;

    @NonNull
    public final ImageView topBg;

    /**
     * Both are read as plain View, so any view type under view_one and view_two passes without a
     * cast failure.
     */
    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    /**
     * Private, and bind is its only caller, passing the root first and then the children in field
     * declaration order. Swapping two arguments of the same type would still compile but would
     * bind the wrong views.
     */
    private ActivityMybalanceBinding(@NonNull RelativeLayout rootView, @NonNull EditText amountEdit,
                                     @NonNull ImageView imageFirst, @NonNull ImageView diamondIcon,
                                     @NonNull ImageView moreIcon, @NonNull ImageView imageFourth,
                                     @NonNull ImageView wechatIcon, @NonNull ImageView zfbIcon,
                                     @NonNull ImageView imageSeventh, @NonNull LinearLayout bottomLayout,
                                     @NonNull TextView textOne, @NonNull RelativeLayout layoutOne,
                                     @NonNull RelativeLayout layoutTwo, @NonNull RelativeLayout layoutThree,
                                     @NonNull RelativeLayout layoutFour,
                                     @NonNull RoundedImageView roundedEditBg, @NonNull MyRecyclerView recyclerList,
                                     @NonNull RoundedImageView roundedMoneyBg, @NonNull TextView textTwo,
                                     @NonNull TextView textThree, @NonNull TextView textFour,
                                     @NonNull TextView textFive, @NonNull MediumTextView mediumText, @NonNull ImageView topBg, @NonNull View viewOne, @NonNull View viewTwo) {
        this.rootView = rootView;
        this.amountEdit = amountEdit;
        this.imageFirst = imageFirst;
        this.diamondIcon = diamondIcon;
        this.moreIcon = moreIcon;
        this.imageFourth = imageFourth;
        this.wechatIcon = wechatIcon;
        this.zfbIcon = zfbIcon;
        this.imageSeventh = imageSeventh;
        this.bottomLayout = bottomLayout;
        this.textOne = textOne;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.roundedEditBg = roundedEditBg;
        this.recyclerList = recyclerList;
        this.roundedMoneyBg = roundedMoneyBg;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.mediumText = mediumText;
        this.topBg = topBg;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMybalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams until the caller
        // attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMybalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is the layout root that bind casts
        // to RelativeLayout. With true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.activity_mybalance, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMybalanceBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the code after the block can report which view was
        // missing.
        int id;
        // Leaving this block by break means a lookup returned null; otherwise only the return at
        // its end exits it.
        missingId: {
            id = R.id.amount_edit;
            EditText amountEdit = rootView.findViewById(id);
            if (amountEdit == null) {
                break missingId;
            }

            id = R.id.iv_first_icon;
            ImageView imageFirst = rootView.findViewById(id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.iv_diamond_icon;
            ImageView diamondIcon = rootView.findViewById(id);
            if (diamondIcon == null) {
                break missingId;
            }

            id = R.id.iv_more_icon;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.image_fourth;
            ImageView imageFourth = rootView.findViewById(id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.iv_wechat_icon;
            ImageView wechatIcon = rootView.findViewById(id);
            if (wechatIcon == null) {
                break missingId;
            }

            id = R.id.iv_zfb_icon;
            ImageView zfbIcon = rootView.findViewById(id);
            if (zfbIcon == null) {
                break missingId;
            }

            // imageSeventh is found under image_third, and imageFirst before it under
            // iv_first_icon.
            id = R.id.image_third;
            ImageView imageSeventh = rootView.findViewById(id);
            if (imageSeventh == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // textOne is read from title_text.
            id = R.id.title_text;
            TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.layout_one;
            RelativeLayout layoutOne = rootView.findViewById(id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout layoutTwo = rootView.findViewById(id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.layout_three;
            RelativeLayout layoutThree = rootView.findViewById(id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.layout_four;
            RelativeLayout layoutFour = rootView.findViewById(id);
            if (layoutFour == null) {
                break missingId;
            }

            id = R.id.rv_et_bg;
            RoundedImageView roundedEditBg = rootView.findViewById(id);
            if (roundedEditBg == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            MyRecyclerView recyclerList = rootView.findViewById(id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.rv_money_bg;
            RoundedImageView roundedMoneyBg = rootView.findViewById(id);
            if (roundedMoneyBg == null) {
                break missingId;
            }

            // textTwo and textThree come from text_seven and text_eight, while textFour and
            // textFive use text_four and text_five.
            id = R.id.text_seven;
            TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_eight;
            TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.text_four;
            TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_five;
            TextView textFive = rootView.findViewById(id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.media_text;
            MediumTextView mediumText = rootView.findViewById(id);
            if (mediumText == null) {
                break missingId;
            }

            // topBg is an ImageView found under tv_top_bg. Any other view class there throws
            // ClassCastException from the implied cast, not the missing-view exception.
            id = R.id.tv_top_bg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.view_one;
            View viewOne = rootView.findViewById(id);
            if (viewOne == null) {
                break missingId;
            }

            id = R.id.view_two;
            View viewTwo = rootView.findViewById(id);
            if (viewTwo == null) {
                break missingId;
            }


            // The root cast throws ClassCastException if the layout's top view is not a
            // RelativeLayout, even after all twenty-five children were found.
            return new ActivityMybalanceBinding((RelativeLayout) rootView, amountEdit, imageFirst,
                    diamondIcon, moreIcon, imageFourth, wechatIcon, zfbIcon, imageSeventh, bottomLayout, textOne,
                    layoutOne, layoutTwo, layoutThree, layoutFour, roundedEditBg, recyclerList, roundedMoneyBg, textTwo,
                    textThree, textFour, textFive, mediumText,topBg, viewOne, viewTwo);
        }
        // Runs only after a break. getResourceName expands the int id to its package:id/name form,
        // for example ending in id/view_two when only view_two was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
