/*
 * Defines one string code per feature or page, among them renting, cleaning, drinking water,
 * meeting rooms, repair, activities and messages, many of them prefixed login_with_. Each field is
 * a public static final String, so its value is copied into every class that uses it. No two
 * fields in this class share a value, so code comparing these strings with equals can tell every
 * one apart. ACTIVITY_DETAIL holds the same string as SerializableConstant.ACTIVITY_DETAIL.
 */
package com.jalbetia.taihe.constant;

/**
 * 登录
 */

public class  LoginCodeConstant {
    /**登录后进入我要出租页面*/
    public static final String LOGIN_WITH_RENT_HOUSE = "login_with_rent_house";
    /**登录后进入保洁服务*/
    public static final String LOGIN_WITH_CLEAN_SERVER = "login_with_clean_server";
    /**登录后进入绿色租售*/
    public static final String LOGIN_WITH_GREEN = "login_with_green";
    /**饮用水申请*/
    public static final String LOGIN_WITH_DRINKING = "login_with_drinking";
    /**登录后进入法务*/
    public static final String LOGIN_WITH_LEGAL = "login_with_legal";
    /**登录后进入会议室订单*/
    public static final String LOGIN_WITH_MEETING_ROOM = "login_with_meeting_room";
    /**登录后办公打印*/
    public static final String LOGIN_WITH_OFFICE_BUSINESS = "login_with_office_business";
    /**登录后行政办公申请*/
    public static final String LOGIN_WITH_OFFICE_APPLY = "login_with_office_apply";
    /**进入服务列表*/
    public static final String SERVICE_LIST = "service_list";
   /**我的*/
   public static final String MINE = "mine";
    /**租房申请*/
    public static final String MY_RENT_APPLICATION = "my_rent_application";
    /**装修*/
    public static final String LOGIN_WITH_DECORATE = "login_with_decorate";
    /**积分*/
    public static final String INTEGRAL = "integral";
    /**办公业务申请*/
    public static final String APPLY_OFFICE_BUSINESS = "apply_office_business";
    /**我要报名*/
    public static final String I_WANT_TO_SIGN_UP = "i_want_to_sign_up";
    /**消息*/
    public static final String MESSAGE = "message";
    /**
     * The login_with_ group continues here; like those above, each value is unique in this class.
     */
    public static final String LOGIN_WITH_FINANCIAL = "login_with_financial";
    public static final String LOGIN_WITH_REPAIR = "login_with_repair";
    public static final String LOGIN_WITH_PACK_IN = "login_with_pack_in";
    public static final String LOGIN_WITH_REGIST = "login_with_regist";
    public static final String LOGIN_WITH_BANK = "login_with_bank";
    /**
     * Shares the aboard_band wording with APPLY_ABOARD_BAND below, but the prefixes keep the two
     * codes apart.
     */
    public static final String LOGIN_WITH_ABOARD_BAND = "login_with_aboard_band";
    /**
     * The stored code is authertication; compare against this field, not a retyped word.
     */
    public static final String AUTHENTICATION = "authertication";

    /**
     * Distinct from RELEASE_RENT and RELEASE_ACTIVITY below; all three values differ.
     */
    public static final String CASUAL_RELEASE = "casual_release";
    /*发布租房*/
    public static final String RELEASE_RENT = "release_rent";
    /*个人主页*/
    public static final String PERSON_HOME_PAGE = "person_home_page";
    /*发布活动*/
    public static final String RELEASE_ACTIVITY = "release_activity";
    /*活动详情*/
    public static final String ACTIVITY_DETAIL = "activity_detail";
    /*活动列表*/
    public static final String ACTIVITY_LIST = "activity_list";
    /*搜索活动*/
    public static final String SEARCH_ACTIVITY = "search_activity";
    /*政务中心*/
    public static final String GOVERNMENT_AFFAIRS_CENTER = "government_affairs_center";
    /*我的服务申请*/
    public static final String MY_SERVICR_APPLICATION = "my_service_application";
    /*新装网络申请*/
    public static final String APPLY_ABOARD_BAND = "apply_aboard_band";
    /*饮用水申请*/
    public static final String APPLY_DRINKING = "apply_drinking";
    /*会议室预定*/
    public static final String APPLY_MEETING_ROOM = "apply_meeting_room";
    public static final String MY_ACTIVITY = "my_activity";
    /**
     * Matched by the exact value proprety_cast.
     */
    public static final String PROPRETY_CAST = "proprety_cast";
    /*公共区域报修*/
    public static final String PUBLIC_REPAIR = "public_repair";
    /*个人分户报修*/
    public static final String UNIT_REPAIR = "unit_repair";
    /**
     * Distinct from IntentConstant.MY_HAND_SEND_BEAN, whose value adds _bean.
     */
    public static final String MY_HAND_SEND = "my_hand_send";

}
