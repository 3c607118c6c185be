/*
 * Event carrying a clan's loaded detail, tagged with its id for filtering.
 */
package com.landelia.doulan.module.clan.detail;

import com.landelia.doulan.pojo.clan.JiaZuDetail;

import java.io.Serializable;

public class JiaZuDetailStatus implements Serializable {
    public String clanid;
    public JiaZuDetail detail;
}
