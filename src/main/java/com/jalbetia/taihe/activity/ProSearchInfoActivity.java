/*
 * Lists a property's unpaid fees grouped by fee item and billing period, takes a payment password,
 * and charges the amount through up to two card withdrawals: the property management fee first,
 * then the other items. initValue builds the house list either from a record passed in the intent
 * ("main") or from a ProNext request ("search"). requestFeekList then fetches fees one house at a
 * time, chaining through its own callback until the last house, and groups the rows for the
 * expandable adapter. The adapter reports the user's selection back through setMoney callbacks,
 * which overwrite the amounts and the selected list. Payment runs requestTransWithdraw, payFee,
 * requestWater and payWaterFee, each step starting the next only on success, and ends with
 * requestPayCose recording the payment and closing the screen.
 */
package com.jalbetia.taihe.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ProSearchInfoAdapter;
import com.jalbetia.taihe.bean.DataBean;
import com.jalbetia.taihe.bean.FileNameBean;
import com.jalbetia.taihe.bean.GetFeeListBean;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.jalbetia.taihe.bean.GsonBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.bean.PayFeeByBanBean;
import com.jalbetia.taihe.bean.PayFeeByBankSendBean;
import com.jalbetia.taihe.bean.PaysetBean;
import com.jalbetia.taihe.bean.ProNextBean;
import com.jalbetia.taihe.bean.ProSearchInfoBean;
import com.jalbetia.taihe.bean.PropertyDetailBean;
import com.jalbetia.taihe.bean.TaiHeHouseBean;
import com.jalbetia.taihe.bean.TransWithrawBean;
import com.jalbetia.taihe.bean.TransWithrawReturnBean;
import com.jalbetia.taihe.bean.WuYeRecordBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.jalbetia.taihe.util.DoubleUtil;
import com.jalbetia.taihe.util.RandomNumber;
import com.jalbetia.taihe.view.CustomExpandableListView;
import com.jalbetia.taihe.view.MyExpandableAdapter;
import com.jalbetia.taihe.view.PasswordDialog;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.FullListView;
import com.drasalin.view.WheelView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is kept in fields shared by the request callbacks below, so the order in which
 * responses arrive decides what each later step sees.
 */
public class ProSearchInfoActivity extends BaseActivity {
    /**
     * Groups are fee items and children are billing periods, as built at the end of
     * requestFeekList.
     */
    private CustomExpandableListView mylv;
    /**
     * Created over lists that are still empty; setArraymap later hands it the grouped data, and
     * its setMoney listener reports the user's selection back to this activity.
     */
    private MyExpandableAdapter myExpandableAdapter;

    /**
     * Toggles isPaper between "1" and "0" and shows or hides ll_tick.
     */
    private CheckBox check_one;
    private LinearLayout ll_tick;
    /**
     * Input group shown for a company payer (isUser 2); ll_people is the individual group (isUser
     * 1).
     */
    private LinearLayout ll_commpnay;
    private LinearLayout ll_people;
    private TextView tv_com_name;
    private TextView tv_unitNmae;
    private LinearLayout ll_select_type;
    /**
     * Bottom popup holding singleWheel, built once in initPwView and opened from ll_select_type.
     */
    private AlphaPopupWindow singleSelectPw;
    private WheelView singleWheel;
    /**
     * Company name; with et_nasui it is required only when isUser is 2 and isPaper is "1".
     */
    private EditText et_comNaem;
    private EditText et_nasui;
    /**
     * Payer name, required only when isUser is 1 and isPaper is "1".
     */
    private EditText et_name;

    /**
     * Its text is parsed back into totalResult at payment time and sent as Money by
     * requestPayCose, so it must hold a plain number.
     */
    private TextView tv_perice;
    private TextView tv_sap_name;
    private Button btn_payment;
    private FullListView fullListView;
    /**
     * Unit list; it gets commonAdapterOne in "main" mode and commonAdapter in "search" mode.
     */
    private ListView flv_com;

    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();
    private ProSearchInfoAdapter proSearchInfoAdapter;
    private List<ProSearchInfoBean> data = new ArrayList<>();
    /**
     * Only houses with a non-empty HouseId; index i here lines up with index i of tellList and
     * unitNmaeList, since all three are filled in the same branch.
     */
    private List<TaiHeHouseBean> houseBeanList = new ArrayList<>();
    /**
     * Backs the unit list in "search" mode over houseBeanListAdapter; commonAdapterOne does the
     * same for "main" mode over houseBeanListOne.
     */
    private CommonAdapter<ProNextBean.DataBean.ProComHouseBean> commonAdapter;
    private CommonAdapter<WuYeRecordBean.DataBean.ProComHouseBean> commonAdapterOne;
    private List<ProNextBean.DataBean.ProComHouseBean> houseBeanListAdapter = new ArrayList<>();
    private List<WuYeRecordBean.DataBean.ProComHouseBean> houseBeanListOne = new ArrayList<>();

    /**
     * "main" or "search" from the intent; it picks the source of the houses and which house list
     * requestPayCose sends.
     */
    private String flag;
    private String comID;
    private String comName;
    private String unitNmae;
    /**
     * Starts as "" so the empty check in onClick refuses payment until getPaySet has stored a
     * value; waterChant works the same way.
     */
    private String merchant = "";
    private String dot;
    private String waterChant = "";
    private String waterDot;
    private String operation;
    private String account;
    /**
     * Filled by the password dialog's input listener and cleared each time the dialog opens; both
     * withdrawal requests send it.
     */
    private String password = null;
    /**
     * Sum of every non-property-fee item while loading, then replaced by the adapter's setWlmoney
     * callback; a non-zero value makes the water withdrawal run.
     */
    private double utilities = 0.000;
    /**
     * Property management fee total, later replaced by setWyMoney; a non-zero value makes the
     * property withdrawal run first, and payFee zeroes it before the water step.
     */
    private double administrativeFee = 0.000;
    private double water = 0.000;
    private double electric = 0.000;
    /**
     * Grand total of all unlocked fee rows over every house, written into tv_perice once the last
     * house is processed.
     */
    double money = 0.0000;

    /**
     * "1" when the checkbox is checked, sent as IsPaper.
     */
    private String isPaper = "0";
    /**
     * 1 for an individual and 2 for a company; the default 1 matches the wheel's default entry 0.
     */
    private int isUser = 1;
    /**
     * Parsed from tv_perice on the pay button and passed to the result screen as payment_money.
     */
    private double totalResult;
    List<PropertyDetailBean> Propertylist = new ArrayList<>();
    /**
     * One inner list per fee item name, in ipNameList order, each holding one FileNameBean per
     * period with its per-house entries in comInfoList.
     */
    private ArrayList<ArrayList<FileNameBean>> arrayListArrayList = new ArrayList<>();
    //物业费、水费、电费的list
    private ArrayList<FileNameBean> fileNameBeenListOne = new ArrayList<>();
    /**
     * Flat list of selected period entries; it starts as the flattened arrayListArrayList, is
     * replaced by setWyList, and is read by payFee, payWaterFee and requestPayCose.
     */
    private ArrayList<FileNameBean> fileNameBeenWtListOne = new ArrayList<>();
    private ArrayList<FileNameBean> fileNameBeenElListOne = new ArrayList<>();
    private ArrayList<FileNameBean> AllfileNameBeenList = new ArrayList<>();

    private List<String> CommpanyList = new ArrayList<>();
    /**
     * Count of houses that bounds the queryPropertyPaymentInformation chain.
     */
    private int wyIndxe;
    /**
     * Index of the house whose fee response is awaited; it starts at 0 and rises by one per
     * response until it equals houseBeanList.size().
     */
    private int wyIndxeFlag = 0;
    private int wyIndxeTwo = 0;
    private int wyIndxeThree = 0;
    /**
     * Phone-type value per house (SesHouse), parallel to houseBeanList.
     */
    private List<String> tellList = new ArrayList<>();
    private List<String> unitNmaeList = new ArrayList<>();
    /**
     * Index into tellList of the lookup in progress in queryPropertyPaymentInformation.
     */
    private int wyPosition = 0;
    /**
     * Table rows whose ResCode matched a unit's floor and room, with the matching unit name
     * appended to unitList at the same time.
     */
    private List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> table = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    private ArrayList<FileNameBean> fileNameBeenList = new ArrayList<>();
    private ArrayList<FileNameBean> fileNameBeenWtList = new ArrayList<>();
    private ArrayList<FileNameBean> fileNameBeenElList = new ArrayList<>();
    /**
     * Distinct fee item names in first-seen order; it drives the group order and the JsonData
     * entries.
     */
    private List<String> ipNameList = new ArrayList<>();
    /**
     * Distinct RepYears periods in first-seen order; time holds the most recently added one.
     */
    private List<String> timeList = new ArrayList<>();
    private String time = null;
    /**
     * Month after next as "year-month" without zero padding, sent as p3 of the fee query.
     */
    private String p3;
    /**
     * Running sum over every grouped entry, used only in log lines.
     */
    private double moneyAllTwo = 0.00;
    /**
     * Shown while the fee chain runs and dismissed when the last house is processed or when a
     * phone lookup returns no user.
     */
    private ProgressDialog pro;


    @Override
    protected int inflateMainLayoutId() {
        // Layout supplied to BaseActivity for this screen.
        return R.layout.activity_pro_search_info;
    }

    @Override
    protected void initView(View v) {
        // The btn_json button sends the payment record through requestPayCose without any
        // withdrawal.
        v.findViewById(R.id.btn_json).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayCose();
            }
        });
        mylv = (CustomExpandableListView) findViewById(R.id.mylv);
        // Removes the default expand arrow from the groups.
        mylv.setGroupIndicator(null);
        myExpandableAdapter = new MyExpandableAdapter(fileNameBeenWtList, arrayListArrayList, ProSearchInfoActivity.this);
        mylv.setAdapter(myExpandableAdapter);

        check_one = (CheckBox) v.findViewById(R.id.radio_one);
        ll_tick = (LinearLayout) v.findViewById(R.id.ll_tick);
        ll_commpnay = (LinearLayout) v.findViewById(R.id.ll_commpnay);
        ll_people = (LinearLayout) v.findViewById(R.id.ll_people);

        ll_select_type = (LinearLayout) v.findViewById(R.id.ll_select_type);
        tv_sap_name = (TextView) v.findViewById(R.id.tv_sap_name);
        tv_com_name = (TextView) v.findViewById(R.id.tv_com_name);
        et_comNaem = (EditText) v.findViewById(R.id.et_comNaem);
        et_nasui = (EditText) v.findViewById(R.id.et_nasui);
        et_name = (EditText) v.findViewById(R.id.et_name);

        btn_payment = (Button) v.findViewById(R.id.btn_payment);
        tv_perice = (TextView) v.findViewById(R.id.tv_perice);
        fullListView = (FullListView) v.findViewById(R.id.fullListView);
        flv_com = (ListView) v.findViewById(R.id.flv_com);


        // Each row shows the application's getSapName() value in front of the unit name;
        // commonAdapterOne below does the same for the other bean type.
        commonAdapter = new CommonAdapter<ProNextBean.DataBean.ProComHouseBean>(
                ProSearchInfoActivity.this, R.layout.adapter_pro_next, houseBeanListAdapter) {
            @Override
            protected void convert(ViewHolder viewHolder, ProNextBean.DataBean.ProComHouseBean item, int position) {
                viewHolder.setText(R.id.tv_unitNmae, getMyApplication().getSapName() + item.getUnitNmae());
            }
        };
        commonAdapterOne = new CommonAdapter<WuYeRecordBean.DataBean.ProComHouseBean>(
                ProSearchInfoActivity.this, R.layout.adapter_pro_next, houseBeanListOne) {
            @Override
            protected void convert(ViewHolder viewHolder, WuYeRecordBean.DataBean.ProComHouseBean item, int position) {
                viewHolder.setText(R.id.tv_unitNmae, getMyApplication().getSapName() + item.getUnitNmae());
            }
        };

    }


    @Override
    protected void setListener() {
        // All three views go through onClick below.
        check_one.setOnClickListener(this);
        ll_select_type.setOnClickListener(this);
        btn_payment.setOnClickListener(this);

        // Selection changes in the adapter overwrite the amounts and the list loaded by
        // requestFeekList, so the payment sends what is selected rather than everything loaded.
        myExpandableAdapter.setMoneyListener(new MyExpandableAdapter.setMoney() {
            @Override
            public void setmoney(double money) {
                // The displayed total is what the pay button later parses and checks for being
                // above zero.
                tv_perice.setText("" + DoubleUtil.doubleFomat(money));
            }

            @Override
            public void setWyMoney(double wyMoney) {
                administrativeFee = wyMoney;
                Log.e("wyMoney", "===;" + wyMoney);
            }

            @Override
            public void setWlmoney(double waterMoney) {
                utilities = waterMoney;
            }

            @Override
            public void setWyList(ArrayList<FileNameBean> WyList) {
                // Replaces the reference outright; payFee, payWaterFee and requestPayCose read
                // this list afterwards.
                fileNameBeenWtListOne = WyList;
                Gson gson = new Gson();
                String s = gson.toJson(fileNameBeenWtListOne);
                Log.e("isClick===>", "" + s);
            }

            @Override
            public void setWtList(ArrayList<FileNameBean> WtList) {
                // Stored in fileNameBeenListOne, while the payment steps read
                // fileNameBeenWtListOne.
                fileNameBeenListOne = WtList;
            }

            @Override
            public void setElList(ArrayList<FileNameBean> ElList) {
                fileNameBeenElListOne = ElList;
            }
        });

    }

    @Override
    protected void initValue() {
        // p3 is computed before any fee request, because requestFeekList reads it.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 gives this month and +2 the month after next.
        int month = c.get(Calendar.MONTH) + 2;
        // In November MONTH is 10, month becomes 12 and p3 is "Y-12"; in December it becomes 13,
        // so p3 rolls to "(Y+1)-1".
        if (month > 12) {
            p3 = (year + 1) + "-1";
        } else {
            p3 = year + "-" + month;
        }

        setTopTitle("缴费单元");
        pro = new ProgressDialog(context);
        // Touching outside does not close the dialog, so it stays up while fees load.
        pro.setCanceledOnTouchOutside(false);
        pro.setMessage("正在加载中..");
        // With any value other than "main" or "search" no houses are loaded, but the wheel and the
        // pay settings are still set up.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("main")) {
            // "main": the community and its houses come from a serialized record in the intent, so
            // no network lookup is needed.
            WuYeRecordBean.DataBean dataList = (WuYeRecordBean.DataBean) getIntent().getSerializableExtra("bean");
            Gson gson = new Gson();
            String s = gson.toJson(dataList);
            Log.e("DataBean", "===>" + s);
            comID = dataList.getComID();
            comName = dataList.getComName();
            tv_com_name.setText(dataList.getComName());
            // Every house goes to the displayed list, but only those with a HouseId go to
            // houseBeanList and its parallel lists.
            houseBeanListOne.addAll(dataList.getProComHouse());
            for (int i = 0; i < dataList.getProComHouse().size(); i++) {
                Log.e("getSesHouse", "=======>" + dataList.getProComHouse().get(i).getSesHouse());
                if (!dataList.getProComHouse().get(i).getHouseId().equals("")) {
                    TaiHeHouseBean taiHeHouseBean = new TaiHeHouseBean();
                    taiHeHouseBean.setHouseId(dataList.getProComHouse().get(i).getHouseId());
                    taiHeHouseBean.setProjectId(dataList.getProComHouse().get(i).getProjectId());
                    taiHeHouseBean.setSucID(dataList.getProComHouse().get(i).getSucID());
                    taiHeHouseBean.setHouse(dataList.getProComHouse().get(i).getHouse());
                    taiHeHouseBean.setFloor(dataList.getProComHouse().get(i).getFloor());
                    taiHeHouseBean.setUnitNmae(dataList.getProComHouse().get(i).getUnitNmae());
                    taiHeHouseBean.setSesHouse(dataList.getProComHouse().get(i).getSesHouse());
                    taiHeHouseBean.setUnit(dataList.getProComHouse().get(i).getUnit());
                    houseBeanList.add(taiHeHouseBean);
                    tellList.add(dataList.getProComHouse().get(i).getSesHouse());
                    unitNmaeList.add(dataList.getProComHouse().get(i).getUnitNmae());
                }
            }
            // Taken from the first house whether or not it has a HouseId.
            unitNmae = dataList.getProComHouse().get(0).getUnitNmae();

            commonAdapterOne.notifyDataSetChanged();
            flv_com.setAdapter(commonAdapterOne);
            wyIndxe = tellList.size();
            pro.show();
            // Starts the fee chain at index 0; the following houses are requested from
            // requestFeekList's callback, so at least one house with a HouseId is needed.
            requestFeekList(houseBeanList.get(0), unitNmaeList.get(0));

        } else if (flag.equals("search")) {
            // "search": houses arrive asynchronously through getProNext, which also starts the fee
            // chain.
            String sucid = getIntent().getStringExtra("sucId");
            getProNext(sucid);
            flv_com.setAdapter(commonAdapter);
        }
        // Both modes need the type wheel and the merchant settings before paying.
        initPwView();
        getPaySet();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_one:

                // The CheckBox has already changed state when the click arrives, so isChecked
                // gives the new value.
                if (check_one.isChecked()) {
                    isPaper = "1";
                    ll_tick.setVisibility(View.VISIBLE);

                } else {
                    isPaper = "0";
                    ll_tick.setVisibility(View.GONE);


                }
                break;
            case R.id.ll_select_type:
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.btn_payment:
                Log.e("gson", "utilities" + utilities);
                Log.e("gson", "administrativeFee" + administrativeFee);
                // Payment is refused only while both merchant ids are empty, which holds until
                // getPaySet succeeds.
                if (TextUtils.isEmpty(merchant) && TextUtils.isEmpty(waterChant)) {
                    PopUtil.toast(context, R.string.no_dot);

                } else {
                    // Required fields depend on payer type and paper choice: a company with paper
                    // needs name and tax number, an individual with paper needs a name, and
                    // without paper nothing is required; every branch then demands a total above
                    // zero.
                    if (isUser == 2 && isPaper.equals("1")) {
                        if (TextUtils.isEmpty(et_nasui.getText().toString()) || TextUtils.isEmpty(et_comNaem.getText().toString())) {
                            PopUtil.toast(ProSearchInfoActivity.this, "请填写完整信息");
                        } else {
                            // Parses the displayed total, e.g. "125.5" gives 125.5 and passes,
                            // while "0.0" is refused with a toast.
                            totalResult = Double.valueOf(tv_perice.getText().toString());
                            if (totalResult > 0.00) {
                                initPasswordDialog();
                            } else {
                                PopUtil.toast(context, "缴费金额不能为0");
                            }
                        }

                    } else if (isUser == 1 && isPaper.equals("1")) {
                        if (TextUtils.isEmpty(et_name.getText().toString())) {
                            PopUtil.toast(ProSearchInfoActivity.this, "请填写完整信息");
                        } else {
                            totalResult = Double.valueOf(tv_perice.getText().toString());
                            if (totalResult > 0.00) {
                                initPasswordDialog();
                            } else {
                                PopUtil.toast(context, "缴费金额不能为0");
                            }
                        }
                    } else {
                        totalResult = Double.valueOf(tv_perice.getText().toString());
                        if (totalResult > 0.00) {
                            initPasswordDialog();
                        } else {
                            PopUtil.toast(context, "缴费金额不能为0");
                        }
                    }
                }

                break;
        }
    }

    //密码弹窗
    private void initPasswordDialog() {
        // Cleared so an entry from a previous attempt is not reused after a retry.
        password = null;
        PasswordDialog dialog = new PasswordDialog.Builder(context, R.layout.dialog_pay_password)
                .setTitleRes(R.id.tv_title)
                .setCancleRes(R.id.tv_cancle)
                .setConfirmRes(R.id.tv_confirm)
                .setTitle(R.string.the_input_pays_a_password)
                .setPasswordEditText(R.id.passwordEditText, new OnInputFinishListener() {
                    @Override
                    public void onInputFinish(String text) {
                        password = text;
                    }
                })
                .setCancleClickListener(new PasswordDialog.CancleClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmClickListener(new PasswordDialog.ConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a password entered, the property fee is withdrawn first when
                        // non-zero and the water step follows from payFee; otherwise only the
                        // water amount is withdrawn, and with both at zero nothing is sent.
                        if (TextUtils.isEmpty(password)) {
                            PopUtil.toast(context, R.string.please_pwd);
                        } else {
                            if (administrativeFee != 0.0000) {
                                requestTransWithdraw(String.valueOf(administrativeFee));

                            } else if (utilities != 0.0000) {
                                requestWater(String.valueOf(utilities));
                            }
                        }
                    }
                })
                .build();
        dialog.show();
    }


    //缴费配置
    private void getPaySet() {
        // Loads the payment settings for the application's SapId: merchant and dot serve the
        // property withdrawal, waterChant and waterDot the water withdrawal, and both share
        // operation and account.
        GetRequest payReques = OkHttpUtils.get("http://api.example:33397/api/TwoStage/GetPaySet")
                .tag(this)
                .params("SapId", getMyApplication().getSapId());
        payReques.execute(new SignJsonCallback<PaysetBean>(context, PaysetBean.class) {
            @Override
            public void onResponse(boolean isFromCache, PaysetBean paysetBean, Request request, @Nullable Response response) {
                // Only codeState 1 updates the fields; on failure they keep their earlier values
                // and the message is shown.
                if (paysetBean.getCodeState() == 1) {
                    merchant = paysetBean.getData().getMerchant();
                    waterChant = paysetBean.getData().getWaterChant();
                    dot = paysetBean.getData().getDot();
                    waterDot = paysetBean.getData().getWaterDot();
                    operation = paysetBean.getData().getOperation();
                    account = paysetBean.getData().getAccount();
                } else {
                    PopUtil.toast(context, paysetBean.getMessage());
                }
            }
        });
    }

    //初始化密码错误提示弹窗
    private void initPasswordWrongDialog() {
        // Shown on response code 55; confirming reopens the password dialog, which clears the old
        // password.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_ok))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .build();
        customDialog.setContent(R.string.pay_the_password_input_error);
        customDialog.setConfirm(R.string.try_again);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("dialog", "点击了确定按钮");
                initPasswordDialog();
            }
        });
        customDialog.show();

    }

    //物业费扣款
    private void requestTransWithdraw(String perice) {
        // Builds the property fee withdrawal for the user's card number, serializes it with Gson,
        // encrypts it with DES3Util and posts it to a relay endpoint that is given the target
        // service in the url parameter.
        TransWithrawBean transWithrawBean = new TransWithrawBean();
        transWithrawBean.setIdtype("2");
        transWithrawBean.setIdvalue(getUser_2().getData().getCardno());
        transWithrawBean.setCorpid(merchant);
        transWithrawBean.setBranchid(dot);
        transWithrawBean.setOprid(operation);
        transWithrawBean.setChannel("02");
        // Each attempt gets a new bill number from RandomNumber.random(12), so a retry is sent as
        // a separate bill.
        String billNo = RandomNumber.random(12);
        transWithrawBean.setBillno(billNo);
        transWithrawBean.setTransamt(perice);
        transWithrawBean.setAcctype(account);
        transWithrawBean.setPassword(password);
        Gson gson = new Gson();
        String toJson = gson.toJson(transWithrawBean);
        String encrypt = DES3Util.encrypt(toJson);
        DataBean dataBean = new DataBean();
        dataBean.setData(encrypt);
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetJson")
                .tag(this)
                .params("url", "https://203.0.113.2:9443/DigitalMembershipCard/services/digitalMembershipServer/transWithdraw.do")
                .params("data", encrypt);
        request.execute(new JsonCallback<GsonBean>(context, GsonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GsonBean gsonBean, Request request, @Nullable Response response) {
                // Other codeState values are ignored; the inner data is itself a JSON string
                // parsed into TransWithrawReturnBean.
                if (gsonBean.getCodeState() == 1) {
                    Gson gson = new Gson();
                    TransWithrawReturnBean transWithrawReturnBean = gson.fromJson(gsonBean.getData(), TransWithrawReturnBean.class);
                    String respcode = transWithrawReturnBean.getRespcode();
                    // "00" goes on to record the property items, "55" offers a password retry,
                    // "51" opens the failure screen with the pay settings, and any other code
                    // shows the service's description.
                    if (respcode.equals("00")) {
                        ProSearchInfoActivity.this.payFee();
                    } else if (respcode.equals("55")) {
                        initPasswordWrongDialog();
                        PopUtil.toast(context, transWithrawReturnBean.getRespdesc());
                    } else if (respcode.equals("51")) {
                        Intent intent = new Intent(context, PaymentResultActivity.class);
                        intent.putExtra("pay_set_merchant", merchant);
                        intent.putExtra("pay_set_dot", dot);
                        intent.putExtra("pay_set_operation", operation);
                        intent.putExtra("pay_set_account", account);
                        intent.putExtra("payment_result", "payment_failure");
                        startActivity(intent);
                        sendCommonBroadcast("propert_adance_cost_failure");
                    } else {
                        PopUtil.toast(context, transWithrawReturnBean.getRespdesc());
                    }
                }
            }
        });
    }

    private void payFee() {
        // Records the property fee withdrawal: one Syswin per selected per-house entry of the
        // items named 物业管理费 (property management fee), the same name requestFeekList splits on.
        PayFeeByBankSendBean payFeeByBankSendBean = new PayFeeByBankSendBean();
        List<PayFeeByBankSendBean.Syswin> syswins = new ArrayList<>();
        for (int i = 0; i < fileNameBeenWtListOne.size(); i++) {
            if (fileNameBeenWtListOne.get(i).getFieldNmae().equals("物业管理费")) {
                for (int a = 0; a < fileNameBeenWtListOne.get(i).getComInfoList().size(); a++) {
                    PayFeeByBankSendBean.Syswin syswin = new PayFeeByBankSendBean.Syswin();
                    syswin.setRevID(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getRevID());
                    // RevMoney comes from the entry's price string and LFMoney is sent as zero;
                    // Filldate is the entry's period.
                    syswin.setRevMoney(Double.parseDouble(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getPrice()));
                    syswin.setLFMoney(0.000);
                    syswin.setTrading("示例缴费平台");
                    syswin.setTradingID("1711141521170001006C");
                    syswin.setFilldate(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getTime());
                    syswin.setRBank("0");
                    syswin.setRAccount("0");
                    syswin.setOrgID(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getOrgID());
                    syswins.add(syswin);

                }
            }
        }
        payFeeByBankSendBean.setSyswin(syswins);
        Gson gson = new Gson();
        String json = gson.toJson(payFeeByBankSendBean);
        if (!TextUtils.isEmpty(json)) {
            PostRequest billdetailInfoRequest = OkHttpUtils.post("http://203.0.113.1:8899/NetApp/CstService.asmx/GetETSService")
                    .tag(this)
                    .params("strToken", "YOUR_STR_TOKEN")
                    .params("p0", "UserRev_PayFeeByBank")
                    .params("p1", json)
                    .params("p2", "")
                    .params("p3", "")
                    .params("p4", "")
                    .params("p5", "")
                    .params("p6", "")
                    .params("p7", "");
            billdetailInfoRequest.execute(new JsonAndXmlCallback<PayFeeByBanBean>(context, PayFeeByBanBean.class) {
                @Override
                public void onResponse(boolean isFromCache, PayFeeByBanBean payFeeByBanBean, Request request, @Nullable Response response) {
                    // Each result is toasted, but the flow continues only at the last index and
                    // only when every State is "1"; states [1, 0, 1] reach index 2 with allPaid
                    // false and stop there.
                    List<PayFeeByBanBean.UserRevPayFeeByBankBean> userRev_payFeeByBank = payFeeByBanBean.getUserRev_PayFeeByBank();
                    if (userRev_payFeeByBank != null && userRev_payFeeByBank.size() > 0) {
                        for (int index = 0; index < userRev_payFeeByBank.size(); index++) {
                            PayFeeByBanBean.UserRevPayFeeByBankBean userRevPayFeeByBankBean = userRev_payFeeByBank.get(index);
                            if (userRevPayFeeByBankBean.getState().equals("1")) {
                                PopUtil.toast(context, userRevPayFeeByBankBean.getInfo());
                                if (index >= userRev_payFeeByBank.size() - 1 && allPaid(userRev_payFeeByBank)) {
                                    // With water still owed, the property fee is zeroed before the
                                    // water withdrawal, so a wrong password there opens the retry
                                    // dialog and the retry goes straight to requestWater;
                                    // otherwise the payment is recorded and the success screen
                                    // opened.
                                    if (utilities != 0.0000) {
                                        administrativeFee = 0.0000;
                                        requestWater(String.valueOf(utilities));
                                    } else {
                                        requestPayCose();
                                        Intent intent = new Intent(context, PaymentResultActivity.class);
                                        intent.putExtra("payment_money", String.valueOf(totalResult));
                                        intent.putExtra("payment_result", "payment_success");
                                        startActivity(intent);
                                        sendCommonBroadcast("propert_cost_success");
                                    }
                                }
                            } else if (userRevPayFeeByBankBean.getState().equals("0")) {
                                PopUtil.toast(context, userRevPayFeeByBankBean.getInfo());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * True only when every entry's State is "1"; a null State counts as unpaid, and an empty list
     * gives true, which the callers exclude by checking the size first.
     */
    private boolean allPaid(List<PayFeeByBanBean.UserRevPayFeeByBankBean> beans) {
        for (PayFeeByBanBean.UserRevPayFeeByBankBean bean : beans) {
            if (!"1".equals(bean.getState())) {
                return false;
            }
        }
        return true;
    }

    //水缴费
    private void requestWater(String perice) {
        // Same withdrawal request as requestTransWithdraw, but against waterChant and waterDot,
        // and it reuses the password from the same dialog entry.
        TransWithrawBean transWithrawBean = new TransWithrawBean();
        transWithrawBean.setIdtype("2");
        transWithrawBean.setIdvalue(getUser_2().getData().getCardno());
        transWithrawBean.setCorpid(waterChant);
        transWithrawBean.setBranchid(waterDot);
        transWithrawBean.setOprid(operation);
        transWithrawBean.setChannel("02");
        String billNo = RandomNumber.random(12);
        transWithrawBean.setBillno(billNo);
        transWithrawBean.setTransamt(perice);
        transWithrawBean.setAcctype(account);
        transWithrawBean.setPassword(password);
        Gson gson = new Gson();
        String toJson = gson.toJson(transWithrawBean);
        String encrypt = DES3Util.encrypt(toJson);
        DataBean dataBean = new DataBean();
        dataBean.setData(encrypt);
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetJson")
                .tag(this)
                .params("url", "https://203.0.113.2:9443/DigitalMembershipCard/services/digitalMembershipServer/transWithdraw.do")
                .params("data", encrypt);
        request.execute(new JsonCallback<GsonBean>(context, GsonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GsonBean gsonBean, Request request, @Nullable Response response) {
                if (gsonBean.getCodeState() == 1) {
                    Gson gson = new Gson();
                    TransWithrawReturnBean transWithrawReturnBean = gson.fromJson(gsonBean.getData(), TransWithrawReturnBean.class);
                    String respcode = transWithrawReturnBean.getRespcode();
                    if (respcode.equals("00")) {
                        payWaterFee();
                    } else if (respcode.equals("55")) {
                        // The retry dialog appears only when administrativeFee is zero, so
                        // confirming it leads the password dialog straight to requestWater.
                        if (administrativeFee == 0.0000) {
                            initPasswordWrongDialog();
                        }
                        PopUtil.toast(context, transWithrawReturnBean.getRespdesc());
                    } else if (respcode.equals("51")) {
                        Intent intent = new Intent(context, PaymentResultActivity.class);
                        intent.putExtra("pay_set_merchant", merchant);
                        intent.putExtra("pay_set_dot", dot);
                        intent.putExtra("pay_set_operation", operation);
                        intent.putExtra("pay_set_account", account);
                        intent.putExtra("payment_result", "payment_failure");
                        startActivity(intent);
                        sendCommonBroadcast("propert_adance_cost_failure");

                    } else {
                        PopUtil.toast(context,transWithrawReturnBean.getRespdesc());
                    }
                }
            }
        });
    }

    private void payWaterFee() {
        // Records the water withdrawal: the complement of payFee, one Syswin per entry of every
        // item not named 物业管理费.
        PayFeeByBankSendBean payFeeByBankSendBean = new PayFeeByBankSendBean();
        List<PayFeeByBankSendBean.Syswin> syswins = new ArrayList<>();
        AllfileNameBeenList.addAll(fileNameBeenWtListOne);
        for (int i = 0; i < fileNameBeenWtListOne.size(); i++) {
            if (!fileNameBeenWtListOne.get(i).getFieldNmae().equals("物业管理费")) {
                for (int a = 0; a < fileNameBeenWtListOne.get(i).getComInfoList().size(); a++) {
                    PayFeeByBankSendBean.Syswin syswin = new PayFeeByBankSendBean.Syswin();
                    syswin.setRevID(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getRevID());
                    syswin.setRevMoney(Double.parseDouble(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getPrice()));
                    syswin.setLFMoney(0.000);
                    syswin.setTrading("示例缴费平台");
                    syswin.setTradingID("1711141521170001006C");
                    syswin.setFilldate(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getTime());
                    syswin.setRBank("0");
                    syswin.setRAccount("0");
                    syswin.setOrgID(fileNameBeenWtListOne.get(i).getComInfoList().get(a).getOrgID());
                    syswins.add(syswin);

                }
            }
        }
        payFeeByBankSendBean.setSyswin(syswins);
        Gson gson = new Gson();
        String json = gson.toJson(payFeeByBankSendBean);
        Log.e("gson", "====>" + json);
        if (!TextUtils.isEmpty(json)) {
            PostRequest billdetailInfoRequest = OkHttpUtils.post("http://203.0.113.1:8899/NetApp/CstService.asmx/GetETSService")
                    .tag(this)
                    .params("strToken", "YOUR_STR_TOKEN")
                    .params("p0", "UserRev_PayFeeByBank")
                    .params("p1", json)
                    .params("p2", "")
                    .params("p3", "")
                    .params("p4", "")
                    .params("p5", "")
                    .params("p6", "")
                    .params("p7", "");
            billdetailInfoRequest.execute(new JsonAndXmlCallback<PayFeeByBanBean>(context, PayFeeByBanBean.class) {
                @Override
                public void onResponse(boolean isFromCache, PayFeeByBanBean payFeeByBanBean, Request request, @Nullable Response response) {
                    List<PayFeeByBanBean.UserRevPayFeeByBankBean> userRev_payFeeByBank = payFeeByBanBean.getUserRev_PayFeeByBank();
                    if (userRev_payFeeByBank != null && userRev_payFeeByBank.size() > 0) {
                        for (int index = 0; index < userRev_payFeeByBank.size(); index++) {
                            PayFeeByBanBean.UserRevPayFeeByBankBean userRevPayFeeByBankBean = userRev_payFeeByBank.get(index);
                            if (userRevPayFeeByBankBean.getState().equals("1")) {
                                PopUtil.toast(context, userRevPayFeeByBankBean.getInfo());
                                // When all results are "1" the payment is recorded and the success
                                // screen opens with the Electricity extra set to "1".
                                if (index >= userRev_payFeeByBank.size() - 1 && allPaid(userRev_payFeeByBank)) {
                                    requestPayCose();
                                    Intent intent = new Intent(context, PaymentResultActivity.class);
                                    intent.putExtra("payment_money", String.valueOf(totalResult));
                                    intent.putExtra("payment_result", "payment_success");
                                    intent.putExtra("Electricity", "1");
                                    startActivity(intent);
                                    sendCommonBroadcast("propert_cost_success");
                                }
                            } else if (userRevPayFeeByBankBean.getState().equals("0")) {
                                PopUtil.toast(context, userRevPayFeeByBankBean.getInfo());
                            }
                        }
                    }
                }
            });
        }
    }

    //查询
    private void getProNext(String sucid) {
        // Search mode: loads the community and its houses for the given sucID; all houses fill the
        // unit list and those with a HouseId feed the fee chain.
        PostRequest proDUnitRequest = OkHttpUtils.post("http://api.example:33397/api/Water/ProNext")
                .tag(this)
                .params("sapID", getMyApplication().getSapId())
                .params("sucID", sucid);
        proDUnitRequest.execute(new SignJsonCallback<ProNextBean>(context, ProNextBean.class) {
            @Override
            public void onResponse(boolean isFromCache, ProNextBean proNextBean, Request request, @Nullable Response response) {
                if (proNextBean.getCodeState() == 1) {
                    // The progress dialog opens only on success and is closed by the fee chain.
                    pro.show();
                    comID = proNextBean.getData().getComID();
                    comName = proNextBean.getData().getComName();
                    tv_com_name.setText(proNextBean.getData().getComName());
                    // Here every returned house is counted, including those without a HouseId.
                    wyIndxe = proNextBean.getData().getProComHouse().size();


                    for (int i1 = 0; i1 < proNextBean.getData().getProComHouse().size(); i1++) {
                        houseBeanListAdapter.add(proNextBean.getData().getProComHouse().get(i1));
                        if (!proNextBean.getData().getProComHouse().get(i1).getHouseId().equals("")) {
                            TaiHeHouseBean taiHeHouseBean = new TaiHeHouseBean();
                            taiHeHouseBean.setHouseId(proNextBean.getData().getProComHouse().get(i1).getHouseId());
                            taiHeHouseBean.setProjectId(proNextBean.getData().getProComHouse().get(i1).getProjectId());
                            taiHeHouseBean.setSucID(proNextBean.getData().getProComHouse().get(i1).getSucID());
                            taiHeHouseBean.setHouse(proNextBean.getData().getProComHouse().get(i1).getHouse());
                            taiHeHouseBean.setFloor(proNextBean.getData().getProComHouse().get(i1).getFloor());
                            taiHeHouseBean.setUnitNmae(proNextBean.getData().getProComHouse().get(i1).getUnitNmae());
                            taiHeHouseBean.setSesHouse(proNextBean.getData().getProComHouse().get(i1).getSesHouse());
                            taiHeHouseBean.setUnit(proNextBean.getData().getProComHouse().get(i1).getUnit());
                            houseBeanList.add(taiHeHouseBean);
                            tellList.add(proNextBean.getData().getProComHouse().get(i1).getSesHouse());
                            unitNmaeList.add(proNextBean.getData().getProComHouse().get(i1).getUnitNmae());


                        }
                    }
                    // Needs at least one house with a HouseId; later houses follow from
                    // requestFeekList's callback.
                    requestFeekList(houseBeanList.get(0), unitNmaeList.get(0));
                    commonAdapter.notifyDataSetChanged();
                } else {
                    PopUtil.toast(context, proNextBean.getMessage());
                }
            }
        });
    }

    private void initPwView() {
        // 设置 单选 弹出PopupWindow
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

        List<String> nameList = new ArrayList<>();
        nameList.add("个人");
        nameList.add("公司");
        singleWheel.setData(nameList);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        // Entry 0 is the individual option, which matches the default isUser of 1.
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
                if (singleWheel.getSelectedText().equals("个人")) {
                    ll_commpnay.setVisibility(View.GONE);
                    ll_people.setVisibility(View.VISIBLE);
                    isUser = 1;
                } else if (singleWheel.getSelectedText().equals("公司")) {
                    ll_commpnay.setVisibility(View.VISIBLE);
                    ll_people.setVisibility(View.GONE);
                    isUser = 2;

                }

                singleSelectPw.dismiss();

            }
        });
    }

    /**
     * Looks up user records by phone value, keeps table rows whose third ResCode segment equals
     * floor plus room from unitNmae, then moves on to the next phone value in tellList.
     */
    private void queryPropertyPaymentInformation(String tell, final String unitNmae) {
        PostRequest myPropertyRequest = OkHttpUtils.post("http://203.0.113.1:8899/NetApp/CstService.asmx/GetETSService")
                .tag(this)
                .params("strToken", "YOUR_STR_TOKEN")
                .params("p0", "User_Cst_GetUsersByMobilePhone")
                .params("p1", tell)
                .params("p2", "")
                .params("p3", "")
                .params("p4", "")
                .params("p5", "")
                .params("p6", "")
                .params("p7", "");
        myPropertyRequest.execute(new JsonAndXmlCallback<GetUserByMobilePhoneBean>(context, GetUserByMobilePhoneBean.class, true) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable GetUserByMobilePhoneBean getUserByMobilePhoneBean, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, getUserByMobilePhoneBean, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, GetUserByMobilePhoneBean getUserByMobilePhoneBean,
                                   Request request, @Nullable Response response) {
                List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean> users = getUserByMobilePhoneBean.getUser_Cst_GetUsersByMobilePhone();
                if (users != null && users.size() > 0) {
                    GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean userCstGetUsersByMobilePhoneBean = users.get(0);
                    // unitNmae needs at least 8 characters: floor is chars 3–4 and room chars 6–7,
                    // so "ABC12D34" gives "12" and "34" and matches a ResCode such as "x-y-1234".
                    String floor = unitNmae.substring(3, 5);
                    String room = unitNmae.substring(6, 8);
                    label:
                    {
                        for (int i = 0; i < userCstGetUsersByMobilePhoneBean.getTable().size(); i++) {
                            Gson gson = new Gson();
                            String s = gson.toJson(userCstGetUsersByMobilePhoneBean.getTable().get(i));
                            String[] split = userCstGetUsersByMobilePhoneBean.getTable().get(i).getResCode().split("-");
                            // 第三段为楼层+房号
                            if (split.length < 3) {
                                // A ResCode with fewer than three segments ends the scan of this
                                // user's whole table, not just that row.
                                break label;
                            }
                            String sUnit = userCstGetUsersByMobilePhoneBean.getTable().get(i).getResCode().split("-")[2];
                            if ((floor + room).equals(sUnit)) {
                                table.add(userCstGetUsersByMobilePhoneBean.getTable().get(i));
                                unitList.add(unitNmae);
                            }

                        }
                    }
                    // Advances to the next phone value while any remain; when wyPosition reaches
                    // wyIndxe - 1 and some row matched, fees are requested for the first house
                    // using the first matched unit name.
                    wyPosition++;
                    if (wyIndxe > wyPosition) {
                        queryPropertyPaymentInformation(tellList.get(wyPosition), unitNmaeList.get(wyPosition));
                    }
                    if (wyIndxe - 1 == wyPosition) {
                        if (table.size() != 0) {
                            requestFeekList(houseBeanList.get(0), unitList.get(0));
                            Gson gson = new Gson();
                            String s1 = gson.toJson(unitList);

                        }
                    }

                } else {
                    // With no user returned the chain stops here and the progress dialog closes.
                    pro.dismiss();
                }
            }
        });
    }

    /**
     * Requests fee rows for one house by HouseId, p3 and ProjectId, adds them to the shared totals
     * and lists, then either requests the next house or, after the last one, groups everything for
     * display.
     */
    private void requestFeekList(final TaiHeHouseBean proBean, final String unitName) {
        Gson gson = new Gson();
        String s = gson.toJson(proBean);
        Log.e("toJson", "syswin===>" + p3);
        PostRequest billdetailInfoRequest = OkHttpUtils.post("http://203.0.113.1:8899/NetApp/CstService.asmx/GetETSService")
                .tag(this)
                .params("strToken", "YOUR_STR_TOKEN")
                .params("p0", "UserRev_GetFeeListByResID")
                .params("p1", proBean.getHouseId())
                .params("p2", "")
                .params("p3", p3)
                .params("p4", proBean.getProjectId())
                .params("p5", "")
                .params("p6", "")
                .params("p7", "");
        // The work is done in onAfter, not onResponse, so failed requests also advance the chain.
        billdetailInfoRequest.execute(new JsonAndXmlCallback<GetFeeListBean>(context, GetFeeListBean.class, true) {

            @Override
            public void onResponse(boolean isFromCache, GetFeeListBean getFeeListBean, Request request, @Nullable Response response) {

            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable GetFeeListBean getFeeListBean, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, getFeeListBean, call, response, e);
                GetFeeListBean bena = new GetFeeListBean();
                bena = getFeeListBean;
                // A null bean, as onAfter passes on failure, becomes an empty row list so the
                // chain still moves on.
                List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean> userRev_getFeeListbyLocklogo = bena == null ? null : bena.getUserRev_GetFeeListbyLocklogo();
                List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> syswin = new ArrayList<>();
                // Only the Syswin rows of the first returned entry are used.
                if (userRev_getFeeListbyLocklogo != null && userRev_getFeeListbyLocklogo.size() > 0 && userRev_getFeeListbyLocklogo.get(0).getSyswin() != null) {
                    syswin = userRev_getFeeListbyLocklogo.get(0).getSyswin();
                }
                        PropertyDetailBean propertyDetailBean = new PropertyDetailBean();
                        if (syswin.size() != 0) {
                            for (int j = 0; j < syswin.size(); j++) {
                                // Rows whose LockLogo is "9" are skipped entirely and count toward
                                // no total.
                                if (!syswin.get(j).getLockLogo().equals("9")) {
                                    GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean syswinBean = syswin.get(j);
                                    double priFailures = syswinBean.getPriFailures();
                                    double lfFailures = syswinBean.getLFFailures();
                                    // Principal plus late fee, e.g. 100.5 + 2.0 adds 102.5, goes
                                    // into money and into either administrativeFee or utilities
                                    // depending on the item name.
                                    money = money + priFailures + lfFailures;
                                    if (syswinBean.getIpItemName().equals("物业管理费")) {
                                        administrativeFee = administrativeFee + priFailures + lfFailures;
                                    } else {
                                        utilities = utilities + priFailures + lfFailures;
                                    }

                                    // Adds the item name only if it is not already present,
                                    // keeping first-seen order.
                                    if (ipNameList.size() != 0) {
                                        boolean isDouble = false;
                                        for (int i1 = 0; i1 < ipNameList.size(); i1++) {
                                            if (ipNameList.get(i1).equals(syswinBean.getIpItemName())) {
                                                isDouble = true;
                                                break;
                                            }
                                        }
                                        if (isDouble != true) {
                                            ipNameList.add(syswinBean.getIpItemName());
                                        }
                                    } else {
                                        ipNameList.add(syswinBean.getIpItemName());
                                    }
                                    // A period is added when it differs from the last added one
                                    // and is not found inside the concatenation of all periods
                                    // gathered so far.
                                    if (timeList.size() == 0) {
                                        timeList.add(syswinBean.getRepYears());
                                        time = syswinBean.getRepYears();
                                    } else if (!time.equals(syswinBean.getRepYears())) {
                                        String all = "";
                                        for (int i1 = 0; i1 < timeList.size(); i1++) {
                                            all = all + timeList.get(i1);
                                        }
                                        if (!all.contains(syswinBean.getRepYears())) {
                                            timeList.add(syswinBean.getRepYears());
                                            time = syswinBean.getRepYears();
                                        }
                                    }
                                    Log.e("ipName", "===>" + syswinBean.getIpItemName());
                                    // One raw row per fee line, with its amount as a string, the
                                    // row ID as RevID and the house's ProjectId as OrgID.
                                    FileNameBean fileNameBeenWt = new FileNameBean();

                                    fileNameBeenWt.setFieldNmae(syswinBean.getIpItemName());
                                    fileNameBeenWt.setFieldMoney(priFailures + lfFailures + "");
                                    fileNameBeenWt.setRepYears(syswinBean.getRepYears());
                                    fileNameBeenWt.setComName(tv_com_name.getText().toString());
                                    fileNameBeenWt.setUnitNmae(unitName);
                                    fileNameBeenWt.setRevID(syswinBean.getID());
                                    fileNameBeenWt.setOrgID(proBean.getProjectId());
                                    fileNameBeenWtList.add(fileNameBeenWt);

                                    water = water + priFailures + lfFailures;

                                    Log.e("wyIndxeFlag", "===money1==>" + water);
                                }
                            }
                            // Requests are strictly one at a time, since the next one is sent only
                            // from this callback, so wyIndxeFlag tracks which house just answered.
                            wyIndxeFlag++;
                            if (wyIndxeFlag < houseBeanList.size()) {
                                requestFeekList(houseBeanList.get(wyIndxeFlag), unitNmaeList.get(wyIndxeFlag));
                            }
                            if (wyIndxeFlag == houseBeanList.size()) {
                                Gson gson = new Gson();
                                String s1 = gson.toJson(fileNameBeenWtList);
                                ArrayList<FileNameBean> ipNameBeen = null;
                                // Groups the rows per item name and per period: rows (P1, 10.0,
                                // unit A), (P1, 5.5, unit B) and (P2, 8.0, unit A) give a P1 entry
                                // of 15.5 with two company entries and a P2 entry of 8.0 with one.
                                for (int i1 = 0; i1 < ipNameList.size(); i1++) {
                                    ipNameBeen = new ArrayList<>();
                                    for (int b1 = 0; b1 < fileNameBeenWtList.size(); b1++) {
                                        if (ipNameList.get(i1).equals(fileNameBeenWtList.get(b1).getFieldNmae())) {
                                            ipNameBeen.add(fileNameBeenWtList.get(b1));
                                        }
                                    }
                                    ArrayList<FileNameBean> listNew = new ArrayList<>();
                                    for (int q = 0; q < timeList.size(); q++) {
                                        double moneyAll = 0.00;
                                        FileNameBean fileName = new FileNameBean();
                                        List<FileNameBean.Company> comlist = new ArrayList<>();
                                        // Every name in ipNameList was added together with a row
                                        // in fileNameBeenWtList, so ipNameBeen holds at least one
                                        // element here.
                                        fileName.setFieldNmae(ipNameBeen.get(0).getFieldNmae());
                                        fileName.setComName(tv_com_name.getText().toString());
                                        fileName.setRepYears(timeList.get(q));
                                        for (int r = 0; r < ipNameBeen.size(); r++) {
                                            if (timeList.get(q).equals(ipNameBeen.get(r).getRepYears())) {
                                                FileNameBean.Company fileComName = new FileNameBean.Company();
                                                moneyAll = moneyAll + DoubleUtil.sTRToDouFomat(ipNameBeen.get(r).getFieldMoney());
                                                moneyAllTwo = moneyAllTwo + DoubleUtil.sTRToDouFomat(ipNameBeen.get(r).getFieldMoney());
                                                fileComName.setPrice(ipNameBeen.get(r).getFieldMoney());
                                                fileComName.setUnitName(ipNameBeen.get(r).getUnitNmae());
                                                fileComName.setOrgID(ipNameBeen.get(r).getOrgID());
                                                fileComName.setRevID(ipNameBeen.get(r).getRevID());
                                                fileComName.setTime(ipNameBeen.get(r).getRepYears());
                                                comlist.add(fileComName);

                                            }

                                        }
                                        double v = DoubleUtil.doubleFomat(moneyAll);
                                        // Periods whose formatted total is zero are left out of
                                        // the group.
                                        if (v != 0.0) {
                                            fileName.setFieldMoney(v + "");
                                            Log.e("wyIndxeFlag", "==333=>" + moneyAllTwo);
                                            fileName.setComInfoList(comlist);
                                            listNew.add(fileName);
                                        }

                                    }
                                    // The inner list index matches the item's index in ipNameList.
                                    arrayListArrayList.add(listNew);
                                    String s2 = gson.toJson(arrayListArrayList);
                                }
                                // ipNameBeen here holds the rows of the last item name processed.
                                myExpandableAdapter.setArraymap(ipNameBeen, arrayListArrayList);
                                // Flattened into fileNameBeenWtListOne as the default selection,
                                // used by the payment steps unless the adapter's setWyList
                                // replaces it.
                                for (int o = 0; o < arrayListArrayList.size(); o++) {
                                    for (int r = 0; r < arrayListArrayList.get(o).size(); r++) {
                                        fileNameBeenWtListOne.add(arrayListArrayList.get(o).get(r));
                                    }
                                }
                                // The total label is updated on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_perice.setText("" + DoubleUtil.doubleFomat(money));
                                    }
                                });

                                pro.dismiss();
                            }
                        } else {
                            // A house with no rows still advances the chain, and if it is the last
                            // one the grouping below runs on what earlier houses gathered.
                            wyIndxeFlag++;
                            if (wyIndxeFlag < houseBeanList.size()) {
                                requestFeekList(houseBeanList.get(wyIndxeFlag), unitNmaeList.get(wyIndxeFlag));
                            }

                            if (wyIndxeFlag == houseBeanList.size()) {

                                Gson gson = new Gson();
                                String s1 = gson.toJson(fileNameBeenWtList);
                                ArrayList<FileNameBean> ipNameBeen = null;
                                for (int i1 = 0; i1 < ipNameList.size(); i1++) {
                                    ipNameBeen = new ArrayList<>();
                                    for (int b1 = 0; b1 < fileNameBeenWtList.size(); b1++) {
                                        if (ipNameList.get(i1).equals(fileNameBeenWtList.get(b1).getFieldNmae())) {
                                            ipNameBeen.add(fileNameBeenWtList.get(b1));
                                        }
                                    }
                                    ArrayList<FileNameBean> listNew = new ArrayList<>();
                                    for (int q = 0; q < timeList.size(); q++) {
                                        double moneyAll = 0.00;
                                        FileNameBean fileName = new FileNameBean();
                                        List<FileNameBean.Company> comlist = new ArrayList<>();
                                        fileName.setFieldNmae(ipNameBeen.get(0).getFieldNmae());
                                        fileName.setComName(tv_com_name.getText().toString());
                                        fileName.setRepYears(timeList.get(q));
                                        for (int r = 0; r < ipNameBeen.size(); r++) {
                                            if (timeList.get(q).equals(ipNameBeen.get(r).getRepYears())) {
                                                FileNameBean.Company fileComName = new FileNameBean.Company();
                                                moneyAll = moneyAll + DoubleUtil.sTRToDouFomat(ipNameBeen.get(r).getFieldMoney());
                                                moneyAllTwo = moneyAllTwo + DoubleUtil.sTRToDouFomat(ipNameBeen.get(r).getFieldMoney());
                                                fileComName.setPrice(ipNameBeen.get(r).getFieldMoney());
                                                fileComName.setUnitName(ipNameBeen.get(r).getUnitNmae());
                                                fileComName.setOrgID(ipNameBeen.get(r).getOrgID());
                                                fileComName.setRevID(ipNameBeen.get(r).getRevID());
                                                fileComName.setTime(ipNameBeen.get(r).getRepYears());
                                                comlist.add(fileComName);

                                            }

                                        }
                                        double v = DoubleUtil.doubleFomat(moneyAll);
                                        if (v != 0.0) {
                                            fileName.setFieldMoney(v + "");
                                            Log.e("wyIndxeFlag", "==333=>" + moneyAllTwo);
                                            fileName.setComInfoList(comlist);
                                            listNew.add(fileName);
                                        }

                                    }
                                    arrayListArrayList.add(listNew);
                                    String s2 = gson.toJson(arrayListArrayList);

                                }
                                myExpandableAdapter.setArraymap(ipNameBeen, arrayListArrayList);
                                for (int o = 0; o < arrayListArrayList.size(); o++) {
                                    for (int r = 0; r < arrayListArrayList.get(o).size(); r++) {
                                        fileNameBeenWtListOne.add(arrayListArrayList.get(o).get(r));
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_perice.setText("" + DoubleUtil.doubleFomat(money));
                                    }
                                });
                                pro.dismiss();
                            }
                        }

            }
        });
    }

    private void requestPayCose() {
        // Builds the payment record: per item name its months and amounts from
        // fileNameBeenWtListOne, the houses, and the payer details; it is posted to AddWuye and
        // the screen closes on success.
        JSONArray JsonData;
        JSONObject object1 = new JSONObject();
        try {
            JsonData = new JSONArray();
            for (int i = 0; i < ipNameList.size(); i++) {
                JSONObject jsonField = new JSONObject();
                double allMoney = 0.000;
                jsonField.put("Field", ipNameList.get(i));

                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < fileNameBeenWtListOne.size(); j++) {
                    if (fileNameBeenWtListOne.get(j).getFieldNmae().equals(ipNameList.get(i))) {
                        for (int b = 0; b < fileNameBeenWtListOne.get(j).getComInfoList().size(); b++) {
                            JSONObject jsonEl = new JSONObject();
                            allMoney = allMoney + DoubleUtil.sTRToDouFomat(fileNameBeenWtListOne.get(j).getComInfoList().get(b).getPrice());
                            jsonEl.put("Month", fileNameBeenWtListOne.get(j).getComInfoList().get(b).getTime());
                            jsonEl.put("Money", fileNameBeenWtListOne.get(j).getComInfoList().get(b).getPrice());
                            jsonArray.put(jsonEl);
                        }
                    }
                }
                jsonField.put("Money", DoubleUtil.doubleFomat(allMoney));
                jsonField.put("JsonDataMsg", jsonArray);
                // Items whose selected amounts sum to zero are left out of JsonData, though their
                // Field and Money were already set.
                if (allMoney != 0.000) {
                    JsonData.put(jsonField);
                }


            }
            JSONArray JsonHouse = new JSONArray();
            // "main" sends every displayed house, including those without a HouseId; "search"
            // sends only the houses used for fee queries.
            if (flag.equals("main")) {
                JSONObject object;
                for (int ss = 0; ss < houseBeanListOne.size(); ss++) {
                    object = new JSONObject();
                    object.put("SucID", houseBeanListOne.get(ss).getSucID());
                    object.put("House", houseBeanListOne.get(ss).getHouse());
                    object.put("Floor", houseBeanListOne.get(ss).getFloor());
                    object.put("Unit", houseBeanListOne.get(ss).getUnit());
                    object.put("SesHouse", houseBeanListOne.get(ss).getSesHouse());
                    JsonHouse.put(object);
                }
            } else if (flag.equals("search")) {
                JSONObject object;
                for (int ss = 0; ss < houseBeanList.size(); ss++) {
                    object = new JSONObject();
                    object.put("SucID", houseBeanList.get(ss).getSucID());
                    object.put("House", houseBeanList.get(ss).getHouse());
                    object.put("Floor", houseBeanList.get(ss).getFloor());
                    object.put("Unit", houseBeanList.get(ss).getUnit());
                    object.put("SesHouse", houseBeanList.get(ss).getSesHouse());
                    JsonHouse.put(object);
                }
            }
            object1.put("Tell", getMyApplication().getTell());
            object1.put("SapID", getMyApplication().getSapId());
            object1.put("ComID", comID);
            object1.put("ComName", comName);
            // Money is the displayed total as text, not totalResult.
            object1.put("Money", tv_perice.getText().toString());
            object1.put("Type", "1");
            object1.put("IsPaper", isPaper);
            object1.put("IsUser", isUser);
            // An individual sends the entered name and an empty Tax; a company sends its name and
            // the tax number.
            if (isUser == 1) {
                object1.put("Name", et_name.getText().toString());
                object1.put("Tax", "");
            } else if (isUser == 2) {
                object1.put("Name", et_comNaem.getText().toString());
                object1.put("Tax",et_nasui.getText().toString());
            }
            object1.put("JsonHouse", JsonHouse);
            object1.put("JsonData", JsonData);

        } catch (JSONException e) {
            // On a JSON error the record is still posted with whatever was filled before it.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(object1);

        Log.e("jsonObject", "=====>" + json);
        PostRequest upRequest = OkHttpUtils.post("http://api.example:33397/api/Water/AddWuye")
                .tag(this)
                .params("Value", object1 + "");
        upRequest.execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class) {
            @Override
            public void onResponse(boolean isFromCache, NewCommonBean newCommonBean, Request request, @Nullable Response response) {
                // On success the screen closes; in the payment paths the result screen was already
                // started by the caller.
                if (newCommonBean.getCodeState() == 1) {
                    finish();
                } else {
                    PopUtil.toast(context, newCommonBean.getMessage());
                }
            }
        });

    }
}
