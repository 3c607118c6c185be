/*
 * Binds the float_window layout and exposes its root LinearLayout and four child views as final
 * fields. inflate builds the view tree and passes it to bind. bind looks the children up by id in
 * a fixed order and creates the binding only when all four are found. Otherwise it throws an NPE
 * that names the first id that could not be found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout endLL;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final LinearLayout voiceLL;

  private FloatWindowBinding(@NonNull LinearLayout root, @NonNull LinearLayout endLL,
      @NonNull ImageView ivVoice, @NonNull TextView tvVoice, @NonNull LinearLayout voiceLL) {
    this.root = root;
    this.endLL = endLL;
    this.ivVoice = ivVoice;
    this.tvVoice = tvVoice;
    this.voiceLL = voiceLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root; attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error below names the first missing view.
    int id;
    // Any break leaves this labeled block, skips the constructor and drops to the error path with
    // id still set to the failed lookup; for example, if endLL is found but iv_voice is not, the
    // message names iv_voice and no binding is created.
    missingId: {
      id = R.id.endLL;
      LinearLayout endLL = rootView.findViewById(id);
      if (endLL == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.voiceLL;
      LinearLayout voiceLL = rootView.findViewById(id);
      if (voiceLL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FloatWindowBinding((LinearLayout) rootView, endLL, ivVoice, tvVoice, voiceLL);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
