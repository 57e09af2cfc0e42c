/*
 * Declares how DataSetSubscriber instances are registered, removed and notified by a data source.
 */
package com.pelnofen.watermanager.views;

public interface DataSetSubject {
    //在订阅者订阅数据改变的消息之前注册订阅者
    public void registerSubscriber(DataSetSubscriber subscriber);

    public void removeSubscriber(DataSetSubscriber subscriber);

    //在修改数组的时候通知订阅者
    public void notifySubscriber();
}
