/*
 * Fluent builder contract: each setter returns the builder, and build() yields the PopupWindow.
 */
package com.jalbetia.taihe.view;

import android.widget.PopupWindow;

public interface PopupWindowBuilder {
    PopupWindowBuilder setTitleId(int titleId);
    PopupWindowBuilder setContentViewId(int contentViewId);
    PopupWindowBuilder setCancelId(int cancelId);

    PopupWindow build();


}
