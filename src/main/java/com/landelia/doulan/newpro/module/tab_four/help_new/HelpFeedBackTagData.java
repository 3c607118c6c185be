/*
 * Serializable help category. The sel flag marks the row whose check icon is shown, and cateid is
 * the key used to match categories across reloads.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpFeedBackTagData implements Serializable {
    public String status;
    public String cateid;
    public String img;
    public String name;
    public String current;
    public ArrayList<HelpFeedBackData> children;
    public boolean sel = false;

}
