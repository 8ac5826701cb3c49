package com.jalbetia.taihe.constant;

/**
 * 用户认证状态
 */

public class AuthenConstant {
    /**认证通过*/
    public static final String AUTHEN_PASS = "1";
    /**认证失败*/
    public static final String AUTHEN_FAIL = "2";
    /**认证离职*/
    public static final String AUTHEN_LEAVE_OFFICE_DELETE = "3";
    /**认证删除*/
    public static final String AUTHEN_DELETE = "4";
}
