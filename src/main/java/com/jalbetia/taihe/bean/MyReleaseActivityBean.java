package com.jalbetia.taihe.bean;

/**
 * 我发布的活动列表返回，结构与 MyPatricipateActivityBean 相同
 */
public class MyReleaseActivityBean extends MyPatricipateActivityBean {
}
