/*
 * Gives typed access to the dialog_edit_name layout: two TextViews, an ImageView, an EditText, a
 * LinearLayout and a confirming TextView under a RelativeLayout root. inflate builds the views and
 * bind looks up the six children by id in a fixed sequence. bind returns the binding only when all
 * six exist and throws a NullPointerException naming the first missing id otherwise.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView confirmText;

  private DialogEditNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView icon, @NonNull EditText nameInput,
      @NonNull LinearLayout layout, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = icon;
    this.nameInput = nameInput;
    this.layout = layout;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. A non-null parent is
    // required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor. The id variable then names the lookup
    // that returned null.
    missingId: {
      id = 2131296631;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }
      id = 2131296636;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }
      id = 2131296709;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = 2131296767;
      // The found view must be an EditText; a view of another class with this id throws
      // ClassCastException rather than producing the missing-view message.
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }
      id = 2131297636;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      id = 2131299213;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's outermost element is a
      // RelativeLayout.
      return new DialogEditNameBinding((RelativeLayout) rootView, firstText, secondText, icon,
          nameInput, layout, confirmText);
    }
    // Only reached via break, so id is always the first view not found. For example, if the icon
    // lookup returns null, the message names that id and nameInput is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
