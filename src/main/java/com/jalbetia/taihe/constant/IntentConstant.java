/*
 * Gathers the string keys used to tag values handed from one part of the app to another, covering
 * phone and password, city and company choices, identity documents, payment settings, building and
 * room selection, service records and meeting-room details. Each field is a public static final
 * String, so the compiler copies its value into every class that uses it, and changing a value
 * means rebuilding those classes. No two fields here share a value. Matching is by exact,
 * case-sensitive string, not by field name.
 */
package com.jalbetia.taihe.constant;

/**
 * 动作
 */

public class IntentConstant {
    public static final String FROM ="from";
    public static final String TELL ="tell";
    public static final String PWD = "pwd";

    /**
     * Distinct from PWD above, so a password and an SMS code can be carried at once without either
     * replacing the other.
     */
    public static final String SMS_PWD = "sms_pwd";
    public static final String NOW_SERVICE_LIST = "now_service_list";
    public static final String MORE_SERVICE_LIST = "more_service_list";
    public static final String RES_NAME = "res_name";
    /**
     * The field name mixes case, but the key is the lowercase res_id; readers match on that value.
     */
    public static final String RES_Id = "res_id";
    public static final String BUNDLE_HOUSE_INFO = "bundle_house_info";
    public static final String MAR_SELECT_CITY = "mar_selece_city";
    /**
     * Pairs with MAR_SELECT_CITY above; the values share a prefix but are separate keys.
     */
    public static final String MAR_SELECT_CITY_NAME = "mar_selece_city_name";
    /**所选择城市*/
    public static final String SELECTION_COMPANY = "selection_city";
    /**所选择城市ID*/
    public static final String SELECTION_COMPANY_ID = "selection_city_id";
    public static final String RELEASE_PERSON_TELL = "release_person_tell";
    /**证件类型*/
    public static final String ID_TYPE ="id_type";

    public static final String ID_NAME = "id_name";

    public static final String  ID_ISSUE_PALACE = "id_issue_place";

    /**
     * Readers must look up the literal id_valiatiy, as with id_issue_place above, so use these
     * fields on both sides rather than retyping the words.
     */
    public static final String ID_VALIATITY = "id_valiatiy";
    /*身份证正面*/
    public static final String ID_POSITION_PHOTO = "id_position_photo";
    /*身份证背面*/
    public static final String ID_BACK_PHOTO = "id_back_photo";
    /*选择公司*/
    public static final String SELECT_COM = "select_com";
    /**
     * Distinct from SELECT_COM above, so both keys can be set together.
     */
    public static final String SELECT_COM_ID = "select_com_id";
    /*一卡通协议*/
    public static final String ONE_CARD_AGREEMENT = "one_cartoon_agreement";
    /*电量*/
    public static final String DAY_METER = "dayMeter";
    /*物业租金缴费页面*/
    public static final String PROCOSTPAY = "procosrpay";
    /*认证id*/
    public static final  String AUTHENTICATION_ID = "authentication_id";
    /*支付结果*/
    public static final String PAYMENT_RESULT = "payment_result";
    /*支付成功*/
    public static final String PAYMENT_SUCCESS = "payment_success";
    /*支付失败*/
    public static final String PAYMENT_FAILURE = "payment_failure";
    /*姓名*/
    public static final String CUSTOM_NAME = "custom_name";
    /*客户编号*/
    public static final String CUSTOM_ID = "custom_id";
    /*用户类型*/
    public static final String USER_TYPE = "user_type";
    /*返工次数*/
    public static final String REWORK_COUNT = "rework_count";
    /*支付金额*/
    public static final String PAYMENT_MONEY = "payment_money";
    /*支付账户*/
    public static final String PAY_SET_ACCOUNT = "pay_set_account";
    /*支付网点*/
    public static final String PAY_SET_DOT = "pay_set_dot";
    /*支付商户*/
    public static final String PAY_SET_MERCHANT = "pay_set_merchant";
    /*运营公司*/
    public static final String PAY_SET_OPERATION = "pay_set_operation";
    /**从哪个栏目进入认证模块*/
    public static final String AUTHENTICATION_TYPE = "authentication_type";
    /**
     * The key is adi_manager; only that exact string, or this field, finds the value.
     */
    public static final String AID_MANAGER = "adi_manager";
    public static final String PARK_NAME = "park_name";
    /**
     * Unlike its neighbours, the field name mixes case; the key itself is get_home_park.
     */
    public static final String Get_Home_Park = "get_home_park";
    public static final String BUID_NAME = "buid_name";
    public static final String AUTHEN_PHOTE = "anthen_photo";
    public static final String AUTHENTICATION_NAME = "authentication_name";
    public static final String ROOM_NAME = "room_name";
    /**选择完公司，选择楼号标识*/
    public static final String SELECT_HOUSE = "select_house";
    public static final String SELECT_FLOOR = "select_floor";
    public static final String SELECT_UNIT = "select_unit";

    /**
     * HOUSE_INFO and the organization, building, floor and unit keys below are all distinct, so
     * any mix of them can be sent together.
     */
    public static final String HOUSE_INFO="house_info";
    public static final String ORGANIZATION_ID = "organization_id";
    public static final String ORGANIZATION_NAME = "organization_name";
    public static final String BUILDING_NUMBER = "building_number";
    public static final String FLOOR_NUMBER = "floor_number";
    public static final String UNIT_NUMBER = "unit_number";
    public static final String STAFF_SCTID = "staff_sctid";
    public static final String STAFF_TELL = "staff_tell";
    /**
     * 选择认证公司编号
     */
    public static final String COMPANY_ID = "company_id";
    /**
     * 合同编号
     */
    public static final String AGREEMENT_ID ="service_agreement_id";
    /**
     * Distinct from STAFF_SCTID above, whose value adds a staff_ prefix, so the two never collide.
     */
    public static final String SCTID ="sctid";
    public static final String ORGANIZA ="organization";
    public static final  String SUAID ="suaid";

    /**网络电话申请ID*/
    public static final String BROAD_BAND_ID="broad_band_id";

    public static final String PEOPLE_MARKETING = "people_marketing";
    public static final String PEOPLE_MARKETING_ORDER = "people_marketing_order";
    public static final String RECOMMEND_CLIENT = "recommend_client";

//    跳转是否更多服务
    public static final String SERVICE_COMMON_BEAN_HOME = "service_common_bean_home";
    /**
     * SERVICE_COMMON_BEAN_HOME's value extends this one, yet they are separate keys; asking for
     * one never returns the other's value.
     */
    public static final String SERVICE_COMMON_BEAN = "service_common_bean";
    public static final String DATA_BEAN = "databean";

    public static final String HOUSE_ACT = "house_act";
    /*租房列表*/
    public static final String RENT_HOUSE_ID = "rent_house_id";
/*饮用水*/
    public static final String DRINKING_WATER_ID = "drinking_water_id";
    /**
     * Pairs with DRINKING_WATER_ID above under distinct keys.
     */
    public static final String DRINKING_WATER_NAME = "drinking_water_name";
    public static final String DRINKING_WATER_PRICE = "drinking_water_price";
    /*办公业务*/
    public static final String OFFICE_BUSINESS_ID = "office_business_id";
/*服务申请ID*/
    public static final String SERIVICE_APPLICATION_ID = "service_application_id";
    /*会议*/
    public static final String MEETING_ROOM_ID = "meeting_room_id";
    /**
     * Name, location and acreage sit beside MEETING_ROOM_ID as four distinct keys.
     */
    public static final String MEETING_ROOM_NAME = "meeting_room_name";
    public static final String MEETING_ROOM_LOCATION = "meeting_room_location";
    public static final String MEETING_ROOM_ACREAGE = "meeting_room_acreage";
    /*保洁*/
    public static final String CLEAN_SERVER_ID =  "clean_server_id";

    /*绿色租售类型*/
    public static final String GREEN_RENT_TYPE = "green_rent_type";
    public static final String GREEN_COMPANY_ID = "green_company_id";
    public static final String HOME_FRAGMENT = "home_fragment";
    public static final String MINE_FRAGMENT = "mine_fragment";

    /**
     * The key is total_perice exactly; match on this field.
     */
    public static final String TOTAL_PERICE = "total_perice";
    /*服务协议*/
    public static final String SERVICE_AGREEMENT = "service_agreement";
    /*免责条款*/
    public static final String DISCLAIMER = "disclaimer";

    public static final String HOME_VIEW_FLOW = "home_view_flow";

    /**
     * Separate keys for the user and company authentication objects, so both may be sent at once.
     */
    public static final String USER_AUTH_BEAN = "user_auth_bean";
    public static final String USER_COMPANY_AUTH_BEAN = "user_company_auth_bean";
  /*查询*/
    public static final String QUERY = "query";
    /**
     * These four values use mixed case, unlike the rest; string matching is case-sensitive, so a
     * lowercase spelling would not find them.
     */
    public static final String USER_AUTHENTICATION_ACTIVITY = "User_Authentication_Activity";
    public static final String COM_USER_AUTHENTICATION_FAIL_ACTIVITY = "User_Authentication_Fail_Activity";
    public static final String PERSON_DATA_DETAIL_ACTIVITY =  "person_data_detail_activity";
    public static final String SELECT_AUTHENTICATION_ACTIVITY = "SelectAuthenticationTypeActivity";
    public static final String HOUSE_DETAIL_ACTIVITY = "house_detail_activity";
    public static final String RECODE_LIST = "recode_list";
    public static final String MY_HAND_SEND_BEAN = "my_hand_send_bean";
    public static final String MY_SERVICE_APPLICATION_BEAN = "my_service_application_bean";
    public static final String MY_RENT_BEAN = "my_rent_bean";
    /**
     * The plant and unit keys below come as id and name pairs, each under its own value.
     */
    public static final String SCHEME_ID = "scheme_id";
    public static final String PLANT_ID = "plant_id";
    public static final String PLANT_NAME = "plant_name";
    public static final String UNIT_ID = "unit_id";
    public static final String UNIT_NAME = "unit_name";
    public static final String WEB_VIEW_TITLE = "web_view_title";
}
