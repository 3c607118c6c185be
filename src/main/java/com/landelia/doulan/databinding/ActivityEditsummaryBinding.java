/*
 * Gives typed access to the views of the activity_editsummary layout, so callers need no lookups
 * of their own. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * an EditText, the title view and a TextView by id. It wraps the title view in a TopLayoutBinding
 * and throws if any of the three is absent. The holder keeps only these references, set once.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * All fields are final and set by the private constructor, so an instance comes only from bind and
 * its references never change afterwards.
 */
public final class ActivityEditsummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWhat;

  /**
   * This is not a view but a binding for the nested top layout, built from whatever view carries
   * R.id.title.
   */
  @NonNull
  public final TopLayoutBinding title;

  @NonNull
  public final TextView tvFontNum;

  private ActivityEditsummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etWhat, @NonNull TopLayoutBinding title,
      @NonNull TextView tvFontNum) {
    this.rootView = rootView;
    this.etWhat = etWhat;
    this.title = title;
    this.tvFontNum = tvFontNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout parameters from parent without being
    // added to it. The add below happens only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_editsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditsummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_what;
      EditText etWhat = (EditText) rootView.findViewById(id);
      if (etWhat == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped only after its null check, so TopLayoutBinding.bind is never
      // handed null.
      TopLayoutBinding binding_title = TopLayoutBinding.bind(title);

      id = R.id.tv_font_num;
      TextView tvFontNum = (TextView) rootView.findViewById(id);
      if (tvFontNum == null) {
        break missingId;
      }

      return new ActivityEditsummaryBinding((ConstraintLayout) rootView, etWhat, binding_title,
          tvFontNum);
    }
    // This is reached only through a break, and id then holds the first lookup that failed. For
    // example, if et_what is found but title is not, the message names title, and tv_font_num is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
