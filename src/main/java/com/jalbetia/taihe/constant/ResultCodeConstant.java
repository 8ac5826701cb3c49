/*
 * Gives each result kind a distinct integer; the values run 1 to 9 and then 16 and 17. They
 * overlap RequestCodeConstant's 1 to 6, so which set a value belongs to depends on where it is
 * compared.
 */
package com.jalbetia.taihe.constant;

/**
 * 回复码
 */

public class ResultCodeConstant {
    /**
     * 选择公司
     */
    public static final int CHOSE_THE_COMPANY_ACTIVITY = 1;

    //    案场维修
    public static final int PublicAreaRepairServiceForDetailsActivity = 2;
    public static final int UnitRepairServiceApplicationDetailsActivity = 3;
    //    案场服务
    public static final int NewBroadbandPhoneApplicationDetailsActivity = 4;
    public static final int ConferenceRoomBookingDetailsActivity = 5;
    public static final int OfficeBusinessApplicationDetailsActivity = 6;
    public static final int DrinkingWaterApplicationDetailsActivity = 7;

    public static final int SELECT_ROOM_NUM = 8;
    public static final int SELECT_THE_COMPANY_ACTIVITY = 9;
    public static final int SELECT_THE_COMPANY_ACTIVITY_TWO = 16;


    /*查询电费页面物业号结果码*/
    public static final int SEARCH_ELECTRICITY = 17;

}
