/*
 * Binds the pop_dynamic_comment layout: a LinearLayout root, an EditText, a MyRecyclerView, an
 * inner LinearLayout and three TextViews. bind resolves the children by ID in a fixed order and
 * reports the first missing one through a NullPointerException. The inflate overloads only create
 * the tree and delegate to bind. The root is exposed twice, through getRoot and as the
 * moreCommentLL field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class PopDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextview;

  @NonNull
  public final LinearLayout moreCommentLL;

  @NonNull
  public final MyRecyclerView listRV;

  @NonNull
  public final LinearLayout msgLL;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNewPublish;

  private PopDynamicCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextview,
      @NonNull LinearLayout moreCommentLL, @NonNull MyRecyclerView listRV,
      @NonNull LinearLayout msgLL, @NonNull TextView tvNum, @NonNull TextView textView,
      @NonNull TextView tvNewPublish) {
    this.rootView = rootView;
    this.editTextview = editTextview;
    this.moreCommentLL = moreCommentLL;
    this.listRV = listRV;
    this.msgLL = msgLL;
    this.tvNum = tvNum;
    this.textView = textView;
    this.tvNewPublish = tvNewPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.pop_dynamic_comment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDynamicCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editTextview;
      EditText editTextview = rootView.findViewById(id);
      if (editTextview == null) {
        break missingId;
      }

      // The root is cast here, after only the editTextview lookup. A root that is not a
      // LinearLayout throws ClassCastException before the remaining IDs are checked.
      LinearLayout moreCommentLL = (LinearLayout) rootView;

      id = R.id.listRV;
      MyRecyclerView listRV = rootView.findViewById(id);
      if (listRV == null) {
        break missingId;
      }

      id = R.id.msgLL;
      LinearLayout msgLL = rootView.findViewById(id);
      if (msgLL == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvNewPublish;
      TextView tvNewPublish = rootView.findViewById(id);
      if (tvNewPublish == null) {
        break missingId;
      }

      // The first argument and moreCommentLL are the same instance. The second cast repeats the
      // earlier one and cannot fail once that succeeded.
      return new PopDynamicCommentBinding((LinearLayout) rootView, editTextview, moreCommentLL,
          listRV, msgLL, tvNum, textView, tvNewPublish);
    }
    // The ID left in id by the failed lookup is turned into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
