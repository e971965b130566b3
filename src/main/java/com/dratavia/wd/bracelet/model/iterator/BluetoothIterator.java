/*
 * Declares the network operations for attaching a band device to a child: checking an existing
 * binding, authorizing the device, binding it, listing a parent's children and creating a service
 * relation. Each call is asynchronous and reports back through a DataRequestResultListener, which
 * receives either a typed result or a failure description.
 */
package com.dratavia.wd.bracelet.model.iterator;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.bracelet.model.bean.ServiceRelationBean;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;

import java.util.List;

public interface BluetoothIterator extends IInteractor {
    public void checkChildBindDevice(final String cid, final String sign, final DataRequestResultListener<String> listener);
    public void authorizeDevice(String appid, String parent_uid, String device_sn, String is_create_child, String nick_name, String account_name, String gender, String bithday,
                                 String relation_ship, String passwd_once, String passwd_twice, String child_appid, String token, String child_uid, DataRequestResultListener<AuthorizeResultBean> listener);
    public void bindDevice2Child(String cid, String uid, String token, String device_id, DataRequestResultListener<Integer> listener);
    void requestChildrenList(String parent_uid, DataRequestResultListener<List<BindChild>> listener);
    public void createServiceRelation(String token, String uid, String service_id, String deviceid, String appid, String code,
                                      DataRequestResultListener<ServiceRelationBean> listener);

    /**
     * Callback pair for every operation above: onSuccessful carries the typed result, and
     * onFailure carries only a text description with no status code.
     */
    public interface DataRequestResultListener<T> {
        void onSuccessful(T result);
        void onFailure(String des);
    }
}
