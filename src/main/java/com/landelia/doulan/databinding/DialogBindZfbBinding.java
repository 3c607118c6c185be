/*
 * Binds the dialog_bind_zfb layout, exposing three text views and a divider under a LinearLayout
 * root. Two R classes are in play: the imported one, which supplies tv_tip, and
 * com.landelia.doulan.R, written out in full for the layout and every other ID. inflate creates
 * the tree, attaches it only on request, and passes it to bind, which checks each ID in order and
 * throws on the first one missing.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.tbs.R;

/**
 * 绑定支付宝弹窗布局
 */
public final class DialogBindZfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;
  /**
   * Holds the view with ID subtitle_text; firstText likewise holds title_text.
   */
  @NonNull
  public final TextView secondText;
  /**
   * Holds the view with ID tv_tip, the one ID resolved through the imported R class.
   */
  @NonNull
  public final TextView tipText;
  /**
   * Holds the view with ID v, typed as plain View so any widget with that ID matches.
   */
  @NonNull
  public final View divider;

  private DialogBindZfbBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView tipText, @NonNull View divider) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tipText = tipText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindZfbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is resolved from com.landelia.doulan.R, not the imported R.
    View root = inflater.inflate(com.landelia.doulan.R.layout.dialog_bind_zfb, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindZfbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The fully qualified name is needed because the short name R refers to the imported class
      // in this file.
      id = com.landelia.doulan.R.id.title_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = com.landelia.doulan.R.id.subtitle_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // tv_tip is taken from the imported com.landelia.tbs.R, unlike the surrounding lookups.
      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if v is the only missing view, the three text views are
      // found first and then the exception names v.
      id = com.landelia.doulan.R.id.v;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; the lookups above would pass on any root
      // type.
      return new DialogBindZfbBinding((LinearLayout) rootView, firstText, secondText, tipText,
          divider);
    }
    // The name comes from the root's own resources, whichever R class supplied the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
