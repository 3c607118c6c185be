/*
 * Binds the activity_effect layout: a RelativeLayout root with a LinearLayout, a FrameLayout, a
 * RecyclerView and a ViewPager. Callers either inflate a fresh tree, which is then handed to bind,
 * or call bind on an existing root. bind resolves the four children in a fixed order. The first
 * missing one ends the search and is reported by resource name in a NullPointerException.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;

/**
 * The binding holds references only. The adapter and pager contents are left to the code that uses
 * it.
 */
public final class ActivityEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView recyclerView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut always inflates without a parent and never attaches, so the caller must add
    // getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_effect, parent, false);
    // Attaching after inflation instead of in inflate keeps the root's parent-derived layout
    // parameters either way. A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEffectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.list_container;
      LinearLayout listContainer = (LinearLayout) rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      // frameContainer is the view found under live_child_layout, not under an id matching its
      // field name.
      id = R.id.live_child_layout;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rv_effect;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ViewPager is searched last, so a missing viewpager id is reported only when the three
      // earlier children all exist.
      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if another root type is
      // passed to bind.
      return new ActivityEffectBinding((RelativeLayout) rootView, listContainer, frameContainer,
          recyclerView, viewPager);
    }
    // id still holds the value of the failed lookup here, which lets getResourceName turn it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
