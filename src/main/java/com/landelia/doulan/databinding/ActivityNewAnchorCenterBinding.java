/*
 * Wraps the inflated activity_new_anchor_center layout and holds a typed reference to each of its
 * 23 child views, so callers use fields instead of repeated lookups. The two inflate methods build
 * the view tree from the layout resource and pass it to bind. bind resolves every view by id in a
 * fixed order, then either constructs the binding or throws, naming the first id it could not
 * find. Every field is final and set once by the private constructor, so a binding stays tied to
 * one view tree. getRoot returns the top RelativeLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityNewAnchorCenterBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. It is typed RelativeLayout because bind
   * casts the given view to that type, so any other root class fails with ClassCastException
   * before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RelativeLayout itemLayoutA;

  @NonNull
  public final RelativeLayout itemLayoutB;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView region;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final RelativeLayout itemLayoutC;

  private ActivityNewAnchorCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout extraLayout,
      @NonNull LinearLayout menuLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView avatarIcon, @NonNull ImageView badgeIcon,
      @NonNull RelativeLayout itemLayoutA, @NonNull RelativeLayout itemLayoutB,
      @NonNull RoundedImageView avatarImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout followLayout, @NonNull RelativeLayout tabLayout,
      @NonNull RelativeLayout profileLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView region, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull View topDivider, @NonNull View lineDivider, @NonNull ViewPager2 pager,
      @NonNull RelativeLayout pagerLayout, @NonNull RelativeLayout itemLayoutC) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bodyLayout = bodyLayout;
    this.extraLayout = extraLayout;
    this.menuLayout = menuLayout;
    this.infoLayout = infoLayout;
    this.avatarIcon = avatarIcon;
    this.badgeIcon = badgeIcon;
    this.itemLayoutA = itemLayoutA;
    this.itemLayoutB = itemLayoutB;
    this.avatarImage = avatarImage;
    this.recyclerView = recyclerView;
    this.followLayout = followLayout;
    this.tabLayout = tabLayout;
    this.profileLayout = profileLayout;
    this.topLayout = topLayout;
    this.region = region;
    this.nameText = nameText;
    this.countText = countText;
    this.topDivider = topDivider;
    this.lineDivider = lineDivider;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.itemLayoutC = itemLayoutC;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers can use the root as a
   * RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent, the
   * inflater ignores the root's layout_ attributes until the view is added somewhere.
   */
  @NonNull
  public static ActivityNewAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and root stays the layout's own top view. Inflating with true would return the parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_new_anchor_center, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, as long as its root is a RelativeLayout containing all 23
   * ids below.
   */
  @NonNull
  public static ActivityNewAnchorCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // Labeled block: each null lookup breaks past the return to the throw, with id still holding
    // the failing id. Lookups stop at the first null, so only one missing id is reported even if
    // several are absent.
    missingId: {
      id = R.id.back_icon;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id. A matching view of another class fails at the assignment with ClassCastException, not
      // through the missingId path.
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296674;
      RelativeLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131296695;
      RelativeLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131296872;
      LinearLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = 2131297022;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297170;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = 2131297337;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131297591;
      RelativeLayout itemLayoutA = rootView.findViewById(id);
      if (itemLayoutA == null) {
        break missingId;
      }

      id = 2131297595;
      RelativeLayout itemLayoutB = rootView.findViewById(id);
      if (itemLayoutB == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298216;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298310;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.tabRL;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298589;
      RelativeLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.topRL;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131298996;
      TextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = 2131299161;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131299168;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.v;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = 2131299479;
      // Found like the plain views; bind sets no adapter or page state on the pager.
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.viewpagerRL;
      RelativeLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = 2131299491;
      RelativeLayout itemLayoutC = rootView.findViewById(id);
      if (itemLayoutC == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast of rootView is the one step
      // not checked above.
      return new ActivityNewAnchorCenterBinding((RelativeLayout) rootView, backIcon, bodyLayout,
          extraLayout, menuLayout, infoLayout, avatarIcon, badgeIcon, itemLayoutA, itemLayoutB,
          avatarImage, recyclerView, followLayout, tabLayout, profileLayout, topLayout, region,
          nameText, countText, topDivider, lineDivider, pager, pagerLayout, itemLayoutC);
    }
    // Example: if the layout lacked R.id.topRL, id equals that constant here, getResourceName
    // yields a name of the form package:id/topRL, and the message ends with it. An id absent from
    // the resource table makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
