/*
 * Base activity that registers every subclass instance with the ActivityUtils singleton on
 * creation and unregisters it on destruction, so that registry tracks only live activities.
 */
package com.pelnofen.watermanager.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pelnofen.watermanager.utils.ActivityUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //管理activity的生命周期
        ActivityUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal pairs with addActivity in onCreate, so destroyed activities do not stay
        // registered.
        ActivityUtils.getInstance().removeActivity(this);
    }
}
