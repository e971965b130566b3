package com.dratavia.wd.db;

import android.content.Context;

import com.dratavia.wd.db.dao.PaibandDBDao.Properties;
import com.dratavia.wd.db.entity.PaibandDB;

import java.util.List;

/**
 * The band's data records read on the device; is_uploaded is "0" until the server has them.
 */
public class PaibandDBManager extends DataBaseManager<PaibandDB> {

    public PaibandDBManager(Context context) {
        super(session(context).getPaibandDBDao());
    }

    public void update(PaibandDB record) {
        dao.update(record);
    }

    public List<PaibandDB> getUnuploadData(String cid) {
        return dao.queryBuilder().where(Properties.Cid.eq(cid), Properties.Is_uploaded.eq("0")).list();
    }
}
