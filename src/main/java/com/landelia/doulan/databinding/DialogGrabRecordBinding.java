/*
 * Binds the dialog_grab_record layout, rooted at a RelativeLayout, to eleven child views including
 * a ViewPager and two plain View fields. Both inflate overloads end in bind, which searches the
 * root for each child by ID in declaration order and stops at the first one not found. Found views
 * go to the private constructor, so a returned binding holds no null field; a missing one raises a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;

public final class DialogGrabRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Last field filled, after every other lookup has succeeded.
   */
  @NonNull
  public final ViewPager pager;

  private DialogGrabRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout recordLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView title, @NonNull View dividerView, @NonNull LinearLayout listLayout,
      @NonNull TextView countText, @NonNull View separator, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.image = image;
    this.recordLayout = recordLayout;
    this.frameLayout = frameLayout;
    this.title = title;
    this.dividerView = dividerView;
    this.listLayout = listLayout;
    this.countText = countText;
    this.separator = separator;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false; when attachToParent is true the root is then added to
    // parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_grab_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabRecordBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only path to the exception below; the return inside it is
    // the success path.
    missingId: {
      id = 2131296631;
      ImageView image = rootView.findViewById(2131296631);
      if (image == null) {
        break missingId;
      }

      id = 2131296733;
      LinearLayout recordLayout = rootView.findViewById(2131296733);
      if (recordLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout frameLayout = rootView.findViewById(2131296734);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297774;
      TextView title = rootView.findViewById(2131297774);
      if (title == null) {
        break missingId;
      }

      id = 2131298001;
      // findViewById into a View target accepts whatever view carries this ID, so this check fails
      // only if the ID is absent from the tree.
      View dividerView = rootView.findViewById(2131298001);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131298002;
      LinearLayout listLayout = rootView.findViewById(2131298002);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131298003;
      TextView countText = rootView.findViewById(2131298003);
      if (countText == null) {
        break missingId;
      }

      id = 2131298292;
      View separator = rootView.findViewById(2131298292);
      if (separator == null) {
        break missingId;
      }

      id = 2131298293;
      LinearLayout footerLayout = rootView.findViewById(2131298293);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298294;
      TextView footerText = rootView.findViewById(2131298294);
      if (footerText == null) {
        break missingId;
      }

      id = 2131299479;
      ViewPager pager = rootView.findViewById(2131299479);
      if (pager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new DialogGrabRecordBinding((RelativeLayout) rootView, image, recordLayout,
          frameLayout, title, dividerView, listLayout, countText, separator, footerLayout,
          footerText, pager);
    }
    // Example: if the ViewPager is not found, id holds its ID from the last assignment and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
