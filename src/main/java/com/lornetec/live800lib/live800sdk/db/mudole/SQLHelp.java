/*
 * Opens the database named live800_saas_db_1 once, through greenDAO's DaoMaster.DevOpenHelper,
 * using the context that LIVChatData holds, and exposes one DaoSession built on it. getInstance
 * therefore needs LIVChatData to have a context before its first call. Query builder SQL and value
 * logging are switched off at the same time.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.dao.DaoMaster;
import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;

public class SQLHelp {

    /**
     * 单例
     */
    private static SQLHelp mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * 目的：加强单例封闭性
     * 使用私有权限，则其他的类无法访问这里的构造函数，就不能产生新的实例对象了
     */
    private SQLHelp() {
        // mInstance is assigned only after this constructor returns, so when it is called from
        // getInstance this branch always runs.
        if (mInstance == null) {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(LIVChatData.getInstance().getContext(), "live800_saas_db_1", null);
            // Opening the database creates the tables on first use; DevOpenHelper's upgrade path
            // drops and recreates all tables, so raising the schema version discards stored data.
            mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();

            QueryBuilder.LOG_SQL = false;
            QueryBuilder.LOG_VALUES = false;
        }
    }



    /**
     * 获取单例
     */
    public static SQLHelp getInstance() {
        if (mInstance == null) {
            // Locks on SQLModule.class, the same monitor SQLModule.getInstance uses.
            synchronized (SQLModule.class) {
                if (mInstance == null) {
                    mInstance = new SQLHelp();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
