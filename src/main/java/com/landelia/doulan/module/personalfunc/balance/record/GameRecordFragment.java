/*
 * Web fragment subtype with no members of its own; WebFragment supplies all behaviour.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import com.landelia.doulan.widget.fragment.web.WebFragment;

public class GameRecordFragment extends WebFragment {

}
