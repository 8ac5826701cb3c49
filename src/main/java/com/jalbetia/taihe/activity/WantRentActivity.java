/*
 * Builds a form for posting a rental request: title, rent and area ranges, room counts, a
 * description, and a usage chosen from a bottom wheel popup. initView also builds that popup,
 * which writes the chosen text into tv_usage. initValue wires the top-right post button and colors
 * the end of a hint line. releaseRentInfo validates the input, joins the room counts, sends one
 * GET request and, on success, broadcasts rent_send_successful and closes. Pressing back asks for
 * confirmation in a dialog when certain fields hold text.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.util.PopUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.WheelView;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

//我要租房
public class WantRentActivity extends BaseActivity {
    private EditText et_title, et_rooms, et_halls, et_toilets, et_money_start, et_money_end,et_acreage_start,et_acreage_end,et_instruction;
    private TextView tv_usage,tv_aim_at;
    /**
     * Built once in initPwView during initView, so it exists before onClick can show it.
     */
    private AlphaPopupWindow singleSelectPw;
    private LinearLayout ll_choose_usage;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_want_rent;
    }

    @Override
    protected void initView(View view) {
        et_title=view.findViewById(R.id.et_title);

        et_rooms=view.findViewById(R.id.et_rooms);

        et_halls=view.findViewById(R.id.et_halls);
        et_toilets=view.findViewById(R.id.et_toilets);
        et_money_start=view.findViewById(R.id.et_money_start);
        et_money_end=view.findViewById(R.id.et_money_end);
        et_acreage_start=view.findViewById(R.id.et_acreage_start);
        et_acreage_end=view.findViewById(R.id.et_acreage_end);
        ll_choose_usage=view.findViewById(R.id.ll_choose_usage);
        tv_usage=view.findViewById(R.id.tv_usage);
        et_instruction=view.findViewById(R.id.et_instruction);
        tv_aim_at=view.findViewById(R.id.tv_aim_at);
        initPwView();
    }

    @Override
    protected void setListener() {
        ll_choose_usage.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.release_rent_info);
        setTopRightTextC3(R.string.confirm_to_release, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRentInfo();

            }
        });
        String s = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager=new SpannableStringManager(s);
        // The colored range runs from two characters before the site name's length, counted back
        // from the end, up to the end. Example: a 20-character string and a 4-character name give
        // the range 14 to 20, so the last six characters are colored.
        spannableStringManager.setTextColor(s.length()-2-getSapName().length(),s.length(),getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
    }

    private void releaseRentInfo() {
        String title=et_title.getText().toString().trim();

        String rentMin=et_money_start.getText().toString().trim();
        String rentMax=et_money_end.getText().toString().trim();
        String acreageMin=et_acreage_start.getText().toString().trim();
        String acreageMax=et_acreage_end.getText().toString().trim();
        String explain=et_instruction.getText().toString().trim();

        // Title, both rent bounds, both area bounds and the description are required; the room
        // fields and the usage are optional.
        if(TextUtils.isEmpty(title)||TextUtils.isEmpty(rentMin)||TextUtils.isEmpty(rentMax)||TextUtils.isEmpty(acreageMin) ||TextUtils.isEmpty(acreageMax) ||TextUtils.isEmpty(explain)){
            PopUtil.toast(context,R.string.have_something_no_complete);
            return;
        }
        // Length is counted after trimming, so spaces at either end do not count toward the 10
        // characters.
        if(title.length()<10){
            PopUtil.toast(context,R.string.title_must);
            return;
        }

        String door="";
        //拼接（间取）
        String rooms = et_rooms.getText().toString().trim();
        String halls=et_halls.getText().toString().trim();
        String toilets=et_toilets.getText().toString().trim();
        // door stays empty when all three count fields are blank; otherwise each blank becomes 0.
        // For example, rooms 2, halls blank and toilets 1 give 2室0厅1卫.
        if(!TextUtils.isEmpty(rooms)||!TextUtils.isEmpty(halls)||!TextUtils.isEmpty(toilets)){
            StringBuilder sb=new StringBuilder();
            if(!TextUtils.isEmpty(rooms)){
                sb.append(rooms);
            }else {
                sb.append("0");
            }
            sb.append("室");
            if(!TextUtils.isEmpty(halls)){
                sb.append(halls);
            }else {
                sb.append("0");
            }
            sb.append("厅");
            if(!TextUtils.isEmpty(toilets)){
                sb.append(toilets);
            }else {
                sb.append("0");
            }
            sb.append("卫");
            door=sb.toString();
        }

        // tel and sapid come from the application object, and purpose is whatever tv_usage
        // currently shows, whether or not a choice was made.
        OkHttpUtils.get("http://api.service.example:33397/api/Service/CreateMyRent")
                .tag(this)
                .params("tel",getMyApplication().getTell())

                .params("sapid",getMyApplication().getSapId())
                .params("title",title)
                .params("door",door)
                .params("rentMin",rentMin)
                .params("rentMax",rentMax)
                .params("acreageMin",acreageMin)
                .params("acreageMax",acreageMax)
                .params("explain",explain)
                .params("purpose",tv_usage.getText().toString().trim())
                .execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonBean, Request request, @Nullable Response response) {
                        // Here codeState 0 means failure and any other value means success; on
                        // success the broadcast goes out before this screen finishes.
                        if(commonBean.getCodeState()==0){
                            PopUtil.toast(context,commonBean.getMessage());
                        }else {
                            PopUtil.toast(context,R.string.release_success_and_wait);
                            sendCommonBroadcast("rent_send_successful");
                            finish();
                        }
                    }
                });
    }

    /**
     * description : 初始化pw布局
     */
    private void initPwView() {
        //初始化SingleSelectPw
        View popupWindowView = inflate(R.layout.inflate_single_selection);

        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        // The choices come from the for_business array, and the wheel starts on its first item.
        singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.for_business)));
        singleWheel.setDefault(0);

        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is dimmed at 0.7 while the popup is open.
        singleSelectPw.setDark(true, 0.7f);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Complete copies the selection into tv_usage; Cancel closes the popup
                // without changing it.
                tv_usage.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
            }
        });
    }

    private void showCustomDialog() {//自定义dialog
        //确认取消Dialog
        final CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        //文字自定义
        customDialog.setContent(getString(R.string.determined_to_give_up_the_editor));//设置内容
        customDialog.setCancel(R.string.cancel);//设置取消字样
        customDialog.setConfirm(R.string.confirm);//设置确认字样
        //回调监听
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Confirming closes the form and drops everything typed.
                finish();
            }
        });

        // Cancel has no action of its own, so the user stays on the form.
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {

            }
        });
        customDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_choose_usage:
                  singleSelectPw.showAtBottom(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Rent and area fields count any character, even spaces, while title and description count
        // only after trimming; text only in the room fields or a chosen usage does not bring up
        // the dialog.
        if ( et_money_start.getText().length() > 0 || et_money_end.getText().length() > 0
                ||et_acreage_start.getText().length()>0||et_acreage_end.getText().length()>0
                ||!StringUtil.isEmptyOrNull(et_title.getText().toString().trim())
                ||!StringUtil.isEmptyOrNull(et_instruction.getText().toString().trim())){
            showCustomDialog();
        }else {
            super.onBackPressed();
        }
    }
}
