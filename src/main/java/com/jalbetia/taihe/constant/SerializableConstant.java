/*
 * Names string keys, one per kind of record, for notices, activities, government information,
 * rental, company, cleaning, meeting, water, bank-branch, legal and financial details, plus the
 * user. No two fields share a value. Company-level keys sit apart from the matching detail keys,
 * so both can be carried together.
 */
package com.jalbetia.taihe.constant;

/**
 * 实体序列化
 */

public class SerializableConstant {
    /**通知公告*/
    public static final String NOTICE = "notice";
    /*活动详情*/
    public static final String ACTIVITY_DETAIL = "activity_detail";
    public static final String GOVERNMENT_INFORMATION = "government_information";

    /**
     * From here on the fields are not final, so they are not compile-time constants: each use
     * reads the field at run time, and none can be a switch case label.
     */
    public static String RENT_HOUSE_DETAIL_INFO = "rent_house_detail_info";
    public static String SERVICE_LIST_COMMON_DETAIL ="service_list_common_detail";
    public static String COMPANY_DETAIL_INFO = "company_detail_info";
    public static String DESIGN_DETAIL_INFO = "design_detail_info";
   /*行政办公商家详情相关*/
    public static String OFFICE_SUPPLY_COMPANY_DETAIL_INFO = "office_supply_company_detail_info";
    public static String OFFICE_SUPPLY_DETAIL_INFO = "office_supply_detail_info";
    /**保洁详情*/
    public static String CLEAN_SERVER_DETAIL_INFO = "clean_server_detail_info";
    public static String CLEAN_SERVER_COMPANY_DETAIL_INFO = "clean_server_company_detail_info";
    /**绿色租售详情*/
    public static String GREEN_RENT_SELL_DETAIL_INFO="green_rent_sell_detail_info";
    /*银行网点相关*/
    public static String BANK_BRANCH_DETAIL_INFO = "bank_branch_detail_info";

   /*法律咨询详情*/
   public static String LEGAL_ADVICE_DETAIL_INFO = "legal_advice_detail_info";

    /*会议室详情*/
    public static String MEETING_ROOM_DETAIL_INFO = "meeting_room_detail_info";
    public static String MEETING_PLACE_DETAIL_INFO = "meeting_place_detail_info";
    /*办公文印详情*/
    public static String OFFICE_BUSINESS_DETAIL_INFO ="office_business_detail_info";
    /*饮用水详情*/
    public static String WATER_DETAIL_INFO = "water_detail_info";
    /*网络电话详情*/
    public static String BROAD_BAND_DETAIL_INFO = "broad_band_detail_info";
    /*商家详情*/
    public static String LAW_OFFICE_DETAIL_INFO = "law_office_detail_info";
    public static String GREEN_RENT_COMPANY_INFO = "green_rent_company_info";
    /*商家详情*/
    public static String DRINK_COMPANY_DETAIL_INFO = "drink_company_detail_info";
    public static String BROAD_BAND_COMPANY_DETAIL_INFO = "broad_band_company_detail_info";
    /**
     * Holds financial_company_detail_info, separate from FINANCIAL_DETAIL_INFO below.
     */
    public static String FINANCIAL_OFFICE_DETAIL_INFO = "financial_company_detail_info";
    public static String FINANCIAL_DETAIL_INFO = "financial_detail_info";
    public static  String OFFICE_BUSINESS_COMPANY_INFO = "office_business_company_info";

    /**
     * Same string as ZSharedPreferencesConstant.USER; the two classes share the value, not the
     * field.
     */
    public static String USER = "user";
}
