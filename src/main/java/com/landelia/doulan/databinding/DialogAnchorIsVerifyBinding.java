/*
 * Binds the dialog_anchor_is_verify layout to a holder of six views under a RelativeLayout root.
 * bind reuses the root as infoLayout, then looks up a RoundedImageView, three TextViews and a
 * plain View. It throws with the resource name of the first id it cannot find. inflate builds the
 * tree and passes it to bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAnchorIsVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RoundedImageView receiveIcon;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView tipsRulesText;

  @NonNull
  public final TextView tvRotationMsg;

  @NonNull
  public final View vLine;

  private DialogAnchorIsVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoLayout, @NonNull RoundedImageView receiveIcon,
      @NonNull TextView rulesText, @NonNull TextView tipsRulesText,
      @NonNull TextView tvRotationMsg, @NonNull View vLine) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.receiveIcon = receiveIcon;
    this.rulesText = rulesText;
    this.tipsRulesText = tipsRulesText;
    this.tvRotationMsg = tvRotationMsg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorIsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorIsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_anchor_is_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorIsVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check. infoLayout and getRoot() are the same
      // object.
      RelativeLayout infoLayout = (RelativeLayout) rootView;

      id = R.id.receive_icon;
      RoundedImageView receiveIcon = rootView.findViewById(id);
      if (receiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The text fields map tv_title to rulesText, tv_content to tipsRulesText and tv_desc to
      // tvRotationMsg. The field names do not follow the ids.
      TextView rulesText = rootView.findViewById(id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tipsRulesText = rootView.findViewById(id);
      if (tipsRulesText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvRotationMsg = rootView.findViewById(id);
      if (tvRotationMsg == null) {
        break missingId;
      }

      id = R.id.v_vertical_line;
      // vLine is read from v_vertical_line and typed as a plain View, so any view class with that
      // id satisfies the lookup.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogAnchorIsVerifyBinding((RelativeLayout) rootView, infoLayout, receiveIcon,
          rulesText, tipsRulesText, tvRotationMsg, vLine);
    }
    // Reached only through a break, when id holds the failed lookup, for example R.id.tv_desc if
    // that view is absent from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
