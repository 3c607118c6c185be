/*
 * Gives typed access to the dialog_fans_rank layout's five required child views on a
 * RelativeLayout root. The two inflate overloads build the layout and pass its root to bind. bind
 * looks the children up in a fixed order, stops at the first absent one, and the private
 * constructor stores the result in final fields. A returned binding therefore always holds
 * non-null references to all five views.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;

public final class DialogFansRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MediumTextView mediumTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set only if a TextView is found under tv_fans_total_num; any other view type there fails the
   * cast in bind.
   */
  @NonNull
  public final TextView fansTotalNum;

  private DialogFansRankBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull MediumTextView mediumTextView,
      @NonNull RecyclerView recyclerView, @NonNull TextView fansTotalNum) {
    this.root = root;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.mediumTextView = mediumTextView;
    this.recyclerView = recyclerView;
    this.fansTotalNum = fansTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFansRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = 2131296631;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296735;
      MediumTextView mediumTextView = (MediumTextView) rootView.findViewById(id);
      if (mediumTextView == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup uses a named R.id constant where the earlier ones use numbers. A miss still
      // leaves id set, here to tv_fans_total_num, for the error message.
      id = R.id.tv_fans_total_num;
      TextView fansTotalNum = (TextView) rootView.findViewById(id);
      if (fansTotalNum == null) {
        break missingId;
      }

      return new DialogFansRankBinding((RelativeLayout) rootView, imageView, frameLayout,
          mediumTextView, recyclerView, fansTotalNum);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind runs on it the same way whether or not it is then
    // added to parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
