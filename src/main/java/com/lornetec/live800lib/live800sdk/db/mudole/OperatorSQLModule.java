/*
 * Wraps OperatorDao with argument checks and an upsert keyed on operatorServerId. saveData reuses
 * the id of a stored operator with the same server id to update it, or inserts a new row;
 * operators without a server id are not stored. Lookups by local id and by server id complete it,
 * and bad arguments raise IllegalArgumentException.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.dao.OperatorDao;
import com.lornetec.live800lib.live800sdk.db.dao.OperatorDao;

public class OperatorSQLModule extends IDB<Operator> {
    private OperatorDao operatorDao;

    OperatorSQLModule(OperatorDao operatorDao, QueryBuilder<Operator> queryBuilder) {
        this.operatorDao = operatorDao;
    }

    @Override
    public void deleteDataById(Operator operator) {
        if (operator == null) {
            throw new IllegalArgumentException("operator is null");
        }

        Long id = operator.getId();
        if (id == null || id < 0) {
            // Rejects a null or negative id before deleting; 0 is allowed.
            throw new IllegalArgumentException("operator is null");
        }
        operatorDao.deleteByKey(id);
    }

    @Override
    public Operator queryDataById(long id) {
        if (id < 0) {
            throw new IllegalArgumentException("id<0");
        }

        return operatorDao.load(id);
    }

    public Operator queryDataByOId(String oid) {
        QueryBuilder<Operator> queryBuilder = operatorDao.queryBuilder();
        queryBuilder.where(OperatorDao.Properties.OperatorServerId.eq(oid));

        // Returns null when no operator has this server id; greenDAO's unique throws if more than
        // one does.
        return queryBuilder.unique();
    }

    @Override
    public long saveData(Operator operator) {
        if (operator == null) {
            throw new IllegalArgumentException("operator is null");
        }

        String oid = operator.getOperatorServerId();
        if (oid == null || oid.length() == 0) {
            // Returns -1 without running any query when the server id is null or empty, to mark
            // that nothing was written.
            return -1;
        }

        QueryBuilder<Operator> queryBuilder = operatorDao.queryBuilder();
        queryBuilder.where(OperatorDao.Properties.OperatorServerId.eq(oid));

        Operator stored = queryBuilder.unique();

        if (stored != null) {
            // Copying the stored id makes update overwrite the existing row for this server id.
            operator.setId(stored.getId());
            operatorDao.update(operator);
            return operator.getId();
        } else {
            // The id is cleared so insert assigns a new row id, which is returned.
            operator.setId(null);

            return operatorDao.insert(operator);
        }
    }
}
