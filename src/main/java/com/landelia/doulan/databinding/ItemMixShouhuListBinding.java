/*
 * Binds the item_mix_shouhu_list layout, a LinearLayout root holding an XfermodeImageView and two
 * TextViews, and exposes those views as final fields so callers do not repeat findViewById
 * lookups. Both inflate overloads end in bind. bind looks up the three children in a fixed order
 * and either builds the binding or throws, naming the first absent ID.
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

import lib.shapeview.xfer.XfermodeImageView;

public final class ItemMixShouhuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XfermodeImageView image;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ItemMixShouhuListBinding(@NonNull LinearLayout rootView, @NonNull XfermodeImageView image,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixShouhuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixShouhuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching. A null parent together with attachToParent true fails at addView, so callers who
    // attach must supply a parent.
    View root = inflater.inflate(R.layout.item_mix_shouhu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixShouhuListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the failed
    // view; for example, a missing text2 sends R.id.text2 to getResourceName.
    missingId: {
      id = R.id.image;
      XfermodeImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      return new ItemMixShouhuListBinding((LinearLayout) rootView, image, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
