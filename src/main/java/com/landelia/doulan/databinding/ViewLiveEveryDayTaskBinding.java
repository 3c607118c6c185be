/*
 * Inflates or wraps the view_live_every_day_task layout and exposes its root and three of its
 * views as typed fields. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root must be a ConstraintLayout because bind casts it to one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ViewLiveEveryDayTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout idContainer;

  @NonNull
  public final LinearLayout idListHeader;

  @NonNull
  public final MyRecyclerView myList;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private ViewLiveEveryDayTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout idContainer, @NonNull LinearLayout idListHeader,
      @NonNull MyRecyclerView myList) {
    this.rootView = rootView;
    this.icon = icon;
    this.idContainer = idContainer;
    this.idListHeader = idListHeader;
    this.myList = myList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the caller must
    // supply them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps it from
    // attaching; attaching happens only in the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_every_day_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveEveryDayTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon field is bound to the img_tips id, so renaming that id in the layout makes this
      // lookup fail.
      id = R.id.img_tips;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // idContainer is the root view itself cast, not a looked-up child, so it needs no null check
      // and is the same object getRoot() returns.
      ConstraintLayout idContainer = (ConstraintLayout) rootView;

      id = R.id.id_list_header;
      LinearLayout idListHeader = rootView.findViewById(id);
      if (idListHeader == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      return new ViewLiveEveryDayTaskBinding((ConstraintLayout) rootView, icon, idContainer,
          idListHeader, myList);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
