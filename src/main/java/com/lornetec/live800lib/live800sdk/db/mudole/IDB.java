/*
 * Generic contract for one table's store: delete by object, find by row id, and save returning the
 * row id.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

/**
 * 一张表的基本操作：按对象删除、按 id 查询、保存（返回行 id）
 */
public abstract class IDB<T> {

    public abstract void deleteDataById(T obj);

    public abstract T queryDataById(long id);

    public abstract long saveData(T obj);
}
