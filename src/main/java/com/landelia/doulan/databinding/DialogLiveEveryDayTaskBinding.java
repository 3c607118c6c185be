/*
 * Binds the dialog_live_every_day_task layout, rooted at a ConstraintLayout, to eleven typed
 * children, including a Spinner, a MyRecyclerView and two untyped View fields. The inflate
 * overloads produce the hierarchy and call bind. bind fetches every child by id in declaration
 * order and throws on the first that cannot be found. The caller can then read the resulting
 * holder's final fields directly.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class DialogLiveEveryDayTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ConstraintLayout layoutCl;

  /**
   * Typed as LinearLayout, unlike layoutCl; bind's typed lookup requires the view under this id to
   * be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutCl1;

  @NonNull
  public final MyRecyclerView myList;

  @NonNull
  public final Spinner sSel;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  private DialogLiveEveryDayTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQuestion, @NonNull ConstraintLayout layoutCl,
      @NonNull LinearLayout layoutCl1, @NonNull MyRecyclerView myList, @NonNull Spinner sSel,
      @NonNull TextView textView47, @NonNull TextView textView48, @NonNull TextView textView49,
      @NonNull View vLine, @NonNull View vLine1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQuestion = ivQuestion;
    this.layoutCl = layoutCl;
    this.layoutCl1 = layoutCl1;
    this.myList = myList;
    this.sSel = sSel;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater, and requires
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_live_every_day_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveEveryDayTaskBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Each null lookup breaks out with id naming the failed child. For example, if s_sel is
    // absent, the five earlier lookups have succeeded and the exception names s_sel.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.layoutCL;
      ConstraintLayout layoutCl = rootView.findViewById(id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.layoutCL1;
      LinearLayout layoutCl1 = rootView.findViewById(id);
      if (layoutCl1 == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.s_sel;
      Spinner sSel = rootView.findViewById(id);
      if (sSel == null) {
        break missingId;
      }

      id = 2131298670;
      TextView textView47 = rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = 2131298683;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = 2131299213;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Untyped View, so any view class under this id satisfies the lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new DialogLiveEveryDayTaskBinding((ConstraintLayout) rootView, ivClose, ivQuestion,
          layoutCl, layoutCl1, myList, sSel, textView47, textView48, textView49, vLine, vLine1);
    }
    // Builds the message from the resource name of the failed id, so it shows an entry name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
