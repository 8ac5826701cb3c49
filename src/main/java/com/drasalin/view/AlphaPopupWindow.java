/*
 * A focusable PopupWindow that dims the Activity passed at construction while it is shown.
 * showAtLocation and the four-argument showAsDropDown are overridden to set that window's alpha
 * after showing, and dismiss resets it to 1.
 */
package com.drasalin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 显示时把背后窗口调暗（窗口透明度），关闭时恢复。
 * 调暗的是构造时传入的 Activity 的窗口。
 */
public class AlphaPopupWindow extends PopupWindow {
    private Context context;
    private boolean dark = true;
    private float alpha = 0.7f;

    public AlphaPopupWindow(Context context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public AlphaPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.context = context;
        // A background together with outside touch lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * @param dark  是否调暗背后窗口
     * @param alpha 调暗时背后窗口的透明度
     */
    public void setDark(boolean dark, float alpha) {
        // Show and dismiss both read dark, so set it before showing; turning it off while shown
        // leaves the window dimmed after dismiss.
        this.dark = dark;
        this.alpha = alpha;
    }

    //点击外面时不消失，外面的控件照常可点
    public void setTouchOutSideNotDismiss() {
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void showAtBottom(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //从底部滑上来，关闭时滑下去
    public void showAtBottomWithUpDownAnim(Activity activity) {
        // The animation style has to be set before showing to apply to this show.
        setAnimationStyle(android.R.style.Animation_InputMethod);
        showAtBottom(activity);
    }

    public void showAtCenter(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //显示在 view 下方，水平居中
    public void showDownCenter(View view) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content is measured first because it has no width until shown. With a 300px anchor
        // and 200px content the x offset is 50; content wider than the anchor gives a negative
        // offset.
        showAsDropDown(view, (view.getWidth() - getContentView().getMeasuredWidth()) / 2, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(alpha);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(alpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float value) {
        // Only an Activity context has a window to dim; any other context leaves alpha untouched.
        if (dark && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = value;
            window.setAttributes(lp);
        }
    }
}
