/*
 * Shows five share-target icons and keeps at most one of them selected, storing the choice in
 * selected as one of the TYPE_ constants or -1 for none. Each constructor inflates the layout into
 * this view, wires every icon to onClick and reads the share_adress_switch config value. onClick
 * routes each tap to the toggle method for that icon, which resets the previously selected icon to
 * its "_no" drawable before switching its own to "_on". While the switch is "1", tapping the
 * already selected TYPE_QQ, TYPE_WX, TYPE_PYQ or TYPE_QQKJ icon leaves it selected, and only then
 * can setType preselect TYPE_PYQ. Callers read the result through getSelected.
 */
package com.landelia.doulan.module.room.anchor.start.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landelia.commonbase.application.base.BaseApp;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.util.MiscUtils;

public class KaiBoShareView extends LinearLayout implements View.OnClickListener {
  /**
   * These values are also the states of selected; TYPE_NONE equals the -1 that the toggle methods
   * write when a choice is cleared.
   */
  public static final int TYPE_NONE = -1;
  public static final int TYPE_QQ = 0;
  public static final int TYPE_WX = 1;
  public static final int TYPE_PYQ = 2;
  public static final int TYPE_QQKJ = 3;
  public static final int TYPE_SINA = 4;

  private ImageView qqIcon;
  private ImageView wxIcon;
  private ImageView pyqIcon;
  private ImageView qqZoneIcon;
  private ImageView sinaIcon;
  /**
   * Holds -1 or one TYPE_ value; it starts at -1, so no icon counts as selected until a tap or a
   * setType call.
   */
  private int selected = -1;
  /**
   * Overwritten from ConfigCache at the end of initView. Only the exact string "1" turns on the
   * locking behaviour; a null value is handled like any other value that is not "1".
   */
  private String shareAddressSwitch = "";

  public KaiBoShareView(Context context) {
    super(context);
    initView();
  }

  public int getSelected() {
    return selected;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_share_qq:
        toggleQq();
        break;
      case R.id.iv_share_wx:
        toggleWx();
        break;
      case R.id.iv_share_pyq:
        togglePyq();
        break;
      case R.id.iv_share_qqkj:
        toggleQqZone();
        break;
      case R.id.iv_share_sina:
        toggleSina();
        break;
    }
  }

  /**
   * Acts only when the switch is "1" and shareToPyq is true. If TYPE_PYQ is already selected,
   * togglePyq returns early, so calling this twice does not clear the selection.
   */
  public void setType(boolean shareToPyq) {
    if (shareAddressSwitch != null && shareAddressSwitch.equals("1")) {
      if (shareToPyq) {
        togglePyq();
      }
    }
  }

  /**
   * attachToRoot is true, so the inflated views become children of this LinearLayout, and the
   * returned view is this layout itself.
   */
  private void initView() {
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_kaibo_share, this, true);

    qqIcon = (ImageView) view.findViewById(R.id.iv_share_qq);
    wxIcon = (ImageView) view.findViewById(R.id.iv_share_wx);
    pyqIcon = (ImageView) view.findViewById(R.id.iv_share_pyq);
    qqZoneIcon = (ImageView) view.findViewById(R.id.iv_share_qqkj);
    sinaIcon = (ImageView) view.findViewById(R.id.iv_share_sina);
    qqIcon.setOnClickListener(this);
    wxIcon.setOnClickListener(this);
    pyqIcon.setOnClickListener(this);
    qqZoneIcon.setOnClickListener(this);
    sinaIcon.setOnClickListener(this);

    // Runs inside every constructor, so the switch value is known before any click can reach a
    // toggle method.
    shareAddressSwitch = ConfigCache.getCache(BaseApp.getInstance()).list.share_adress_switch;
  }

  /**
   * Example with selected == TYPE_WX: the WX icon gets kaibo_wx_no, selected becomes TYPE_QQ, the
   * QQ icon gets kaibo_qq_on, and a toast is shown. Tapping QQ again clears selected to -1 without
   * a toast, unless the switch is "1"; then the early return keeps TYPE_QQ.
   */
  private void toggleQq() {
    if (selected == TYPE_QQ) {
      if (shareAddressSwitch != null && shareAddressSwitch.equals("1")) {
        return;
      }
      selected = -1;
      qqIcon.setImageResource(R.drawable.kaibo_qq_no);
    } else {
      if (selected == TYPE_WX) {
        wxIcon.setImageResource(R.drawable.kaibo_wx_no);
      } else if (selected == TYPE_PYQ) {
        pyqIcon.setImageResource(R.drawable.kaibo_pyq_no);
      } else if (selected == TYPE_QQKJ) {
        qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_no);
      } else if (selected == TYPE_SINA) {
        sinaIcon.setImageResource(R.drawable.kaibo_sina_no);
      }
      selected = TYPE_QQ;
      qqIcon.setImageResource(R.drawable.kaibo_qq_on);
      MiscUtils.showErrorToast(getContext(), "已开启分享至QQ好友");
    }
  }

  private void toggleWx() {
    if (selected == TYPE_WX) {
      if (shareAddressSwitch != null && shareAddressSwitch.equals("1")) {
        return;
      }
      selected = -1;
      MiscUtils.showErrorToast(getContext(), "已取消分享至微信好友");
      wxIcon.setImageResource(R.drawable.kaibo_wx_no);
    } else {
      if (selected == TYPE_QQ) {
        qqIcon.setImageResource(R.drawable.kaibo_qq_no);
      } else if (selected == TYPE_PYQ) {
        pyqIcon.setImageResource(R.drawable.kaibo_pyq_no);
      } else if (selected == TYPE_QQKJ) {
        qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_no);
      } else if (selected == TYPE_SINA) {
        sinaIcon.setImageResource(R.drawable.kaibo_sina_no);
      }
      selected = TYPE_WX;
      MiscUtils.showErrorToast(getContext(), "已开启分享至微信好友");
      wxIcon.setImageResource(R.drawable.kaibo_wx_on);
    }
  }

  private void togglePyq() {
    if (selected == TYPE_PYQ) {
      if (shareAddressSwitch != null && shareAddressSwitch.equals("1")) {
        return;
      }
      selected = -1;
      MiscUtils.showErrorToast(getContext(), "已取消分享至微信朋友圈");
      pyqIcon.setImageResource(R.drawable.kaibo_pyq_no);
    } else {
      if (selected == TYPE_WX) {
        wxIcon.setImageResource(R.drawable.kaibo_wx_no);
      } else if (selected == TYPE_QQ) {
        qqIcon.setImageResource(R.drawable.kaibo_qq_no);
      } else if (selected == TYPE_QQKJ) {
        qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_no);
      } else if (selected == TYPE_SINA) {
        sinaIcon.setImageResource(R.drawable.kaibo_sina_no);
      }
      selected = TYPE_PYQ;
      MiscUtils.showErrorToast(getContext(), "已开启分享至微信朋友圈");
      pyqIcon.setImageResource(R.drawable.kaibo_pyq_on);
    }
  }

  private void toggleQqZone() {
    if (selected == TYPE_QQKJ) {
      if (shareAddressSwitch != null && shareAddressSwitch.equals("1")) {
        return;
      }
      selected = -1;
      MiscUtils.showErrorToast(getContext(), "已取消分享QQ空间");
      qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_no);
    } else {
      if (selected == TYPE_WX) {
        wxIcon.setImageResource(R.drawable.kaibo_wx_no);
      } else if (selected == TYPE_PYQ) {
        pyqIcon.setImageResource(R.drawable.kaibo_pyq_no);
      } else if (selected == TYPE_QQ) {
        qqIcon.setImageResource(R.drawable.kaibo_qq_no);
      } else if (selected == TYPE_SINA) {
        sinaIcon.setImageResource(R.drawable.kaibo_sina_no);
      }
      selected = TYPE_QQKJ;
      qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_on);
      MiscUtils.showErrorToast(getContext(), "已开启分享至QQ空间");
    }
  }

  /**
   * Unlike the other toggles, this method never checks the switch and shows no toast, so a
   * TYPE_SINA selection can always be cleared by tapping again.
   */
  private void toggleSina() {
    if (selected == TYPE_SINA) {
      selected = -1;
      sinaIcon.setImageResource(R.drawable.kaibo_sina_no);
    } else {
      if (selected == TYPE_WX) {
        wxIcon.setImageResource(R.drawable.kaibo_wx_no);
      } else if (selected == TYPE_PYQ) {
        pyqIcon.setImageResource(R.drawable.kaibo_pyq_no);
      } else if (selected == TYPE_QQKJ) {
        qqZoneIcon.setImageResource(R.drawable.kaibo_qqkj_no);
      } else if (selected == TYPE_QQ) {
        qqIcon.setImageResource(R.drawable.kaibo_qq_no);
      }
      selected = TYPE_SINA;
      sinaIcon.setImageResource(R.drawable.kaibo_sina_on);
    }
  }


  /**
   * Every constructor calls initView after super, so views built from XML get the same wiring as
   * views built in code.
   */
  public KaiBoShareView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public KaiBoShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public KaiBoShareView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

}
