/*
 * Collects a staff member's real name and a chosen company, then sends an authentication request.
 * That request is either a first submission or a retry of a failed one. The intent extra from
 * decides the path: initValue uses it to pre-fill the name (and, on a retry, the photo and sctId),
 * the submit button uses it to pick which request to send, and after a first submission succeeds
 * it decides whether to open AuthenticationUserActivity or return result 1 to the caller. Company
 * and room choices come back through onActivityResult, which stores company_id; a company reply
 * also asks the server for the matching house. sapId, company_id and the name field feed every
 * request.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetHouseInfoBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.bean.TryAuthAgainBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 身份认证界面
 */

public class AuthentivationActivity extends BaseActivity {
    private LinearLayout ll_top_pic, ll_left_top_pic;

    private ImageView iv_left_top;

    private LinearLayout ll_pic_right_top, ll_bottom_pic, ll_pic_left_bottom, ll_room_number;

    private ImageView iv_right_top, iv_left_bottom;

    private LinearLayout ll_right_bottom;

    private ImageView iv_right_bottom;

    private TextView tv_left_top_name, tv_right_top_name, tv_left_bottom_name, tv_photo_promet,
                     tv_data_update, tv_update, tv_room;

    private ImageView iv_arrow_down;

    private EditText et_building, et_floor, et_unit, et_company_name;
    private TextView tv_company_name, tv_photo_introdution, tvWhatStaff;
    private ImageView iv_photo;

    private LinearLayout ll_company, ll_et_company, ll_arrow_down;
    //选择住户选择 业主 ，房客，yezhu 为1 ，fangke 为 2 ；
    private String type = "1";
    /**
     * Read from the application in initValue and sent with all three requests, so no request may
     * run before initValue.
     */
    private String sapId;
    private String isImager = "0";
    //身份证号编号
    private String id;
    //单选
    private WheelView singleWheel;
    private AlphaPopupWindow singleSelectPw;

    /**
     * Filled from the edit fields each time submit is tapped; for type "2" companyName is
     * overwritten with the chosen company text.
     */
    private String building, floor, unit, companyName;

    //名字
    private String name, from;
    private ArrayList<String> nameList;
    //组织机构代码id
    private String company_id;
    //读取身份证传过来的信息
    private String idName, idIssuePalace, idValiaity;
    private int idType;
    private String park;
    /**
     * Photo address passed in by the failure screen and displayed in iv_photo with a default image
     * while loading or on failure.
     */
    private String tempImage;
    /**
     * Only filled on a retry and sent as the sctId parameter of requestAuthAgain.
     */
    private String sctId;

    //安邦和属地
    private LinearLayout ll_WhatUser;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_authentivation;
    }

    @Override
    protected void initView(View view) {
        ll_top_pic = (LinearLayout) view.findViewById(R.id.ll_top_pic);
        ll_left_top_pic = (LinearLayout) view.findViewById(R.id.ll_left_top_pic);
        iv_left_top = (ImageView) view.findViewById(R.id.iv_left_top);
        ll_pic_right_top = (LinearLayout) view.findViewById(R.id.ll_pic_right_top);
        iv_right_top = (ImageView) view.findViewById(R.id.iv_right_top);
        ll_bottom_pic = (LinearLayout) view.findViewById(R.id.ll_bottom_pic);
        ll_pic_left_bottom = (LinearLayout) view.findViewById(R.id.ll_pic_left_bottom);
        ll_room_number = (LinearLayout) view.findViewById(R.id.ll_room_number);
        iv_left_bottom = (ImageView) view.findViewById(R.id.iv_left_bottom);
        ll_right_bottom = (LinearLayout) view.findViewById(R.id.ll_right_bottom);
        iv_right_bottom = (ImageView) view.findViewById(R.id.iv_right_bottom);

        tv_left_top_name = (TextView) view.findViewById(R.id.tv_left_top_name);
        tv_right_top_name = (TextView) view.findViewById(R.id.tv_right_top_name);
        tv_left_bottom_name = (TextView) view.findViewById(R.id.tv_left_bottom_name);
        tv_photo_promet = (TextView) view.findViewById(R.id.tv_photo_promet);

        tv_data_update = (TextView) view.findViewById(R.id.tv_data_update);
        tv_update = (TextView) view.findViewById(R.id.tv_update);
        tv_room = (TextView) view.findViewById(R.id.tv_room);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);
        et_building = (EditText) view.findViewById(R.id.et_building);
        et_floor = (EditText) view.findViewById(R.id.et_floor);
        et_unit = (EditText) view.findViewById(R.id.et_unit);

        et_company_name = (EditText) view.findViewById(R.id.et_company_name);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        ll_company = (LinearLayout) view.findViewById(R.id.ll_company);

        tv_photo_introdution = (TextView) view.findViewById(R.id.tv_photo_introdution);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        ll_et_company = (LinearLayout) view.findViewById(R.id.ll_et_company);
        ll_arrow_down = (LinearLayout) view.findViewById(R.id.ll_arrow_down);
        etRealStaffName = (EditText) view.findViewById(R.id.et_real_name);

        ll_WhatUser = (LinearLayout) findViewById(R.id.ll_what_user);
        tvWhatStaff = (TextView) findViewById(R.id.tv_what_staff);
    }

    @Override
    protected void setListener() {
        tv_update.setOnClickListener(this);
        iv_arrow_down.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        iv_left_top.setOnClickListener(this);
        iv_right_top.setOnClickListener(this);
        ll_arrow_down.setOnClickListener(this);
        ll_room_number.setOnClickListener(this);
        ll_WhatUser.setOnClickListener(this);
    }

    private ArrayList<String> idList;
    private AlphaPopupWindow singleSelectPwUser;
    /**
     * The name field both requests read directly; submit is refused while it is blank after
     * trimming.
     */
    private EditText etRealStaffName;

    @Override
    protected void initValue() {
        setTopRightTextC3(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sexName = tvWhatStaff.getText().toString();

                building = et_building.getText().toString().trim();
                floor = et_floor.getText().toString().trim();
                unit = et_unit.getText().toString().trim();
                companyName = et_company_name.getText().toString().trim();

                String company = tv_company_name.getText().toString().trim();
                // The name is checked before the company, so a blank name gives the same toast
                // even when the company is also blank.
                if (TextUtils.isEmpty(etRealStaffName.getText().toString().trim())) {
                    PopUtil.toast(context, R.string.you_have_necessary_item);
                    return;
                }
                // Both cases require the company text set by onActivityResult and differ only in
                // the type string passed on and in type "2" copying that text into companyName.
                switch (type) {
                    case "1"://业主
                        if (TextUtils.isEmpty(company)) {
                            PopUtil.toast(context, R.string.you_have_necessary_item);
                        } else {
                            // Only a caller marked User_Authentication_Fail_Activity gets the
                            // retry request; any other from, including null, sends a first
                            // submission.
                            if ("User_Authentication_Activity".equals(from)) {
                                requestCreateUserAuth("1");
                            } else if ("User_Authentication_Fail_Activity".equals(from)) {
                                requestAuthAgain("1");
                            } else {
                                requestCreateUserAuth("1");
                            }
                        }
                        break;
                    case "2"://房客
                        if (TextUtils.isEmpty(company)) {
                            PopUtil.toast(context, R.string.you_have_necessary_item);
                        } else {
                            companyName = company;

                            if ("User_Authentication_Activity".equals(from)) {
                                requestCreateUserAuth("2");
                            } else if ("User_Authentication_Fail_Activity".equals(from)) {
                                requestAuthAgain("2");
                            } else {
                                requestCreateUserAuth("2");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }


        });

        // from is set here after the submit listener is registered, which is enough because the
        // listener reads it only when tapped.
        from = getIntent().getStringExtra("from");
        sapId = getMyApplication().getSapId();

        // A retry restores the previous name, photo and sctId; a call from the user-authentication
        // screen restores only the name.
        if ("User_Authentication_Fail_Activity".equals(from)) {//认证再次
            String name = getIntent().getStringExtra("authentication_name");
            tempImage = getIntent().getStringExtra("anthen_photo");
            sctId = getIntent().getStringExtra("sctid");
            ImageLoader.getInstance().displayImage(tempImage, iv_photo, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            etRealStaffName.setText(name);

        } else if ("User_Authentication_Activity".equals(from)) {//个人信息完善中的姓名
            String name = getIntent().getStringExtra("authentication_name");
            etRealStaffName.setText(name);
        }

        setTopTitle(R.string.employee_certification);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both choosers use request code 1; onActivityResult tells their replies apart by
            // result code, not request code.
            case R.id.ll_company: {//选择公司，返回id

                //获取公司id,并将ID传回来；
                startActivityForResult(new Intent(context, ChooseTheCompanyActivity.class), 1);
            }
            break;
            case R.id.ll_room_number: {//选择住户或者租户encity,返回买了房产的ID业主的
                startActivityForResult(new Intent(context, SelectRoomNumActivity.class), 1);
                break;
            }
            case R.id.ll_arrow_down: {
                // The popup is shown only once it has been created; while it is null the tap does
                // nothing.
                if (singleSelectPw != null) {
                    singleSelectPw.showAtBottom(this);
                }
            }
            break;
            case R.id.ll_what_user://是安邦还是属地
                if (singleSelectPwUser != null) {
                    singleSelectPwUser.showAtBottom(this);
                }
                break;
            case R.id.iv_left_top: {//身份证的读取
                // The image path is read from a tag stored under the view's own id as key; with no
                // such tag null is passed on.
                String imagePath = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath, R.mipmap.list_item_default);
            }
            break;
            case R.id.iv_right_top: {//其他证件的照片
                String imagePath = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath, R.mipmap.list_item_default);
            }
            break;
            case R.id.iv_left_bottom: {//营业执照的照片
                String imagePath = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath, R.mipmap.list_item_default);
            }
            break;
            default:
                break;
        }
    }

    private void requestCreateUserAuth(String type) {
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetSapAddAuth").tag(this);
        // Sends the logged-in user's phone number, sapId, the trimmed name and company_id; the
        // call is tagged with this activity.
        postRequest.params("userTell", getUser_2().getData().getTel())
                .params("sapId", sapId)
                .params("userName", etRealStaffName.getText().toString().trim())
                .params("comID", company_id);
        postRequest.execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, NewCommonBean commonStringBean, Request request, @Nullable Response response) {
                // Code state 1 means success; any other value shows the server message and leaves
                // the screen open for another try.
                if (commonStringBean.getCodeState() == 1) {
                    PopUtil.toast(context, R.string.successful_submission_waiting_for_review_platform);

                    sendCommonBroadcast("authentication_successful");
                    // A caller from the user-authentication screen gets result code 1 back; any
                    // other caller is sent on to AuthenticationUserActivity before this screen
                    // closes.
                    if (!"User_Authentication_Activity".equals(from)) {
                        startActivity(new Intent(context, AuthenticationUserActivity.class));
                    } else {
                        int result = 1;
                        Intent intent = new Intent();
                        setResult(result, intent);
                        finish();
                    }
                    finish();
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });
    }

    //再次认证
    private void requestAuthAgain(String type) {
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetFailSpaff").tag(this);
        postRequest
                .params("userTell", getUser_2().getData().getTel())
                .params("sctId", sctId)
                .params("sapId", sapId)
                .params("userName", etRealStaffName.getText().toString().trim())
                .params("comID", company_id);
        postRequest.execute(new SignJsonCallback<TryAuthAgainBean>(context, TryAuthAgainBean.class) {
            @Override
            public void onResponse(boolean isFromCache, TryAuthAgainBean tryAuthAgainBean, Request request, @Nullable Response response) {
                // On success the data text is toasted, fail_authen_again is broadcast and the
                // application's auth-again flag is set to "1" before closing.
                if (tryAuthAgainBean.getCodeState() == 1) {
                    PopUtil.toast(context, tryAuthAgainBean.getData());
                    sendCommonBroadcast("fail_authen_again");
                    getMyApplication().setAuthAgain("1");
                    finish();
                } else {
                    PopUtil.toast(context, tryAuthAgainBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than 1 and 8 are ignored, and data is read without a null check.
        if (1 == requestCode) {//选业主留住
            switch (resultCode) {
                case 1://企业圈数据返回
                    String company = data.getStringExtra("selection_city");
                    company_id = data.getStringExtra("selection_city_id");
                    // An empty company name leaves the old text, but company_id is still replaced;
                    // a non-empty id triggers requestGetHouse to fill tv_room.
                    if (!TextUtils.isEmpty(company)) {
                        tv_company_name.setText(company);
                    }
                    if (!TextUtils.isEmpty(company_id)) {
                        requestGetHouse();
                    }
                    break;
                case 8:
                    String house = data.getStringExtra("select_house");
                    String floor = data.getStringExtra("select_floor");
                    String unit = data.getStringExtra("select_unit");
                    String com = data.getStringExtra("select_com");
                    company_id = data.getStringExtra("select_com_id");
                    // A room reply sets room, company text and id without a server call, e.g.
                    // house 3, floor 5, unit 502 becomes 3栋5层502室.
                    tv_room.setText(house + "栋" + floor + "层" + unit + "室");
                    tv_company_name.setText(com);

                    break;
            }
        }
    }

    /**
     * Asks for the houses linked to sapId and company_id and shows only the first entry; a null or
     * empty list leaves tv_room unchanged.
     */
    private void requestGetHouse() {
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetComIdForHouse").tag(this);
        postRequest
                .params("sapId", sapId)
                .params("comID", company_id);

        postRequest.execute(new SignJsonCallback<GetHouseInfoBean>(context, GetHouseInfoBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GetHouseInfoBean getHouseInfoBean, Request request, @Nullable Response response) {
                if (getHouseInfoBean.getCodeState() == 1) {
                    if (getHouseInfoBean.getData() == null || getHouseInfoBean.getData().size() == 0) {

                    } else {
                        tv_room.setText(getHouseInfoBean.getData().get(0).getHouse() + "栋"
                                + getHouseInfoBean.getData().get(0).getFloor() + "层"
                                + getHouseInfoBean.getData().get(0).getUnit() + "室");
                    }

                } else {
                    PopUtil.toast(context, getHouseInfoBean.getMessage());
                }
            }
        });
    }


}
