/*
 * Exposes the activity_help layout's two RecyclerViews, a content container and a nested binding
 * for the included top bar. inflate builds the tree and passes its root to bind. bind finds the
 * four views by id in order, wraps the top bar in its own binding, then constructs the instance. A
 * missing view ends in a NullPointerException that names it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerMain;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final RecyclerView recyclerSecondary;

  /**
   * A binding rather than a view, so the top bar's children are reached through this object's
   * fields.
   */
  @NonNull
  public final TopLayoutBinding topLayout;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerMain,
      @NonNull RelativeLayout contentRl, @NonNull RecyclerView recyclerSecondary,
      @NonNull TopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.recyclerMain = recyclerMain;
    this.contentRl = contentRl;
    this.recyclerSecondary = recyclerSecondary;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; otherwise
   * parent only supplies layout params.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296520;
      RecyclerView recyclerMain = rootView.findViewById(id);
      if (recyclerMain == null) {
        break missingId;
      }

      id = 2131296884;
      RelativeLayout contentRl = rootView.findViewById(id);
      if (contentRl == null) {
        break missingId;
      }

      id = 2131297052;
      RecyclerView recyclerSecondary = rootView.findViewById(id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after the included view is found, so TopLayoutBinding.bind never receives null.
      // If that call throws for its own missing children, this bind ends without constructing an
      // instance.
      TopLayoutBinding binding_topLayout = TopLayoutBinding.bind(topLayout);

      return new ActivityHelpBinding((RelativeLayout) rootView, recyclerMain, contentRl,
          recyclerSecondary, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
