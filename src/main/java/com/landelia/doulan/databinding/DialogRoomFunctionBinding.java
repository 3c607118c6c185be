/*
 * Wraps the inflated dialog_room_function layout, whose root is a RelativeLayout, and holds a
 * typed reference to its recycler view. Both inflate overloads end in bind, which finds the child
 * by ID and either builds the binding or throws an exception naming the missing ID.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class DialogRoomFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRecyclerView rvFunctions;

  private DialogRoomFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRecyclerView rvFunctions) {
    this.rootView = rootView;
    this.rvFunctions = rvFunctions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, not the
    // parent, so bind can cast it. The parent only supplies layout parameters, and attaching is
    // done separately with addView.
    View root = inflater.inflate(R.layout.dialog_room_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID.
    int id;
    missingId: {
      MyRecyclerView rvFunctions = rootView.findViewById(R.id.rv_functions);
      if (rvFunctions == null) {
        id = R.id.rv_functions;
        break missingId;
      }

      return new DialogRoomFunctionBinding((RelativeLayout) rootView, rvFunctions);
    }
    // Only a break from the labelled block reaches this line. getResourceName turns the integer ID
    // into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
