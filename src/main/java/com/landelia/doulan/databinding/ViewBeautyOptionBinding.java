/*
 * Holds typed references to the views of the view_beauty_option layout: a back row, a seek bar, an
 * icon, an option container, two recycler lists and the resume and save labels. Either inflate
 * overload creates the view tree and hands its root to bind. bind looks up each child by ID and
 * builds the instance, and it can also be called directly on a view inflated elsewhere. Every
 * field is final and set once in the private constructor, so a binding always reflects the tree it
 * was built from.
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

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.ui.seekbar.DiscreteSeekBar;

public final class ViewBeautyOptionBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and reached only through getRoot, which is what the
   * ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLL;

  @NonNull
  public final DiscreteSeekBar beautySeekBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final MyRecyclerView rvItems;

  @NonNull
  public final MyRecyclerView rvTitles;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvSave;

  private ViewBeautyOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLL,
      @NonNull DiscreteSeekBar beautySeekBar, @NonNull ImageView ivIcon,
      @NonNull LinearLayout optionContainer, @NonNull MyRecyclerView rvItems,
      @NonNull MyRecyclerView rvTitles, @NonNull TextView tvResume, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.backLL = backLL;
    this.beautySeekBar = beautySeekBar;
    this.ivIcon = ivIcon;
    this.optionContainer = optionContainer;
    this.rvItems = rvItems;
    this.rvTitles = rvTitles;
    this.tvResume = tvResume;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to that container. attachToRoot
    // stays false so that attaching happens only through the addView below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_beauty_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyOptionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the labeled block is left by break it still
    // holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one absent view is reported
      // per call. For example, if rv_items and tv_save are both missing, id ends at R.id.rv_items
      // and tv_save is never checked.
      id = R.id.backLL;
      LinearLayout backLL = rootView.findViewById(id);
      if (backLL == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      DiscreteSeekBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.rv_items;
      MyRecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_titles;
      MyRecyclerView rvTitles = rootView.findViewById(id);
      if (rvTitles == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = rootView.findViewById(id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ViewBeautyOptionBinding((LinearLayout) rootView, backLL, beautySeekBar, ivIcon,
          optionContainer, rvItems, rvTitles, tvResume, tvSave);
    }
    // This point is reached only through a break. The numeric ID is turned into its
    // package:type/entry resource name so the exception message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
