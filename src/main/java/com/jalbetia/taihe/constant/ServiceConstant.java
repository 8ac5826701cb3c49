package com.jalbetia.taihe.constant;

/**
 * 服务列表流程编号
 */

public class ServiceConstant {

    /*公司详情*/
    public static final String CONPANY_DETAIL ="1";
    /*会议室预定*/
    public static final String MEETING_ORDER = "2";
    /*保洁服务*/
    public static final String CLEAN_SERVICE = "3";
    /*绿色租售*/
    public static final String GREEN_RENT = "4";
    /*办公打印*/
    public static final String OFFICE_BUSINESS = "5";
    /*办公申请*/
    public static final String OFFICE_APPLY = "6";
    /*饮用水*/
    public static final String DRINK_WATER = "7";
    /*网络电话*/
    public static final String NET_PHONE = "8";
    /*法律咨询*/
    public static final String LEGAL_CONSULTING = "9";
    /*理财咨询*/
    public static final String FINANCIAL_COUNSELING = "10";
    /*租房*/
    public static final String RENTING = "11";
    /*物业报修（后续处理）*/
    public static final String FOLLOW_UP = "12";
}
