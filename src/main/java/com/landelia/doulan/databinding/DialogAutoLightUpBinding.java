/*
 * Inflates or wraps the dialog_auto_light_up layout and exposes its icon, content and frame
 * containers, a check box, two text views and a rounded header image under a RelativeLayout root.
 * inflate builds the view tree, optionally adds it to a parent, and passes it to bind, which is
 * also usable on its own with a view inflated elsewhere. bind checks each required ID in order and
 * throws on the first one that is absent, naming it.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 自动点亮弹窗布局
 */
public final class DialogAutoLightUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with ID top_view, which must be an ImageView here; if the view with that ID is
   * of another type, the assignment in bind throws ClassCastException instead of reaching the
   * missing-ID path.
   */
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final FrameLayout frameLayout;
  /**
   * Holds the view with ID light_up_check_box.
   */
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final TextView groupNameText;
  /**
   * Holds the view with ID light_up_header_img, which must be a RoundedImageView or one of its
   * subclasses.
   */
  @NonNull
  public final RoundedImageView headerImage;
  @NonNull
  public final TextView nameText;

  private DialogAutoLightUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull CheckBox checkBox, @NonNull TextView groupNameText,
      @NonNull RoundedImageView headerImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.checkBox = checkBox;
    this.groupNameText = groupNameText;
    this.headerImage = headerImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoLightUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoLightUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only; the root is added separately so bind always
    // receives the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_auto_light_up, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoLightUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so when several IDs are
      // missing only the earliest one, here top_view, appears in the exception.
      id = R.id.top_view;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // This and the next three IDs carry the light_up prefix, while the first three are shared
      // names that other dialog layouts also bind.
      id = R.id.light_up_check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.light_up_group_name;
      TextView groupNameText = rootView.findViewById(id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.light_up_header_img;
      RoundedImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.light_up_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; the child lookups above do not check this.
      return new DialogAutoLightUpBinding((RelativeLayout) rootView, iconImage, linearLayout,
          frameLayout, checkBox, groupNameText, headerImage, nameText);
    }
    // id is definitely set here, because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
