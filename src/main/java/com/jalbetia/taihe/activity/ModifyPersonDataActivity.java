/*
 * Lets the user edit their real name, ID number and certificate details, then submit them for
 * review. initValue reads a UserAuthBean.Data from the launching intent and fills the form. It
 * turns the stored 1-based certType into tempid, a 0-based index into R.array.id_type, and shows
 * the extra rows that the type needs. The certificate-type wheel popup and the validity-date popup
 * update tempid and the form. The submit button checks the fields that tempid requires, then posts
 * them with certType sent back as tempid + 1.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UserAuthBean;
import com.jalbetia.taihe.enums.DateTimeLimitEnum;
import com.jalbetia.taihe.enums.DateTimeModelEnum;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.view.DateTimeWheelViewPopupWindow;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改个人资料
 */
public class ModifyPersonDataActivity extends BaseActivity {

    private EditText et_name;
    private LinearLayout ll_id_type;
    private TextView tv_id_type;
    private ImageView iv_arrow_down;
    private LinearLayout ll_id_name;
    private EditText et_id_name;
    private View view_id_name;
    private EditText et_id;
    private LinearLayout ll_other_type;
    private LinearLayout ll_validity_day;
    private TextView tv_valiadity_day;
    private View view_valiadity;
    private LinearLayout ll_issue_place;
    private EditText et_issue_place;
    private View view_issue_place;

    /**
     * Bottom popup holding singleWheel; it is built in initPwView, so it exists only after
     * initValue has run.
     */
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;

    /**
     * Created lazily on the first validity-date click and reused after that.
     */
    private DateTimeWheelViewPopupWindow dateTimeWheelViewPopupWindow;

    /**
     * Record passed in under the "user_auth_bean" extra; it is read only to pre-fill the form.
     */
    private UserAuthBean.Data userAuthBean;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_modify_person_data;
    }

    @Override
    protected void initView(View view) {
        et_name = (EditText) view.findViewById(R.id.et_name);
        ll_id_type = (LinearLayout) view.findViewById(R.id.ll_id_type);
        tv_id_type = (TextView) view.findViewById(R.id.tv_id_type);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);
        ll_id_name = (LinearLayout) view.findViewById(R.id.ll_id_name);
        et_id_name = (EditText) view.findViewById(R.id.et_id_name);
        view_id_name = view.findViewById(R.id.view_id_name);
        et_id = (EditText) view.findViewById(R.id.et_id);
        ll_other_type = (LinearLayout) view.findViewById(R.id.ll_other_type);
        ll_validity_day = (LinearLayout) view.findViewById(R.id.ll_validity_day);
        tv_valiadity_day = (TextView) view.findViewById(R.id.tv_valiadity_day);
        view_valiadity = view.findViewById(R.id.view_valiadity);
        ll_issue_place = (LinearLayout) view.findViewById(R.id.ll_issue_place);
        et_issue_place = (EditText) view.findViewById(R.id.et_issue_place);
        view_issue_place = view.findViewById(R.id.view_issue_place);

    }


    @Override
    protected void setListener() {

        ll_validity_day.setOnClickListener(this);
        ll_id_type.setOnClickListener(this);

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.upload_personal_data);
        // No null check is made, so the screen depends on the caller supplying this extra.
        userAuthBean = (UserAuthBean.Data) getIntent().getSerializableExtra("user_auth_bean");
        String realName = userAuthBean.getName();
        String identity = userAuthBean.getIdentity();
        if(!TextUtils.isEmpty(realName)){
            et_name.setText(realName);
            // Moves the cursor to the end of the pre-filled text, not the start.
            et_name.setSelection(realName.length());
        }
        if(!TextUtils.isEmpty(identity)){
            et_id.setText(identity);
            et_id.setSelection(identity.length());
        }


        // certType is 1-based and tempid is 0-based; a value of 0 or less leaves tempid at its
        // default of 0, the first entry.
        int certType = userAuthBean.getCertType();
        if(certType>0) {
            // Example: certType 3 gives tempid 2, so the label shows the third string of
            // R.array.id_type.
            tempid = certType - 1;
        }
        List<String> idTypes = Arrays.asList(getResources().getStringArray(R.array.id_type));
        tv_id_type.setText(idTypes.get(tempid));
        // certType 2 to 6 matches tempid 1 to 5, the same range that submit and the picker treat
        // as needing issue place and validity date; certType 8 matches tempid 7, the type that
        // needs a certificate name.
        if(certType ==2 ||certType ==3 || certType ==4 || certType ==5 ||  certType ==6) {
            ll_other_type.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(userAuthBean.getCertAddress())) {
                et_issue_place.setText(userAuthBean.getCertAddress());
                et_issue_place.setSelection(userAuthBean.getCertAddress().length());
            }
            if(!TextUtils.isEmpty(userAuthBean.getCertTime())) {
                tv_valiadity_day.setText(userAuthBean.getCertTime());
            }

        }else if(certType ==8){
            ll_id_name.setVisibility(View.VISIBLE);
            view_id_name.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(userAuthBean.getCertName())) {
                et_id_name.setText(userAuthBean.getCertName());
                et_id_name.setSelection(userAuthBean.getCertName().length());
            }
        }

        setTopRightTextC3(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name and id are stored in fields because requestUpDateUserAuth reads them rather
                // than taking parameters.
                name = et_name.getText().toString().trim();
                id = et_id.getText().toString().trim();
                // Name and ID number are required for every certificate type.
                if (StringUtil.isEmptyOrNull(name) || StringUtil.isEmptyOrNull(id)) {
                    PopUtil.toast(context,R.string.you_have_necessary_item);
                    return;
                }
                // Only index 0 goes through the RegexUtil.checkId format check; other types accept
                // any non-empty number.
                if (tempid == 0 && !RegexUtil.checkId(id)) {
                    PopUtil.toast(context, R.string.cer_id_wrong);
                    return;
                }

               // For indices 1 to 5, the validity date is the text that the date popup wrote into
               // tv_valiadity_day, so an unpicked date counts as missing.
               if(tempid==1 ||tempid==2 ||tempid==3 ||tempid==4 || tempid==5){
                   String idVality = tv_valiadity_day.getText().toString().trim();
                   String idIssuePlace = et_issue_place.getText().toString().trim();
                   if (StringUtil.isEmptyOrNull(idVality) || StringUtil.isEmptyOrNull(idIssuePlace)) {
                       PopUtil.toast(context,R.string.you_have_necessary_item);
                       return;
                   }
               }else if(tempid==7){
                   // Index 7 needs only the certificate-name field.
                   String idName = et_id_name.getText().toString().trim();
                   if(StringUtil.isEmptyOrNull(idName)){
                       PopUtil.toast(context,R.string.you_have_necessary_item);
                       return;
                   }

               }
                // Runs only after every check above has passed.
                requestUpDateUserAuth();
            }
        });

        // Must come after tempid is set above, because initPwView positions the wheel at tempid.
        initPwView();
    }


    private String name;
    private String id;
    /**
     * Selected certificate type as an index into R.array.id_type; it is shared by the picker, the
     * submit checks and the request.
     */
    private int tempid = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_id_type:
                // Opens the type wheel that initPwView built; the chosen value is applied only
                // when Complete is pressed.
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.ll_validity_day:
                showDateTimeWheelViewPopupWindow();
                break;
        }
    }

    /**
     * 显示有效期的pw
     */
    private void showDateTimeWheelViewPopupWindow() {
        // The listener and the year-month-day setup run only on the first show, so later shows
        // reuse the same window.
        if (dateTimeWheelViewPopupWindow == null) {
            View view = inflate(R.layout.pw_multi_wheelview);
            dateTimeWheelViewPopupWindow = (DateTimeWheelViewPopupWindow)
                    new DateTimeWheelViewPopupWindow.Builder(context, view)
                            .setMainViewId(R.id.multiWheelView)
                            .setConfirmTextViewId(R.id.tv_complete)
                            .setCancelTextViewId(R.id.tv_cancel)
                            .build();
            dateTimeWheelViewPopupWindow.setOnConfirmClickListener(new OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // The formatted date goes into the label that submit later reads and sends as
                    // certTime.
                    tv_valiadity_day.setText(dateTimeWheelViewPopupWindow.getFormatDateTimeString());
                }
            });
            dateTimeWheelViewPopupWindow.initDateTime(DateTimeLimitEnum.ALL, DateTimeModelEnum.YEAR_MONTH_DAY, false);
        }
        dateTimeWheelViewPopupWindow.showAtBottom(this);

    }

    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        // Both callbacks are empty; the selection is read only when Complete is pressed.
        singleWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // This is the same string array that initValue reads, so a wheel position equals tempid.
        singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.id_type)));
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        // keep the wheel on the certificate type loaded from the saved data
        singleWheel.setDefault(tempid);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the wheel to the committed tempid, so scrolling that was discarded
                // is not shown the next time it opens.
                singleWheel.setDefault(tempid);
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tempid changes only here, when the user confirms.
                tempid = singleWheel.getSelected();
                tv_id_type.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
                // Shows rows to match the chosen type; for example, picking index 7 hides issue
                // place and validity and shows the certificate-name row, and index 0 or 6 hides
                // both groups.
                if(tempid==1 ||tempid==2 || tempid ==3  || tempid==4 || tempid==5){
                    ll_other_type.setVisibility(View.VISIBLE);
                    ll_id_name.setVisibility(View.GONE);
                    view_id_name.setVisibility(View.GONE);
                }else  if(tempid==0 || tempid==6 ){
                    ll_other_type.setVisibility(View.GONE);
                    ll_id_name.setVisibility(View.GONE);
                    view_id_name.setVisibility(View.GONE);
                }else if(tempid==7){
                    ll_other_type.setVisibility(View.GONE);
                    ll_id_name.setVisibility(View.VISIBLE);
                    view_id_name.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    private void requestUpDateUserAuth() {
        // Sends the logged-in user's phone number, the trimmed name and ID, a fixed imageType of
        // "0", and certType as tempid + 1; for example, tempid 7 is sent as "8", the value
        // initValue maps back to index 7.
        PostRequest postRequest = OkHttpUtils.post("http://app-host.example:33397/api/My/UpdateUserAuth").tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("realName", name)
                .params("identity", id)
                .params("imageType", "0")
                .params("certType", String.valueOf(tempid + 1));
        // Adds only the extra fields that the submit checks required for this type, so fields
        // hidden for other types are not sent.
        if(tempid==1||tempid==2||tempid==3||tempid==4||tempid==5){
                  postRequest.params("certAddress",et_issue_place.getText().toString().trim());
                  postRequest.params("certTime",tv_valiadity_day.getText().toString().trim());
         }else if(tempid==7)
         {
                postRequest.params("certName",et_id_name.getText().toString().trim());
         }
        postRequest.execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        // codeState 1 means success; the broadcast tells other screens to reload
                        // the user's data before this one closes, and any other code shows the
                        // server message and keeps the form open.
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context,R.string.successful_submission_waiting_for_review_platform);
                            //身份信息已经修改成功。刷新所有有关信息
                            sendCommonBroadcast("user_authentication_modification_successful");
                            finish();
                        } else {
                            PopUtil.toast(context,commonStringBean.getMessage());
                        }
                    }
                });
    }


}
