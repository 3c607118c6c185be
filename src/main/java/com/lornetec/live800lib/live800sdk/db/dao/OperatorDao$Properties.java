package com.lornetec.live800lib.live800sdk.db.dao;

import com.lornetec.live800lib.greendao.h;

/**
 * Column properties of entity Operator.
 */
public class OperatorDao$Properties {
    /**
     * Ordinal equals cursor offset and bind index minus one, matching the createTable column
     * order.
     */
    public final static h Id = new h(0, Long.class, "id", true, "id");
    public final static h PhotoRemoteUrl = new h(1, String.class, "photoRemoteUrl", false, "photo_remote_url");
    public final static h PhotoLocalUrl = new h(2, String.class, "photoLocalUrl", false, "photo_local_url");
    /**
     * A text column separate from the numeric local id.
     */
    public final static h OperatorServerId = new h(3, String.class, "operatorServerId", false, "operator_server_id");
}
