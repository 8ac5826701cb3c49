/*
 * Shows the advance-payment screen for one property unit and carries a payment through
 * card-balance withdrawal and then server-side bookkeeping. initValue fills the unit ids, address
 * and outstanding total from the record passed in the intent. It also queries the current advance
 * balance and loads payment settings, which overwrite the merchant, branch, operator and account
 * fields. Confirming a valid amount opens a password dialog whose confirm calls
 * requestTransWithdraw. If the withdrawal succeeds, requestPayAdance records the payment and then
 * requestPayCose logs it on the second service before the screen finishes. A wrong password
 * reopens the dialog, and code "51" opens the failure result page.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.DataBean;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.bean.PPlanBalInfoReturnBean;
import com.jalbetia.taihe.bean.PaidRecordBean;
import com.jalbetia.taihe.bean.PaymentAdanceResultBean;
import com.jalbetia.taihe.bean.PaysetBean;
import com.jalbetia.taihe.bean.PlanBalInfoBean;
import com.jalbetia.taihe.bean.TransWithrawBean;
import com.jalbetia.taihe.bean.TransWithrawReturnBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.jalbetia.taihe.util.RandomNumber;
import com.jalbetia.taihe.view.PasswordDialog;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.FormatUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 *缴纳预付款页面
 */
public class PaymentInAdvanceActivity extends BaseActivity{


    /**
     * Filled from the passed record (getTotal for "new", getTotalFee for "old") and only displayed
     * in tv_lack_of_amount; the amount actually paid comes from the edit field instead.
     */
    private double totalPerice;

    private TextView tv_top_name;
    private TextView tv_advance_perice;
    private TextView tv_lack_of_amount;
    private EditText et_advance_payment;
    private TextView tv_name;
    private Button btn_confirm;
    /**
     * These ids are copied from the intent record in initValue and reused later by
     * requestPayAdance and requestPayCose, so those calls rely on initValue having seen type "new"
     * or "old".
     */
    private String cusId;
    private String orgID;
    private String cttid;
    private String resId;
    private String plantName;
    private PaidRecordBean.DataBean tableBean;
    private GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean tableBeanOld;
    private String planId;
    private String resCode;
    private String budName;
    private String unitNo;
    /**
     * Set only by the password dialog's input-finish callback and reset to null each time that
     * dialog is built; requestTransWithdraw reads it when assembling the withdrawal.
     */
    private String password;
    /**
     * merchant, dot, operation and account start from intent extras and are replaced when
     * getPaySet succeeds; waterChant and waterDot are filled only by getPaySet.
     */
    private String merchant;
    private String dot;
    private String operation;
    private String account;
    private String waterChant;
    private String waterDot;

    //金额格式:整数最多10位,小数最多2位
    private String formatStr = "^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$";
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_payment_in_advance;
    }

    @Override
    protected void initView(View view) {
        tv_top_name = (TextView) view.findViewById(R.id.tv_top_name);
        tv_advance_perice = (TextView) view.findViewById(R.id.tv_advance_perice);
        tv_lack_of_amount = (TextView) view.findViewById(R.id.tv_lack_of_amount);
        et_advance_payment = (EditText) view.findViewById(R.id.et_advance_payment);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        btn_confirm.setOnClickListener(this);
        // Any non-empty text, even spaces, enables confirm; onClick repeats the empty check on
        // trimmed text and applies the amount pattern.
        et_advance_payment.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.payment_in_advance);
        // type selects which record class was serialized under "recode_list": "new" reads a
        // PaidRecordBean.DataBean, "old" a GetUserByMobilePhoneBean table entry. Both branches
        // fill the same fields and differ only in getter names such as getCttID/getCttid and
        // getTotal/getTotalFee.
        String type = getIntent().getStringExtra("type");
        plantName = getIntent().getStringExtra("plant_name");
        if (type.equals("new")){
            tableBean = (PaidRecordBean.DataBean) getIntent().getSerializableExtra("recode_list");
            cusId = tableBean.getCstID();
            orgID = tableBean.getOrgID();
            cttid = tableBean.getCttID();
            resId = tableBean.getResID();
            budName = tableBean.getBudName();
            unitNo = tableBean.getUnitNo();
            resCode = tableBean.getResCode();
            totalPerice = tableBean.getTotal();
            // Builds the address line by appending the building, unit and room format strings in
            // that order.
            tv_name.setText(new StringBuffer()
                    .append(getString(R.string.building_, tableBean.getBudName()))
                    .append(getString(R.string._unit, tableBean.getUnitNo()))
                    .append(getString(R.string._room, tableBean.getResCode())));
                // Runs asynchronously with the ids just copied; the summed balance reaches
                // tv_advance_perice only when the response arrives.
                queryAdancePerice(cusId, resId);
                tv_top_name.setText(plantName);

        }else if (type.equals("old")){
            tableBeanOld = (GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean) getIntent().getSerializableExtra("recode_list");
            cusId = tableBeanOld.getCstID();
            orgID = tableBeanOld.getOrgID();
            cttid = tableBeanOld.getCttid();
            resId = tableBeanOld.getResID();
            budName = tableBeanOld.getBudName();
            unitNo = tableBeanOld.getUnitNo();
            resCode = tableBeanOld.getResCode();
            totalPerice = tableBeanOld.getTotalFee();
            tv_name.setText(new StringBuffer()
                    .append(getString(R.string.building_, tableBeanOld.getBudName()))
                    .append(getString(R.string._unit, tableBeanOld.getUnitNo()))
                    .append(getString(R.string._room, tableBeanOld.getResCode())));
            queryAdancePerice(cusId, resId);
            tv_top_name.setText(plantName);
        }


        // Intent values act as defaults until the getPaySet response replaces them.
        merchant = getIntent().getStringExtra("pay_set_merchant");
        dot = getIntent().getStringExtra("pay_set_dot");
        operation = getIntent().getStringExtra("pay_set_operation");
        account = getIntent().getStringExtra("pay_set_account");
        planId = getIntent().getStringExtra("plant_id");


        tv_lack_of_amount.setText(getString(R.string.yuan_,FormatUtil.formatDeci(totalPerice,"0.00")));

        // Starts disabled because the field starts empty; the text watcher enables it once input
        // appears.
        btn_confirm.setEnabled(false);

        // Asynchronous, and the only source of waterChant and waterDot, so withdrawals for the two
        // water plan names need this response to have arrived first.
        getPaySet();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:

                if (TextUtils.isEmpty(et_advance_payment.getText().toString().trim())){
                    PopUtil.toast(context,R.string.you_have_necessary_item);
                    return;
                }
                // Examples against formatStr: "12.5" and "0." pass. "012" fails because a
                // multi-digit integer part must start with 1-9. "1.234" fails on three decimals,
                // and eleven integer digits fail too.
                boolean b = Pattern.matches(formatStr, et_advance_payment.getText().toString().trim());
                if (!b){
                    PopUtil.toast(context,R.string.please_enter_the_correct_id_perice);
                    return;
                }

                // The amount is not passed along here; the dialog's confirm reads and trims the
                // field again when it submits.
                initPasswordDialog();

                break;
        }
    }
    private void initPasswordDialog(){
        // Cleared so that pressing confirm before finishing a fresh input shows the prompt instead
        // of resending an earlier password.
        password = null;
        PasswordDialog dialog = (PasswordDialog) new PasswordDialog.Builder(context, R.layout.dialog_pay_password)
                .setTitleRes(R.id.tv_title)
                .setCancleRes(R.id.tv_cancle)
                .setConfirmRes(R.id.tv_confirm)
                .setTitle(R.string.the_input_pays_a_password)
                .setPasswordEditText(R.id.passwordEditText, new OnInputFinishListener() {
                    @Override
                    public void onInputFinish(String text) {
                        password = text;
                    }
                }).setCancleClickListener(new PasswordDialog.CancleClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setConfirmClickListener(new PasswordDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no completed input this only shows a toast. Otherwise the trimmed
                        // field text, already checked in onClick, becomes the transfer amount.
                        if (TextUtils.isEmpty(password)){
                            PopUtil.toast(context,R.string.please_pwd);
                        }else {
                            requestTransWithdraw(et_advance_payment.getText().toString().trim());
                        }
                    }
                }).build();
        dialog.show();
    }

    /**
     * 查询预交余额
     */
    private void queryAdancePerice(String csID, String resId) {
        // Sends the customer and resource ids as JSON in p7; p0 names the remote service and p1 to
        // p6 are sent empty.
        PlanBalInfoBean planBalInfoBean = new PlanBalInfoBean();
        planBalInfoBean.setCstID(csID);
        planBalInfoBean.setResID(resId);
        Gson gson = new Gson();
        String toJson = gson.toJson(planBalInfoBean);
        final List<PaidRecordBean.DataBean> recordDatas = new ArrayList<>();
        OkHttpUtils.post("http://203.0.113.20:8899/NetApp/CstService.asmx/GetETSService")
                .tag(this)
                .params("strToken", "YOUR_STR_TOKEN")
                .params("p0", "UserRev2_Service_GetPPlanBalInfo")
                .params("p1", "")
                .params("p2", "")
                .params("p3", "")
                .params("p4", "")
                .params("p5", "")
                .params("p6", "")
                .params("p7", toJson)
                .execute(new JsonAndXmlCallback<List<PPlanBalInfoReturnBean>>(context, new TypeToken<List<PPlanBalInfoReturnBean>>() {
                }.getType()) {
                    @Override
                    public void onResponse(boolean isFromCache, List<PPlanBalInfoReturnBean> pPlanBalInfoReturnBeans, Request request, @Nullable Response response) {
                        // Adds up the balance of every returned entry, so entries of 100 and 50.5
                        // display as 150.5 under the "0.00" pattern; an empty list shows zero.
                        double total = 0;
                        for (PPlanBalInfoReturnBean pPlanBalInfoReturnBean : pPlanBalInfoReturnBeans) {
                            total += pPlanBalInfoReturnBean.getPPlanBal();
                        }
                        tv_advance_perice.setText(FormatUtil.formatDeci(total,"0.00"));
                    }
                });
    }
    private void getPaySet()
    {
        OkHttpUtils.get("http://api.service-host.example:33397/api/TwoStage/GetPaySet")
                .tag(this)
                .params("SapId", getMyApplication().getSapId())
                .execute(new SignJsonCallback<PaysetBean>(context, PaysetBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PaysetBean paysetBean, Request request, @Nullable Response response) {
                        // codeState 1 is treated as success. Any other value only shows the server
                        // message, and the previous field values stay in place.
                        if(paysetBean.getCodeState() == 1) {
                            merchant = paysetBean.getData().getMerchant();
                            waterChant = paysetBean.getData().getWaterChant();
                            dot = paysetBean.getData().getDot();
                            waterDot = paysetBean.getData().getWaterDot();
                            operation = paysetBean.getData().getOperation();
                            account = paysetBean.getData().getAccount();
                        }else {
                            PopUtil.toast(context,paysetBean.getMessage());
                        }
                    }
                });
    }
    /**
     * 余额转账扣款
     */
    private void requestTransWithdraw(String perice) {
        TransWithrawBean transWithrawBean = new TransWithrawBean();
        // Identifies the payer by type "2" together with the card number of the user returned by
        // getUser_2.
        transWithrawBean.setIdtype("2");
        transWithrawBean.setIdvalue(getUser_2().getData().getCardno());

        // The plan name picks the merchant pair. The first name uses merchant and dot, and the
        // other two names use the water pair. Any other name leaves corpid and branchid unset on
        // the bean.
        if (plantName.equals("物管管理费预交")) {
            transWithrawBean.setCorpid(merchant);
            transWithrawBean.setBranchid(dot);
        } else if (plantName.equals("水电周转")) {
            transWithrawBean.setCorpid(waterChant);
            transWithrawBean.setBranchid(waterDot);
        } else if (plantName.equals("水电分摊周转")) {
            transWithrawBean.setCorpid(waterChant);
            transWithrawBean.setBranchid(waterDot);
        }
        transWithrawBean.setOprid(operation);
        transWithrawBean.setChannel("02");//渠道编号
        // A new bill number is generated on each call, so a retry after a wrong password goes out
        // with a different order number.
        transWithrawBean.setBillno(RandomNumber.random(12));//订单号
        transWithrawBean.setTransamt(perice);//转账金额
        transWithrawBean.setAcctype(account);
        transWithrawBean.setPassword(password);

        Gson gson = new Gson();
        String toJson = gson.toJson(transWithrawBean);
        //加密
        String encrypt = DES3Util.encrypt(toJson);
        DataBean dataBean = new DataBean();
        dataBean.setData(encrypt);
        OkHttpUtils.post("https://203.0.113.30:9443/DigitalMembershipCard/services/digitalMembershipServer/transWithdraw.do")
                .tag(this)
                .postString(gson.toJson(dataBean))
                .execute(new JsonCallback<TransWithrawReturnBean>(context, TransWithrawReturnBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, TransWithrawReturnBean transWithrawReturnBean, Request request, @Nullable Response response) {
                        // The payment is recorded only after this withdrawal reports "00". "55"
                        // leads to the retry dialog, "51" to the failure page, and any other code
                        // just shows respdesc.
                        String respcode = transWithrawReturnBean.getRespcode();

                        //00:余额转账为成功
                        if (respcode.equals("00")) {
                            //请求缴费信息
                            requestPayAdance(resId, cusId,planId,perice);

                        } else if (respcode.equals("55")) {
                            //弹出输入错误的密码弹框
                            initPasswordWrongDialog();
                            // For "55" the retry dialog and a toast with the server description
                            // appear together.
                            PopUtil.toast(context, transWithrawReturnBean.getRespdesc());
                        } else if (respcode.equals("51"))
                        {
                            //失败->跳转支付结果页面
                            sendCommonBroadcast("propert_adance_cost_failure");
                            // The failure broadcast goes out before the result page opens, and
                            // this activity is not finished on this path.
                            Intent intent = new Intent(context, PaymentResultActivity.class);
                            intent.putExtra("payment_result", "payment_failure");
                            startActivity(intent);
                        } else {
                            //其他情况提示错误信息
                            PopUtil.toast(context, transWithrawReturnBean.getRespdesc());
                        }
                    }
                });
    }


    /**
     * 交易中密码错误弹框
     */
    private void initPasswordWrongDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_ok))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();
        customDialog.setContent(R.string.pay_the_password_input_error);
        customDialog.setConfirm(R.string.try_again);
        // Confirm rebuilds the password dialog, which clears password, so the retry starts from
        // empty input.
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("devlog", "点击了确定按钮");
                //这里做确定的逻辑
                initPasswordDialog();


            }
        });
        customDialog.show();
    }

    /**
     * pay the password input max num
     */
    private void showInputMaxNumDialog(){
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(R.string.has_reached_its_maximum_attempts_please_try_again_in_about_10_minutes);
        customDialog.setConfirm(R.string.confirm);
        // This confirm only writes a debug log; nothing else is triggered from this dialog's
        // buttons.
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("devlog", "点击了确定按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 请求接口,提交金额
     */
    private void requestPayAdance(String resID, String cusID, String plantId, final String perice) {

        // Positional parameters: p1 resource id, p2 customer id, p3 amount and p4 plan id; p0
        // names the service and p5 to p7 are empty.
        OkHttpUtils.post("http://203.0.113.20:8899/NetApp/CstService.asmx/GetETSService")
                .tag(this)
                .params("strToken", "YOUR_STR_TOKEN")
                .params("p0", "UserServiceTC_SavePlanFNPaid")
                .params("p1", resID)
                .params("p2", cusID)
                .params("p3", perice)
                .params("p4", plantId)
                .params("p5", "")
                .params("p6", "")
                .params("p7", "")
                .execute(new JsonAndXmlCallback<PaymentAdanceResultBean>(context, PaymentAdanceResultBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PaymentAdanceResultBean paymentAdanceResultBean, Request request, @Nullable Response response) {
                        String code = paymentAdanceResultBean.getCode();
                        // Because the constant is on the left, a null code falls to the else
                        // branch. On success the code toasts, broadcasts, starts requestPayCose
                        // and finishes without waiting for that second response.
                        if ("200".equals(code)) {
                            PopUtil.toast(context, paymentAdanceResultBean.getMessage());
                            sendCommonBroadcast("propert_adance_cost_success");
                            requestPayCose(perice);
                            finish();
                        } else {
                            PopUtil.toast(context, paymentAdanceResultBean.getMessage());
                        }
                    }
                });
    }

    private void requestPayCose(String price){
        // Logs the paid amount with the org, contract, resource, building and room values from
        // initValue, plus the application's sapId, phone and name; recType is fixed at "1".
        OkHttpUtils.post("http://api.service-host.example:33397/api/Water/AddPaid")
                .tag(this)
                .params("sapID",getMyApplication().getSapId())
                .params("tell",getMyApplication().getTell())
                .params("orgID",orgID)//orgid
                .params("cttID",cttid)//cttid
                .params("resID",resId)//resid
                .params("organIzationName",getMyApplication().getSapName())
                .params("budName",budName)
                .params("resCode",resCode)
                .params("cstID",cusId)
                .params("money",price)
                .params("recType","1")
                .execute(new SignJsonCallback<NewCommonBean>(context,NewCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewCommonBean newCommonBean, Request request, @Nullable Response response) {
                        int code=newCommonBean.getCodeState();
                        // Only a non-success codeState produces feedback; success is silent
                        // because the screen has already been finished.
                        if(code!=1){
                            PopUtil.toast(context,newCommonBean.getMessage());
                        }
                    }
                });
    }
}
