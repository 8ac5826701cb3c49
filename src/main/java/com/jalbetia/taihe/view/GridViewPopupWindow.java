/*
 * A popup window with a title, a grid and a cancel view, each found by a resource id that the
 * nested Builder writes straight into the window's private fields. build() then runs init, which
 * looks up each view whose id is nonzero inside the given parentView and attaches the cancel click
 * handler. setTitle, setAdapter and setCancel only work after build(). Before that, or when an id
 * was left at zero, they do nothing.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.view.AlphaPopupWindow;

public class GridViewPopupWindow extends AlphaPopupWindow {
    private TextView tvTitle;
    private GridView gridView;
    private TextView tvCancel;

    /**
     * Zero means no such view: init skips the lookup and the matching field stays null.
     */
    private int titleId;
    private int gridViewId;
    private int cancelId;

    private OnCancelClickListener cancelClickListener;

    public GridViewPopupWindow(Context context, View parentView) {
        super(context, parentView);
    }

    public GridViewPopupWindow(Context context, View parentView, int width, int height) {
        super(context, parentView, width, height);
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    private void init(View parentView) {
        if (titleId != 0) tvTitle = (TextView) parentView.findViewById(titleId);
        if (gridViewId != 0) gridView = (GridView) parentView.findViewById(gridViewId);
        if (cancelId != 0) {
            tvCancel = (TextView) parentView.findViewById(cancelId);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the optional listener runs, so the listener
                    // sees it already closed.
                    dismiss();
                    if (cancelClickListener != null) cancelClickListener.onCancelClick(view);
                }
            });
        }
    }

    public void setTitle(@StringRes int title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setAdapter(ZBaseAdapterAdvance adapter) {
        if (gridView != null) gridView.setAdapter(adapter);
    }

    public void setCancel(@StringRes int cancel) {
        if (tvCancel != null) tvCancel.setText(cancel);
    }

    /**
     * Wraps a single window instance: each setter changes that instance and returns the builder
     * for chaining, and build() returns the same object.
     */
    public static class Builder implements PopupWindowBuilder {
        private GridViewPopupWindow gridViewPopupWindow;
        private View parentView;

        public Builder(Context context, View parentView) {
            gridViewPopupWindow = new GridViewPopupWindow(context, parentView);
            this.parentView = parentView;
        }

        public Builder(Context context, View parentView, int width, int height) {
            gridViewPopupWindow = new GridViewPopupWindow(context, parentView, width, height);
            this.parentView = parentView;
        }

        @Override
        public PopupWindowBuilder setTitleId(int titleId) {
            gridViewPopupWindow.titleId = titleId;
            return this;
        }

        @Override
        public PopupWindowBuilder setContentViewId(int contentViewId) {
            // The content view id is stored as the grid id, so the view it names must be a
            // GridView, because init casts it.
            gridViewPopupWindow.gridViewId = contentViewId;
            return this;
        }

        @Override
        public PopupWindowBuilder setCancelId(int cancelId) {
            gridViewPopupWindow.cancelId = cancelId;
            return this;
        }

        @Override
        public GridViewPopupWindow build() {
            // Runs last, because the lookups read the ids set by the calls above.
            gridViewPopupWindow.init(parentView);
            return gridViewPopupWindow;
        }
    }
}
