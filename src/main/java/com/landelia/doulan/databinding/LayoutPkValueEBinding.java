/*
 * Gives typed access to the views of the layout_pk_value_e layout, so callers do not have to look
 * up each view by hand. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent.
 * If every lookup succeeds, bind passes all the references to the private constructor, which
 * stores them in final fields. The object keeps no other state, and getRoot returns the top
 * RelativeLayout for the caller to attach or show. Callers may skip inflate and call bind on a
 * tree they inflated themselves, as long as its root is a RelativeLayout and every id below is
 * present.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Instances are
 * created only by bind, and each field is assigned once in the constructor and never changed
 * afterwards.
 */
public final class LayoutPkValueEBinding implements ViewBinding {

    /**
     * The inflated root itself. It is private and reached only through getRoot, while the child
     * references below are public fields that callers read directly.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound to R.id.base and the first view bind looks up. A tree without it fails at once, so no
     * later id is checked.
     */
    @NonNull
    public final LinearLayout baseLayout;

    /**
     * Bound to R.id.iv_anim. Like every ImageView field here, the type is fixed by bind, so a view
     * with this id of another type fails with ClassCastException during bind rather than later.
     */
    @NonNull
    public final ImageView animImage;

    @NonNull
    public final ImageView djsNumberImage;

    @NonNull
    public final ImageView leftMvpImage;

    @NonNull
    public final ImageView leftSofaImage;

    @NonNull
    public final ImageView pkIconImage;

    @NonNull
    public final ImageView rankLevelLeftImage;

    @NonNull
    public final ImageView rankLevelRightImage;

    @NonNull
    public final ImageView rightMvpImage;

    @NonNull
    public final ImageView rightSofaImage;

    @NonNull
    public final ImageView statusLeftImage;

    @NonNull
    public final ImageView statusRightImage;

    /**
     * Bound to R.id.layout_rank_level. The left and right rank level image and text fields are
     * separate references, so updating one side never touches the other.
     */
    @NonNull
    public final LinearLayout rankLevelLayout;

    @NonNull
    public final ImageView leftDefeatShape;

    @NonNull
    public final LinearLayout leftTop3Layout;

    @NonNull
    public final LinearLayout pkUserLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final SVGAImageView minSvga;

    @NonNull
    public final TextView otherAnchorName;

    @NonNull
    public final RoundedImageView otherHeaderImage;

    @NonNull
    public final TextView ourAnchorName;

    @NonNull
    public final RoundedImageView ourHeaderImage;

    /**
     * Bound to R.id.pk_anim_left_img but typed as a RelativeLayout. Only container and View
     * methods are available on it, not ImageView calls such as setImageResource.
     */
    @NonNull
    public final RelativeLayout pkAnimLeftImage;

    /**
     * Bound to R.id.pk_anim_right_bg, and also a RelativeLayout like its left counterpart above.
     */
    @NonNull
    public final RelativeLayout pkAnimRightBg;

    /**
     * The pkTop3Avatar fields come in pairs: a RoundedImageView bound to an id such as
     * pk_top3_avatar_left_one, and a RelativeLayout bound to the same id with RL appended. There
     * are three pairs per side.
     */
    @NonNull
    public final RoundedImageView pkTop3AvatarLeftOne;

    @NonNull
    public final RelativeLayout pkTop3AvatarLeftOneLayout;

    @NonNull
    public final RoundedImageView pkTop3AvatarLeftThree;

    @NonNull
    public final RelativeLayout pkTop3AvatarLeftThreeLayout;

    @NonNull
    public final RoundedImageView pkTop3AvatarLeftTwo;

    @NonNull
    public final RelativeLayout pkTop3AvatarLeftTwoLayout;

    @NonNull
    public final RoundedImageView pkTop3AvatarRightOne;

    @NonNull
    public final RelativeLayout pkTop3AvatarRightOneLayout;

    @NonNull
    public final RoundedImageView pkTop3AvatarRightThree;

    @NonNull
    public final RelativeLayout pkTop3AvatarRightThreeLayout;

    @NonNull
    public final RoundedImageView pkTop3AvatarRightTwo;

    @NonNull
    public final RelativeLayout pkTop3AvatarRightTwoLayout;

    /**
     * Typed as a plain View, like prRight and topUserCenter, so only View methods can be used
     * without a cast. Any view class in the XML with this id satisfies bind.
     */
    @NonNull
    public final View prLeft;

    /**
     * Bound to R.id.pr_RL. The field name drops the RL suffix used in the id.
     */
    @NonNull
    public final RelativeLayout prLayout;

    @NonNull
    public final View prRight;

    @NonNull
    public final ImageView rightDefeatShape;

    @NonNull
    public final LinearLayout rightHeaderLayout;

    @NonNull
    public final LinearLayout rightTop3Layout;

    @NonNull
    public final RoundedImageView rightUserHeaderImage;

    @NonNull
    public final TextView rightUserNickName;

    /**
     * Six RoundedImageViews, three per side, bound to the rv_left_img_* and rv_right_img_* ids. In
     * the constructor they arrive in the order one, three, two.
     */
    @NonNull
    public final RoundedImageView rvLeftImageOne;

    @NonNull
    public final RoundedImageView rvLeftImageThree;

    @NonNull
    public final RoundedImageView rvLeftImageTwo;

    @NonNull
    public final RoundedImageView rvRightImageOne;

    @NonNull
    public final RoundedImageView rvRightImageThree;

    @NonNull
    public final RoundedImageView rvRightImageTwo;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final SVGAImageView svgaLeftWin;

    @NonNull
    public final SVGAImageView svgaRightWin;

    /**
     * Bound to R.id.top3_layout, not to an id containing the word extra. Search for top3_layout
     * when matching this field to the XML.
     */
    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final View topUserCenter;

    @NonNull
    public final TextView fqrText;

    @NonNull
    public final TextView fqrvText;

    @NonNull
    public final TextView jsrText;

    @NonNull
    public final TextView jsrvText;

    @NonNull
    public final TextView rankLevelLeftText;

    @NonNull
    public final TextView rankLevelRightText;

    /**
     * Bound to R.id.tv_text, which is another case where the field name does not follow the id.
     */
    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView timeNameText;

    /**
     * Bound to R.id.users_layout and the last view bind looks up. Its absence is reported only if
     * every earlier id was found.
     */
    @NonNull
    public final RelativeLayout usersLayout;

    /**
     * Private, and called only from bind with arguments in a fixed position order. Many
     * neighbouring parameters share a type, so swapping two of them still compiles but silently
     * binds the wrong view. For example, pkTop3AvatarLeftThree comes before pkTop3AvatarLeftTwo,
     * and rvLeftImageThree comes before rvLeftImageTwo. Adding a view means changing the field,
     * this parameter list, the assignments and the call in bind, all in the same position.
     */
    private LayoutPkValueEBinding(
            @NonNull RelativeLayout rootLayout, @NonNull LinearLayout baseLayout,
            @NonNull ImageView animImage, @NonNull ImageView djsNumberImage,
            @NonNull ImageView leftMvpImage, @NonNull ImageView leftSofaImage,
            @NonNull ImageView pkIconImage, @NonNull ImageView rankLevelLeftImage,
            @NonNull ImageView rankLevelRightImage, @NonNull ImageView rightMvpImage,
            @NonNull ImageView rightSofaImage, @NonNull ImageView statusLeftImage,
            @NonNull ImageView statusRightImage, @NonNull LinearLayout rankLevelLayout,
            @NonNull ImageView leftDefeatShape, @NonNull LinearLayout leftTop3Layout,
            @NonNull LinearLayout pkUserLayout, @NonNull LinearLayout middleLayout,
            @NonNull SVGAImageView minSvga, @NonNull TextView otherAnchorName,
            @NonNull RoundedImageView otherHeaderImage, @NonNull TextView ourAnchorName,
            @NonNull RoundedImageView ourHeaderImage,
            @NonNull RelativeLayout pkAnimLeftImage, @NonNull RelativeLayout pkAnimRightBg,
            @NonNull RoundedImageView pkTop3AvatarLeftOne,
            @NonNull RelativeLayout pkTop3AvatarLeftOneLayout,
            @NonNull RoundedImageView pkTop3AvatarLeftThree,
            @NonNull RelativeLayout pkTop3AvatarLeftThreeLayout,
            @NonNull RoundedImageView pkTop3AvatarLeftTwo,
            @NonNull RelativeLayout pkTop3AvatarLeftTwoLayout,
            @NonNull RoundedImageView pkTop3AvatarRightOne,
            @NonNull RelativeLayout pkTop3AvatarRightOneLayout,
            @NonNull RoundedImageView pkTop3AvatarRightThree,
            @NonNull RelativeLayout pkTop3AvatarRightThreeLayout,
            @NonNull RoundedImageView pkTop3AvatarRightTwo,
            @NonNull RelativeLayout pkTop3AvatarRightTwoLayout, @NonNull View prLeft,
            @NonNull RelativeLayout prLayout, @NonNull View prRight,
            @NonNull ImageView rightDefeatShape, @NonNull LinearLayout rightHeaderLayout,
            @NonNull LinearLayout rightTop3Layout,
            @NonNull RoundedImageView rightUserHeaderImage, @NonNull TextView rightUserNickName,
            @NonNull RoundedImageView rvLeftImageOne,
            @NonNull RoundedImageView rvLeftImageThree,
            @NonNull RoundedImageView rvLeftImageTwo,
            @NonNull RoundedImageView rvRightImageOne,
            @NonNull RoundedImageView rvRightImageThree,
            @NonNull RoundedImageView rvRightImageTwo, @NonNull LinearLayout statusLayout,
            @NonNull SVGAImageView svgaLeftWin, @NonNull SVGAImageView svgaRightWin,
            @NonNull LinearLayout extraLayout, @NonNull View topUserCenter,
            @NonNull TextView fqrText, @NonNull TextView fqrvText, @NonNull TextView jsrText,
            @NonNull TextView jsrvText, @NonNull TextView rankLevelLeftText,
            @NonNull TextView rankLevelRightText, @NonNull TextView extraText,
            @NonNull TextView timeNameText, @NonNull RelativeLayout usersLayout) {
        // Plain assignments with no checks. The NonNull annotations only guide static analysis and
        // are not enforced at runtime, so the non-null guarantee comes entirely from the null
        // checks in bind.
        this.rootLayout = rootLayout;
        this.baseLayout = baseLayout;
        this.animImage = animImage;
        this.djsNumberImage = djsNumberImage;
        this.leftMvpImage = leftMvpImage;
        this.leftSofaImage = leftSofaImage;
        this.pkIconImage = pkIconImage;
        this.rankLevelLeftImage = rankLevelLeftImage;
        this.rankLevelRightImage = rankLevelRightImage;
        this.rightMvpImage = rightMvpImage;
        this.rightSofaImage = rightSofaImage;
        this.statusLeftImage = statusLeftImage;
        this.statusRightImage = statusRightImage;
        this.rankLevelLayout = rankLevelLayout;
        this.leftDefeatShape = leftDefeatShape;
        this.leftTop3Layout = leftTop3Layout;
        this.pkUserLayout = pkUserLayout;
        this.middleLayout = middleLayout;
        this.minSvga = minSvga;
        this.otherAnchorName = otherAnchorName;
        this.otherHeaderImage = otherHeaderImage;
        this.ourAnchorName = ourAnchorName;
        this.ourHeaderImage = ourHeaderImage;
        this.pkAnimLeftImage = pkAnimLeftImage;
        this.pkAnimRightBg = pkAnimRightBg;
        this.pkTop3AvatarLeftOne = pkTop3AvatarLeftOne;
        this.pkTop3AvatarLeftOneLayout = pkTop3AvatarLeftOneLayout;
        this.pkTop3AvatarLeftThree = pkTop3AvatarLeftThree;
        this.pkTop3AvatarLeftThreeLayout = pkTop3AvatarLeftThreeLayout;
        this.pkTop3AvatarLeftTwo = pkTop3AvatarLeftTwo;
        this.pkTop3AvatarLeftTwoLayout = pkTop3AvatarLeftTwoLayout;
        this.pkTop3AvatarRightOne = pkTop3AvatarRightOne;
        this.pkTop3AvatarRightOneLayout = pkTop3AvatarRightOneLayout;
        this.pkTop3AvatarRightThree = pkTop3AvatarRightThree;
        this.pkTop3AvatarRightThreeLayout = pkTop3AvatarRightThreeLayout;
        this.pkTop3AvatarRightTwo = pkTop3AvatarRightTwo;
        this.pkTop3AvatarRightTwoLayout = pkTop3AvatarRightTwoLayout;
        this.prLeft = prLeft;
        this.prLayout = prLayout;
        this.prRight = prRight;
        this.rightDefeatShape = rightDefeatShape;
        this.rightHeaderLayout = rightHeaderLayout;
        this.rightTop3Layout = rightTop3Layout;
        this.rightUserHeaderImage = rightUserHeaderImage;
        this.rightUserNickName = rightUserNickName;
        this.rvLeftImageOne = rvLeftImageOne;
        this.rvLeftImageThree = rvLeftImageThree;
        this.rvLeftImageTwo = rvLeftImageTwo;
        this.rvRightImageOne = rvRightImageOne;
        this.rvRightImageThree = rvRightImageThree;
        this.rvRightImageTwo = rvRightImageTwo;
        this.statusLayout = statusLayout;
        this.svgaLeftWin = svgaLeftWin;
        this.svgaRightWin = svgaRightWin;
        this.extraLayout = extraLayout;
        this.topUserCenter = topUserCenter;
        this.fqrText = fqrText;
        this.fqrvText = fqrvText;
        this.jsrText = jsrText;
        this.jsrvText = jsrvText;
        this.rankLevelLeftText = rankLevelLeftText;
        this.rankLevelRightText = rankLevelRightText;
        this.extraText = extraText;
        this.timeNameText = timeNameText;
        this.usersLayout = usersLayout;
    }

    /**
     * ViewBinding requires this accessor. It returns the same RelativeLayout on every call, never
     * null once bind has returned.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The declared return type narrows View to RelativeLayout, so callers can use
        // RelativeLayout methods on the root without a cast.
        return rootLayout;
    }

    /**
     * Inflates without a parent and without attaching. LayoutInflater then ignores the layout_
     * attributes on the XML root, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static LayoutPkValueEBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly. If attachToParent is false, parent may be null and is only used while inflating.
     */
    @NonNull
    public static LayoutPkValueEBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed so that LayoutInflater can build layout params of the parent's type
        // from the root's layout_ attributes. attachToRoot is always false here, so inflate
        // returns the layout's own root rather than parent, and that root is what bind must
        // receive.
        View root = inflater.inflate(R.layout.layout_pk_value_e, parent, false);
        // Adding the view by hand after inflating gives the same result as attachToRoot true, but
        // keeps the returned view as the layout root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If an id is missing, the exception is thrown while the
        // inflated tree is already a child of parent.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout whose subtree, including rootView itself, contains every
     * id looked up below with a matching view type. A missing id throws NullPointerException. A
     * view of the wrong type, or a root that is not a RelativeLayout, throws ClassCastException.
     */
    @NonNull
    public static LayoutPkValueEBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A labeled block instead of nested ifs. Any break leaves the block and falls through to
        // the error path, and the block can end normally only through its final return. Code added
        // after that return inside the block is unreachable and will not compile.
        missingId:
        {
            id = R.id.base;
            // findViewById searches rootView and its descendants and returns the first match. If
            // an id appears more than once in the tree, only that first view is bound. The generic
            // result is cast to the variable type here, so a mismatch throws before the null check
            // runs.
            LinearLayout baseLayout = rootView.findViewById(R.id.base);
            if (baseLayout == null) {
                // Example: if rootView lacks R.id.base, id already equals R.id.base when this
                // break runs. The message then ends in ":id/base", and no other lookup is
                // attempted.
                break missingId;
            }

            id = R.id.iv_anim;
            ImageView animImage = rootView.findViewById(R.id.iv_anim);
            if (animImage == null) {
                // Example: if base exists but iv_anim does not, id was updated to R.id.iv_anim
                // just before the lookup. The error names iv_anim, not base.
                break missingId;
            }

            id = R.id.iv_djs_number;
            ImageView djsNumberImage = rootView.findViewById(R.id.iv_djs_number);
            if (djsNumberImage == null) {
                break missingId;
            }

            id = R.id.iv_left_mvp;
            ImageView leftMvpImage = rootView.findViewById(R.id.iv_left_mvp);
            if (leftMvpImage == null) {
                break missingId;
            }

            id = R.id.iv_left_sofa;
            ImageView leftSofaImage = rootView.findViewById(R.id.iv_left_sofa);
            if (leftSofaImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_icon;
            ImageView pkIconImage = rootView.findViewById(R.id.iv_pk_icon);
            if (pkIconImage == null) {
                break missingId;
            }

            id = R.id.iv_rank_level_left;
            ImageView rankLevelLeftImage = rootView.findViewById(R.id.iv_rank_level_left);
            if (rankLevelLeftImage == null) {
                break missingId;
            }

            id = R.id.iv_rank_level_right;
            ImageView rankLevelRightImage = rootView.findViewById(R.id.iv_rank_level_right);
            if (rankLevelRightImage == null) {
                break missingId;
            }

            id = R.id.iv_right_mvp;
            ImageView rightMvpImage = rootView.findViewById(R.id.iv_right_mvp);
            if (rightMvpImage == null) {
                break missingId;
            }

            id = R.id.iv_right_sofa;
            ImageView rightSofaImage = rootView.findViewById(R.id.iv_right_sofa);
            if (rightSofaImage == null) {
                break missingId;
            }

            id = R.id.iv_status_left;
            ImageView statusLeftImage = rootView.findViewById(R.id.iv_status_left);
            if (statusLeftImage == null) {
                break missingId;
            }

            id = R.id.iv_status_right;
            ImageView statusRightImage = rootView.findViewById(R.id.iv_status_right);
            if (statusRightImage == null) {
                break missingId;
            }

            id = R.id.layout_rank_level;
            LinearLayout rankLevelLayout = rootView.findViewById(R.id.layout_rank_level);
            if (rankLevelLayout == null) {
                break missingId;
            }

            id = R.id.left_defeat_shape;
            ImageView leftDefeatShape = rootView.findViewById(R.id.left_defeat_shape);
            if (leftDefeatShape == null) {
                break missingId;
            }

            id = R.id.left_top3LL;
            LinearLayout leftTop3Layout = rootView.findViewById(R.id.left_top3LL);
            if (leftTop3Layout == null) {
                break missingId;
            }

            id = R.id.ll_pk_user_layout;
            LinearLayout pkUserLayout = rootView.findViewById(R.id.ll_pk_user_layout);
            if (pkUserLayout == null) {
                break missingId;
            }

            id = R.id.middleLL;
            LinearLayout middleLayout = rootView.findViewById(R.id.middleLL);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.min_svga;
            SVGAImageView minSvga = rootView.findViewById(R.id.min_svga);
            if (minSvga == null) {
                break missingId;
            }

            id = R.id.other_anchor_name;
            TextView otherAnchorName = rootView.findViewById(R.id.other_anchor_name);
            if (otherAnchorName == null) {
                break missingId;
            }

            id = R.id.other_header_img;
            RoundedImageView otherHeaderImage = rootView.findViewById(R.id.other_header_img);
            if (otherHeaderImage == null) {
                break missingId;
            }

            id = R.id.our_anchor_name;
            TextView ourAnchorName = rootView.findViewById(R.id.our_anchor_name);
            if (ourAnchorName == null) {
                break missingId;
            }

            id = R.id.our_header_img;
            RoundedImageView ourHeaderImage = rootView.findViewById(R.id.our_header_img);
            if (ourHeaderImage == null) {
                break missingId;
            }

            id = R.id.pk_anim_left_img;
            RelativeLayout pkAnimLeftImage = rootView.findViewById(R.id.pk_anim_left_img);
            if (pkAnimLeftImage == null) {
                break missingId;
            }

            id = R.id.pk_anim_right_bg;
            RelativeLayout pkAnimRightBg = rootView.findViewById(R.id.pk_anim_right_bg);
            if (pkAnimRightBg == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_one;
            RoundedImageView pkTop3AvatarLeftOne = rootView.findViewById(R.id.pk_top3_avatar_left_one);
            if (pkTop3AvatarLeftOne == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_oneRL;
            RelativeLayout pkTop3AvatarLeftOneLayout = rootView.findViewById(R.id.pk_top3_avatar_left_oneRL);
            if (pkTop3AvatarLeftOneLayout == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_three;
            RoundedImageView pkTop3AvatarLeftThree = rootView.findViewById(R.id.pk_top3_avatar_left_three);
            if (pkTop3AvatarLeftThree == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_threeRL;
            RelativeLayout pkTop3AvatarLeftThreeLayout = rootView.findViewById(R.id.pk_top3_avatar_left_threeRL);
            if (pkTop3AvatarLeftThreeLayout == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_two;
            RoundedImageView pkTop3AvatarLeftTwo = rootView.findViewById(R.id.pk_top3_avatar_left_two);
            if (pkTop3AvatarLeftTwo == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_left_twoRL;
            RelativeLayout pkTop3AvatarLeftTwoLayout = rootView.findViewById(R.id.pk_top3_avatar_left_twoRL);
            if (pkTop3AvatarLeftTwoLayout == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_one;
            RoundedImageView pkTop3AvatarRightOne = rootView.findViewById(R.id.pk_top3_avatar_right_one);
            if (pkTop3AvatarRightOne == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_oneRL;
            RelativeLayout pkTop3AvatarRightOneLayout = rootView.findViewById(R.id.pk_top3_avatar_right_oneRL);
            if (pkTop3AvatarRightOneLayout == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_three;
            RoundedImageView pkTop3AvatarRightThree = rootView.findViewById(R.id.pk_top3_avatar_right_three);
            if (pkTop3AvatarRightThree == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_threeRL;
            RelativeLayout pkTop3AvatarRightThreeLayout = rootView.findViewById(R.id.pk_top3_avatar_right_threeRL);
            if (pkTop3AvatarRightThreeLayout == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_two;
            RoundedImageView pkTop3AvatarRightTwo = rootView.findViewById(R.id.pk_top3_avatar_right_two);
            if (pkTop3AvatarRightTwo == null) {
                break missingId;
            }

            id = R.id.pk_top3_avatar_right_twoRL;
            RelativeLayout pkTop3AvatarRightTwoLayout = rootView.findViewById(R.id.pk_top3_avatar_right_twoRL);
            if (pkTop3AvatarRightTwoLayout == null) {
                break missingId;
            }

            id = R.id.pr_left;
            // Declared as a plain View, so whatever class the XML uses for pr_left passes. Only a
            // missing id can fail here.
            View prLeft = rootView.findViewById(R.id.pr_left);
            if (prLeft == null) {
                break missingId;
            }

            id = R.id.pr_RL;
            RelativeLayout prLayout = rootView.findViewById(R.id.pr_RL);
            if (prLayout == null) {
                break missingId;
            }

            id = R.id.pr_right;
            View prRight = rootView.findViewById(R.id.pr_right);
            if (prRight == null) {
                break missingId;
            }

            id = R.id.right_defeat_shape;
            ImageView rightDefeatShape = rootView.findViewById(R.id.right_defeat_shape);
            if (rightDefeatShape == null) {
                break missingId;
            }

            id = R.id.right_header_view_layout;
            LinearLayout rightHeaderLayout = rootView.findViewById(R.id.right_header_view_layout);
            if (rightHeaderLayout == null) {
                break missingId;
            }

            id = R.id.right_top3LL;
            LinearLayout rightTop3Layout = rootView.findViewById(R.id.right_top3LL);
            if (rightTop3Layout == null) {
                break missingId;
            }

            id = R.id.right_user_header_img;
            RoundedImageView rightUserHeaderImage = rootView.findViewById(R.id.right_user_header_img);
            if (rightUserHeaderImage == null) {
                break missingId;
            }

            id = R.id.right_user_nick_name;
            TextView rightUserNickName = rootView.findViewById(R.id.right_user_nick_name);
            if (rightUserNickName == null) {
                break missingId;
            }

            id = R.id.rv_left_img_one;
            RoundedImageView rvLeftImageOne = rootView.findViewById(R.id.rv_left_img_one);
            if (rvLeftImageOne == null) {
                break missingId;
            }

            id = R.id.rv_left_img_three;
            RoundedImageView rvLeftImageThree = rootView.findViewById(R.id.rv_left_img_three);
            if (rvLeftImageThree == null) {
                break missingId;
            }

            id = R.id.rv_left_img_two;
            RoundedImageView rvLeftImageTwo = rootView.findViewById(R.id.rv_left_img_two);
            if (rvLeftImageTwo == null) {
                break missingId;
            }

            id = R.id.rv_right_img_one;
            RoundedImageView rvRightImageOne = rootView.findViewById(R.id.rv_right_img_one);
            if (rvRightImageOne == null) {
                break missingId;
            }

            id = R.id.rv_right_img_three;
            RoundedImageView rvRightImageThree = rootView.findViewById(R.id.rv_right_img_three);
            if (rvRightImageThree == null) {
                break missingId;
            }

            id = R.id.rv_right_img_two;
            RoundedImageView rvRightImageTwo = rootView.findViewById(R.id.rv_right_img_two);
            if (rvRightImageTwo == null) {
                break missingId;
            }

            id = R.id.statusLL;
            LinearLayout statusLayout = rootView.findViewById(R.id.statusLL);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.svga_left_win;
            SVGAImageView svgaLeftWin = rootView.findViewById(R.id.svga_left_win);
            if (svgaLeftWin == null) {
                break missingId;
            }

            id = R.id.svga_right_win;
            SVGAImageView svgaRightWin = rootView.findViewById(R.id.svga_right_win);
            if (svgaRightWin == null) {
                break missingId;
            }

            id = R.id.top3_layout;
            // The id is top3_layout, while the variable and field are named extraLayout. Reported
            // errors use the id, so a failure here mentions top3_layout.
            LinearLayout extraLayout = rootView.findViewById(R.id.top3_layout);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.top_user_center;
            View topUserCenter = rootView.findViewById(R.id.top_user_center);
            if (topUserCenter == null) {
                break missingId;
            }

            id = R.id.tv_fqr;
            TextView fqrText = rootView.findViewById(R.id.tv_fqr);
            if (fqrText == null) {
                break missingId;
            }

            id = R.id.tv_fqrv;
            TextView fqrvText = rootView.findViewById(R.id.tv_fqrv);
            if (fqrvText == null) {
                break missingId;
            }

            id = R.id.tv_jsr;
            TextView jsrText = rootView.findViewById(R.id.tv_jsr);
            if (jsrText == null) {
                break missingId;
            }

            id = R.id.tv_jsrv;
            TextView jsrvText = rootView.findViewById(R.id.tv_jsrv);
            if (jsrvText == null) {
                break missingId;
            }

            id = R.id.tv_rank_level_left;
            TextView rankLevelLeftText = rootView.findViewById(R.id.tv_rank_level_left);
            if (rankLevelLeftText == null) {
                break missingId;
            }

            id = R.id.tv_rank_level_right;
            TextView rankLevelRightText = rootView.findViewById(R.id.tv_rank_level_right);
            if (rankLevelRightText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            // The id is tv_text, while the variable is extraText. A missing-view message names
            // tv_text.
            TextView extraText = rootView.findViewById(R.id.tv_text);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.tv_time_name;
            TextView timeNameText = rootView.findViewById(R.id.tv_time_name);
            if (timeNameText == null) {
                break missingId;
            }

            id = R.id.users_layout;
            // The last check. Reaching the return below means all the lookups succeeded, and every
            // constructor argument except the cast root is non-null.
            RelativeLayout usersLayout = rootView.findViewById(R.id.users_layout);
            if (usersLayout == null) {
                break missingId;
            }

            // The root cast happens only after all the lookups. So when an id is missing, the
            // NullPointerException is reported even if rootView is also not a RelativeLayout.
            return new LayoutPkValueEBinding(
                    (RelativeLayout) rootView,
                    baseLayout, animImage, djsNumberImage, leftMvpImage, leftSofaImage,
                    pkIconImage, rankLevelLeftImage, rankLevelRightImage, rightMvpImage,
                    rightSofaImage, statusLeftImage, statusRightImage, rankLevelLayout,
                    leftDefeatShape, leftTop3Layout, pkUserLayout, middleLayout, minSvga,
                    otherAnchorName, otherHeaderImage, ourAnchorName, ourHeaderImage,
                    pkAnimLeftImage, pkAnimRightBg, pkTop3AvatarLeftOne,
                    pkTop3AvatarLeftOneLayout, pkTop3AvatarLeftThree, pkTop3AvatarLeftThreeLayout,
                    pkTop3AvatarLeftTwo, pkTop3AvatarLeftTwoLayout, pkTop3AvatarRightOne,
                    pkTop3AvatarRightOneLayout, pkTop3AvatarRightThree,
                    pkTop3AvatarRightThreeLayout, pkTop3AvatarRightTwo,
                    pkTop3AvatarRightTwoLayout, prLeft, prLayout, prRight, rightDefeatShape,
                    rightHeaderLayout, rightTop3Layout, rightUserHeaderImage, rightUserNickName,
                    rvLeftImageOne, rvLeftImageThree, rvLeftImageTwo, rvRightImageOne,
                    rvRightImageThree, rvRightImageTwo, statusLayout, svgaLeftWin, svgaRightWin,
                    extraLayout, topUserCenter, fqrText, fqrvText, jsrText, jsrvText,
                    rankLevelLeftText, rankLevelRightText, extraText, timeNameText, usersLayout);
        }
        // Reached only through a break. Resources.getResourceName returns the full name in
        // package:type/entry form, which names the view better than the raw integer. It throws
        // Resources.NotFoundException if the id cannot be resolved through rootView's resources.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Callers that want to handle a missing view must catch NullPointerException. The message
        // is the fixed prefix followed by the resource name from the line above, such as one
        // ending in ":id/iv_djs_number".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
