/*
 * Binds the room game-selection layout. inflate builds the tree from
 * R.layout.view_room_select_game and passes its root to bind. bind finds eight required child
 * views by id, throws if any is missing, and keeps them in final fields alongside the root.
 * Nothing changes after construction: callers use getRoot for the tree and the public fields for
 * its children.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class ViewRoomSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout anchorRL;

  @NonNull
  public final RelativeLayout desireRL;

  /**
   * Found in bind by a literal numeric id, like secondId, instead of through an R.id field.
   */
  @NonNull
  public final ImageView firstId;

  @NonNull
  public final ImageView secondId;

  @NonNull
  public final LinearLayout luckDrawLL;

  @NonNull
  public final TextView tvLuckTxt;

  @NonNull
  public final View v;

  @NonNull
  public final RelativeLayout voteRL;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ViewRoomSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout anchorRL, @NonNull RelativeLayout desireRL,
      @NonNull ImageView firstId, @NonNull ImageView secondId, @NonNull LinearLayout luckDrawLL,
      @NonNull TextView tvLuckTxt, @NonNull View v, @NonNull RelativeLayout voteRL) {
    this.rootView = rootView;
    this.anchorRL = anchorRL;
    this.desireRL = desireRL;
    this.firstId = firstId;
    this.secondId = secondId;
    this.luckDrawLL = luckDrawLL;
    this.tvLuckTxt = tvLuckTxt;
    this.v = v;
    this.voteRL = voteRL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML are not turned into LayoutParams
   * until a caller adds the root to a container.
   */
  @NonNull
  public static ViewRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView fails. Otherwise the parent is
   * only used by LayoutInflater to build LayoutParams for the root.
   */
  @NonNull
  public static ViewRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out with id still set to that view's id, so only the first missing
   * view is reported. The root is cast only at the return, after all lookups, so a root of the
   * wrong type throws ClassCastException only once every child has been found.
   */
  @NonNull
  public static ViewRoomSelectGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchorRL;
      RelativeLayout anchorRL = rootView.findViewById(id);
      if (anchorRL == null) {
        break missingId;
      }

      id = R.id.desireRL;
      RelativeLayout desireRL = rootView.findViewById(id);
      if (desireRL == null) {
        break missingId;
      }

      id = 2131297313;
      ImageView firstId = rootView.findViewById(id);
      if (firstId == null) {
        break missingId;
      }

      id = 2131297314;
      ImageView secondId = rootView.findViewById(id);
      if (secondId == null) {
        break missingId;
      }

      id = R.id.luck_drawLL;
      LinearLayout luckDrawLL = rootView.findViewById(id);
      if (luckDrawLL == null) {
        break missingId;
      }

      id = R.id.tv_luck_txt;
      TextView tvLuckTxt = rootView.findViewById(id);
      if (tvLuckTxt == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.voteRL;
      RelativeLayout voteRL = rootView.findViewById(id);
      if (voteRL == null) {
        break missingId;
      }

      return new ViewRoomSelectGameBinding((ConstraintLayout) rootView, anchorRL, desireRL,
          firstId, secondId, luckDrawLL, tvLuckTxt, v, voteRL);
    }
    // Turns the id into its resource name. For example, if voteRL were missing, the message would
    // carry the package, type and name of R.id.voteRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
