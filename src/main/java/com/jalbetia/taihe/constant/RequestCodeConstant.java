/*
 * Gives each request kind a distinct integer from 1 to 6; a new entry needs a value not used here
 * to stay distinguishable.
 */
package com.jalbetia.taihe.constant;

/**
 * 请求码
 */

public class RequestCodeConstant {

    /**认证界面*/
    public static final int AUTHENTIVATION_ACTIVITY = 1;
    /**忘记密码*/
    public static final int FORGOT_PASSWORD = 2;
    /**发布活动*/
    public static final int RELEASE_ACTIVITY = 3;
    /**我的服务单*/
    public static final int MY_SERVICE_APPLICATION = 4;
    public static final int CHANGE_ROOM_INFO = 5;
//    查询电费
    public static final int ElECTRICITY = 6;
}
