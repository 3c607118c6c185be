package com.lornetec.live800lib.ui.activity;

import android.app.Activity;

/**
 * 聊天库各界面的父类
 */
public class BaseActivity extends Activity {
}
