/*
 * Integer ids for bindable names; DataBinderMapperImpl maps each id back to its name.
 */
package com.pelnofen.watermanager;

public class BR {
    public static final int _all = 0;
    public static final int collectDataInfo = 3;
    public static final int info = 5;
    public static final int onClickListener = 4;
    public static final int percentInfo = 2;
    public static final int val = 1;
}
