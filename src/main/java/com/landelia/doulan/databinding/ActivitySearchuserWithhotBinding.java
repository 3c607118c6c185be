/*
 * Gives typed access to the views of the activity_searchuser_withhot layout, whose root is a
 * LinearLayout. An inflate overload creates the tree and passes its root to bind, which looks up
 * the six required children in order and builds the binding through the private constructor.
 * getRoot then returns that root. A missing child makes bind throw NullPointerException with the
 * first absent ID's resource name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import lib.pulllayout.PullLayout;

public final class ActivitySearchuserWithhotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PullLayout pullLayout;

  /**
   * Typed as the project's MyRecyclerView, so the view at R.id.recyclerView must be of that class
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final TextView backText;

  private ActivitySearchuserWithhotBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull FrameLayout frameLayout, @NonNull ImageView icon,
      @NonNull PullLayout pullLayout, @NonNull MyRecyclerView recyclerView,
      @NonNull TextView backText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.backText = backText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchuserWithhotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchuserWithhotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself. Attaching, if asked for,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_searchuser_withhot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchuserWithhotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(R.id.et_search);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout frameLayout = rootView.findViewById(R.id.framelayout);
      if (frameLayout == null) {
        break missingId;
      }

      // The field icon is filled from the ID imageView13, so the field and ID names differ.
      id = R.id.imageView13;
      ImageView icon = rootView.findViewById(R.id.imageView13);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      PullLayout pullLayout = rootView.findViewById(R.id.pullLayout);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = rootView.findViewById(R.id.tv_back);
      if (backText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new ActivitySearchuserWithhotBinding((LinearLayout) rootView, searchInput,
          frameLayout, icon, pullLayout, recyclerView, backText);
    }
    // id still holds the ID that broke the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
