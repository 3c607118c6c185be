/*
 * Binds six required child views of the live_profit_details_item1 layout, and its RelativeLayout
 * root, to public final fields. Either inflate overload leads into bind, which looks each id up in
 * a fixed order. bind throws a NullPointerException naming the first id it cannot find. The field
 * v is typed as plain View, so any view class under that id is accepted without a cast failure.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class LiveProfitDetailsItem1Binding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUnit;

  /**
   * Declared as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View v;

  /**
   * Private; only bind creates instances, after checking every view for null.
   */
  private LiveProfitDetailsItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull TextView tvDetail, @NonNull TextView tvInfo,
      @NonNull TextView tvNum, @NonNull TextView tvUnit, @NonNull View v) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.tvDetail = tvDetail;
    this.tvInfo = tvInfo;
    this.tvNum = tvNum;
    this.tvUnit = tvUnit;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveProfitDetailsItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is attached with addView.
   */
  @NonNull
  public static LiveProfitDetailsItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_profit_details_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveProfitDetailsItem1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to its view. For example, if tv_num is missing,
    // the three lookups before it succeed and the message names tv_num.
    missingId: {
      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v;
      // No narrowing cast applies here, so only absence, not the view's class, can make this
      // lookup fail.
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LiveProfitDetailsItem1Binding((RelativeLayout) rootView, detailLayout, tvDetail,
          tvInfo, tvNum, tvUnit, v);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
