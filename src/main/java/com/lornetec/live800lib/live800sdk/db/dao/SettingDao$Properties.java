package com.lornetec.live800lib.live800sdk.db.dao;

import com.lornetec.live800lib.greendao.h;

/**
 * Property descriptors for SETTING; the ordinals 0 to 3 match the column order used in createTable
 * and readEntity.
 */
public class SettingDao$Properties {
    public final static h Id = new h(0, Long.class, "id", true, "id");
    public final static h Db_version = new h(1, Long.class, "db_version", false, "db_version");
    public final static h AnonymousVisitorId = new h(2, String.class, "anonymousVisitorId", false, "anonymous_visitor_id");
    public final static h AccountId = new h(3, Long.class, "accountId", false, "account_id");
}
