/*
 * Binds the activity_verify_user_identity layout, whose root is a ConstraintLayout, to typed
 * fields. One of those fields is the nested binding of an included top layout. The inflate methods
 * delegate to bind, which looks up the nine required children in order and throws on the first
 * missing one with its resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyUserIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSectionOne;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final LinearLayout sectionTwoLl;

  /**
   * Found under R.id.layoutLL1, not under an id matching the field name, so search the layout by
   * that id when changing it.
   */
  @NonNull
  public final LinearLayout sectionTwoPaddingLl;

  @NonNull
  public final RoundedImageView selectedPhoto;

  /**
   * Holds a binding object for the included view rather than the view itself, and that view's
   * children are reached through it.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNext;

  /**
   * Only bind calls this, after all lookups have succeeded.
   */
  private ActivityVerifyUserIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSectionOne, @NonNull EditText nameEt, @NonNull EditText numberEt,
      @NonNull LinearLayout sectionTwoLl, @NonNull LinearLayout sectionTwoPaddingLl,
      @NonNull RoundedImageView selectedPhoto, @NonNull TopLayoutBinding topLayout,
      @NonNull TextView tvId, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llSectionOne = llSectionOne;
    this.nameEt = nameEt;
    this.numberEt = numberEt;
    this.sectionTwoLl = sectionTwoLl;
    this.sectionTwoPaddingLl = sectionTwoPaddingLl;
    this.selectedPhoto = selectedPhoto;
    this.topLayout = topLayout;
    this.tvId = tvId;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_user_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityVerifyUserIdentityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left with id set to the first lookup that returned null.
    missingId: {
      id = 2131296681;
      LinearLayout llSectionOne = (LinearLayout) rootView.findViewById(id);
      if (llSectionOne == null) {
        break missingId;
      }

      id = 2131296804;
      EditText nameEt = (EditText) rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      id = 2131296809;
      EditText numberEt = (EditText) rootView.findViewById(id);
      if (numberEt == null) {
        break missingId;
      }

      id = 2131297510;
      LinearLayout sectionTwoLl = (LinearLayout) rootView.findViewById(id);
      if (sectionTwoLl == null) {
        break missingId;
      }

      id = R.id.layoutLL1;
      LinearLayout sectionTwoPaddingLl = (LinearLayout) rootView.findViewById(id);
      if (sectionTwoPaddingLl == null) {
        break missingId;
      }

      id = 2131298147;
      RoundedImageView selectedPhoto = (RoundedImageView) rootView.findViewById(id);
      if (selectedPhoto == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The included view is looked up as a plain View and only checked for presence here.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception from TopLayoutBinding.bind is not caught here, so it propagates unchanged
      // rather than through the missing-view message below.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      id = 2131298781;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityVerifyUserIdentityBinding((ConstraintLayout) rootView, llSectionOne,
          nameEt, numberEt, sectionTwoLl, sectionTwoPaddingLl, selectedPhoto, binding_topLayout,
          tvId, tvNext);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
