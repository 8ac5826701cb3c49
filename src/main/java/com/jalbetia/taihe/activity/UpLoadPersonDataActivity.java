/*
 * Collects a person's name, an ID number, an ID type picked from a wheel, and front and back ID
 * photos, then passes the typed values on to SelectAuthenticationTypeActivity. initView binds the
 * views, setListener makes this activity the click handler, and initValue wires the next-step
 * button and builds the photo picker and the type wheel. The confirmed wheel index in tempid
 * controls two things: which extra rows are visible, and which of them the next-step check
 * requires. Those two branches must stay in step. Photos go through a bottom list popup to the
 * camera or the album, and each returned path is filed under photoFlag. The screen closes itself
 * when an authentication_successful broadcast arrives.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ListViewPopupWindowAdapter;
import com.jalbetia.taihe.enums.DateTimeLimitEnum;
import com.jalbetia.taihe.enums.DateTimeModelEnum;
import com.jalbetia.taihe.view.DateTimeWheelViewPopupWindow;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.ListViewPopupWindow;
import com.drasalin.view.WheelView;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 上传个人资料界面
 */
public class UpLoadPersonDataActivity extends BaseActivity {
    private EditText et_name;
    private EditText et_id;
    private TextView tv_photo_request;
    private ImageView iv_position_legend;
    private ImageView iv_back_legand;
    private ImageView iv_id_position;
    private TextView tv_id_position_update;
    private ImageView iv_id_back;
    private TextView tv_id_back_update;
    private LinearLayout ll_id_type;
    private TextView tv_id_type;
    private ImageView iv_arrow_down;
    private LinearLayout ll_id_name;
    private EditText et_id_name;
    private View view_id_name;
    private LinearLayout ll_validity_day;
    private TextView tv_valiadity_day;
    private View view_valiadity;
    private LinearLayout ll_issue_place;
    private EditText et_issue_place;
    private View view_issue_place;
    private LinearLayout ll_other_type;
    private DateTimeWheelViewPopupWindow dateTimeWheelViewPopupWindow;
    private AlphaPopupWindow singleSelectPw;// 证件类型
    private WheelView singleWheel;
    /**
     * Maps photoFlag values to the local file paths returned by the picker: key 1 is the front and
     * key 2 the back. A missing key means no photo has been picked for that side, so tapping its
     * preview does nothing.
     */
    private HashMap<Integer, String> imagePaths = new HashMap<Integer, String>();// 证件照片路径
    /**
     * Set just before the source popup opens and read when the picker returns, so it decides which
     * side the next result fills.
     */
    private int photoFlag;// 照片标识：1=证件照片正面，2=证件照片反面
    private String identityPositive;// 身份证，正面图片
    private String identityBack;// 身份证，反面图片

    /**
     * Index of the chosen entry in R.array.id_type. It changes when a wheel selection is confirmed
     * and starts at 0 to match the wheel default.
     */
    private int tempid = 0;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_upload_person_data;
    }

    @Override
    protected void initView(View view) {
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_id = (EditText) view.findViewById(R.id.et_id);
        tv_photo_request = (TextView) view.findViewById(R.id.tv_photo_request);
        iv_position_legend = (ImageView) view.findViewById(R.id.iv_position_legend);
        iv_back_legand = (ImageView) view.findViewById(R.id.iv_back_legand);
        iv_id_position = (ImageView) view.findViewById(R.id.iv_id_position);
        tv_id_position_update = (TextView) view.findViewById(R.id.tv_id_position_update);
        iv_id_back = (ImageView) view.findViewById(R.id.iv_id_back);
        tv_id_back_update = (TextView) view.findViewById(R.id.tv_id_back_update);
        ll_id_type = (LinearLayout) view.findViewById(R.id.ll_id_type);
        tv_id_type = (TextView) view.findViewById(R.id.tv_id_type);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);
        ll_id_name = (LinearLayout) view.findViewById(R.id.ll_id_name);
        et_id_name = (EditText) view.findViewById(R.id.et_id_name);
        view_id_name = view.findViewById(R.id.view_id_name);
        ll_validity_day = (LinearLayout) view.findViewById(R.id.ll_validity_day);
        tv_valiadity_day = (TextView) view.findViewById(R.id.tv_valiadity_day);
        view_valiadity = view.findViewById(R.id.view_valiadity);
        ll_issue_place = (LinearLayout) view.findViewById(R.id.ll_issue_place);
        et_issue_place = (EditText) view.findViewById(R.id.et_issue_place);
        view_issue_place = view.findViewById(R.id.view_issue_place);
        ll_other_type = (LinearLayout) view.findViewById(R.id.ll_other_type);
    }


    @Override
    protected void setListener() {
        iv_id_position.setOnClickListener(UpLoadPersonDataActivity.this);
        tv_id_position_update.setOnClickListener(UpLoadPersonDataActivity.this);
        iv_id_back.setOnClickListener(UpLoadPersonDataActivity.this);
        tv_id_back_update.setOnClickListener(UpLoadPersonDataActivity.this);
        iv_position_legend.setOnClickListener(UpLoadPersonDataActivity.this);
        iv_back_legand.setOnClickListener(UpLoadPersonDataActivity.this);
        ll_id_type.setOnClickListener(UpLoadPersonDataActivity.this);
        ll_validity_day.setOnClickListener(UpLoadPersonDataActivity.this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.upload_personal_data);
        // Checks run in order. Name and ID must be non-blank, and for index 0 the ID must also
        // pass RegexUtil.checkId. Indices 1 to 5 also need the validity date and issue place, and
        // index 7 needs the ID name. Any failure shows a toast and stays on this screen. Example:
        // tempid 3 with a date but a blank issue place returns early without starting the next
        // screen.
        setTopRightTextC3(R.string.the_next_step, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectAuthenticationTypeActivity.class);
                String name = et_name.getText().toString().trim();
                String id = et_id.getText().toString().trim();
                if (StringUtil.isEmptyOrNull(name) || StringUtil.isEmptyOrNull(id)) {
                    PopUtil.toast(context, R.string.you_have_necessary_item);
                } else {
                    if (tempid == 0 && !RegexUtil.checkId(id)) {
                        PopUtil.toast(context, R.string.cer_id_wrong);
                    } else {
                        // Same index group as in the wheel confirm handler, where 1 to 5 make
                        // ll_other_type visible.
                        if (tempid == 1 || tempid == 2 || tempid == 3 || tempid == 4 || tempid == 5) {
                            String idVality = tv_valiadity_day.getText().toString().trim();
                            String idIssuePlace = et_issue_place.getText().toString().trim();
                            if (StringUtil.isEmptyOrNull(idVality) || StringUtil.isEmptyOrNull(idIssuePlace)) {
                                PopUtil.toast(context, R.string.you_have_necessary_item);
                                return;
                            }
                            intent.putExtra("id_valiatiy", idVality);
                            intent.putExtra("id_issue_place", idIssuePlace);
                        } else if (tempid == 7) {
                            String idName = et_id_name.getText().toString().trim();
                            if (StringUtil.isEmptyOrNull(idName)) {
                                PopUtil.toast(context, R.string.you_have_necessary_item);
                                return;
                            }
                            intent.putExtra("id_name", idName);
                        }
                        // Sent for every type, whereas the extras above are present only for their
                        // own index groups.
                        intent.putExtra("id_type", tempid);
                        intent.putExtra("authentication_name", name);
                        intent.putExtra("authentication_id", id);
                        startActivity(intent);
                    }
                }

            }
        });


        initPhotoPicker();
        // singleSelectPw is created here, and the ll_id_type branch of onClick relies on it being
        // non-null.
        initPwView();

    }

    @Override
    public void onClick(View v) {
        // Preview taps open the viewer only when a path exists. Upload taps first record the side
        // in photoFlag and then open the source list.
        switch (v.getId()) {
            case R.id.ll_id_type:// 证件类型
                singleSelectPw.showAtBottom(UpLoadPersonDataActivity.this);
                break;
            case R.id.ll_validity_day:// 有效期
                showDateTimeWheelViewPopupWindow();
                break;
            case R.id.iv_position_legend:// 正面照示例
                if (!TextUtils.isEmpty(identityPositive)) {
                    jumpToPhotoViewActivity(identityPositive, R.mipmap.view_flow_default);
                }
                break;
            case R.id.iv_back_legand:
                if (!TextUtils.isEmpty(identityBack)) {
                    jumpToPhotoViewActivity(identityBack, R.mipmap.view_flow_default);
                }
                break;
            case R.id.iv_id_position:// 点击查看照片正面
                String positionImage = imagePaths.get(1);
                if (!TextUtils.isEmpty(positionImage)) {
                    jumpToPhotoViewActivity(positionImage, R.mipmap.view_flow_default);
                }
                break;
            case R.id.tv_id_position_update:// 拍照上传
                photoFlag = 1;
                showListViewPopupWindow();
                break;
            case R.id.iv_id_back:// 点击查看照片反面
                String backImage = imagePaths.get(2);
                if (!TextUtils.isEmpty(backImage)) {
                    jumpToPhotoViewActivity(backImage, R.mipmap.view_flow_default);
                }
                break;
            case R.id.tv_id_back_update:
                photoFlag = 2;
                showListViewPopupWindow();
                break;
        }
    }

    /**
     * Builds the date wheel on first use and reuses the same instance afterwards. Confirm copies
     * the formatted year-month-day text into tv_valiadity_day, which the next-step check reads.
     */
    private void showDateTimeWheelViewPopupWindow() {
        if (dateTimeWheelViewPopupWindow == null) {
            View view = inflate(R.layout.pw_multi_wheelview);
            dateTimeWheelViewPopupWindow = (DateTimeWheelViewPopupWindow) new DateTimeWheelViewPopupWindow.Builder(context, view)
                    .setMainViewId(R.id.multiWheelView).setConfirmTextViewId(R.id.tv_complete).setCancelTextViewId(R.id.tv_cancel).build();
            dateTimeWheelViewPopupWindow.setOnConfirmClickListener(new OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    tv_valiadity_day.setText(dateTimeWheelViewPopupWindow.getFormatDateTimeString());
                }
            });
            dateTimeWheelViewPopupWindow.initDateTime(DateTimeLimitEnum.ALL, DateTimeModelEnum.YEAR_MONTH_DAY, false);
        }
        dateTimeWheelViewPopupWindow.showAtBottom(UpLoadPersonDataActivity.this);
    }


    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        // Wheel positions follow the order of R.array.id_type, and getSelected returns that
        // position, which is why tempid is compared against fixed indices.
        singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.id_type)));
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        // 数据赋值
        singleWheel.setDefault(0);
        // Reset together with the label below. Without any confirm, the next-step check treats the
        // type as index 0, including the ID format check.
        tempid = 0;
        tv_id_type.setText(Arrays.asList(getResources().getStringArray(R.array.id_type)).get(0));
        // 取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });
        // 确定
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm updates tempid. Cancel just closes the popup and keeps the previous
                // type, even if the wheel was scrolled.
                tempid = singleWheel.getSelected();
                tv_id_type.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
                // Toggles rows per index group: 1 to 5 show ll_other_type, 7 shows the ID name row
                // and its divider, and 0 and 6 hide both. An index outside 0 to 7 matches no
                // branch and leaves visibility as it was.
                if (tempid == 1 || tempid == 2 || tempid == 3 || tempid == 4 || tempid == 5) {
                    ll_other_type.setVisibility(View.VISIBLE);
                    ll_id_name.setVisibility(View.GONE);
                    view_id_name.setVisibility(View.GONE);
                } else if (tempid == 0 || tempid == 6) {
                    ll_other_type.setVisibility(View.GONE);
                    ll_id_name.setVisibility(View.GONE);
                    view_id_name.setVisibility(View.GONE);
                } else if (tempid == 7) {
                    ll_other_type.setVisibility(View.GONE);
                    ll_id_name.setVisibility(View.VISIBLE);
                    view_id_name.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A new popup and adapter are built on every call. The tapped row's position, not its text,
     * picks the camera (0) or the album (1), so R.array.pop_listview_photo must keep that order.
     */
    private void showListViewPopupWindow() {
        View popupWindowView = inflate(R.layout.pw_listview_cancel_wrap);
        final ListViewPopupWindow listViewPopupWindow = new ListViewPopupWindow.Builder(context, popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setListViewId(R.id.listView).setCancelId(R.id.tv_cancel).build();
        listViewPopupWindow.setDark(true, 0.7f);

        ListViewPopupWindowAdapter listViewPopupWindowAdapter = new ListViewPopupWindowAdapter(context);
        listViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_listview_photo)));
        listViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listViewPopupWindow.dismiss();
                switch (position) {
                    case 0:// 拍照
                        photoPicker.openCameraAndCrop();
                        break;
                    case 1:// 打开相册
                        photoPicker.openPhotoAndCrop();
                        break;
                }
            }
        });
        listViewPopupWindow.setAdapter(listViewPopupWindowAdapter);
        listViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.dZheng("取消");
            }
        });
        listViewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onPhotoPickerReturn(String imagePath) {
        ZLog.dLi(imagePath);
        imagePaths.put(photoFlag, imagePath);
        switch (photoFlag) {
            case 1:
                ImageLoader.getInstance().displayImage("file://" + imagePath,
                        iv_id_position, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
                break;
            case 2:
                ImageLoader.getInstance().displayImage("file://" + imagePath,
                        iv_id_back, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
                break;
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Closes this screen when a later step broadcasts authentication_successful; any other
        // code is left to the base handler called above.
        if ("authentication_successful".equals(identifyCode)) {
            finish();
        }
    }
}
