/*
 * Offers a static, argument-free init for the share setup; its body makes no calls.
 */
package com.jalbetia.umengsocialshare.common;

/**
 * 友盟分享的初始化
 */
public class UMengShareConfig {

    public static void init() {
    }
}
