/*
 * Binds the dialog_rename_fans_group tree, a RelativeLayout root holding an EditText, two
 * ImageViews, a TextView and two containers. bind finds the six children by id, some through R.id
 * constants and some through literal integers, and only then builds the holder. inflate reaches
 * the same bind after creating the tree. Field names do not always match the ids they are bound
 * to, so the lookups in bind are the reliable mapping.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogRenameFansGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView delEdit;

  @NonNull
  public final LinearLayout flll;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final EditText nameEdit;

  /**
   * Holds the child with id rename_fans_name_commit_btn, typed as TextView.
   */
  @NonNull
  public final TextView textView6;

  /**
   * cancelBtn and delEdit are both ImageView, so swapping them in bind's call would compile yet
   * wire the wrong views.
   */
  private DialogRenameFansGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView delEdit, @NonNull LinearLayout flll,
      @NonNull FrameLayout flLayout, @NonNull EditText nameEdit, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.delEdit = delEdit;
    this.flll = flll;
    this.flLayout = flLayout;
    this.nameEdit = nameEdit;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView below; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rename_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameFansGroupBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131296631;
      ImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // delEdit and nameEdit are matched to del_edit_rename_fans_name and et_rename_fans_name
      // here, not to anything their field names suggest.
      id = R.id.del_edit_rename_fans_name;
      ImageView delEdit = rootView.findViewById(id);
      if (delEdit == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout flll = rootView.findViewById(id);
      if (flll == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.et_rename_fans_name;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.rename_fans_name_commit_btn;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      return new DialogRenameFansGroupBinding((RelativeLayout) rootView, cancelBtn, delEdit, flll,
          flLayout, nameEdit, textView6);
    }
    // Reached only after a failed lookup, and the message names the id held at the break. For
    // example, it ends in id/et_rename_fans_name if the EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
