/*
 * Gives typed, non-null access to the seventeen child views of the activity_verify_face layout and
 * to its LinearLayout root. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind can also be called on a tree inflated elsewhere. bind resolves every
 * child by ID and builds the holder only when all are found, so every public field of a returned
 * instance points at a view found in the tree under getRoot().
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifyFaceBinding implements ViewBinding {
  /**
   * bind obtains this value by casting the given root, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final RoundedImageView img3;

  @NonNull
  public final RoundedImageView img4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBottom;

  /**
   * Declared as ImageView despite its prefix; the lookup in bind assigns to the same type, so the
   * layout element must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvCamera;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvb1;

  @NonNull
  public final View v;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityVerifyFaceBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdcard,
      @NonNull EditText etTel, @NonNull ImageView img1, @NonNull RoundedImageView img2,
      @NonNull RoundedImageView img3, @NonNull RoundedImageView img4, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBottom, @NonNull ImageView tvCamera, @NonNull TextView tvCard,
      @NonNull TextView tvExample, @NonNull TextView tvName, @NonNull TextView tvb1,
      @NonNull View v) {
    this.rootView = rootView;
    this.etIdcard = etIdcard;
    this.etTel = etTel;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBottom = tvBottom;
    this.tvCamera = tvCamera;
    this.tvCard = tvCard;
    this.tvExample = tvExample;
    this.tvName = tvName;
    this.tvb1 = tvb1;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies LayoutParams
    // for the root, and the call returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_verify_face, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child still throws after the root has been
      // added; this branch also requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyFaceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup leaves this block with break, and the only normal exit is the return at
    // its end, so code after the block runs only with id set to the ID just looked up and not
    // found.
    missingId: {
      id = R.id.et_idcard;
      EditText etIdcard = rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundedImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundedImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      RoundedImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      ImageView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = rootView.findViewById(id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvb1;
      TextView tvb1 = rootView.findViewById(id);
      if (tvb1 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The cast of rootView is checked only here at runtime, after all seventeen lookups have
      // succeeded.
      return new ActivityVerifyFaceBinding((LinearLayout) rootView, etIdcard, etTel, img1, img2,
          img3, img4, tv1, tv2, tv3, tv4, tvBottom, tvCamera, tvCard, tvExample, tvName, tvb1, v);
    }
    // Example: if et_idcard is found but et_tel is not, id still equals R.id.et_tel here, and
    // getResourceName turns it into a package:id/et_tel string that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
