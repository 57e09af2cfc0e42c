/*
 * Process-wide static state shared by screens and adapters. Nothing here is persisted, so every
 * field returns to these initial values when the process restarts. Adapters read cache_choiceItem,
 * cache_currentPostion and cache_density directly during getView.
 */
package com.pelnofen.watermanager.cache;

import com.pelnofen.watermanager.model.ChoiceItem;
import com.pelnofen.watermanager.model.CollectDataInfo;
import com.pelnofen.watermanager.model.LoginInfo;
import com.pelnofen.watermanager.model.MicroData;
import com.pelnofen.watermanager.model.PercentDataInfo;

/**
 * Description:   缓存类，用来保存从网络端获得的数据
 */
public class DataCache {
    //缓存登录信息
    public static LoginInfo cache_logininfo = new LoginInfo();
    //缓存选择项目编号
    public static ChoiceItem cache_choiceitem = new ChoiceItem();
    /**
     * Stays null until set elsewhere, so readers must handle a missing value.
     */
    public static String account = null;
    public static String password = null;
    /**
     * Starts at 5 until another value is assigned.
     */
    public static int cache_time = 5;
    /**
     * Read by HListAdapter, where any value above 4 pins the highlight to icon index 4.
     */
    public static int cache_currentPostion = 0;
    /**
     * Held as a string, with an initial value of "1".
     */
    public static String cache_timeUnit = "1";
    public static String cache_hardwareCode = "";
    public static String cache_storeDataCode = "";
    public static MicroData cache_microData = new MicroData();
    public static MicroData cache_tdsData = new MicroData();
    public static MicroData cache_flowData = new MicroData();
    public static PercentDataInfo cache_Percent = new PercentDataInfo();
    public static CollectDataInfo cache_collect = new CollectDataInfo();
    /**
     * This field and the two after it stay null until assigned, unlike the string fields above
     * that start empty.
     */
    public static String cache_microThreshold = null;
    public static String cache_microWarnUpper = null;
    public static String cache_equipSortName = null;
    //缓存网络图片的IP
    public static final String imgIp = "http://img.example:22122/";
    //设备所在的项目编号下标
    public static int cache_choiceItem = 0;
    //版权信息
    public static String cache_system_info = "Copyright@2006-2019示例科技";
    //获取首页图形的个数
    public static int cache_percent_num = 5;
    //获取问题设备的个数
    public static int cache_equip_num = 0;
    //初始化设备商编码
    public static String cache_storeCodeList = "";
    //声明全局变量是否发生连接错误
    public static boolean isCache_error = false;
    /**
     * Starts as an empty string rather than null.
     */
    public static String level = "";
    //设置当前登录用户的角色ID
    public static String id = "";
    public static boolean cache_online = false;//默认未Offline
    /**
     * Must be set before HListAdapter inflates icons, because a value of 0 makes each icon side
     * (int)(0.5)=0 pixels.
     */
    public static float cache_density = 0.00f;//屏幕密度

}
