/*
 * Holds typed references into the dialog_set_font layout: a linear container, a frame container
 * and four image buttons, under a RelativeLayout root. inflate creates the tree detached from any
 * parent and attaches it only when asked. bind then resolves the six children in declaration
 * order. A failed lookup skips construction and throws a NullPointerException carrying the
 * resource name of the first missing ID. A returned binding therefore always has every field
 * non-null.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogSetFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView set1Btn;

  @NonNull
  public final ImageView set2Btn;

  @NonNull
  public final ImageView set3Btn;

  @NonNull
  public final ImageView set4Btn;

  /**
   * The constructor is private, so the static inflate and bind methods are the only way to get an
   * instance. Those methods guarantee the non-null arguments the annotations promise.
   */
  private DialogSetFontBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView set1Btn, @NonNull ImageView set2Btn, @NonNull ImageView set3Btn,
      @NonNull ImageView set4Btn) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.set1Btn = set1Btn;
    this.set2Btn = set2Btn;
    this.set3Btn = set3Btn;
    this.set4Btn = set4Btn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetFontBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      // The IDs layout and frame_layout are shared with the other dialog bindings. The search is
      // scoped to this root view, so only this layout's views match.
      LinearLayout linearLayout = rootView.findViewById(R.id.layout);
      if (linearLayout == null) {
        id = R.id.layout;
        break missingId;
      }

      FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        id = R.id.frame_layout;
        break missingId;
      }

      // The four set_font buttons are checked from 1 to 4. If set_font_1_btn and set_font_3_btn
      // are both absent, the exception names set_font_1_btn.
      ImageView set1Btn = rootView.findViewById(R.id.set_font_1_btn);
      if (set1Btn == null) {
        id = R.id.set_font_1_btn;
        break missingId;
      }

      ImageView set2Btn = rootView.findViewById(R.id.set_font_2_btn);
      if (set2Btn == null) {
        id = R.id.set_font_2_btn;
        break missingId;
      }

      ImageView set3Btn = rootView.findViewById(R.id.set_font_3_btn);
      if (set3Btn == null) {
        id = R.id.set_font_3_btn;
        break missingId;
      }

      ImageView set4Btn = rootView.findViewById(R.id.set_font_4_btn);
      if (set4Btn == null) {
        id = R.id.set_font_4_btn;
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be that type. Otherwise
      // ClassCastException is thrown instead of the NullPointerException used for missing
      // children.
      return new DialogSetFontBinding((RelativeLayout) rootView, linearLayout, frameLayout, set1Btn,
          set2Btn, set3Btn, set4Btn);
    }
    // id is definitely assigned here, because every break is preceded by an assignment. The
    // compiler relies on this to accept the uninitialised declaration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
