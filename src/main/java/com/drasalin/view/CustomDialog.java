/*
 * A dialog built around a caller-supplied layout whose title, message and button views are found
 * by id. Builder creates the dialog and records the ids, and build runs init, which finds the
 * views and wires the buttons. The text setters act only on views that init found, so they do
 * nothing before build or for an id left at 0.
 */
package com.drasalin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;

/**
 * 自定义内容的对话框：由 Builder 传入内容 View 和各控件 id。
 * 点确定/取消时先关闭对话框，再回调监听。
 */
public class CustomDialog extends Dialog {
    private int titleId;
    private int contentId;
    private int confirmId;
    private int cancelId;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;

    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;

    private CustomDialog(Context context, View contentView) {
        // The title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        // The transparent window background lets the content view's own background set the look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 宽度为屏幕的 80%
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * id 为 0 的控件不查找，对应的 set 方法不起作用。
     */
    private void init() {
        if (titleId != 0) tvTitle = (TextView) findViewById(titleId);
        if (contentId != 0) tvContent = (TextView) findViewById(contentId);
        if (confirmId != 0) {
            // A nonzero id must name a TextView inside the content view; otherwise the cast fails,
            // or findViewById returns null and setting the listener throws. The same holds for the
            // cancel id.
            tvConfirm = (TextView) findViewById(confirmId);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is already dismissed when the listener runs.
                    dismiss();
                    if (confirmClickListener != null) confirmClickListener.onConfirmClick(v);
                }
            });
        }
        if (cancelId != 0) {
            tvCancel = (TextView) findViewById(cancelId);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (cancelClickListener != null) cancelClickListener.onCancelClick(v);
                }
            });
        }
    }

    @Override
    public void setTitle(int title) {
        // Overrides Dialog.setTitle so the text goes to the layout's title view; the window title
        // bar was removed in the constructor.
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setContent(int content) {
        if (tvContent != null) tvContent.setText(content);
    }

    public void setContent(String content) {
        if (tvContent != null) tvContent.setText(content);
    }

    public void setConfirm(int confirm) {
        if (tvConfirm != null) tvConfirm.setText(confirm);
    }

    public void setCancel(int cancel) {
        if (tvCancel != null) tvCancel.setText(cancel);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * 各 id 须在 build() 之前设置。
     */
    public static class Builder {
        /**
         * One dialog per Builder: each setter writes its id straight into this instance's fields.
         */
        private CustomDialog customDialog;

        public Builder(Context context, View contentView) {
            // The dialog, with its content view and window size, is created here rather than in
            // build.
            customDialog = new CustomDialog(context, contentView);
        }

        public Builder setTitleId(int titleId) {
            customDialog.titleId = titleId;
            return this;
        }

        public Builder setContentId(int contentId) {
            customDialog.contentId = contentId;
            return this;
        }

        public Builder setConfirmId(int confirmId) {
            customDialog.confirmId = confirmId;
            return this;
        }

        public Builder setCancelId(int cancelId) {
            customDialog.cancelId = cancelId;
            return this;
        }

        public CustomDialog build() {
            customDialog.init();
            return customDialog;
        }
    }
}
