/*
 * Event carrying loaded help questions; list is null after a failed load.
 */
package com.landelia.doulan.module.setting.help;

import com.landelia.doulan.pojo.setting.help.QuestionItem;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionListData implements Serializable {
    public ArrayList<QuestionItem> list;
}
