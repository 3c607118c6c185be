// Stand-in for the CMIC one-click login SDK (com.cmic.sso, not served): its auth page activity, which never opens here.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
