/*
 * Binds the dialog_red_package tree, rooted at a RelativeLayout, to fourteen typed child fields.
 * Among them are two RadioButtons with TextView labels, a RadioGroup and a RecyclerView. bind
 * looks up all fourteen ids in a fixed sequence, mixing R.id constants with literal integers, and
 * the constructor runs only after every lookup succeeds. inflate creates the tree and hands it to
 * bind, so callers get either a fully populated binding or a NullPointerException naming the first
 * absent id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogRedPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as plain View, so any widget carrying the depart_line id satisfies the lookup.
   */
  @NonNull
  public final View departLine;

  @NonNull
  public final RelativeLayout eventLl;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final TextView firstRadioLabel;

  @NonNull
  public final RadioButton groupRadio;

  @NonNull
  public final TextView groupRadioLabel;

  @NonNull
  public final TextView initHint;

  @NonNull
  public final RecyclerView initRecycleView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNumTimes;

  /**
   * Despite its name, this is the child with id top_layout and not the root; getRoot returns the
   * root.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Several neighbouring parameters share a type, such as the TextView labels and the two
   * RadioButtons, so bind must pass them in exactly this order. A swap would compile but wire the
   * wrong views.
   */
  private DialogRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View departLine,
      @NonNull RelativeLayout eventLl, @NonNull FrameLayout flLayout,
      @NonNull RadioButton firstRadio, @NonNull TextView firstRadioLabel,
      @NonNull RadioButton groupRadio, @NonNull TextView groupRadioLabel,
      @NonNull TextView initHint, @NonNull RecyclerView initRecycleView,
      @NonNull RadioGroup radioGroup, @NonNull TextView tvHint, @NonNull TextView tvNumTimes,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.departLine = departLine;
    this.eventLl = eventLl;
    this.flLayout = flLayout;
    this.firstRadio = firstRadio;
    this.firstRadioLabel = firstRadioLabel;
    this.groupRadio = groupRadio;
    this.groupRadioLabel = groupRadioLabel;
    this.initHint = initHint;
    this.initRecycleView = initRecycleView;
    this.radioGroup = radioGroup;
    this.tvHint = tvHint;
    this.tvNumTimes = tvNumTimes;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching happens below, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in declared order and the first failure leaves the block at once. If both radio
    // labels are missing, for example, the error names only firstRadioLabel's id.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.depart_line;
      View departLine = rootView.findViewById(id);
      if (departLine == null) {
        break missingId;
      }

      id = 2131296733;
      RelativeLayout eventLl = rootView.findViewById(id);
      if (eventLl == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = 2131297979;
      RadioButton firstRadio = rootView.findViewById(id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131297980;
      TextView firstRadioLabel = rootView.findViewById(id);
      if (firstRadioLabel == null) {
        break missingId;
      }

      id = 2131297981;
      RadioButton groupRadio = rootView.findViewById(id);
      if (groupRadio == null) {
        break missingId;
      }

      id = 2131297982;
      TextView groupRadioLabel = rootView.findViewById(id);
      if (groupRadioLabel == null) {
        break missingId;
      }

      id = 2131298007;
      TextView initHint = rootView.findViewById(id);
      if (initHint == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView initRecycleView = rootView.findViewById(id);
      if (initRecycleView == null) {
        break missingId;
      }

      id = 2131298047;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131298140;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131298295;
      TextView tvNumTimes = rootView.findViewById(id);
      if (tvNumTimes == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a tree whose root is not a RelativeLayout,
      // even after all children were found.
      return new DialogRedPackageBinding((RelativeLayout) rootView, bottomLayout, departLine,
          eventLl, flLayout, firstRadio, firstRadioLabel, groupRadio, groupRadioLabel, initHint,
          initRecycleView, radioGroup, tvHint, tvNumTimes, view);
    }
    // id still holds the value of the lookup that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
