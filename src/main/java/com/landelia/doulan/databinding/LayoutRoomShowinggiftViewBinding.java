/*
 * Gives typed access to every view of the gift-showing layout so callers avoid repeated
 * findViewById calls. inflate builds the layout from R.layout.layout_room_showinggift_view,
 * optionally adds it to a parent, and always ends in bind. bind looks up each child by id in a
 * fixed order and either builds the instance or throws, naming the first id it could not find. All
 * fields are final and set once in the private constructor, so an instance exists only after every
 * required view was found. The top RelativeLayout is both the private rootView behind getRoot and
 * the public root field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.view.StrokeTextView;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.makeramen.roundedimageview.RoundedImageView;

import lib.flashsupport.FlashView;

/**
 * Implements ViewBinding only through getRoot; every other member is either a direct view
 * reference or a static factory that ends in bind.
 */
public final class LayoutRoomShowinggiftViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes this same object to the public root field as well.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The first view bind checks, and it is looked up through a raw numeric id rather than an R.id
     * constant.
     */
    @NonNull
    public final AvatarView ivHead;
    @NonNull
    public final ConstraintLayout clGift;
    @NonNull
    public final ConstraintLayout clReward;
    /**
     * ivBai, ivBaiwan, ivGe, ivQian, ivShi, ivShiwan and ivWan are plain ImageViews with no
     * special type, yet bind still fails if any one of them is absent from the layout.
     */
    @NonNull
    public final ImageView ivBai;
    @NonNull
    public final ImageView ivBaiwan;
    @NonNull
    public final ImageView ivBei;
    @NonNull
    public final ImageView ivCircleGif;
    @NonNull
    public final ImageView ivBoxOpen;
    @NonNull
    public final ImageView ivGe;
    @NonNull
    public final ImageView ivQian;
    @NonNull
    public final ImageView ivReward;
    @NonNull
    public final ImageView ivRewardFireworks;
    @NonNull
    public final ImageView ivShi;
    @NonNull
    public final ImageView ivShiwan;
    /**
     * The only FlashView field; it is required like the rest, so a layout without this view cannot
     * be bound at all.
     */
    @NonNull
    public final FlashView ivShowingFlash;
    @NonNull
    public final ImageView ivShowingGift;
    @NonNull
    public final ImageView ivWan;
    /**
     * llCount, llGiftImg and llTxt are LinearLayout containers; like every field here, bind
     * requires them and never leaves them null.
     */
    @NonNull
    public final LinearLayout llCount;
    @NonNull
    public final LinearLayout llGiftImg;
    @NonNull
    public final LinearLayout llTxt;
    /**
     * Not found by lookup: bind fills it by casting the top view, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout rewardRL;
    /**
     * rvBorder and rvRewardBg use RoundedImageView, an ImageView subclass, so ImageView calls work
     * on them directly.
     */
    @NonNull
    public final RoundedImageView rvBorder;
    @NonNull
    public final RelativeLayout rvHeadLayout;
    @NonNull
    public final RoundedImageView rvRewardBg;
    @NonNull
    public final LinearLayout rvRewardTxtLayout;
    @NonNull
    public final TextView tvName;
    /**
     * Declared with the fully qualified name of the imported StrokeTextView, so it has the same
     * type as tvSendTxt.
     */
    @NonNull
    public final com.landelia.doulan.newpro.module.live.view.StrokeTextView tvNameGift;
    /**
     * A MediumTextView, looked up through a raw numeric id, as tvName and tvNameGift are.
     */
    @NonNull
    public final MediumTextView tvNum;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvRewardMultiple;
    @NonNull
    public final com.landelia.doulan.newpro.module.live.view.StrokeTextView tvSendTxt;

    /**
     * Only stores references and checks nothing; because it is private, it is reached only from
     * bind after each view has passed its null check.
     */
    private LayoutRoomShowinggiftViewBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView ivHead, @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clReward, @NonNull ImageView ivBai, @NonNull ImageView ivBaiwan, @NonNull ImageView ivBei, @NonNull ImageView ivCircleGif, @NonNull ImageView ivBoxOpen, @NonNull ImageView ivGe, @NonNull ImageView ivQian, @NonNull ImageView ivReward, @NonNull ImageView ivRewardFireworks, @NonNull ImageView ivShi, @NonNull ImageView ivShiwan, @NonNull FlashView ivShowingFlash, @NonNull ImageView ivShowingGift, @NonNull ImageView ivWan, @NonNull LinearLayout llCount, @NonNull LinearLayout llGiftImg, @NonNull LinearLayout llTxt, @NonNull RelativeLayout root, @NonNull RelativeLayout rewardRL, @NonNull RoundedImageView rvBorder, @NonNull RelativeLayout rvHeadLayout, @NonNull RoundedImageView rvRewardBg, @NonNull LinearLayout rvRewardTxtLayout, @NonNull TextView tvName, @NonNull com.landelia.doulan.newpro.module.live.view.StrokeTextView tvNameGift, @NonNull MediumTextView tvNum, @NonNull TextView tvReward, @NonNull TextView tvRewardMultiple, @NonNull com.landelia.doulan.newpro.module.live.view.StrokeTextView tvSendTxt) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.clGift = clGift;
        this.clReward = clReward;
        this.ivBai = ivBai;
        this.ivBaiwan = ivBaiwan;
        this.ivBei = ivBei;
        this.ivCircleGif = ivCircleGif;
        this.ivBoxOpen = ivBoxOpen;
        this.ivGe = ivGe;
        this.ivQian = ivQian;
        this.ivReward = ivReward;
        this.ivRewardFireworks = ivRewardFireworks;
        this.ivShi = ivShi;
        this.ivShiwan = ivShiwan;
        this.ivShowingFlash = ivShowingFlash;
        this.ivShowingGift = ivShowingGift;
        this.ivWan = ivWan;
        this.llCount = llCount;
        this.llGiftImg = llGiftImg;
        this.llTxt = llTxt;
        this.root = root;
        this.rewardRL = rewardRL;
        this.rvBorder = rvBorder;
        this.rvHeadLayout = rvHeadLayout;
        this.rvRewardBg = rvRewardBg;
        this.rvRewardTxtLayout = rvRewardTxtLayout;
        this.tvName = tvName;
        this.tvNameGift = tvNameGift;
        this.tvNum = tvNum;
        this.tvReward = tvReward;
        this.tvRewardMultiple = tvRewardMultiple;
        this.tvSendTxt = tvSendTxt;
    }

    /**
     * Inflates with no parent and no attachment, the same as inflate(inflater, null, false), so
     * the root gets no layout params from a container.
     */
    @NonNull
    public static LayoutRoomShowinggiftViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast to ViewGroup makes the null parent select the three-argument overload.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutRoomShowinggiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the parent only supplies layout params, then adds the
        // view itself when attachToParent is set. In that case parent must be non-null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_room_showinggift_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Both overloads end here, so inflating shares bind's checks and its exception on a
        // missing view.
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's null check, so the first null skips every later
     * lookup and falls through to the throw, with id still holding that view's id. Example: if
     * clReward is missing, id was set to R.id.cl_reward just before its lookup, so the message
     * names cl_reward and later views such as ivBai are never searched for.
     */
    @NonNull
    public static LayoutRoomShowinggiftViewBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = 2131296424;
        // This lookup and those for ivCircleGif, tvName, tvNameGift and tvNum use raw numbers
        // instead of R.id constants. Each time, id is first set to the same number, so a failure
        // is still reported by name.
        AvatarView ivHead = (AvatarView)rootView.findViewById(2131296424);
        if (ivHead != null) {
            // id must be assigned before each lookup, not after; otherwise a failure would report
            // the previous view's id.
            id = R.id.cl_gift;
            ConstraintLayout clGift = rootView.findViewById(R.id.cl_gift);
            if (clGift != null) {
                id = R.id.cl_reward;
                ConstraintLayout clReward = rootView.findViewById(R.id.cl_reward);
                if (clReward != null) {
                    id = R.id.iv_bai;
                    ImageView ivBai = rootView.findViewById(R.id.iv_bai);
                    if (ivBai != null) {
                        id = R.id.iv_baiwan;
                        ImageView ivBaiwan = rootView.findViewById(R.id.iv_baiwan);
                        if (ivBaiwan != null) {
                            id = R.id.iv_bei;
                            ImageView ivBei = rootView.findViewById(R.id.iv_bei);
                            if (ivBei != null) {
                                id = 2131297182;
                                ImageView ivCircleGif = rootView.findViewById(2131297182);
                                if (ivCircleGif != null) {
                                    id = R.id.iv_box_open;
                                    ImageView ivBoxOpen = rootView.findViewById(R.id.iv_box_open);
                                    if (ivBoxOpen != null) {
                                        id = R.id.iv_ge;
                                        ImageView ivGe = rootView.findViewById(R.id.iv_ge);
                                        if (ivGe != null) {
                                            id = R.id.iv_qian;
                                            ImageView ivQian = rootView.findViewById(R.id.iv_qian);
                                            if (ivQian != null) {
                                                id = R.id.iv_reward;
                                                ImageView ivReward = rootView.findViewById(R.id.iv_reward);
                                                if (ivReward != null) {
                                                    id = R.id.iv_reward_fireworks;
                                                    ImageView ivRewardFireworks = rootView.findViewById(R.id.iv_reward_fireworks);
                                                    if (ivRewardFireworks != null) {
                                                        id = R.id.iv_shi;
                                                        ImageView ivShi = rootView.findViewById(R.id.iv_shi);
                                                        if (ivShi != null) {
                                                            id = R.id.iv_shiwan;
                                                            ImageView ivShiwan = rootView.findViewById(R.id.iv_shiwan);
                                                            if (ivShiwan != null) {
                                                                id = R.id.iv_showing_flash;
                                                                FlashView ivShowingFlash = rootView.findViewById(R.id.iv_showing_flash);
                                                                if (ivShowingFlash != null) {
                                                                    id = R.id.iv_showing_gift;
                                                                    ImageView ivShowingGift = rootView.findViewById(R.id.iv_showing_gift);
                                                                    if (ivShowingGift != null) {
                                                                        id = R.id.iv_wan;
                                                                        ImageView ivWan = rootView.findViewById(R.id.iv_wan);
                                                                        if (ivWan != null) {
                                                                            id = R.id.ll_count;
                                                                            LinearLayout llCount = rootView.findViewById(R.id.ll_count);
                                                                            if (llCount != null) {
                                                                                id = R.id.ll_gift_img;
                                                                                LinearLayout llGiftImg = rootView.findViewById(R.id.ll_gift_img);
                                                                                if (llGiftImg != null) {
                                                                                    id = R.id.ll_txt;
                                                                                    LinearLayout llTxt = rootView.findViewById(R.id.ll_txt);
                                                                                    if (llTxt != null) {
                                                                                        // The top view is cast, not looked up, so bind needs
                                                                                        // a RelativeLayout root or throws
                                                                                        // ClassCastException. id is left unchanged because
                                                                                        // this step cannot yield null.
                                                                                        RelativeLayout root = (RelativeLayout)rootView;
                                                                                        id = R.id.rewardRL;
                                                                                        RelativeLayout rewardRL = rootView.findViewById(R.id.rewardRL);
                                                                                        if (rewardRL != null) {
                                                                                            id = R.id.rv_border;
                                                                                            RoundedImageView rvBorder = rootView.findViewById(R.id.rv_border);
                                                                                            if (rvBorder != null) {
                                                                                                id = R.id.rv_head_layout;
                                                                                                RelativeLayout rvHeadLayout = rootView.findViewById(R.id.rv_head_layout);
                                                                                                if (rvHeadLayout != null) {
                                                                                                // Indentation stops growing here, but the nesting
                                                                                                // continues: each check still guards all later
                                                                                                // lookups down to tvSendTxt.
                                                                                                id = R.id.rv_reward_bg;
                                                                                                RoundedImageView rvRewardBg = rootView.findViewById(R.id.rv_reward_bg);
                                                                                                if (rvRewardBg != null) {
                                                                                                id = R.id.rv_reward_txt_layout;
                                                                                                LinearLayout rvRewardTxtLayout = rootView.findViewById(R.id.rv_reward_txt_layout);
                                                                                                if (rvRewardTxtLayout != null) {
                                                                                                id = 2131298775;
                                                                                                TextView tvName = rootView.findViewById(2131298775);
                                                                                                if (tvName != null) {
                                                                                                id = 2131298781;
                                                                                                StrokeTextView tvNameGift = rootView.findViewById(2131298781);
                                                                                                // The generic findViewById casts at assignment, so a
                                                                                                // view of another class at this id would throw
                                                                                                // ClassCastException instead of reaching the
                                                                                                // missing-view message.
                                                                                                if (tvNameGift != null) {
                                                                                                id = 2131298996;
                                                                                                MediumTextView tvNum = rootView.findViewById(2131298996);
                                                                                                if (tvNum != null) {
                                                                                                id = R.id.tv_reward;
                                                                                                TextView tvReward = rootView.findViewById(R.id.tv_reward);
                                                                                                if (tvReward != null) {
                                                                                                id = R.id.tv_reward_multiple;
                                                                                                TextView tvRewardMultiple = rootView.findViewById(R.id.tv_reward_multiple);
                                                                                                if (tvRewardMultiple != null) {
                                                                                                id = R.id.tv_send_txt;
                                                                                                StrokeTextView tvSendTxt = rootView.findViewById(R.id.tv_send_txt);
                                                                                                // The last check; tvSendTxt's id is the final one
                                                                                                // that can appear in the error message.
                                                                                                if (tvSendTxt != null) {
                                                                                                    // Reached only when all lookups succeeded. root is
                                                                                                    // passed twice, first as the private rootView and
                                                                                                    // later as the public root field, following the
                                                                                                    // constructor's parameter order.
                                                                                                    return new LayoutRoomShowinggiftViewBinding(root, ivHead, clGift, clReward, ivBai, ivBaiwan, ivBei, ivCircleGif, ivBoxOpen, ivGe, ivQian, ivReward, ivRewardFireworks, ivShi, ivShiwan, ivShowingFlash, ivShowingGift, ivWan, llCount, llGiftImg, llTxt, root, rewardRL, rvBorder, rvHeadLayout, rvRewardBg, rvRewardTxtLayout, tvName, tvNameGift, tvNum, tvReward, tvRewardMultiple, tvSendTxt);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName maps the stored numeric id
        // back to its resource name, and throws Resources.NotFoundException instead if the id is
        // unknown to those resources. Example: a missing tvNum leaves id equal to its raw number,
        // and the message becomes the fixed prefix followed by that resolved name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of inflate and bind are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout as the root field; the narrower return type lets callers
        // skip a cast.
        return this.rootView;
    }
}
