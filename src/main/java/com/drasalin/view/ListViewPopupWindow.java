/*
 * Builds a popup around a caller-supplied content view and looks up a ListView and a cancel
 * control by the ids given to its Builder. The Builder creates the window up front and stores the
 * ids on it. build() then runs init(), which finds both views, so setAdapter only reaches the list
 * after build(). Clicking the cancel view dismisses the popup and then calls the optional
 * OnCancelClickListener.
 */
package com.drasalin.view;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drasalin.listener.OnCancelClickListener;

/**
 * 带列表和取消按钮的弹窗，列表项的点击由 adapter 自己处理。
 */
public class ListViewPopupWindow extends AlphaPopupWindow {
    /**
     * Zero means no id was given: init() leaves listView null and setAdapter then does nothing.
     */
    private int listViewId;
    /**
     * Zero means no cancel control is wired, and the cancel listener is then never called.
     */
    private int cancelId;

    private ListView listView;
    private OnCancelClickListener cancelClickListener;

    private ListViewPopupWindow(Context context, View contentView, int width, int height) {
        super(context, contentView, width, height);
    }

    private void init() {
        if (listViewId != 0) listView = (ListView) getContentView().findViewById(listViewId);
        if (cancelId != 0) {
            getContentView().findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the listener runs with the popup already closed and
                    // receives the cancel view as v.
                    dismiss();
                    if (cancelClickListener != null) cancelClickListener.onCancelClick(v);
                }
            });
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (listView != null) listView.setAdapter(adapter);
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * 各 id 须在 build() 之前设置。
     */
    public static class Builder {
        private ListViewPopupWindow listViewPopupWindow;

        public Builder(Context context, View contentView, int width, int height) {
            listViewPopupWindow = new ListViewPopupWindow(context, contentView, width, height);
        }

        public Builder setListViewId(int listViewId) {
            listViewPopupWindow.listViewId = listViewId;
            return this;
        }

        public Builder setCancelId(int cancelId) {
            listViewPopupWindow.cancelId = cancelId;
            return this;
        }

        public ListViewPopupWindow build() {
            // init() must run after the id setters, because it reads the ids once and never again.
            listViewPopupWindow.init();
            return listViewPopupWindow;
        }
    }
}
