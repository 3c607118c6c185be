/*
 * Gives typed access to the nineteen required child views of the dialog_fly_msg_setting layout,
 * held alongside its RelativeLayout root. The inflate overloads create the view tree and pass its
 * root to bind. bind resolves each child by id in a fixed order and returns a binding only when
 * all are present; otherwise it throws with the name of the first absent id. The private
 * constructor copies each reference into a final field, so callers read views straight from the
 * fields and never repeat a lookup.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.NomalTextView;

public final class DialogFlyMsgSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Second of two SeekBar fields; the two are told apart only by the id each was found under in
   * bind.
   */
  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final NomalTextView nomalTextView;

  /**
   * The first, second and third LinearLayout, ImageView and MediumTextView fields form three
   * groups, and bind looks up each group's members one after another.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final MediumTextView firstTextView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final MediumTextView secondTextView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final MediumTextView thirdTextView;

  /**
   * The four divider fields are plain View, so bind does no cast for them and fails only when
   * their ids are absent.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  /**
   * Takes twenty references in a fixed order, which bind's constructor call must follow.
   */
  private DialogFlyMsgSettingBinding(@NonNull RelativeLayout root, @NonNull TextView textView,
      @NonNull SeekBar seekBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout frameLayout, @NonNull SeekBar secondSeekBar,
      @NonNull NomalTextView nomalTextView, @NonNull LinearLayout firstLinearLayout,
      @NonNull ImageView firstImageView, @NonNull MediumTextView firstTextView,
      @NonNull LinearLayout secondLinearLayout, @NonNull ImageView secondImageView,
      @NonNull MediumTextView secondTextView, @NonNull LinearLayout thirdLinearLayout,
      @NonNull ImageView thirdImageView, @NonNull MediumTextView thirdTextView,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View fourthDivider) {
    this.root = root;
    this.textView = textView;
    this.seekBar = seekBar;
    this.nestedScrollView = nestedScrollView;
    this.frameLayout = frameLayout;
    this.secondSeekBar = secondSeekBar;
    this.nomalTextView = nomalTextView;
    this.firstLinearLayout = firstLinearLayout;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondLinearLayout = secondLinearLayout;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFlyMsgSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = 2131296383;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296384;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131296733;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296923;
      SeekBar secondSeekBar = (SeekBar) rootView.findViewById(id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = 2131296924;
      NomalTextView nomalTextView = (NomalTextView) rootView.findViewById(id);
      if (nomalTextView == null) {
        break missingId;
      }

      // Each group is resolved layout first, then image, then text, so within a group the layout's
      // absence is reported first.
      id = 2131296934;
      LinearLayout firstLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131296935;
      ImageView firstImageView = (ImageView) rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131296936;
      MediumTextView firstTextView = (MediumTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297024;
      LinearLayout secondLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131297025;
      ImageView secondImageView = (ImageView) rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131297026;
      MediumTextView secondTextView = (MediumTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298602;
      LinearLayout thirdLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131298604;
      ImageView thirdImageView = (ImageView) rootView.findViewById(id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131298607;
      MediumTextView thirdTextView = (MediumTextView) rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The four trailing lookups use named R.id constants; since the result is a plain View, any
      // view type under these ids is accepted.
      id = R.id.view36;
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view37;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view38;
      View thirdDivider = rootView.findViewById(id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.view39;
      View fourthDivider = rootView.findViewById(id);
      if (fourthDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several parameters share a type (two
      // SeekBar, three LinearLayout, three ImageView, three MediumTextView, four View), so
      // swapping two of them still compiles but stores the wrong view in a field.
      return new DialogFlyMsgSettingBinding((RelativeLayout) rootView, textView, seekBar,
          nestedScrollView, frameLayout, secondSeekBar, nomalTextView, firstLinearLayout,
          firstImageView, firstTextView, secondLinearLayout, secondImageView, secondTextView,
          thirdLinearLayout, thirdImageView, thirdTextView, firstDivider, secondDivider,
          thirdDivider, fourthDivider);
    }
    // id holds the resource id of the lookup that broke out, so when several views are absent only
    // the earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFlyMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlyMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always sees the same detached tree; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fly_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
