/*
 * Binds the dialog_live_black_lsit layout, whose root is a RelativeLayout, to five typed child
 * references. inflate builds the hierarchy and delegates to bind, which fails on the first child
 * it cannot find and otherwise returns a holder of final fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLiveBlackLsitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout close01;

  @NonNull
  public final FrameLayout frameBody;

  @NonNull
  public final TextView headText;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogLiveBlackLsitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout close01, @NonNull FrameLayout frameBody, @NonNull TextView headText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.close01 = close01;
    this.frameBody = frameBody;
    this.headText = headText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBlackLsitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBlackLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_black_lsit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBlackLsitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Lookups run in field order, and each break leaves id at the failing lookup. The error
    // therefore names the first child absent from the hierarchy, not every missing one.
    missingId: {
      id = 2131296631;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout close01 = rootView.findViewById(id);
      if (close01 == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameBody = rootView.findViewById(id);
      if (frameBody == null) {
        break missingId;
      }

      id = 2131296782;
      TextView headText = rootView.findViewById(id);
      if (headText == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check. A root of another type throws ClassCastException here,
      // after all five children were found.
      return new DialogLiveBlackLsitBinding((RelativeLayout) rootView, close, close01, frameBody,
          headText, recyclerView);
    }
    // getResourceName converts the failed id into its resource name for the message, which reads
    // "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
