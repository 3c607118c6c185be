/*
 * Gives typed access to the record list dialog's views: a rounded background image, an icon, a
 * list, a no-data container and an empty view. inflate builds the tree from the layout resource
 * and passes it to bind. bind looks the five children up in order and returns a binding only if
 * all exist; otherwise it throws NullPointerException naming the first absent one.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogLuckyDrawRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llNoDataText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, which leaves bind as the single factory and the guard of the non-null fields.
   */
  private DialogLuckyDrawRecordListBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView bgView, @NonNull View emptyView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llNoDataText, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.ivIcon = ivIcon;
    this.llNoDataText = llNoDataText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckyDrawRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than parent. When
    // attachToParent is true, it is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_lucky_draw_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bg_view;
      // RoundedImageView comes from a library, so the layout must use that class or a subclass
      // here or the cast throws ClassCastException.
      RoundedImageView bgView = (RoundedImageView) rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      LinearLayout llNoDataText = (LinearLayout) rootView.findViewById(id);
      if (llNoDataText == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all five children are found, so a root of another
      // class is reported as ClassCastException.
      return new DialogLuckyDrawRecordListBinding((ConstraintLayout) rootView, bgView, emptyView,
          ivIcon, llNoDataText, recyclerView);
    }
    // If only the final lookup fails, id holds that last id and the message gives its resource
    // name. getResourceName itself throws Resources.NotFoundException for an unnamed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
