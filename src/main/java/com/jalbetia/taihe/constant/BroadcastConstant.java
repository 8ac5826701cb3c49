/*
 * Defines event name strings, one per occurrence such as a payment, a profile or password change,
 * an authentication result, a rental listing change, a screen switch or a sign-up. Each field is a
 * public static final String, so its value is copied into every class that uses it and a change
 * needs those classes rebuilt. No two values in this class repeat, so a listener for one string
 * never matches another. Where a field name and its value read differently, matching follows the
 * value.
 */
package com.jalbetia.taihe.constant;

/**
 * 广播
 */

public class BroadcastConstant {
    /**支付成功*/
    public static final String PAY_ORDER_SUCCEED = "pay_order_succeed";
    /**用户信息修改成功*/
    public static final String UP_USER_INFO_SUCCEED = "up_user_info_succeed";
    /**我的服务更新*/
    public static final String REFRESH_SERVICE = "refresh_service";
    /**提交认证成功*/
    public static final String AUTHENTICATION_SUCCESSFUL = "authentication_successful";
    /**认证不通过,重新认证*/
    public static final String FAIL_AUTHEN_AGAIN = "fail_authen_again";
    /**认证成功,重新认证*/
    public static final String  AUTHEN_AGAIN = "authen_again";
    /**物业一卡通充值设置密码成功*/
    public static final String SET_UP_ONE_CARD_PWD_SUCCESS = "set_up_one_card_pwd_success";
    /**缴费成功*/
    public static final String CAR_PAY_SUCCEED = "car_pay_succeed";
    /**水电燃气缴费成功*/
    public static final String ELECTRICITY_PAY_SUCCEED = "electricity_pay_succeed";
    /**修改密码成功*/
    public static final String PASSWORD_MODIFY_SUCCESSFUL = "password_modify_success";
    /**我的服务申请删除或确认成功*/
    public static final String MY_SERVICE_APPLICATION_DELETE_AND_COMFIRM_SUCCESSFUI = "my_service_application_delete_and_comfirm_successful";
    /**切换到租房页面*/
    public static final String SWITCH_TO_RENT_HOUSE = "switch_to_rent_house";
    /**切换到生活服务页面*/
    public static final String SWITCH_TO_LIFE_CATERING = "switch_to_life_catering";
    /**租房信息修改成功*/
    public static final String RENT_MESSAGE_MODIFATION_SUCCESSFUL = "rent_modifation_successful";
    /**租房信息发布成功*/
    public static final String RENT_MESSAGE_SEND_SUCCESSFUL = "rent_send_successful";
    /**用户信息修改成功*/
    public static final String USER_MESSAGE_MODIFICATION_SUCCESSFUL = "user_message_modification_successful";
    /**用户认证修改成功*/
    public static final String USER_AUTHENTICATION_MODIFICATION_SUCCESSFUL = "user_authentication_modification_successful";
    /**认证修改成功*/
    public static final String AUTHENTICATION_MODIFY_SUCCESSFUL = "authentication_modify_successful";
    /**认证删除成功*/
    public static final String AUTHENTICATION_DELETE_SUCCESSFUL = "authentication_delete_successful";
    /**认证列表无消息*/
    public static final String AUTHENTICATION_LIST_NO_MASSAGE = "authentication_list_no_massage";
    /**编辑服务列表*/
    public static final String EDIT_SERVICE_LIST = "edit_service_list";
    /**物业缴费*/
    public static final String PROPERT__COST_SUCCESS = "propert_cost_success";
    /**
     * The advance-payment pair here differs only in the last word, so a listener for success never
     * hears failure and the reverse.
     */
    public static final String PROPERT_ADANCE_COST_SUCCESS = "propert_adance_cost_success";
    /**
     * Also separate from PROPERT__COST_SUCCESS above, which holds a different event string.
     */
    public static final String PROPERT_ADANCE_COST_FAILURE = "propert_adance_cost_failure";
    /**选择房间结束*/
    public static final String FINISH_SELECT_ROOM = "finish_select_room";
    /**认证成功设置案场助理*/
    public static final String SET_STAFF_AUTHEN_INFO = "set_staff_authen_ionf";
    /**更新员工信息*/
    public static final String UPDATE_STAFF_INFO = "update_staff_ionf";
    /**
     * Separate from REGISTER_SUCCESS below; the values differ, so a listener for one is not
     * triggered by the other.
     */
    public static final String SIGN_UP_SUCCESS = "sign_up_success";
    /**注册成功*/
    public static final String REGISTER_SUCCESS = "register_success";
    /**发起活动创建成功*/
    public static final String LAUNCH_EVENT_SUCCESS = "launch_event_success";
}
