/*
 * Keeps one process-wide PopStrategy in a static field. getBasePop creates a PopOne when none is
 * set, and passing null to setBasePop makes the next call fall back to a new PopOne.
 */
package com.drasalin.strategy;

import android.content.Context;

/**
 * 提示方式的策略，PopUtil 通过它弹出提示
 */
public abstract class PopStrategy {

    private static PopStrategy basePop;

    public static void setBasePop(PopStrategy pop) {
        basePop = pop;
    }

    /** 未设置时用 PopOne */
    public static PopStrategy getBasePop() {
        if (basePop == null) {
            basePop = new PopOne();
        }
        return basePop;
    }

    public abstract void toast(Context context, String text);
}
