/*
 * Names two identity scope choices: per session, or none.
 */
package com.lornetec.live800lib.greendao.identityscope;

public enum IdentityScopeType {
    Session,

    None
}
