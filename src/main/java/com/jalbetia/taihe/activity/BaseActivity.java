/*
 * Gives every screen a shared shell: the activity_base layout with a top bar (back icon, title,
 * and left, middle and right slots) and a content frame into which the subclass's own layout from
 * inflateMainLayoutId is inflated. The slot helpers build an image or text view with the standard
 * padding and put it into a slot, replacing whatever was there before. The class also reports
 * resume and pause to JPush, pushes and pops fragments in R.id.fl_fragment, can paint a status-bar
 * strip, and reads user and session values from MyApplication. jumptoAuth uses one of those values
 * to open one of two authentication screens.
 */
package com.jalbetia.taihe.activity;

import android.app.Fragment;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.global.MyApplication;
import com.drasalin.activity.AbstractBaseActivity;
import com.drasalin.util.ScreenUtil;

/**
 * <p>
 * 描述：依托于AbstractBaseActivity，添加顶部头布局，以及自定义布局 <br/>
 * <br/>
 * 功能：顶部头布局，以及自定义布局
 */
public abstract class BaseActivity extends AbstractBaseActivity {

    /**
     * Whole top bar; setTopGone hides it together with every slot.
     */
    private RelativeLayout base_rl_top;

    /**
     * Back icon; it only calls onBackPressed, so a subclass that overrides onBackPressed also
     * changes what this icon does.
     */
    private ImageView base_iv_back;

    private TextView base_tv_title;

    /**
     * The middle, left and right slots each hold at most one child, because the setTop*View
     * methods clear the slot before adding.
     */
    private LinearLayout base_ll_middle;

    private LinearLayout base_ll_left;

    private LinearLayout base_ll_right;

    /**
     * Host of the subclass's main layout, filled once in initBaseView.
     */
    private FrameLayout fl_content;

    /**
     * Image made by the last setTopRightImageViewId call; it is null before the first call and
     * keeps pointing at that image even after another view replaces it in the right slot.
     */
    private ImageView TopRightImageView;

    @Override
    protected int inflateBaseLayoutId() {
        return R.layout.activity_base;
    }


    @Override
    protected void initBaseView(View parentView) {
        // The bar views are looked up with the activity's findViewById rather than on parentView,
        // so they must have these ids in the window's layout.
        base_rl_top = (RelativeLayout) findViewById(R.id.base_rl_top);
        base_iv_back = (ImageView) findViewById(R.id.base_iv_back);
        base_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
        base_tv_title = (TextView) findViewById(R.id.base_tv_title);
        base_ll_left = (LinearLayout) findViewById(R.id.base_ll_left);
        base_ll_right = (LinearLayout) findViewById(R.id.base_ll_right);
        base_ll_middle = (LinearLayout) findViewById(R.id.base_ll_middle);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        // Inflating with a null root ignores the layout_* attributes on the main layout's root
        // view. addView then gives it FrameLayout's default MATCH_PARENT by MATCH_PARENT size.
        View inflate = LayoutInflater.from(context).inflate(inflateMainLayoutId(), null);
        fl_content.addView(inflate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so JPush sees each resume and pause of every
        // subclass.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    protected void setTopGone() {
        base_rl_top.setVisibility(View.GONE);
    }

    protected void setTopLeftGone() {
        // Hides only the back icon; the left slot and its contents stay visible.
        base_iv_back.setVisibility(View.GONE);
    }

    protected void setTopTitle(@StringRes int titleRes) {
        base_tv_title.setText(getString(titleRes));
    }

    protected void setTopTitle(String titleStr) {
        base_tv_title.setText(titleStr);
    }

    protected void setTopLeftView(View view) {
        // Clearing first keeps a single child in the slot, which getTopLeftView relies on when it
        // reads child 0.
        base_ll_left.removeAllViews();
        base_ll_left.addView(view);
    }

    protected void setTopMiddleView(View view) {
        base_ll_middle.removeAllViews();
        base_ll_middle.addView(view);
    }

    protected void setTopRightView(View view) {
        base_ll_right.removeAllViews();
        base_ll_right.addView(view);
    }

    protected void setTopRightGone() {
        // The child is kept while hidden, so setTopRightVisible shows the same view again.
        base_ll_right.setVisibility(View.GONE);
    }

    protected void setTopRightVisible() {
        base_ll_right.setVisibility(View.VISIBLE);
    }

    protected View getTopRightView() {
        // Returns null when nothing has been put in the right slot yet.
        return base_ll_right.getChildAt(0);
    }

    protected View getTopLeftView() {
        return base_ll_left.getChildAt(0);
    }

    /**
     * 左边的图片
     *
     * @param resid
     */
    protected void setTopLeftImageViewId(@DrawableRes int resid, View.OnClickListener mOnClickListener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(mOnClickListener);
        // Padding is 15 dp on the side facing the screen edge and 10 dp on the other three sides.
        // For this left image that is (15, 10, 10, 10), while the right-slot image gets (10, 10,
        // 15, 10).
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        imageView.setPadding(fiftenpadding, tenpadding, tenpadding, tenpadding);
        setTopLeftView(imageView);
    }

    /**
     * 右边的图片
     *
     * @param resid
     */
    protected void setTopRightImageViewId(@DrawableRes int resid, View.OnClickListener mOnClickListener) {
        TopRightImageView = new ImageView(context);
        TopRightImageView.setImageResource(resid);
        TopRightImageView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        TopRightImageView.setPadding(tenpadding, tenpadding, fiftenpadding, tenpadding);
        setTopRightView(TopRightImageView);
    }

    /**
     * 获取右边的图片
     *
     * @return
     */
    protected ImageView getTopRightImageView() {
        return TopRightImageView;
    }

    /**
     * 左边的文本
     *
     * @param resid
     */
    protected void setTopLeftTextC3(@StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        // Uses the fixed color c3; the ColorState variants take a color resource that may be a
        // selector instead.
        textView.setTextColor(getResources().getColor(R.color.c3));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        textView.setPadding(fiftenpadding, tenpadding, tenpadding, tenpadding);
        setTopLeftView(textView);
    }

    /**
     * 左边选择器的文本
     *
     * @param colorid
     * @param resid
     * @param mOnClickListener
     */
    protected void setTopLeftTextColorState(@ColorRes int colorid, @StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        // The size from getDimensionPixelSize is already in pixels, so it is passed with
        // COMPLEX_UNIT_PX to keep it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_12));
        // A ColorStateList lets the text color follow pressed or selected states defined in the
        // color resource.
        textView.setTextColor(getResources().getColorStateList(colorid));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        textView.setPadding(fiftenpadding, tenpadding, tenpadding, tenpadding);
        setTopLeftView(textView);
    }

    /**
     * 右边选择器的文本
     *
     * @param colorid
     * @param resid
     * @param mOnClickListener
     */
    protected void setTopRightTextColorState(@ColorRes int colorid, @StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        textView.setTextColor(getResources().getColorStateList(colorid));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        // Unlike the other right-slot helpers, this one puts the 15 dp padding on the left side,
        // as the left-slot helpers do.
        textView.setPadding(fiftenpadding, tenpadding, tenpadding, tenpadding);
        setTopRightView(textView);
    }

    /**
     * 右边的文本
     *
     * @param resid
     */
    protected void setTopRightTextC1(@StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        textView.setTextColor(getResources().getColor(R.color.c1));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        textView.setPadding(tenpadding, tenpadding, fiftenpadding, tenpadding);
        setTopRightView(textView);
    }

    /**
     * 右边的文本
     *
     * @param resid
     */
    protected void setTopRightTextC2(@StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        textView.setTextColor(getResources().getColor(R.color.c2));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        textView.setPadding(tenpadding, tenpadding, fiftenpadding, tenpadding);
        setTopRightView(textView);
    }

    /**
     * 右边的文本
     *
     * @param resid
     */
    protected void setTopRightTextC3(@StringRes int resid, View.OnClickListener mOnClickListener) {
        TextView textView = new TextView(context);
        textView.setText(resid);
        textView.setTextColor(getResources().getColor(R.color.c3));
        textView.setOnClickListener(mOnClickListener);
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        textView.setPadding(tenpadding, tenpadding, fiftenpadding, tenpadding);

        setTopRightView(textView);
    }


    /**
     * 右边的视图
     *
     * @param view
     */
    protected void setTopRightViewWithPadding(View view) {
        int tenpadding = getResources().getDimensionPixelOffset(R.dimen.ten_dp);
        int fiftenpadding = getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        view.setPadding(tenpadding, tenpadding, fiftenpadding, tenpadding);
        setTopRightView(view);
    }


    public void startFragment(Fragment fragment) {
        // The fragment goes into the container R.id.fl_fragment through fragmentStackManager, so
        // the layout in use must contain that id.
        fragmentStackManager.addFragment(R.id.fl_fragment, fragment);
    }

    /**
     * The translucent flag lets content draw under the status bar. A view as tall as the status
     * bar, colored c3 and pinned to the top of the decor view, then fills that band. The decor
     * view is cast to ViewGroup and given FrameLayout params. The strip is added last, so it draws
     * above the content, and each call adds one more strip.
     */
    public void setStatusBar(Window window) {
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //获取window中的根视图
        ViewGroup contentFrameLayout = (ViewGroup) window.getDecorView();
        View parentView = new View(window.getContext());
        int id = ScreenUtil.getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, id);
        params.gravity = Gravity.TOP;
        parentView.setLayoutParams(params);
        parentView.setBackgroundResource(R.color.c3);
        contentFrameLayout.addView(parentView);

    }

    public void finishFragment() {
        // Removes the top fragment pushed by startFragment.
        fragmentStackManager.popFragment();
    }

    @Override
    public MyApplication getMyApplication() {
        // The cast requires the application class to be MyApplication; any other class throws
        // ClassCastException here.
        return (MyApplication) getApplication();
    }

    protected UserBean getUser_2() {
        return getMyApplication().getUser_2();
    }

    public String getSapId() {
        return getMyApplication().getSapId();
    }
    public String getSapName() {
        return getMyApplication().getSapName();
    }
    public String getfirstAuth(){
        return getMyApplication().getFirstAuthed();
    }

    /**
     * A stored flag of "0" opens AuthentivationActivity and "1" opens AuthenticationUserActivity.
     * An empty or null flag, or any other value, opens nothing.
     */
    public  void jumptoAuth(){
       String auth= getMyApplication().getAllParkAuth();
        if(!TextUtils.isEmpty(auth)) {
            if ("0".equals(auth)) {
                Intent intent = new Intent(context, AuthentivationActivity.class);
                startActivity(intent);
            } else if ("1".equals(auth)) {
                Intent intent = new Intent(context, AuthenticationUserActivity.class);
                startActivity(intent);
            }
        }
    }
}
