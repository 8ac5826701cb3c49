/*
 * Runs an electricity recharge for one meter. It shows the meter record passed in the launching
 * Intent, checks the amount the user typed, asks for a payment password and then chains several
 * network calls. On start, getPaySet and getWaterSet fetch the merchant, branch, operator and
 * account values and the SOAP endpoint, and later calls read these from fields. Confirming the
 * password sends an encrypted withdrawal request, and only response code "00" leads on to
 * recording the order in requestAddWaterMent. That call's order id is kept in imeID before
 * requestPay tops up the meter over SOAP, and waterBack then reports the SOAP return code, opens
 * the result screen on success and closes the activity.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.DataBean;
import com.jalbetia.taihe.bean.GetWaterElectricBean;
import com.jalbetia.taihe.bean.GetWaterSetBean;
import com.jalbetia.taihe.bean.GsonBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.bean.QueryElectyicityBean;
import com.jalbetia.taihe.bean.TransWithrawBean;
import com.jalbetia.taihe.bean.TransWithrawReturnBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.jalbetia.taihe.util.DoubleUtil;
import com.jalbetia.taihe.util.RandomNumber;
import com.jalbetia.taihe.util.WebServiceUtils;
import com.jalbetia.taihe.view.PasswordDialog;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.util.SpannableStringUtils;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.WheelView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Keeps the recharge state in fields because each step runs in a separate asynchronous callback
 * and reads the values that earlier steps stored.
 */
public class ElectricityPayActivity extends BaseActivity {
    private TextView tv_balance;
    private EditText et_prcie;
    private EditText et_nasui;
    private EditText et_comNaem;
    private CheckBox radio_one;
    private TextView tv_room_id;
    private TextView tv_electricity;
    private TextView tv_table;
    private TextView tv_pay;
    /**
     * Set by the password dialog's input-finish callback and sent in the withdrawal request. It is
     * reset to null each time the dialog is built.
     */
    private String password = null;
    //充值金额上限
    private String upMoney;
    /**
     * Read from the Intent extra "sucID" and passed unchanged to the order request.
     */
    private String sucID;
    private QueryElectyicityBean queryElectyicityBean;
    /**
     * Merchant value from getPaySet, sent as corpid. It stays an empty string until that response
     * arrives.
     */
    private String waterChant="";
    /**
     * Branch value from getPaySet's node field, sent as branchid. It stays null until that
     * response arrives, as do operation and account.
     */
    private String waterDot;
    private String operation;
    private TextView tv_sap_name;
    //选择类型
    private LinearLayout ll_select_type;
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    private String account;
    /**
     * SOAP endpoint in "ip:port" form, built by getWaterSet and used by requestPay.
     */
    private String endPoint1;
    private String dot;
    /**
     * "1" when the invoice box is checked, otherwise "0". requestAddWaterMent sends the invoice
     * name and tax fields only when this is not "0".
     */
    private String isPaper = "0";
    private LinearLayout ll_tick;
    private EditText et_name;
    private LinearLayout ll_commpnay;
    private LinearLayout ll_people;
    /**
     * Whole-number amount checked in onClick. requestPay, requestAddWaterMent and the success
     * screen reuse it later, so it must not change while a payment is in progress.
     */
    private int price=0;
    /**
     * 1 means upMoney is an upper limit and 0 means there is no limit. It is read from the Intent
     * and defaults to 0.
     */
    private int moneyType;
    private String merchant = "";
    //充值订单号
    private String imeID;

    //用户类型
    private int isUser;
    //充值金额须为100的整数倍
    private String regEX="^(0|[1-9]\\d*00)$";

    @Override
    protected int inflateMainLayoutId() {

        return R.layout.activity_electricity_pay;
    }

    @Override
    protected void initView(View view) {
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        et_prcie = (EditText) view.findViewById(R.id.et_prcie);
        et_nasui = (EditText) view.findViewById(R.id.et_nasui);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_comNaem = (EditText) view.findViewById(R.id.et_comNaem);
        tv_room_id = (TextView) view.findViewById(R.id.tv_room_id);
        tv_electricity = (TextView) view.findViewById(R.id.tv_electricity);
        tv_table = (TextView) view.findViewById(R.id.tv_table);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        radio_one = (CheckBox) view.findViewById(R.id.radio_one);
        ll_tick = (LinearLayout) view.findViewById(R.id.ll_tick);
        ll_select_type = (LinearLayout) view.findViewById(R.id.ll_select_type);
        ll_commpnay = (LinearLayout) view.findViewById(R.id.ll_commpnay);
        ll_people = (LinearLayout) view.findViewById(R.id.ll_people);
        ll_select_type = (LinearLayout) view.findViewById(R.id.ll_select_type);
        tv_sap_name = (TextView) view.findViewById(R.id.tv_sap_name);
        et_prcie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setListener() {
        // The activity itself handles these clicks in onClick, which dispatches on the view id.
        radio_one.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        ll_select_type.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("充值");
        // For moneyType 1 the limit comes from the extra "upMoney". For 0 it is set to "0", which
        // onClick never compares because that branch skips the limit check.
        moneyType=getIntent().getIntExtra("moneyType",0);
        if (moneyType==1) {
            upMoney = getIntent().getStringExtra("upMoney");
        }else if (moneyType==0){
            upMoney="0";
        }
        sucID = getIntent().getStringExtra("sucID");

        // The meter record must be in the Intent under "queryList". Its room, reading, meter
        // number and balance are shown here, and its device id, reading and balance are sent again
        // later.
        queryElectyicityBean = (QueryElectyicityBean) getIntent().getSerializableExtra("queryList");
        tv_room_id.setText("房间号:" + queryElectyicityBean.getRoomID());
        tv_electricity.setText("电度值:" + queryElectyicityBean.getDosage());
        tv_table.setText("表号:" + queryElectyicityBean.getDeviceID());
        SpannableStringBuilder yue = new SpannableStringUtils.Builder()
                .append("余额:")
                .append(queryElectyicityBean.getBalance())
                .setForegroundColor(getResources().getColor(R.color.c8))
                .create();
        tv_balance.setText(yue);
        // Both lookups are asynchronous. The values they store are read only after the user
        // confirms a payment.
        getPaySet();
        getWaterSet();
        initPwView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_one:
                // This only records the invoice choice. The invoice text fields are read when the
                // order is submitted.
                if (radio_one.isChecked()) {
                    isPaper = "1";
                } else {
                    isPaper = "0";
                }
                break;
            case R.id.tv_pay:

                // Empty or non-integer input, such as "12.5" or "abc", stops here with the same
                // prompt.
                if (!TextUtils.isEmpty(et_prcie.getText().toString())) {
                    try {
                        price = Integer.parseInt(et_prcie.getText().toString());
                    } catch (NumberFormatException e) {
                        PopUtil.toast(ElectricityPayActivity.this, "请填写缴费金额");
                        return;
                    }
                }else {
                    PopUtil.toast(ElectricityPayActivity.this, "请填写缴费金额");
                    return;
                }
                // Amounts below 100 are rejected before the pattern check, e.g. 50.
                if(price<100){
                    PopUtil.toast(ElectricityPayActivity.this, "请充值大于100的金额");
                    return;
                }
                // The pattern needs a non-zero leading digit followed by any digits and ending in
                // "00". So 100 and 1200 pass, while 150 and 1010 fail.
                Pattern pattern=Pattern.compile(regEX);
               Matcher matcher=pattern.matcher(price+"");
              boolean b=matcher.matches();
                if(!b){
                    PopUtil.toast(ElectricityPayActivity.this, "充值金额必须为100的整数倍！");
                     return;
                }

                Log.e("moneyType", "====>"+DoubleUtil.sTRToDouFomat(upMoney));
                Log.e("upMoney", "=====>"+upMoney);
                Log.e("price", "=====>"+price);
                //未超过充值金额上限时
                if (moneyType==1&&price <= DoubleUtil.sTRToDouFomat(upMoney)) {
                    initPasswordDialog();
                } else if (moneyType==0) {
                    //无充值金额上限
                    initPasswordDialog();
                } else {
                    PopUtil.toast(ElectricityPayActivity.this, "充值金额上限！");
                }

                break;
            case R.id.ll_select_type:
                // The popup is built once, by initPwView during initValue.
                singleSelectPw.showAtBottom(this);
                break;
        }
    }

    /**
     * 初始化popwindow
     */
    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        // 可以通过接口监听滚动停止事件
        singleWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // The wheel offers exactly these two labels. The complete handler compares the selected
        // text with the same strings, so changing one requires changing the other.
        List<String> nameList=new ArrayList<>();
        nameList.add("个人");
        nameList.add("公司");
        singleWheel.setData(nameList);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        // The first entry is preselected, but tv_sap_name, isUser and the visible fields change
        // only when complete is tapped. Until then isUser stays 0.
        singleWheel.setDefault(0);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sap_name.setText(singleWheel.getSelectedText());
                // Sets isUser to 1 for the person entry or 2 for the company entry, and shows the
                // matching name fields. requestAddWaterMent uses isUser to choose which fields to
                // send.
                if(singleWheel.getSelectedText().equals("个人")){
                    ll_commpnay.setVisibility(View.GONE);
                    ll_people.setVisibility(View.VISIBLE);
                    isUser=1;
                }else if(singleWheel.getSelectedText().equals("公司")){
                    ll_commpnay.setVisibility(View.VISIBLE);
                    ll_people.setVisibility(View.GONE);
                    isUser=2;
                }
                singleSelectPw.dismiss();
            }
        });
    }

    private void initPasswordDialog() {
        // Cleared on every showing, so a password from an earlier attempt is not sent again if
        // nothing new is entered.
        password=null;
        PasswordDialog dialog=(PasswordDialog) new PasswordDialog.Builder(context,R.layout.dialog_pay_password)
                .setTitleRes(R.id.tv_title).setCancleRes(R.id.tv_cancle).setConfirmRes(R.id.tv_confirm)
                .setTitle(R.string.the_input_pays_a_password)
                .setPasswordEditText(R.id.passwordEditText, new OnInputFinishListener() {
                    @Override
                    public void onInputFinish(String text) {
                        password=text;
                    }
                }).setCancleClickListener(new PasswordDialog.CancleClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setConfirmClickListener(new PasswordDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming without a finished password input only shows a prompt and
                        // leaves the dialog to the user.
                        if (TextUtils.isEmpty(password)){
                            PopUtil.toast(context,R.string.please_pwd);
                            return;
                        }
                    // Sends price as a decimal string, e.g. 300 becomes "300".
                    requestTransWithdraw(String.valueOf(price));
                    }
                }).build();

                dialog.show();
    }



    /**
     * Builds the withdrawal request from the getPaySet fields and the typed password, serialises
     * it with Gson and encrypts the JSON with DES3Util. It then posts the encrypted string
     * together with the target service address as form parameters.
     */
    private void requestTransWithdraw(String perice) {
        //创建上传的实体类
        TransWithrawBean transWithrawBean=new TransWithrawBean();
        transWithrawBean.setIdtype("2");//证件类型
        transWithrawBean.setIdvalue(getUser_2().getData().getCardno());
        transWithrawBean.setCorpid(waterChant);
        transWithrawBean.setBranchid(waterDot);
        transWithrawBean.setOprid(operation);
        transWithrawBean.setChannel("02");
        // A new bill number is generated for each attempt, so a retry after a wrong password sends
        // a different one.
        transWithrawBean.setBillno(RandomNumber.random(12));
        transWithrawBean.setTransamt(perice);
        transWithrawBean.setAcctype(account);
        transWithrawBean.setPassword(password);
        Gson gson=new Gson();
        String tojson=gson.toJson(transWithrawBean);
        String encrypt= DES3Util.encrypt(tojson);
        DataBean dataBean=new DataBean();
        dataBean.setData(encrypt);
        PostRequest postRequest= OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetJson").tag(this)
                .params("url","https://203.0.113.10:9443/DigitalMembershipCard/services/digitalMembershipServer/transWithdraw.do").params("data",encrypt);
        postRequest.execute(new JsonCallback<GsonBean>(context,GsonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GsonBean gsonBean, Request request, @Nullable Response response) {
                // Only codeState 1 is examined. Its data field is itself JSON, which is parsed
                // into TransWithrawReturnBean to read respcode.
                if(gsonBean.getCodeState()==1){
                    Gson gson=new Gson();
                    TransWithrawReturnBean transWithrawReturnBean=gson.fromJson(gsonBean.getData(),TransWithrawReturnBean.class);
                    String respcode=transWithrawReturnBean.getRespcode();
                    //成功
                    if(respcode.equals("00")){
                        // "00" means the charge went through. The order is recorded with orderType
                        // "0", and the meter top-up starts from that call's response.
                        requestAddWaterMent("0");

                        //密码错误
                    }else if(respcode.equals("55")){
                        // Code "55" shows a retry dialog that reopens the password dialog, and
                        // also shows the server's description.
                        initPasswordWrongDialog();
                        PopUtil.toast(context,transWithrawReturnBean.getRespdesc());
                        //充值失败
                    }else if(respcode.equals("51")){
                       // Code "51" opens the result screen marked as a failure and passes along
                       // the payment configuration values.
                       Intent intent=new Intent(context, PaymentResultActivity.class);
                        intent.putExtra("pay_set_merchant", merchant);
                        intent.putExtra("pay_set_dot", dot);
                        intent.putExtra("pay_set_operation", operation);
                        intent.putExtra("pay_set_account", account);
                        intent.putExtra("payment_result", "payment_failure");
                        startActivity(intent);
                    }else {
                        PopUtil.toast(context,transWithrawReturnBean.getRespdesc());
                    }
                }
            }
        });
    }
    /**
     * Confirming this dialog calls initPasswordDialog again, which clears the stored password and
     * starts a fresh attempt.
     */
    private void initPasswordWrongDialog(){
        CustomDialog customDialog=new CustomDialog.Builder(context,inflate(R.layout.dialog_content_ok)).setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm).build();
        customDialog.setContent(R.string.pay_the_password_input_error);
        customDialog.setConfirm(R.string.try_again);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("pay","点击了确定按钮");
                initPasswordDialog();
            }
        });
        customDialog.show();
    }
    /**
     * Fetches, for the current SapId and type "1", the merchant, node, operator and account type
     * that requestTransWithdraw sends. If codeState is not 1 it shows the server message, and the
     * fields keep their initial values.
     */
    private void getPaySet() {
        PostRequest request = OkHttpUtils
                .post("http://api.example:33397/api/Water/GetWaterElectric").tag(this)
                .params("SapId", getMyApplication().getSapId())
                .params("type", "1");
        request.execute(new SignJsonCallback<GetWaterElectricBean>(context, GetWaterElectricBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GetWaterElectricBean gsonBean, Request request, @Nullable Response response) {
                if (gsonBean.getCodeState() == 1) {
                    waterChant=gsonBean.getData().getBusiness();
                    waterDot=gsonBean.getData().getNode();
                    operation=gsonBean.getData().getOperator();
                    account=gsonBean.getData().getAccountType();



                } else {

                    PopUtil.toast(context, gsonBean.getMessage());

                }
            }
        });
    }
    /**
     * Builds endPoint1 by joining the returned IP and port with a colon. If codeState is not 1 it
     * shows the server message and endPoint1 stays null.
     */
    private void getWaterSet() {
        PostRequest request = OkHttpUtils
                .post("http://api.example:33397/api/Water/GetWaterSet").tag(this)
                .params("SapId", getMyApplication().getSapId())
                .params("type", "1");
        request.execute(new SignJsonCallback<GetWaterSetBean>(context, GetWaterSetBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GetWaterSetBean gsonBean, Request request, @Nullable Response response) {
                if (gsonBean.getCodeState() == 1) {
                    endPoint1=gsonBean.getData().getGiIP()+":"+gsonBean.getData().getGPort();



                } else {

                    PopUtil.toast(context, gsonBean.getMessage());

                }
            }
        });
    }
    /**
     * Sends the SOAP operation rechargeDevice to endPoint1 with the meter's device id, price
     * converted to a double fee and loginId 1. It then reads returnCode from the XML reply.
     */
    public void requestPay(){
        final double fee = DoubleUtil.sTRToDouFomat(price+"");
        String nameSpace = "urn:ser_login";
        String methodName = "rechargeDevice";
        //创建一个soap请求
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        soapObject.addProperty("devId",queryElectyicityBean.getDeviceID());
        soapObject.addProperty("fee",fee); //参数
        soapObject.addProperty("loginId",1); //参数
        Log.e("soapObject", "=====>"+soapObject);
        WebServiceUtils.getOrgInfo(soapObject, endPoint1, new WebServiceUtils.CallBack() {
            @Override
            public void result(String result) {
                Log.e("result", "=====>"+result);
                try {
                    XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
                    parser.setInput(new StringReader(result)); //设置输入流
                    int eventType = parser.getEventType();
                    String returnCode = null;
                    // Walks every parser event to the end of the document and inspects only start
                    // tags. If several returnCode elements appear, the last one is kept.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                Log.e("parser", "parser"+parser.getName());
                                if ("returnCode".equals(parser.getName())) {
                                    returnCode = parser.nextText();
                                }
                                break;
                        }
                        eventType = parser.next();
                    }

                        // A reply without returnCode, or any exception while parsing, ends the
                        // activity with an error toast. In those cases waterBack is never called,
                        // so the outcome is not reported to WaterBack.
                        if (returnCode == null) {
                            PopUtil.toast(context, "交易异常请联系管理员");
                            finish();
                        } else {
                           waterBack(returnCode);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        PopUtil.toast(context, "交易异常请联系管理员");
                        finish();
                    }
                }
        });
    }

    /**
     * Records the paid order before the meter is topped up. The invoice fields are sent only when
     * isPaper is not "0": a person (isUser 1) sends et_name as comName, and a company (isUser 2)
     * sends the company name and tax number. Otherwise both stay empty strings, e.g. an unchecked
     * box sends comName "" and tax "".
     */
    private void requestAddWaterMent(String orderType) {
        String comName="";
        String nasui="";
        if(!isPaper.equals("0")){
            if(isUser==1){
                comName=et_name.getText().toString();
            }else if(isUser==2){
                comName=et_comNaem.getText().toString();
                nasui=et_nasui.getText().toString();
            }
        }

        OkHttpUtils.post("http://api.example:33397/api/Water/AddWaterMent")
                .params("tell",getMyApplication().getTell())
                .params("sapID",getSapId())
                .params("sucID",sucID)
                .params("meterNumber",queryElectyicityBean.getDosage())
                .params("banlance",queryElectyicityBean.getBalance())
                .params("money",price+"")
                .params("isPaper",isPaper)
                .params("isUser",isUser+"")
                .params("comName",comName)
                .params("tax",nasui)
                .params("orderType",orderType)
                .execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewCommonBean gsonBean, Request request, @Nullable Response response) {
                        if(gsonBean.getCodeState()!=1){
                            PopUtil.toast(context,gsonBean.getMessage());
                        }else {
                            //订单提交后再给电表充值
                            imeID=gsonBean.getData();
                            // imeID has to be stored before requestPay, because waterBack sends it
                            // after the SOAP reply.
                            requestPay();
                        }
                    }
                });
    }

    /**
     * Maps the SOAP return code to a WaterBack type: "0" becomes "1", "-1" becomes "2", and
     * anything else gives an empty type. The success screen opens only for "1", and the activity
     * finishes whatever the server replies.
     */
    private void waterBack(String returnCode) {
        String orderType="";
        if(returnCode.equals("0")){
            orderType="1";
        }else if(returnCode.equals("-1")){
            orderType="2";
        }
        // A final copy is needed so the anonymous callback can read the chosen type.
        final String finalOrderType=orderType;

        GetRequest request=OkHttpUtils.get("http://api.example:33397/api/Water/WaterBack").tag(this)
                .params("type",finalOrderType)
                .params("imeID",imeID);
        request.execute(new SignJsonCallback<NewCommonBean>(context,NewCommonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, NewCommonBean gsonBean, Request request, @Nullable Response response) {
                if(gsonBean.getCodeState()==1){
                    // Only a successful meter top-up (type "1") shows the success screen with the
                    // amount. Type "2" or an empty type just closes the activity.
                    if(finalOrderType.equals("1")){
                        final Intent intent=new Intent(context, PaymentResultActivity.class);
                        intent.putExtra("payment_money",String.valueOf(price));
                        intent.putExtra("payment_result", "payment_success");
                        intent.putExtra("Electricity", "1");
                        startActivity(intent);
                   }
                    finish();
                }else {
                    // The activity is finished before the toast. The toast uses the
                    // application-level context, so the message is still shown.
                    finish();
                    PopUtil.toast(context,gsonBean.getMessage());
                }
            }
        });

    }

}
