/*
 * Gives typed access to the eight views of the lucky draw detail dialog: an icon, a content
 * container, a list, an empty-state view and four text views. Both inflate methods create the tree
 * from the layout resource and delegate to bind. bind resolves each child by id in a fixed order
 * and constructs the binding only when all are present; otherwise it throws, naming the first
 * absent id. getRoot then returns the ConstraintLayout root that was passed to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogLuckyDrawDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvActivityDescription;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvOfficialDeclaration;

  @NonNull
  public final TextView tvOther;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private DialogLuckyDrawDetailBinding(@NonNull ConstraintLayout root, @NonNull View emptyView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvActivityDescription,
      @NonNull TextView tvIssuer, @NonNull TextView tvOfficialDeclaration,
      @NonNull TextView tvOther) {
    this.root = root;
    this.emptyView = emptyView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvActivityDescription = tvActivityDescription;
    this.tvIssuer = tvIssuer;
    this.tvOfficialDeclaration = tvOfficialDeclaration;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLuckyDrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent to size it
    // against and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root rather than parent. The root is
    // attached afterwards only if asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_lucky_draw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      // No cast here, so the first lookup can only fail by absence. The later casts can also throw
      // ClassCastException if a view of another class carries the id.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297174;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131298017;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_activity_description;
      TextView tvActivityDescription = (TextView) rootView.findViewById(id);
      if (tvActivityDescription == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      TextView tvIssuer = (TextView) rootView.findViewById(id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_official_declaration;
      TextView tvOfficialDeclaration = (TextView) rootView.findViewById(id);
      if (tvOfficialDeclaration == null) {
        break missingId;
      }

      id = 2131299202;
      TextView tvOther = (TextView) rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      return new DialogLuckyDrawDetailBinding((ConstraintLayout) rootView, emptyView, ivIcon,
          llContent, recyclerView, tvActivityDescription, tvIssuer, tvOfficialDeclaration,
          tvOther);
    }
    // With ivIcon present but ll_content absent, id is R.id.ll_content at the break and the
    // exception names that entry. The views found before it are discarded along with the failed
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
