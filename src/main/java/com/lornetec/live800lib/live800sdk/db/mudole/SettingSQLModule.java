/*
 * Keeps a single settings row through greenDAO's SettingDao. Deletes and loads go by key after
 * null or negative ids are rejected, and a save updates the row already stored if there is one,
 * otherwise inserts.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.db.bean.Setting;
import com.lornetec.live800lib.live800sdk.db.dao.SettingDao;

public class SettingSQLModule extends IDB<Setting> {

    private SettingDao settingDao;

    SettingSQLModule(SettingDao settingDao, QueryBuilder<Setting> userInfoDao) {
        this.settingDao = settingDao;
    }

    @Override
    public void deleteDataById(Setting setting) {
        if (setting == null) {
            throw new IllegalArgumentException("setting is null");
        }
        Long settingId = setting.getId();
        if (settingId == null || settingId < 0L) {
            throw new IllegalArgumentException("settingId is null");
        }
        settingDao.deleteByKey(settingId);
    }

    @Override
    public Setting queryDataById(long id) {
        if (id < 0) {
            throw new IllegalArgumentException("id<0");
        }
        return settingDao.load(id);
    }

    @Override
    public long saveData(Setting setting) {
        if (setting == null) {
            throw new IllegalArgumentException("setting is null");
        }
        // 只保留一条设置记录：已存在则覆盖更新
        Setting s = settingDao.queryBuilder().unique();
        if (s != null) {
            setting.setId(s.getId());
            settingDao.update(setting);
            return setting.getId();
        } else {
            // Clearing the id makes greenDAO assign a new key on insert, and that new row id is
            // returned.
            setting.setId(null);
            return settingDao.insert(setting);
        }
    }
}
