/*
 * Binds the fragment_effect layout, a RelativeLayout root with a loading image and a RecyclerView.
 * The layout and recycler_view ids come from the app's own R class, written out in full, while the
 * loading id is read from the imported com.luck.picture.lib R class. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first id not found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class FragmentEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is needed here because the unqualified R in this file resolves to the
    // imported library class.
    View root = inflater.inflate(com.landelia.doulan.R.layout.fragment_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both views are absent, only loading is
      // reported.
      id = R.id.loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = com.landelia.doulan.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentEffectBinding((RelativeLayout) rootView, loadingImage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
