/*
 * Common base for app update screens; it adds nothing to BaseTransActivity.
 */
package com.landelia.doulan.module.versioncheck.activity;

import com.landelia.doulan.application.activity.BaseTransActivity;

public abstract class BaseAppUpdateActivity extends BaseTransActivity {

}
