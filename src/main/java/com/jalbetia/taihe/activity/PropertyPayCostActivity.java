/*
 * Shows the user's property-fee records, the fees owed per record and the balance of the user's
 * membership card. initValue starts two independent requests. The first loads the fee records into
 * the list adapter. The second asks for the card balance through an encrypted relay call. A chain
 * of lookups can walk every record and, inside it, every phone number stored for its houses. For
 * each phone it finds that phone's house rows and asks for each row's fee list, then writes the
 * summed amount onto the record before moving on. The chain's progress lives entirely in shared
 * fields (indexAllJiCi, indexJiCi, counterOne, result), so only one chain should run at a time.
 */
package com.jalbetia.taihe.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.PropertyPayCostAdapter;
import com.jalbetia.taihe.bean.AccountInfoBean;
import com.jalbetia.taihe.bean.DataBean;
import com.jalbetia.taihe.bean.FileNameBean;
import com.jalbetia.taihe.bean.GetAccountInfoBean;
import com.jalbetia.taihe.bean.GetFeeListBean;
import com.jalbetia.taihe.bean.GetProRecordBean;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.jalbetia.taihe.bean.GsonBean;
import com.jalbetia.taihe.bean.ProMoneyBean;
import com.jalbetia.taihe.bean.PropertyDetailBean;
import com.jalbetia.taihe.bean.WuYeRecordBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.request.JsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.FullListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen that lists fee records; it is its own click listener both for the layout views and for
 * per-row buttons inside the adapter.
 */
public class PropertyPayCostActivity extends BaseActivity {

    private LinearLayout ll_payment_records;

    private LinearLayout ll_advancepayment;
    private FullListView fullListView;
    private LinearLayout rl_select_company;
    private CheckBox check_one;
    private ImageView image_search;
    private TextView tv_prompt;//提示
    private TextView tv_perice;//总价（元）
    private Button btn_payment;//缴费
    private Button btn_payment_records;//缴费记录
    private Button btn_advancepayment;//预交款充值
    private LinearLayout ll_empty;
    private LinearLayout ll_goto_select;
    /**
     * House rows returned by the most recent phone lookup; counterOne is compared against its
     * size, and the whole list is handed to the prepayment screen.
     */
    private List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> table = new ArrayList<>();
    /**
     * Per-phone slot for the house row whose fee reply completed that phone, keyed by the phone's
     * index inside the current record.
     */
    private Map<Integer, GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> map = new HashMap<>();
    /**
     * Collects the map after each record finishes; because the same map instance is added each
     * time, every entry refers to one shared map.
     */
    private ArrayList<Map<Integer, GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean>> gmap = new ArrayList<>();
    private List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> mapTable = new ArrayList<>();

    /**
     * One detail entry per fee reply whose item list is non-empty.
     */
    private List<PropertyDetailBean> lists = new ArrayList<>();
    //物业服务费
    private double utilities = 0.00;
    //物业管理费
    private double administrativeFee = 0.00;
    //水费
    private double water = 0.00;
    //电费
    private double electric = 0.00;

    private String merchant = "";
    private String waterChant = "";
    private TextView card_balance;

    private LinearLayout ll_search;

    private String password = null;
    private PropertyPayCostAdapter propertyPayCostAdapter;
    /**
     * One entry per fee item; items whose name matches none of the three known names are still
     * added, just without a name or amount set.
     */
    private List<FileNameBean> fileList = new ArrayList<>();
    private TextView tv_advance_payment_balance;

    /**
     * Record list shown by the adapter; totals computed by the chain are written back into these
     * same objects.
     */
    private List<WuYeRecordBean.DataBean> wuyeList = new ArrayList<>();
    /**
     * Running fee sum for the record currently being processed, across all its phones and houses;
     * reset to 0 once stored.
     */
    private double result = 0.00;//总金额
    private int maxCounterOne;
    /**
     * Position of the current phone inside the current record's phone list.
     */
    private int indexJiCi = 0;
    /**
     * Position of the current record; indexes wuyeList, tellBean and indexFlagList alike.
     */
    private int indexAllJiCi = 0;
    /**
     * Per record, the phone values taken from its houses, in house order.
     */
    private List<ProMoneyBean> tellBean = new ArrayList<>();
    /**
     * Per record, how many houses it has, which is also how many phones the chain visits for it.
     */
    private List<Integer> indexFlagList = new ArrayList<>();
    /**
     * Number of records from the last non-empty record reply; the chain ends when indexAllJiCi
     * reaches it.
     */
    private int indexAll;
    /**
     * Phone count of the current record, re-read at the start of every phone lookup.
     */
    private int indexFlag1;
    /**
     * Fee replies received so far for the current phone's house rows.
     */
    private int counterOne;
    private String account;
    private AlphaPopupWindow alphaPopupWindow;
    private GetProRecordBean beanPro;
    private String dot;
    private String operation;
    private ProgressDialog pro;
    private double totalResult;
    private String waterDot;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_property_pay_cost;
    }

    @Override
    protected void initView(View view) {

        ll_goto_select = (LinearLayout) view.findViewById(R.id.ll_goto_select);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        btn_payment = (Button) view.findViewById(R.id.btn_payment);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        tv_perice = (TextView) view.findViewById(R.id.tv_perice);
        check_one = (CheckBox) view.findViewById(R.id.check_one);
        rl_select_company = (LinearLayout) view.findViewById(R.id.rl_select_company);
        card_balance = (TextView) view.findViewById(R.id.card_balance);
        tv_advance_payment_balance = (TextView) view.findViewById(R.id.tv_advance_payment_balance);
        btn_payment_records = (Button) view.findViewById(R.id.btn_payment_records);
        btn_advancepayment = (Button) view.findViewById(R.id.btn_advancepayment);
        ll_payment_records = (LinearLayout) view.findViewById(R.id.ll_payment_records);
        ll_advancepayment = (LinearLayout) view.findViewById(R.id.ll_advancepayment);
        fullListView = (FullListView) view.findViewById(R.id.fullListView);
        // Shows the inflated empty layout whenever the adapter has no rows.
        fullListView.setEmptyView(inflate(R.layout.empty_view));
        propertyPayCostAdapter = new PropertyPayCostAdapter(context);
        // Row buttons inside the adapter report clicks to this activity's onClick, which handles
        // the history button.
        propertyPayCostAdapter.setOnClickListener(this);
        // Tapping a row opens the detail search screen with that record and a "main" flag.
        propertyPayCostAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WuYeRecordBean.DataBean item = propertyPayCostAdapter.getItem(position);
                Intent intent = new Intent(context, ProSearchInfoActivity.class);
                intent.putExtra("flag", "main");
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
        fullListView.setAdapter(propertyPayCostAdapter);
    }

    @Override
    protected void setListener() {
        ll_payment_records.setOnClickListener(this);
        ll_advancepayment.setOnClickListener(this);
        rl_select_company.setOnClickListener(this);
        check_one.setOnClickListener(this);
        btn_payment.setOnClickListener(this);
        ll_goto_select.setOnClickListener(this);

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.property_pay_cost);
        // The two requests run independently, so either reply may arrive first.
        getProRecord();
        requestGetAccountInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_company:
                // This entry and ll_goto_select both open the same search screen tagged
                // "procosrpay".
                startActivity(new Intent(this, PropertySearchActivity.class).putExtra("from", "procosrpay"));
                break;
            case R.id.ll_goto_select:
                Intent intent2 = new Intent();
                intent2.putExtra("from", "procosrpay");
                intent2.setClass(this, PropertySearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_payment_records:
                Intent intent = new Intent(context, ProPayHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_advancepayment:
                Intent intent1 = new Intent(context, OrganizationListActivity.class);
                // Passes whatever house rows the latest phone lookup stored, or an empty list if
                // none has completed.
                intent1.putExtra("recode_list", (Serializable) table);
                startActivity(intent1);
                break;
            case R.id.rl_history: {
                // Expects the adapter to have stored the row position as a tag keyed by this
                // view's id; the unboxing cast throws if that tag is missing.
                int position = (int) v.getTag(v.getId());
                WuYeRecordBean.DataBean item4 = propertyPayCostAdapter.getItem(position);
                Intent intent4 = new Intent(context, PaymentRecordsActivity.class);
                intent4.putExtra("recode_list", item4);
                startActivity(intent4);
                break;
            }

        }

    }

    /**
     * 调用接口查询物业缴费信息
     */
    private void getProRecord() {
        OkHttpUtils.post("http://app-server.example:33397/api/Water/WuyeRecord").tag(this)
                .params("tell",getMyApplication().getTell())
                .params("sapID", getMyApplication().getSapId())
                .execute(new SignJsonCallback<WuYeRecordBean>(context, WuYeRecordBean.class) {


                    @Override
                    public void onResponse(boolean isFromCache, WuYeRecordBean wuYeRecordBean, Request request, @Nullable Response response) {
                        // Any state other than 1 is ignored and the current list is left
                        // untouched.
                        if (wuYeRecordBean.getCodeState() != 1) {
                            return;
                        }
                        // An empty data list also leaves the adapter and the empty layout as they
                        // were.
                        if (wuYeRecordBean.getData().size() != 0) {
                            wuyeList.clear();
                            propertyPayCostAdapter.clear();
                            wuyeList = wuYeRecordBean.getData();
                            indexAll = wuYeRecordBean.getData().size();
                            List<String> tellList;
                            for (int i = 0; i < wuYeRecordBean.getData().size(); i++) {
                                // Entries are appended in record order, one per record, so the
                                // chain can use a single index across the three lists. For
                                // example, two records with 3 and 1 houses give indexAll=2,
                                // indexFlagList=[3,1] and phone lists of sizes 3 and 1.
                                indexFlagList.add(wuYeRecordBean.getData().get(i).getProComHouse().size());
                                tellList = new ArrayList<String>();
                                ProMoneyBean proMoneyBean = new ProMoneyBean();
                                for (int j = 0; j < wuYeRecordBean.getData().get(i).getProComHouse().size(); j++) {
                                    tellList.add(wuYeRecordBean.getData().get(i).getProComHouse().get(j).getSesHouse());
                                }
                                proMoneyBean.setTellList(tellList);
                                tellBean.add(proMoneyBean);
                            }
                            propertyPayCostAdapter.addList(wuyeList);
                            propertyPayCostAdapter.notifyDataSetChanged();
                            ll_empty.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * 调用接口根据手机号查询用户的房屋列表，再逐个查询欠费
     */
    private void queryPropertyPaymentInformation(String tell, int position, int positionj) {
        // Caches how many phones the current record has, so the fee callback can tell when this
        // record is finished.
        indexFlag1 = indexFlagList.get(indexAllJiCi);

        Log.e("tell", "======>" + tell);

        // Calls the remote service named in p0 with the phone number as p1; the remaining
        // positional parameters are sent empty.
        OkHttpUtils.post("http://203.0.113.10:8899/NetApp/CstService.asmx/GetETSService")
                        .tag(this)
                        .params("strToken", "YOUR_STR_TOKEN")
                        .params("p0", "User_Cst_GetUsersByMobilePhone")
                        .params("p1", tell)
                        .params("p2", "")
                        .params("p3", "")
                        .params("p4", "")
                        .params("p5", "")
                        .params("p6", "")
                        .params("p7", "")
                .execute(new JsonAndXmlCallback<GetUserByMobilePhoneBean>(context, GetUserByMobilePhoneBean.class, true) {

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable GetUserByMobilePhoneBean getUserByMobilePhoneBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, getUserByMobilePhoneBean, call, response, e);

                    }

                    @Override
                    public void onResponse(boolean isFromCache, GetUserByMobilePhoneBean getUserByMobilePhoneBean, Request request, @Nullable Response response) {
                        List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean> user_cst_getUsersByMobilePhone = getUserByMobilePhoneBean.getUser_Cst_GetUsersByMobilePhone();

                        // With no user list in the reply, nothing further is requested and the
                        // chain stops at this phone.
                        if (user_cst_getUsersByMobilePhone != null && user_cst_getUsersByMobilePhone.size() > 0) {
                            GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean userCstGetUsersByMobilePhoneBean = user_cst_getUsersByMobilePhone.get(0);
                            // Resets the reply counter before the fan-out, so only this phone's
                            // fee replies are counted; an empty table sends no requests.
                            counterOne = 0;
                            table = userCstGetUsersByMobilePhoneBean.getTable();

                            // All fee requests go out at once, and their replies can arrive in any
                            // order.
                            for (int i = 0; i < table.size(); i++) {
                                requestFeekList(table.get(i), i);
                            }

                        }
                    }
                });

    }

    /**
     * 调用接口查询欠费列表并累计金额
     */
    private void requestFeekList(GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean tableBean, int position) {

        // Fee-list query for one house row, keyed by its customer id (p1) and organisation id
        // (p4), with p5 fixed at "0".
        OkHttpUtils.post("http://203.0.113.10:8899/NetApp/CstService.asmx/GetETSService")
                        .tag(this)
                        .params("strToken", "YOUR_STR_TOKEN")
                        .params("p0", "UserRev_GetFeeListbyLocklogo")
                        .params("p1", tableBean.getCstID())
                        .params("p2", "")
                        .params("p3", "")
                        .params("p4", tableBean.getOrgID())
                        .params("p5", "0")
                        .params("p6", "")
                        .params("p7", "")
                .execute(new JsonAndXmlCallback<GetFeeListBean>(context, GetFeeListBean.class, true) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable GetFeeListBean getFeeListBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, getFeeListBean, call, response, e);

                    }

                    @Override
                    public void onResponse(boolean isFromCache, GetFeeListBean getFeeListBean, Request request, @Nullable Response response) {
                        // Counted as soon as a reply arrives, before its contents are checked.
                        counterOne++;
                        List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean> userRev_getFeeListbyLocklogo = getFeeListBean.getUserRev_GetFeeListbyLocklogo();
                        if (userRev_getFeeListbyLocklogo != null && userRev_getFeeListbyLocklogo.size() > 0) {
                            // Only the first element of the reply list supplies fee items.
                            List<GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean> syswin = userRev_getFeeListbyLocklogo.get(0).getSyswin();
                            PropertyDetailBean propertyDetailBean = new PropertyDetailBean();
                            if (syswin.size() != 0) {
                                for (GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean syswinBean : syswin) {
                                    FileNameBean fileNameBean = new FileNameBean();
                                    // Each item's amount is the sum of its two failure fields; for
                                    // example 120.5 and 3.2 give 123.7.
                                    double priFailures = syswinBean.getPriFailures();
                                    double lfFailures = syswinBean.getLFFailures();
                                    String ipName = syswinBean.getIpItemName();
                                    if (ipName.equals("物业管理费")) {
                                        propertyDetailBean.setAdministrativeFee(priFailures + lfFailures);
                                        fileNameBean.setFieldNmae("物业管理费");
                                        fileNameBean.setFieldMoney(String.valueOf(priFailures + lfFailures));
                                    } else if (ipName.equals("分摊水费")) {

                                        propertyDetailBean.setWater(priFailures + lfFailures);
                                        fileNameBean.setFieldNmae("分摊水费");
                                        fileNameBean.setFieldMoney(String.valueOf(priFailures + lfFailures));

                                    } else if (ipName.equals("分摊电费")) {

                                        propertyDetailBean.setEnergy(priFailures + lfFailures);
                                        fileNameBean.setFieldNmae("分摊电费");
                                        fileNameBean.setFieldMoney(String.valueOf(priFailures + lfFailures));
                                    }
                                    // The full item list is attached to the detail entry, the same
                                    // on every pass.
                                    propertyDetailBean.setSyswin(syswin);
                                    fileList.add(fileNameBean);
                                }
                                lists.add(propertyDetailBean);
                            }

                                // A second pass adds every item to the running total whatever its
                                // name, so items outside the three known names still count; for
                                // example items 100+5 and 20+0 raise result by 125.
                                if (syswin != null && syswin.size() > 0) {
                                    for (GetFeeListBean.UserRevGetFeeListbyLocklogoBean.SyswinBean syswinBean : syswin) {
                                        double priFailures = syswinBean.getPriFailures();
                                        double lfFailures = syswinBean.getLFFailures();
                                        result = result + priFailures + lfFailures;
                                    }
                                }
                                // 当前号码的最后一个房屋查完后，查下一个号码或下一条记录
                                if (counterOne == table.size()) {
                                    Log.e("i===" + i11, "tell===");
                                    // Stores the row whose reply happened to arrive last, not a
                                    // particular row.
                                    map.put(indexJiCi, tableBean);
                                    i11++;
                                    indexJiCi++;
                                    // More phones remain in this record; for example with
                                    // indexFlag1=3, indexJiCi values 1 and 2 trigger the next
                                    // lookup.
                                    if (indexJiCi != indexFlag1) {
                                        queryPropertyPaymentInformation(tellBean.get(indexAllJiCi).getTellList().get(indexJiCi), 0, 0);
                                    } else if (indexJiCi == indexFlag1) {
                                        // Record finished: the phone index goes back to 0 so the
                                        // next record starts at its first phone, and the summed
                                        // total is written onto the record.
                                        indexJiCi = 0;

                                        WuYeRecordBean.DataBean wyBena = wuyeList.get(indexAllJiCi);
                                        wyBena.setTotal(result);
                                        wuyeList.set(indexAllJiCi, wyBena);
                                        Log.e("result", "=======" + result + "");
                                        // Cleared so the next record's sum does not include this
                                        // one.
                                        result = 0;
                                        gmap.add(map);
                                        Gson gson2 = new Gson();
                                        String tojson = gson2.toJson(gmap);
                                        Log.e("gmap", "tojson:" + "====gmap=======>" + tojson);
                                        indexAllJiCi++;
                                        // The next record starts from phone 0, because indexJiCi
                                        // was reset above.
                                        if (indexAll != indexAllJiCi) {
                                            queryPropertyPaymentInformation(tellBean.get(indexAllJiCi).getTellList().get(indexJiCi), 0, 0);
                                        } else if (indexAll == indexAllJiCi) {
                                            // All records are done: the record index is reset and
                                            // the adapter is refilled with the records that now
                                            // carry totals.
                                            indexAllJiCi = 0;
                                            ll_empty.setVisibility(View.GONE);
                                            propertyPayCostAdapter.clear();
                                            propertyPayCostAdapter.addList(wuyeList);
                                            propertyPayCostAdapter.notifyDataSetChanged();
                                        }

                                    }

                                }
                        } else {
                            // A reply without a fee list shows the empty layout, and the chain is
                            // not advanced from this reply.
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Counter used only in the log line inside the fee callback.
     */
    int i11 = 0;

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that builds
     * the activity; message 0 re-sets the adapter's list to wuyeList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    propertyPayCostAdapter.setList(wuyeList);
                }

                break;
            }
        }
    };

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // The constant is on the left so that a null identify code cannot throw.
        if ("propert_cost_success".equals(identifyCode)) {

        }
    }

    private void request() {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected Void doInBackground(String... params) {

                return null;
            }
        }.execute("");
    }

    /**
     * 查询余额
     */
    private void requestGetAccountInfo() {
        // Identifies the account by card number, with id type "2".
        GetAccountInfoBean getAccountInfoBean = new GetAccountInfoBean();
        getAccountInfoBean.setIdtype("2");
        getAccountInfoBean.setIdvalue(getUser_2().getData().getCardno());

        Gson gson = new Gson();
        final String tojson = gson.toJson(getAccountInfoBean);
        ZLog.dLi("tojson:" + tojson);

        // The JSON request body is 3DES-encrypted before it is sent; the plain and encrypted forms
        // are both logged.
        String encrypt = DES3Util.encrypt(tojson);
        ZLog.dLi("编码的json:" + encrypt);

        final DataBean dataBean = new DataBean();
        dataBean.setData(encrypt);

        // Posts to a relay endpoint, giving it the target service URL and the encrypted payload.
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/GetJson")
                .tag(this)
                .params("url", "https://203.0.113.20:9443/DigitalMembershipCard/services/digitalMembershipServer/getAccountInfo.do")
                .params("data", encrypt)
                .execute(new JsonCallback<GsonBean>(context, GsonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GsonBean gsonBean, Request request, @Nullable Response response) {

                        // Only state 1 is handled, and other states leave the displayed balance
                        // unchanged.
                        if (gsonBean.getCodeState() == 1) {
                            try {
                                Gson gson = new Gson();
                                // The reply's data field is itself a JSON string, which is parsed
                                // a second time into the account bean.
                                final AccountInfoBean accountInfoBean = gson.fromJson(gsonBean.getData(), AccountInfoBean.class);
                                //respcode为00表示请求成功，从respdata中取账号信息；否则弹出respdesc中的错误信息
                                if (accountInfoBean.getRespcode().equals("00")) {

                                    List<AccountInfoBean.RespdataBean.LmtacctypesBean> lmtacctypes = accountInfoBean.getRespdata().getLmtacctypes();

                                    if (lmtacctypes != null && lmtacctypes.size() > 0) {

                                        if (lmtacctypes!=null&&lmtacctypes.size()>0) {
                                            // Shows the current balance of the first account type,
                                            // formatted through the yuan string resource.
                                            String curbalance = lmtacctypes.get(0).getCurbalance();
                                            card_balance.setText(getString(R.string.yuan_,curbalance));
                                        }else {
                                            card_balance.setText(getString(R.string.yuan_, "0.00"));
                                        }
                                    } else {
                                        // No account types means a balance of 0.00 is shown.
                                        card_balance.setText(getString(R.string.yuan_, "0.00"));
                                    }

                                } else {
                                    // A non-"00" code shows the service's description as a toast.
                                    PopUtil.toast(PropertyPayCostActivity.this.context, accountInfoBean.getRespdesc());
                                }

                            } catch (Exception e) {
                                // Any parse failure or missing field, such as a null response
                                // code, is logged and the balance text stays as it was.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }



    /**
     * Returns the current device time formatted with the year, month and day marker characters,
     * then four spaces, then the time and five trailing spaces that callers receive as part of the
     * string.
     */
    public String getTime() {
        // A new formatter is built on each call, so calls from different threads do not share
        // SimpleDateFormat state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        // 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
}
