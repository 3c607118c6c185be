/*
 * Binds the activity_treasure_box_detail layout, whose root is a ConstraintLayout, to six typed
 * views. inflate builds the tree, and bind looks each view up by id in a fixed order. The first
 * lookup that comes back null ends the walk with a NullPointerException naming that id. When all
 * lookups succeed, the views go into final fields through the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityTreasureBoxDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only RelativeLayout found by id in this binding; it sits alongside the RecyclerView and
   * the text fields, all of them separate lookups.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvActivityDescription;

  @NonNull
  public final TextView tvOfficialDeclaration;

  @NonNull
  public final TextView tvExtra;

  /**
   * The parameter order must match the argument order at the return in bind. Four parameters are
   * TextView-typed, so a swap would still compile but would bind the wrong views.
   */
  private ActivityTreasureBoxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView tvActivityDescription,
      @NonNull TextView tvOfficialDeclaration, @NonNull TextView tvExtra) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.tvActivityDescription = tvActivityDescription;
    this.tvOfficialDeclaration = tvOfficialDeclaration;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureBoxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. The parent only lends layout
    // params unless attachToParent requests the addView below.
    View root = inflater.inflate(R.layout.activity_treasure_box_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureBoxDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before checking, so after a break, id identifies the first view not
    // found, in the order ivBanner, recyclerView, containerLayout, then the three text views.
    missingId: {
      id = 2131297174;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298102;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_description;
      TextView tvActivityDescription = rootView.findViewById(id);
      if (tvActivityDescription == null) {
        break missingId;
      }

      id = R.id.tv_official_declaration;
      TextView tvOfficialDeclaration = rootView.findViewById(id);
      if (tvOfficialDeclaration == null) {
        break missingId;
      }

      id = 2131299213;
      // Looked up as a plain TextView and stored as tvExtra.
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type,
      // even though every lookup succeeded.
      return new ActivityTreasureBoxDetailBinding((ConstraintLayout) rootView, ivBanner,
          recyclerView, containerLayout, tvActivityDescription, tvOfficialDeclaration, tvExtra);
    }
    // Turns the failing id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
