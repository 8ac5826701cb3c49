/*
 * Callback that delivers one string through getEle.
 */
package com.jalbetia.taihe.util;

public interface EleInter {
    void getEle(String ele);
}
