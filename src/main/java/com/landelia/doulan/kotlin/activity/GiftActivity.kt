/*
 * Shows the gift screen with a transparent status bar. Its background is the blur drawable drawn
 * onto a bitmap as wide as the stored screen width and 378dp tall, with a translucent dark colour
 * layered behind the drawable's pixels.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.landelia.doulan.R
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.dialog_gift.*

class GiftActivity  : BaseActivity(){
  override fun setViewId(): Int {
    return  R.layout.dialog_gift
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only initView is called from onCreate.
    initView()
  }

  override fun initData(){

  }

  override fun initView(){

    ImmersionBar.with(this)
      .statusBarColor(android.R.color.transparent)
      .navigationBarColor(R.color.main_nav_color)
      .init()

    // 按屏幕宽度把背景绘制到位图上，再叠加半透明底色
    val drawable = ContextCompat.getDrawable(this@GiftActivity,R.drawable.blur_bg) ?: return;
    // The width comes from the stored "fc_screen_x" string, and a missing value gives 0. A
    // drawable that is not opaque gets ARGB_8888 to keep alpha; otherwise RGB_565 is used.
    val bitmap = Bitmap.createBitmap(ConfigStore.instance.getMmkvString("fc_screen_x")?.toInt() ?: 0, MiscUtils.dpToPx(this,378f),
      if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0,ConfigStore.instance.getMmkvString("fc_screen_x")?.toInt() ?: 0, MiscUtils.dpToPx(this,378f))
    drawable.draw(canvas)
    // DST_OVER places the filter colour behind the drawable's own pixels, so it shows through
    // transparent areas.
    drawable.setColorFilter(Color.parseColor("#D9020C21"), PorterDuff.Mode.DST_OVER)
    bg_1.background = drawable



  }

  override fun initEvent(){
    TODO("Not yet implemented")
  }
}
