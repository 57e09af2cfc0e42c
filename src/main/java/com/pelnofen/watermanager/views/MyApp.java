package com.pelnofen.watermanager.views;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The application: sets up xUtils (HTTP requests and the database) for every screen.
 */
public class MyApp extends Application {
    private DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }

    /** The config of the app's local database (the device list cached by MainActicity). */
    public DbManager.DaoConfig getDaoConfig() {
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("watermanager.db")
                    .setDbVersion(1);
        }
        return daoConfig;
    }
}
