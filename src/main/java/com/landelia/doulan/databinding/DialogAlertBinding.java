/*
 * Binds the dialog_alert layout to a holder of five views under a RelativeLayout root. bind looks
 * up a CardView, two RelativeLayouts and a TextView by id and treats the root itself as the alert
 * container. It throws with the resource name of the first id it cannot find. inflate builds the
 * tree and routes it through bind.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alertDialogContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final TextView tvMessage;

  private DialogAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertDialogContainer, @NonNull CardView cardView,
      @NonNull RelativeLayout messageLayout, @NonNull RelativeLayout optionLayout,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.alertDialogContainer = alertDialogContainer;
    this.cardView = cardView;
    this.messageLayout = messageLayout;
    this.optionLayout = optionLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialog_container;
      // The CardView comes from dialog_container, while the field named alertDialogContainer is
      // the root, so these two names do not follow the ids.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused and cast, so alertDialogContainer and
      // getRoot() are the same object.
      RelativeLayout alertDialogContainer = (RelativeLayout) rootView;

      id = R.id.message_layout;
      RelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.option_layout;
      RelativeLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tvMessage is read from tv_content. For example, if the layout lacks tv_content, the
      // exception names that id even though the field is tvMessage.
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogAlertBinding((RelativeLayout) rootView, alertDialogContainer, cardView,
          messageLayout, optionLayout, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
