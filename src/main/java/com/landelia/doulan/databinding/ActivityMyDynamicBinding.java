/*
 * Wraps the activity_my_dynamic layout and holds typed references to its top RelativeLayout and
 * eight views inside it. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order and builds the instance only if every lookup finds a view. Otherwise it throws,
 * naming the first id that was not found. The fields never change after construction, so callers
 * read them and getRoot without doing any more lookups.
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

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

import lib.pulllayout.PullLayout;

public final class ActivityMyDynamicBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the view passed to bind, cast to
   * RelativeLayout, so a layout whose top element is another class fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final PullLayout plView;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentRL;

  @NonNull
  public final MediumTextView mediumText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMyDynamicBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull ImageView imageView, @NonNull RelativeLayout leftRL, @NonNull PullLayout plView,
      @NonNull RelativeLayout rightRL, @NonNull MyRecyclerView recyclerView,
      @NonNull RelativeLayout contentRL, @NonNull MediumTextView mediumText) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.imageView = imageView;
    this.leftRL = leftRL;
    this.plView = plView;
    this.rightRL = rightRL;
    this.recyclerView = recyclerView;
    this.contentRL = contentRL;
    this.mediumText = mediumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, while the parent
    // still supplies layout params during inflation. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out of this labelled block on null, so afterwards
    // id holds the first missing id. For example, if leftRL is absent, the two earlier lookups
    // have passed and id equals R.id.leftRL.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup uses an integer literal instead of an R.id constant. If the view is absent,
      // the error message resolves that same literal to a name.
      id = 2131297174;
      ImageView imageView = rootView.findViewById(2131297174);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(R.id.leftRL);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.pl_view;
      PullLayout plView = rootView.findViewById(R.id.pl_view);
      if (plView == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(R.id.rightRL);
      if (rightRL == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentRL;
      RelativeLayout contentRL = rootView.findViewById(R.id.contentRL);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.medium_text;
      MediumTextView mediumText = rootView.findViewById(R.id.medium_text);
      if (mediumText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityMyDynamicBinding((RelativeLayout) rootView, tvTitle, imageView, leftRL,
          plView, rightRL, recyclerView, contentRL, mediumText);
    }
    // getResourceName turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
