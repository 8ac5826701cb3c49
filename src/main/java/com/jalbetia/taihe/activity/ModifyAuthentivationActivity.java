/*
 * Lets the user edit and resubmit one of four kinds of authentication, chosen by the
 * "authentication_type" intent extra, and prefills the form from an optional
 * "user_company_auth_bean" extra. On start it fetches the park list, which builds a wheel picker,
 * and fetches sample images for the chosen type, which fill the legend thumbnails. A photo chosen
 * by camera or gallery is kept as a local path, and the submit button posts the form fields plus
 * that file. Shared fields tie these steps together: sapId is set by the park list and the wheel,
 * tempImage by the photo picker, and the form strings by the submit handler.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ListViewPopupWindowAdapter;
import com.jalbetia.taihe.bean.AreaParkListBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetUserAuthDemoBean;
import com.jalbetia.taihe.bean.UserCompanyAuthBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.ListViewPopupWindow;
import com.drasalin.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The fields below hold the bound widgets plus form state that the submit handler, the network
 * callbacks and the picker callbacks all read and write.
 */
public class ModifyAuthentivationActivity extends BaseActivity {
    private LinearLayout ll_top_pic;
    private LinearLayout ll_left_top_pic;
    private ImageView iv_left_top;
    private LinearLayout ll_pic_right_top;
    private ImageView iv_right_top;
    private LinearLayout ll_bottom_pic;
    private LinearLayout ll_pic_left_bottom;
    private ImageView iv_left_bottom;
    private LinearLayout ll_right_bottom;
    private ImageView iv_right_bottom;
    private TextView tv_left_top_name;
    private TextView tv_right_top_name;
    private TextView tv_left_bottom_name;
    private TextView tv_photo_promet;
    private TextView tv_data_update;
    private TextView tv_update;
    /**
     * Authentication kind "1" to "4". It decides the title, which demo images are fetched, which
     * company field is required and the type sent on submit.
     */
    private String type;
    private TextView tv_park;
    private ImageView iv_arrow_down;
    private EditText et_building;
    private EditText et_floor;
    private EditText et_unit;
    private EditText et_company_name;
    private TextView tv_company_name;
    private LinearLayout ll_company;
    private TextView tv_photo_introdution;
    private ImageView iv_photo;
    private LinearLayout ll_et_company;
    private LinearLayout ll_arrow_down;
    /**
     * idList and nameList are parallel lists: wheel index i shows nameList.get(i) and maps to
     * idList.get(i). Both stay null until the park list arrives with at least one entry.
     */
    private ArrayList<String> idList;
    private ArrayList<String> nameList;
    /**
     * Taken from the passed bean and sent as "suaid". It stays null when no bean was passed.
     */
    private String suaId;
    /**
     * Null until the park list loads, which is why the arrow click checks it before showing.
     */
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    /**
     * Park id sent on submit. It starts as the first park's id once the list loads, then follows
     * the wheel and its cancel button.
     */
    private String sapId;
    /**
     * Local path of the photo picked for upload. While it is empty, the submit request carries no
     * file part.
     */
    private String tempImage;
    /**
     * park through companyName are copied from the form at submit time, so the request reads them
     * after validation.
     */
    private String park;
    private String builing;
    private String floor;
    private String unit;
    private String companyName;
    private UserCompanyAuthBean.Data data;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_modify_authentivation;
    }

    @Override
    protected void initView(View view) {
        // The casts assume the layout declares these ids with exactly these widget types; a
        // mismatch throws ClassCastException here.
        ll_top_pic = (LinearLayout) view.findViewById(R.id.ll_top_pic);
        ll_left_top_pic = (LinearLayout) view.findViewById(R.id.ll_left_top_pic);
        iv_left_top = (ImageView) view.findViewById(R.id.iv_left_top);
        ll_pic_right_top = (LinearLayout) view.findViewById(R.id.ll_pic_right_top);
        iv_right_top = (ImageView) view.findViewById(R.id.iv_right_top);
        ll_bottom_pic = (LinearLayout) view.findViewById(R.id.ll_bottom_pic);
        ll_pic_left_bottom = (LinearLayout) view.findViewById(R.id.ll_pic_left_bottom);
        iv_left_bottom = (ImageView) view.findViewById(R.id.iv_left_bottom);
        ll_right_bottom = (LinearLayout) view.findViewById(R.id.ll_right_bottom);
        iv_right_bottom = (ImageView) view.findViewById(R.id.iv_right_bottom);
        tv_left_top_name = (TextView) view.findViewById(R.id.tv_left_top_name);
        tv_right_top_name = (TextView) view.findViewById(R.id.tv_right_top_name);
        tv_left_bottom_name = (TextView) view.findViewById(R.id.tv_left_bottom_name);
        tv_photo_promet = (TextView) view.findViewById(R.id.tv_photo_promet);
        tv_data_update = (TextView) view.findViewById(R.id.tv_data_update);
        tv_update = (TextView) view.findViewById(R.id.tv_update);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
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
    }

    @Override
    protected void setListener() {
        // The activity itself handles these clicks and dispatches on view id in onClick. The three
        // thumbnails open a full-size viewer.
        tv_update.setOnClickListener(this);
        ll_arrow_down.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        iv_left_top.setOnClickListener(this);
        iv_right_top.setOnClickListener(this);
        iv_left_bottom.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        initPhotoPicker();
        // The park list request starts before the rest of setup. Its callback builds the wheel, so
        // until it returns, tapping the arrow does nothing.
        requestAreaParkList();
        // When the extra is absent, the form fields stay empty and suaId stays null.
        data = (UserCompanyAuthBean.Data) getIntent().
                getSerializableExtra("user_company_auth_bean");
        type =getIntent().getStringExtra("authentication_type");
        if (data != null){
            //设置一些数据
            tv_park.setText(data.getSap());
            et_building.setText(data.getHouse());
            et_floor.setText(data.getFloor());
            et_unit.setText(data.getUnit());
            tv_company_name.setText(data.getCompany());
            // The company is written to both the text box used by type 1 and the label used by
            // type 2. Only the container matching the type is made visible below.
            et_company_name.setText(data.getCompany());
            String image = data.getImage();
            suaId = data.getSuaId();
            if (!TextUtils.isEmpty(image)){
                ImageLoader.getInstance().displayImage(image,iv_photo, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            }

        }
        // Submit handler. Park, building and floor are required for every type. For example, a
        // building of "  " trims to empty and only shows the toast.
        setTopRightTextC3(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                park = tv_park.getText().toString();
                builing = et_building.getText().toString().trim();
                floor = et_floor.getText().toString().trim();
                unit = et_unit.getText().toString().trim();
                companyName = et_company_name.getText().toString().trim();
                String employCompanyName = tv_company_name.getText().toString().trim();
                if (!TextUtils.isEmpty(park)&&!TextUtils.isEmpty(builing)&&!TextUtils.isEmpty(floor)){
                    // Type 1 needs the typed company name. Type 2 needs a chosen company and
                    // copies it into companyName so the same "company" parameter carries it. Types
                    // 3 and 4 need no company, and any other value sends nothing.
                    switch (type) {
                        case "1":
                            if (TextUtils.isEmpty(companyName)) {
                                PopUtil.toast(context, R.string.you_have_necessary_item);
                            } else {
                                requestCreateUserAuth("1");
                            }
                            break;
                        case "2":
                            if (TextUtils.isEmpty(employCompanyName)) {
                                PopUtil.toast(context, R.string.you_have_necessary_item);
                            } else {
                                companyName = employCompanyName;
                                requestCreateUserAuth("2");
                            }
                            break;
                        case "3":
                            requestCreateUserAuth("3");
                            break;
                        case "4":
                            requestCreateUserAuth("4");
                            break;
                        default:

                            break;
                    }
                }else {
                    PopUtil.toast(context,R.string.you_have_necessary_item);
                }
            }
        });
        //获取type
        type = getIntent().getStringExtra("authentication_type");
        // Configures the page for the type. Only type 1 shows the company text box and only type 2
        // shows the company chooser row, while types 3 and 4 show neither. Each case requests demo
        // images for its own type.
        switch (type) {
            case "1":
                setTopTitle(R.string.business_owners_certification);
                requestGetUserAuthDemo("1");
                ll_et_company.setVisibility(View.VISIBLE);
                tv_photo_introdution.setText(R.string.the_companys_business_license);
                tv_data_update.setText(R.string.business_owners_authentication_data_upload);
                // The prompt is a format string whose argument is the certification title of the
                // same type.
                tv_photo_promet.setText(getResources().getString(
                        R.string.according_to_legend_please_upload_your_information,
                        getString(R.string.business_owners_certification)));
                break;
            case "2":setTopTitle(R.string.employee_certification);
                ll_company.setVisibility(View.VISIBLE);
                tv_photo_introdution.setText(R.string.the_above_three_kinds_of_enterprise_user_id_you_can_choose_one_to_upload_photos);
                tv_data_update.setText(R.string.enterprise_staff_authentication_data_upload);
                tv_photo_promet.setText(getResources().getString(
                        R.string.according_to_legend_please_upload_your_information,
                        getString(R.string.employee_certification)));
                requestGetUserAuthDemo("2");
                break;
            case "3":
                setTopTitle(R.string.owner_certification);
                tv_data_update.setText(R.string.the_owner_authentication_data_upload);
                tv_photo_promet.setText(getResources().getString(
                        R.string.according_to_legend_please_upload_your_information,
                        getString(R.string.owner_certification)));
                requestGetUserAuthDemo("3");
                break;
            case "4":
                setTopTitle(R.string.tenant_certification);
                tv_data_update.setText(R.string.the_tenant_authentication_data_upload);
                tv_photo_promet.setText(getResources().getString(
                        R.string.according_to_legend_please_upload_your_information,
                        getString(R.string.tenant_certification)));
                requestGetUserAuthDemo("4");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_company:
                // Only employees choose a company. Request code 1 is matched in onActivityResult.
                if (type.equals("2")){
                    startActivityForResult(new Intent(context,ChooseTheCompanyActivity.class),1);
                }
                break;
            case R.id.ll_arrow_down:
                // the park list may not have loaded yet
                if (singleSelectPw != null) {
                    singleSelectPw.showAtBottom(this);
                }
                break;
            case R.id.iv_left_top:
                // The tag, keyed by the view's own id, holds the demo image URL set in
                // requestGetUserAuthDemo. It is null if that image never loaded or was empty.
                String imagePath1 = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath1, R.mipmap.list_item_default);
                break;
            case R.id.iv_right_top:
                String imagePath2 = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath2, R.mipmap.list_item_default);
                break;

            case R.id.iv_left_bottom:
                String imagePath3 = (String) v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath3, R.mipmap.list_item_default);
                break;
            // Opens the camera/gallery menu whose result lands in onPhotoPickerReturn.
            case R.id.tv_update:
                showListViewPopupWindow();
                break;
        }

    }
    /**
     * Fetches sample images for the given type. The parameter shadows the field, so the callback
     * switches on the value passed in. tag(this) groups the request under this activity.
     */
    private void requestGetUserAuthDemo(final String type) {
        OkHttpUtils.get("http://app.example:33397/api/My/GetUserAuthDemo")
                .tag(this)
                .params("sapid",getSapId())
                .params("type",type)
                .execute(new SignJsonCallback<GetUserAuthDemoBean>(context,GetUserAuthDemoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetUserAuthDemoBean getUserAuthDemoBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means success. Any other value shows the server's
                        // message.
                        if (getUserAuthDemoBean.getCodeState() == 1){
                            GetUserAuthDemoBean.Data data = getUserAuthDemoBean.getData();
                            if (data!= null){
                                switch (type) {
                                    case "1":
                                        String businessLicense = data.getBusinessLicense();
                                        if (!TextUtils.isEmpty(businessLicense)) {
                                            // The URL is stored as a tag alongside the image so
                                            // that onClick can open the same picture full size.
                                            iv_left_top.setTag(iv_left_top.getId(),businessLicense);
                                            ImageLoader.getInstance().displayImage(businessLicense, iv_left_top, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                        }
                                        tv_left_top_name.setText(R.string.the_companys_business_license_by_illustrations);
                                        break;
                                    // Type 2 can show up to three legends. A work proof reveals
                                    // the right-top slot, and a work card reveals both the
                                    // right-top slot and the bottom row.
                                    case "2":
                                        //名片 工作证明 工作证
                                        String businessCard = data.getBusinessCard();
                                        String workProve = data.getWorkProve();
                                        String workCard = data.getWorkCard();
                                        if (!TextUtils.isEmpty(businessCard)) {
                                            iv_left_top.setTag(iv_left_top.getId(),businessCard);
                                            ImageLoader.getInstance().displayImage(businessCard, iv_left_top, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                        }
                                        if (!TextUtils.isEmpty(workProve)) {
                                            ll_pic_right_top.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(workProve, iv_right_top, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                            iv_right_top.setTag(iv_right_top.getId(),workProve);
                                        }
                                        if (!TextUtils.isEmpty(workCard)) {
                                            ll_pic_right_top.setVisibility(View.VISIBLE);
                                            ll_bottom_pic.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(workCard, iv_left_bottom, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                            iv_left_bottom.setTag(iv_left_bottom.getId(),workCard);
                                        }
                                        tv_left_top_name.setText(R.string.business_card_legend);
                                        tv_right_top_name.setText(R.string.work_certificate_legend);
                                        tv_left_bottom_name.setText(R.string.labour_card_legend);
                                        break;
                                    case "3":
                                        String propertyCertificate = data.getPropertyCertificate();
                                        if (!TextUtils.isEmpty(propertyCertificate)) {
                                            ImageLoader.getInstance().displayImage(propertyCertificate, iv_left_top, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                            iv_left_top.setTag(iv_left_top.getId(),propertyCertificate);
                                        }
                                        tv_left_top_name.setText(R.string.house_property_card_legend);
                                        break;
                                    case "4":
                                        String leaseContract = data.getLeaseContract();
                                        if (!TextUtils.isEmpty(leaseContract)) {
                                            ImageLoader.getInstance().displayImage(leaseContract, iv_left_top, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                            iv_left_top.setTag(iv_left_top.getId(),leaseContract);
                                        }
                                        tv_left_top_name.setText(R.string.house_lease_contract_by_illustrations);
                                        break;
                                }
                            }
                        }else {
                            PopUtil.toast(context,getUserAuthDemoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 显示pw
     */
    private void showListViewPopupWindow() {
        // Builds a full-width, wrap-height list popup with a cancel button, laid out from the
        // shared list-with-cancel layout.
        final ListViewPopupWindow listViewPopupWindow = new ListViewPopupWindow.Builder(context,
                inflate(R.layout.pw_listview_cancel_wrap),
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
                .setListViewId(R.id.listView)
                .setCancelId(R.id.tv_cancel)
                .build();
        // Dims the window behind the popup, here to 0.7.
        listViewPopupWindow.setDark(true, 0.7f);

        ListViewPopupWindowAdapter listViewPopupWindowAdapter = new ListViewPopupWindowAdapter(context);
        // Items come from a string array. Position 0 opens the camera and position 1 the gallery,
        // each with cropping. Other positions only dismiss.
        listViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_listview_photo)));
        listViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The menu is dismissed before the picker opens, so it is not left showing when
                // the user returns.
                listViewPopupWindow.dismiss();
                switch (position) {
                    case 0:
                        photoPicker.openCameraAndCrop();
                        break;
                    case 1:
                        photoPicker.openPhotoAndCrop();
                        break;
                }
            }
        });


        listViewPopupWindow.setAdapter(listViewPopupWindowAdapter);
        listViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                // Cancel only logs and leaves tempImage unchanged.
                ZLog.dZheng("取消");
            }
        });
        // Anchored to the bottom of the whole window's decor view.
        listViewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择照片返回
     */
    @Override
    protected void onPhotoPickerReturn(String imagePath) {
        ZLog.dLi(imagePath);
        tempImage = imagePath;
        ImageLoader.getInstance().displayImage("file://" + imagePath, iv_photo, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
    }

    /**
     * 上传认证数据
     * @param type
     */
    private void requestCreateUserAuth(String type) {
        // Builds the form post. tel comes from the logged-in user, and the other values come from
        // the fields captured in the submit handler.
        PostRequest params = OkHttpUtils.post("http://app.example:33397/api/My/UpdateUserCompanyAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid",sapId)
                .params("type",type)
                .params("company",companyName).params("house", builing).params("floor", floor)
                .params("suaid",suaId)
                .params("unit", unit);
        // The file goes under "fl" only when a photo was picked in this session.
        if (!TextUtils.isEmpty(tempImage)) {
            params.params("fl", new File(tempImage));
        }
        params.execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        // On success it toasts, broadcasts "authentication_modify_successful" for
                        // any listening screens, and closes this screen. On failure the form stays
                        // open with the server's message.
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context,R.string.successful_submission_waiting_for_review_platform);
                            sendCommonBroadcast("authentication_modify_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }
    private void requestAreaParkList() {
        OkHttpUtils.get("http://app.example:33397/api/Home/GetAreaParkList")
                .tag(this)
                .execute(new SignJsonCallback<AreaParkListBean>(context,AreaParkListBean.class,false) {

                    @Override
                    public void onResponse(boolean isFromCache, AreaParkListBean areaParkListBean, Request request, @Nullable Response response) {
                        if (areaParkListBean.getCodeState() == 1) {
                            List<AreaParkListBean.Data> data = areaParkListBean.getData();
                            // A failed or empty list leaves nameList, idList and singleSelectPw
                            // null, so the arrow does nothing.
                            if (data != null && data.size() > 0) {
                                nameList = new ArrayList<>();
                                idList = new ArrayList<>();
                                for (AreaParkListBean.Data data1 : data) {
                                    nameList.add(data1.getName());
                                    idList.add(data1.getSapId());
                                    // These two calls run on every pass. Each pass sets sapId back
                                    // to the first park and rebuilds the popup from the lists so
                                    // far, so the popup left after the last pass holds every park.
                                    sapId = idList.get(0);
                                    initPwView();
                                }
                            }
                        } else {
                            PopUtil.toast(context, areaParkListBean.getMessage());
                        }
                    }
                });
    }
    private void initPwView() {
        // Builds the park wheel popup from nameList and idList. It must run after both lists are
        // filled.
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleWheel.setData(nameList);
        singleWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Scrolling only records the id at the wheel index. tv_park changes only when
                // complete is tapped.
                sapId = idList.get(id);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        //设置默认：认证所在的园区
        singleWheel.setDefault(Math.max(0, nameList.indexOf(tv_park.getText().toString())));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes a scroll by resetting sapId to the park whose name is displayed,
                // falling back to index 0, so sapId and tv_park stay in step.
                sapId = idList.get(Math.max(0, nameList.indexOf(tv_park.getText().toString())));
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择完成，显示所选园区
                tv_park.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the company chooser started with request code 1. Result code 1 carries the name
        // under "selection_city". An empty name and any other result code leave the label
        // unchanged.
        if (1 == requestCode){
            switch (resultCode){
                case 1:
                    String company =data.getStringExtra("selection_city");
                    if (!TextUtils.isEmpty(company)){
                         tv_company_name.setText(company);
                    }
                    break;
            }
        }
    }
}
