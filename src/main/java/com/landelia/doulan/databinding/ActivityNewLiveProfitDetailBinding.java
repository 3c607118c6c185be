/*
 * Binds the live profit detail layout, whose root must be a RelativeLayout, to seventeen typed
 * fields. The inflate overloads create the view tree and pass its root to bind. bind resolves each
 * id in a fixed order and requires all of them: the first lookup that returns null ends the search
 * and becomes a NullPointerException naming that id. Because every field is @NonNull and final, a
 * caller holding an instance can use any view without a null check.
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
import com.landelia.doulan.widget.view.MediumTextView;

public final class ActivityNewLiveProfitDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field below is non-null, since bind refuses to build the object when any lookup
   * fails.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final RelativeLayout contentRL;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout menuLL;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout tabRL;

  @NonNull
  public final MediumTextView tvFirstText;

  @NonNull
  public final MediumTextView tvSecondText;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MediumTextView tvFourthText;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final MediumTextView tvSixthText;

  @NonNull
  public final MediumTextView textView7;

  @NonNull
  public final MediumTextView tvEighthText;

  @NonNull
  public final TextView tvNinthText;

  /**
   * Declared as plain View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View rvSeventhText;

  /**
   * The arguments arrive in the same order bind looks them up; the constructor only stores them.
   */
  private ActivityNewLiveProfitDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout bottomLL,
      @NonNull RelativeLayout contentRL, @NonNull ImageView imageView2,
      @NonNull LinearLayout menuLL, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout tabRL, @NonNull MediumTextView tvFirstText,
      @NonNull MediumTextView tvSecondText, @NonNull TextView textView6,
      @NonNull MediumTextView tvFourthText, @NonNull TextView tvFirst,
      @NonNull MediumTextView tvSixthText, @NonNull MediumTextView textView7,
      @NonNull MediumTextView tvEighthText, @NonNull TextView tvNinthText,
      @NonNull View rvSeventhText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bottomLL = bottomLL;
    this.contentRL = contentRL;
    this.imageView2 = imageView2;
    this.menuLL = menuLL;
    this.relativeLayout1 = relativeLayout1;
    this.tabRL = tabRL;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
    this.textView6 = textView6;
    this.tvFourthText = tvFourthText;
    this.tvFirst = tvFirst;
    this.tvSixthText = tvSixthText;
    this.textView7 = textView7;
    this.tvEighthText = tvEighthText;
    this.tvNinthText = tvNinthText;
    this.rvSeventhText = rvSeventhText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout passed to bind, cast once and kept as the layout's outermost view.
    return rootView;
  }

  @NonNull
  public static ActivityNewLiveProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root keeps no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLiveProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root itself, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_new_live_profit_detail, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only root and its descendants, so views elsewhere in the parent are never
    // picked up.
    return bind(root);
  }

  @NonNull
  public static ActivityNewLiveProfitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each required lookup sets id first, so a break leaves id naming the view that failed; a
    // complete pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.imageView;
      // The cast throws ClassCastException if the view under this id is not an ImageView, which is
      // a different error from the missing-view exception below.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.contentRL;
      RelativeLayout contentRL = (RelativeLayout) rootView.findViewById(id);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // Example: if menuLL is absent, id holds R.id.menuLL at the break, and the message ends with
      // id/menuLL even if later views such as tabRL are also missing.
      id = R.id.menuLL;
      LinearLayout menuLL = (LinearLayout) rootView.findViewById(id);
      if (menuLL == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.tabRL;
      RelativeLayout tabRL = (RelativeLayout) rootView.findViewById(id);
      if (tabRL == null) {
        break missingId;
      }

      id = R.id.tvFirstText;
      MediumTextView tvFirstText = (MediumTextView) rootView.findViewById(id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.tvSecondText;
      MediumTextView tvSecondText = (MediumTextView) rootView.findViewById(id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvFourthText;
      MediumTextView tvFourthText = (MediumTextView) rootView.findViewById(id);
      if (tvFourthText == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSixthText;
      MediumTextView tvSixthText = (MediumTextView) rootView.findViewById(id);
      if (tvSixthText == null) {
        break missingId;
      }

      id = R.id.textView7;
      MediumTextView textView7 = (MediumTextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvEighthText;
      MediumTextView tvEighthText = (MediumTextView) rootView.findViewById(id);
      if (tvEighthText == null) {
        break missingId;
      }

      id = R.id.tvNinthText;
      TextView tvNinthText = (TextView) rootView.findViewById(id);
      if (tvNinthText == null) {
        break missingId;
      }

      id = R.id.rvSeventhText;
      View rvSeventhText = rootView.findViewById(id);
      if (rvSeventhText == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer element is a RelativeLayout; otherwise a
      // ClassCastException is thrown after all lookups have succeeded.
      return new ActivityNewLiveProfitDetailBinding((RelativeLayout) rootView, imageView,
          bottomLL, contentRL, imageView2, menuLL, relativeLayout1, tabRL, tvFirstText,
          tvSecondText, textView6, tvFourthText, tvFirst, tvSixthText, textView7, tvEighthText,
          tvNinthText, rvSeventhText);
    }
    // getResourceName yields a name of the form package:id/entry, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
