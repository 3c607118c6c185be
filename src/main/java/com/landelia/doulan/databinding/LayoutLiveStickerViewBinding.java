/*
 * Binds a RelativeLayout root that holds containers, an ImageView, an EditText, a MyRecyclerView
 * and a TextView. inflate passes the detached root to bind. bind resolves the children by ID in
 * declaration order and stops at the first absent one, throwing with its resource name. One field,
 * rlInput, is not looked up at all: bind assigns it the root view, so rlInput and getRoot() return
 * the same object.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class LayoutLiveStickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final EditText etText;

  @NonNull
  public final RelativeLayout fontLL;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final MyRecyclerView stickerList;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final TextView tvDes;

  private LayoutLiveStickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLL, @NonNull ImageView deleteBtn, @NonNull EditText etText,
      @NonNull RelativeLayout fontLL, @NonNull RelativeLayout rlInput,
      @NonNull MyRecyclerView stickerList, @NonNull LinearLayout topLL, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.deleteBtn = deleteBtn;
    this.etText = etText;
    this.fontLL = fontLL;
    this.rlInput = rlInput;
    this.stickerList = stickerList;
    this.topLL = topLL;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.layout_live_sticker_view, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveStickerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.bottomLL;
      LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = (ImageView) rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = (EditText) rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fontLL;
      RelativeLayout fontLL = (RelativeLayout) rootView.findViewById(id);
      if (fontLL == null) {
        break missingId;
      }

      // No lookup is done for rlInput, so it can never trigger the missing-view exception. It is
      // simply the root cast to RelativeLayout.
      RelativeLayout rlInput = (RelativeLayout) rootView;

      // This lookup uses a literal integer rather than an R.id constant, the same literal
      // LayoutMicWaitBinding uses for micList. On failure, getResourceName resolves it for the
      // message like any other ID.
      id = 2131298185;
      MyRecyclerView stickerList = (MyRecyclerView) rootView.findViewById(id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.topLL;
      LinearLayout topLL = (LinearLayout) rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once through rlInput, so both
      // fields refer to one view.
      return new LayoutLiveStickerViewBinding((RelativeLayout) rootView, bottomLL, deleteBtn, etText,
          fontLL, rlInput, stickerList, topLL, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
