/*
 * Binds a LinearLayout root with a MyRecyclerView, micList, and two TextViews, tvNum and tvWait.
 * inflate builds the tree and passes it to bind. bind looks the children up in that order, and the
 * first absent one aborts with its resource name in the exception message. Only when all three are
 * found does the constructor store them with the root.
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

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class LayoutMicWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView micList;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvWait;

  private LayoutMicWaitBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView micList,
      @NonNull TextView tvNum, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.micList = micList;
    this.tvNum = tvNum;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout root itself, which is what bind later casts.
    View root = inflater.inflate(R.layout.layout_mic_wait, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicWaitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // This lookup uses a literal integer instead of an R.id constant, the same literal
      // LayoutLiveStickerViewBinding uses for stickerList. Each binding therefore finds whatever
      // view carries that ID in its own layout.
      id = 2131298185;
      MyRecyclerView micList = (MyRecyclerView) rootView.findViewById(id);
      if (micList == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = (TextView) rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      return new LayoutMicWaitBinding((LinearLayout) rootView, micList, tvNum, tvWait);
    }
    // id still holds the ID whose lookup failed. For example, an absent tvWait yields a message
    // naming tvWait's resource, because micList and tvNum were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
