/*
 * Builds a borderless password dialog from a layout the caller supplies. The Builder collects view
 * ids, a string resource and listeners; build inflates the layout, creates the dialog, and wires
 * only the views whose id was set to non-zero. The constructor is private, so every instance comes
 * from build. A title needs both a view id and a string resource, the password view gets the
 * input-finish listener, and the cancel and confirm views close the dialog before running their
 * callbacks.
 */
package com.jalbetia.taihe.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.view.PasswordEditText;

/**
 * 输入支付密码的对话框：密码输满位数时回调 OnInputFinishListener，
 * 点确定/取消时先关闭对话框，再回调监听。
 */
public class PasswordDialog extends Dialog {

    public interface CancleClickListener {
        void onClick(View v);
    }

    public interface ConfirmClickListener {
        void onClick(View v);
    }

    /**
     * Replaces the theme's window background with a transparent one, so only the inflated layout
     * is drawn.
     */
    private PasswordDialog(Context context, View contentView) {
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //弹出时显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 各 id 须在 build() 之前设置，id 为 0 的控件不处理。
     */
    public static class Builder {
        private Context context;
        private int layoutRes;
        private int titleRes;
        private int cancleRes;
        private int confirmRes;
        private int passwordEditTextRes;
        /**
         * A string resource id, not a view id; 0 means no title text is set.
         */
        private int title;
        private OnInputFinishListener inputFinishListener;
        private CancleClickListener cancleClickListener;
        private ConfirmClickListener confirmClickListener;

        public Builder(Context context, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setCancleRes(int cancleRes) {
            this.cancleRes = cancleRes;
            return this;
        }

        public Builder setConfirmRes(int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }

        //标题文字的字符串资源
        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        /**
         * The listener is attached only when passwordEditTextRes is non-zero. The view at that id
         * must be a PasswordEditText, or the cast in build throws ClassCastException.
         */
        public Builder setPasswordEditText(int passwordEditTextRes, OnInputFinishListener inputFinishListener) {
            this.passwordEditTextRes = passwordEditTextRes;
            this.inputFinishListener = inputFinishListener;
            return this;
        }

        public Builder setCancleClickListener(CancleClickListener cancleClickListener) {
            this.cancleClickListener = cancleClickListener;
            return this;
        }

        public Builder setConfirmClickListener(ConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public PasswordDialog build() {
            // Each build inflates a new view, so one Builder can produce several independent
            // dialogs.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            final PasswordDialog dialog = new PasswordDialog(context, view);
            // Both ids must be set; if only one is set, the layout's own title text stays.
            if (titleRes != 0 && title != 0) ((TextView) view.findViewById(titleRes)).setText(title);
            if (passwordEditTextRes != 0) {
                ((PasswordEditText) view.findViewById(passwordEditTextRes)).setOnInputFinishListener(inputFinishListener);
            }
            if (cancleRes != 0) {
                view.findViewById(cancleRes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the callback always sees the dialog already
                        // closed.
                        dialog.dismiss();
                        // The listener field is read from the Builder at click time, not at build
                        // time, so a setter called after build still takes effect.
                        if (cancleClickListener != null) cancleClickListener.onClick(v);
                    }
                });
            }
            if (confirmRes != 0) {
                view.findViewById(confirmRes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (confirmClickListener != null) confirmClickListener.onClick(v);
                    }
                });
            }
            return dialog;
        }
    }
}
