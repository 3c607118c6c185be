/*
 * Wraps the views of layout top_layout_transparent, whose root is a RelativeLayout, in a typed
 * holder: inflate builds the tree, and bind finds two ImageViews, two TextViews and a
 * MediumTextView in it. Lookups run in field order, so when several views are missing only the
 * first is named in the exception. Three of the literal ids here are the same values that
 * TopLayoutSelectBinding.bind looks up.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class TopLayoutTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accoutPic;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView nextPager;

  @NonNull
  public final MediumTextView saveAccount;

  private TopLayoutTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accoutPic, @NonNull TextView accountTv, @NonNull TextView idTv,
      @NonNull ImageView nextPager, @NonNull MediumTextView saveAccount) {
    this.rootView = rootView;
    this.accoutPic = accoutPic;
    this.accountTv = accountTv;
    this.idTv = idTv;
    this.nextPager = nextPager;
    this.saveAccount = saveAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLayoutTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_layout_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLayoutTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw with id left at that lookup's value. For example,
    // if next_pager is absent, its name is reported and saveAccount is never searched.
    missingId: {
      id = 2131297529;
      ImageView accoutPic = (ImageView) rootView.findViewById(id);
      if (accoutPic == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = (TextView) rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = 2131298057;
      TextView idTv = (TextView) rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.next_pager;
      ImageView nextPager = (ImageView) rootView.findViewById(id);
      if (nextPager == null) {
        break missingId;
      }

      id = 2131299213;
      MediumTextView saveAccount = (MediumTextView) rootView.findViewById(id);
      if (saveAccount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new TopLayoutTransparentBinding((RelativeLayout) rootView, accoutPic, accountTv, idTv,
          nextPager, saveAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
