package com.dratavia.wd.db;

import android.content.Context;

import com.dratavia.wd.db.dao.TemplateDBDao.Properties;
import com.dratavia.wd.db.entity.TemplateDB;
import com.dratavia.wd.model.StoreTemplate;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * The message templates kept on the device, one per template id.
 */
public class TemplateDBManager extends DataBaseManager<TemplateDB> {

    public TemplateDBManager(Context context) {
        super(session(context).getTemplateDBDao());
    }

    public boolean templateExist(String templateId) {
        return query(templateId).count() > 0;
    }

    /**
     * @return null when the template is not kept
     */
    public TemplateDB queryTemplate(String templateId) {
        return query(templateId).unique();
    }

    /**
     * Keeps a fetched template, in place of an older copy of it.
     */
    public void insertObject(StoreTemplate template) {
        insert(new TemplateDB(null, template.getTemplate_id(), template.getTemplate_content()));
    }

    public void delete(TemplateDB template) {
        dao.delete(template);
    }

    private QueryBuilder<TemplateDB> query(String templateId) {
        return dao.queryBuilder().where(Properties.Template_id.eq(templateId));
    }
}
