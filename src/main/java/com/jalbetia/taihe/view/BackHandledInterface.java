/*
 * Declares one method, consumeBack, whose boolean result implementers must supply.
 */
package com.jalbetia.taihe.view;

public interface BackHandledInterface {
    boolean consumeBack();
}
