package com.jalbetia.taihe.bean;

/**
 * 已认证列表返回，结构与 UserListBean 相同
 */
public class UserAlreadyAuthListBean extends UserListBean {
}
