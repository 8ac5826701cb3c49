/*
 * Lists keys for values kept in local storage, such as user data, a first-launch flag, a city id,
 * assistant details, a parking token, two query-history slots and park authentication flags. Some
 * keys are Chinese text and match only exactly.
 */
package com.jalbetia.taihe.constant;

/**
 * 本地存储标签
 */

public class ZSharedPreferencesConstant {
    public static final String USER = "user";
    /**第一次进入应用*/
    public static final String FIRSTINTOAPP = "firstintoapp_id";
    public static final String HOUSE_CITY_ID = "city_id";
    public static final String SAP_ID = "sap_id";
    public static final String SAP_NAME = "sap_name";
    public static final String FIELD_NAME = "案场助理姓名";
    /**推送消息*/
    public static final String NOTIFICATION = "notification";
    public static final String PARK_TOKEN = "停车令牌";
    public static final String CAR_HISTORY_ONE = "查询历史1";
    public static final String CAR_HISTORY_TWO = "查询历史2";
//    认证园区
    public static final String AUTHED = "authed";
    /**全园区认证过*/
    public static final String AUTHED_ALL_PARK = "全园区认证过";
    public static final String ALL_PARK_AUTHED = "all_park_authed";

}
