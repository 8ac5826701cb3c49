package com.jalbetia.taihe.bean;

/**
 * 服务列表返回，结构与 ServiceListNewBean 相同
 */
public class ServiceListBean extends ServiceListNewBean {
}
