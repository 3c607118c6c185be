/*
 * Binds the item_live_sticker_title_view layout, a LinearLayout root with a single title text.
 * Both inflate overloads end in bind, which finds the title by id, throws a NullPointerException
 * naming tv_title if it is absent, and otherwise builds the binding.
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

import com.landelia.doulan.R;

public final class ItemLiveStickerTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  private ItemLiveStickerTitleViewBinding(@NonNull LinearLayout root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveStickerTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStickerTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; it is added to parent below only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_live_sticker_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStickerTitleViewBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block; the id is checked inline and reported directly.
    int id = R.id.tv_title;
    TextView title = rootView.findViewById(R.id.tv_title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout.
    return new ItemLiveStickerTitleViewBinding((LinearLayout) rootView, title);
  }
}
