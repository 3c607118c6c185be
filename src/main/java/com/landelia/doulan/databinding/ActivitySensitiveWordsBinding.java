/*
 * Binds the activity_sensitive_words layout to typed view references. inflate builds the tree
 * without attaching it, attaches it to the parent only on request, and passes the root to bind.
 * bind resolves eight child views by id in a fixed order and throws on the first one missing. Each
 * field is final and assigned once, so an instance only refers to views of the tree it was bound
 * from. The root is stored twice: privately for getRoot and again in the public relativeLayout
 * field.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * 屏蔽词页
 */
public final class ActivitySensitiveWordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Filled from R.id.words_image_view; textView and editText likewise come from words_text_view
   * and words_edit_text, so these field names do not match their ids.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  private ActivitySensitiveWordsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull EditText editText, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.editText = editText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySensitiveWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params cannot be built from a parent and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and the
    // explicit addView below attaches when requested.
    View root = inflater.inflate(R.layout.activity_sensitive_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveWordsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block; the return inside it is reached only
    // when every lookup succeeds.
    missingId: {
      id = R.id.words_image_view;
      ImageView imageView = rootView.findViewById(R.id.words_image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken as-is with no id lookup, so id is not updated and this step cannot take
      // the break path; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.words_text_view;
      TextView textView = rootView.findViewById(R.id.words_text_view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.words_edit_text;
      EditText editText = rootView.findViewById(R.id.words_edit_text);
      if (editText == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      RelativeLayout leftLayout = rootView.findViewById(R.id.leftLayout);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = rootView.findViewById(R.id.rightLayout);
      if (rightLayout == null) {
        break missingId;
      }

      return new ActivitySensitiveWordsBinding((RelativeLayout) rootView, imageView, linearLayout,
          frameLayout, recyclerView, relativeLayout, textView, editText, leftLayout, rightLayout);
    }
    // id still holds the id whose lookup failed; e.g. if recyclerView is absent, id is
    // R.id.recyclerView and the lookups from words_text_view onward never run, so only the first
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
