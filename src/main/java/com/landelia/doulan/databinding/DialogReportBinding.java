/*
 * Binds the dialog_report tree, a RelativeLayout root with nine children: layout containers, two
 * AppCompatImageViews, an EditText, a FrameLayout and a RecyclerView. inflate creates the tree and
 * passes it to bind, which resolves each child in turn and builds the holder only once every one
 * is found, so no field of a built instance is null. A missing child ends the sequence at once and
 * is reported by resource name in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView leadingImage;

  /**
   * Despite its name, this field is bound to the child with id content_et.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout reportFl;

  @NonNull
  public final RecyclerView reportRecycler;

  @NonNull
  public final AppCompatImageView selectImageButton;

  /**
   * Bound to top_layout; the root itself is reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Three parameters are RelativeLayout and two are AppCompatImageView, so their positions in
   * bind's call must follow this order. A swap compiles but binds the wrong views.
   */
  private DialogReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull AppCompatImageView leadingImage, @NonNull EditText nameEdit,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout reportFl,
      @NonNull RecyclerView reportRecycler, @NonNull AppCompatImageView selectImageButton,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.headerLayout = headerLayout;
    this.leadingImage = leadingImage;
    this.nameEdit = nameEdit;
    this.relativeLayout = relativeLayout;
    this.reportFl = reportFl;
    this.reportRecycler = reportRecycler;
    this.selectImageButton = selectImageButton;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Order matters for reporting. If both select_img_btn and top_layout are missing, the error
    // names select_img_btn, because the first failure leaves the block.
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = 2131296629;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296631;
      AppCompatImageView leadingImage = rootView.findViewById(id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = 2131296733;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131296734;
      FrameLayout reportFl = rootView.findViewById(id);
      if (reportFl == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView reportRecycler = rootView.findViewById(id);
      if (reportRecycler == null) {
        break missingId;
      }

      id = R.id.select_img_btn;
      AppCompatImageView selectImageButton = rootView.findViewById(id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a RelativeLayout.
      return new DialogReportBinding((RelativeLayout) rootView, centerLayout, headerLayout,
          leadingImage, nameEdit, relativeLayout, reportFl, reportRecycler, selectImageButton,
          topLayout);
    }
    // getResourceName turns the failing id into its entry name. An id with no resource entry makes
    // it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
