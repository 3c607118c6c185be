/*
 * Binds the vertical-video fragment layout, a FrameLayout root holding one VerticalViewPager. Both
 * inflate overloads end in bind. bind looks up the pager by id and either wraps the root and pager
 * in an immutable holder or throws with the missing id's name.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

import lib.viewpager.VerticalViewPager;

public final class FragmentVerticleVedioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final VerticalViewPager pager;

  private FragmentVerticleVedioBinding(@NonNull FrameLayout root,
      @NonNull VerticalViewPager pager) {
    this.root = root;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVerticleVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticleVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent still supplies layout params, and the call returns the
    // inflated view itself rather than the parent, which is the view bind needs. The view is then
    // added by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_verticle_vedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticleVedioBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pager;
      VerticalViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentVerticleVedioBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
