/*
 * Runs a form for recommending a client to a housing project, or for booking a visit to one, in
 * one of three modes chosen by the "from" intent extra. initValue picks the mode, sets the titles
 * and labels, and starts requests. Their callbacks fill the house, product and aid lists and build
 * a bottom wheel popup for each; the sex popup is built locally from fixed data. Picker confirm
 * handlers write the chosen ids into the shared fields nheId, nptId, nsuId and sexId, and picking
 * a different house clears the product and aid choices and fetches them again. Submitting checks
 * the form, posts those fields with type "1" to recommend or "2" to book, then opens the matching
 * list screen and closes this one.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AddRecommendBean;
import com.jalbetia.taihe.bean.HouseProductBean;
import com.jalbetia.taihe.bean.NationalTypeBean;
import com.jalbetia.taihe.bean.WantHouseInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.util.RegexUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class WantToRecommendActivity extends BaseActivity {

    private RelativeLayout rl_select_city, rl_select_aid;
    private LinearLayout ll_product_type, ll_sex, ll_recommend_now;
    private TextView tv_what_house, tv_sex, tv_product_type, tv_btn_now, tv_prompt, tv_type;
    private TextView tv_what_aid;
    private EditText et_real_name, et_client_tell, et_remarks;

    /**
     * Each wheel belongs to the popup with the matching prefix: singleWheel to singleSelectPw,
     * productSingleWheel to productSingleSelectPw, sexSingleWheel to sexSingleSelectPw and
     * aidSingleWheel to aidSingleSelectPw.
     */
    private WheelView singleWheel, aidSingleWheel, productSingleWheel, sexSingleWheel;
    private AlphaPopupWindow singleSelectPw, productSingleSelectPw, sexSingleSelectPw, singleSelectPwUser, aidSingleSelectPw;

    private String from;
    /**
     * Ids sent with the submission. An empty nheId means no house is chosen and blocks the aid
     * picker; an empty nptId means no product is chosen and blocks submitting. nsuId "0" is what
     * is sent when no aid is picked, and sexId starts as "1", the code for the first sex entry.
     */
    private String nheId = "", nptId = "", nsuId = "0", sexId = "1";
    /**
     * Last house id confirmed in the house picker, compared with each new pick to decide whether
     * the dependent choices must be cleared; it is null until the first pick, so the first confirm
     * always clears.
     */
    private String houseFlag;

    /**
     * Name and id lists run in parallel: the wheels show the names, and the confirm handlers read
     * the id at the same index. Each pair stays null until its request succeeds.
     */
    private List<String> nameList, idList, productNameList, productIdList;
    private List<String> aidNameList, aidIdList;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_want_to_recommend;
    }

    @Override
    protected void initView(View view) {
        rl_select_city = (RelativeLayout) view.findViewById(R.id.rl_select_city);
        rl_select_aid = (RelativeLayout) view.findViewById(R.id.rl_select_aid);
        ll_product_type = (LinearLayout) view.findViewById(R.id.ll_product_type);
        ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
        ll_recommend_now = (LinearLayout) view.findViewById(R.id.ll_recommend_now);
        tv_what_house = (TextView) view.findViewById(R.id.tv_what_house);
        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_product_type = (TextView) view.findViewById(R.id.tv_product_type);
        tv_btn_now = (TextView) view.findViewById(R.id.tv_btn_now);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_what_aid = (TextView) view.findViewById(R.id.tv_what_aid);
        et_real_name = (EditText) view.findViewById(R.id.et_real_name);
        et_client_tell = (EditText) view.findViewById(R.id.et_client_tell);
        et_remarks = (EditText) view.findViewById(R.id.et_remarks);
    }

    @Override
    protected void setListener() {
        rl_select_city.setOnClickListener(this);
        rl_select_aid.setOnClickListener(this);
        ll_recommend_now.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_product_type.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The extra selects one of three modes; any other value, including a missing extra, keeps
        // the layout's default title and labels and starts no request.
        from = getIntent().getStringExtra("from");
        // The sex picker is built first because its entries are fixed and need no server reply.
        initProductTypePwView();
        if ("house_detail_activity".equals(from)) {
            setTopTitle("推荐客户");
            // typeInfo "2" is used by both recommend modes and "3" by booking mode; each fetches
            // the prompt text shown in tv_prompt.
            requestGetNationalType("2");
            rl_select_aid.setVisibility(View.VISIBLE);
            String etyId = getIntent().getStringExtra("etyId");
            nheId = getIntent().getStringExtra("nheId");
            String name = getIntent().getStringExtra("name");
            tv_what_house.setText(name);
            // In this mode the house is already known from the intent, so its products and aid
            // options are fetched at once, without waiting for a pick in the house popup.
            requestGetHouseProduct();
            requestGetHouseInfo(etyId);
        } else if ("people_marketing".equals(from)) {
            setTopTitle("推荐客户");
            requestGetNationalType("2");
            rl_select_aid.setVisibility(View.VISIBLE);
            String etyId = getIntent().getStringExtra("etyId");
            requestGetHouseInfo(etyId);
        } else if ("people_marketing_order".equals(from)) {
            setTopTitle("我要预约");
            requestGetNationalType("3");
            tv_btn_now.setText("马上预约");
            // Booking mode prefills the client phone with the signed-in user's number. This branch
            // does not make the aid row visible, unlike the two recommend branches.
            et_client_tell.setText(getUser_2().getData().getTel());
            String etyId = getIntent().getStringExtra("etyId");
            tv_type.setText("预约楼盘");
            et_real_name.setHint("预约客户姓名(必填)");
            et_client_tell.setHint("预约客户手机号(必填)");
            requestGetHouseInfo(etyId);
            setTopRightTextC3(R.string.marketing_my_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyOrderListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_city://哪套房子
                // The house popup exists only after the house list reply had at least one entry;
                // until then a tap does nothing.
                if (singleSelectPw != null) {
                    singleSelectPw.showAtBottom(WantToRecommendActivity.this);
                }
                break;
            case R.id.ll_product_type://选择产品
                // The product picker opens only after a product reply has built a popup and left a
                // non-empty list. Because a house change empties the list, the picker stays closed
                // until the new reply arrives.
                if (productSingleSelectPw == null || productNameList.size() == 0) {
                    PopUtil.toast(context, R.string.you_no_select_house);
                } else {
                    productSingleSelectPw.showAtBottom(WantToRecommendActivity.this);
                }
                break;
            case R.id.ll_sex://性别
                // The sex popup is built in initValue before any click can arrive.
                sexSingleSelectPw.showAtBottom(WantToRecommendActivity.this);
                break;
            case R.id.rl_select_aid://需要什么帮助
                // Aid options depend on the house, so a house must be chosen first; while the
                // picker cannot open, nsuId keeps "0".
                if (nheId.equals("")) {
                    PopUtil.toast(context, R.string.you_no_select_house);
                } else {
                    if (aidSingleSelectPw == null || aidNameList.size() == 0) {
                        PopUtil.toast(context, R.string.no_aid);
                    } else {
                        aidSingleSelectPw.showAtBottom(WantToRecommendActivity.this);
                    }
                }
                break;
            case R.id.ll_recommend_now://马上推荐
                // House, product, sex, name and phone are required; remarks and aid are optional.
                // The sex check reads the label, which stays empty until the sex picker is
                // confirmed, even though sexId has a default value.
                if (TextUtils.isEmpty(tv_what_house.getText()) || nptId.equals("") || TextUtils.isEmpty(tv_sex.getText())
                        || TextUtils.isEmpty(et_real_name.getText().toString().trim()) || TextUtils.isEmpty(et_client_tell.getText().toString().trim())) {
                    PopUtil.toast(context, R.string.you_have_necessary_item);
                } else {
                    String account = et_client_tell.getText().toString();
                    // The phone must be exactly 11 characters and pass RegexUtil.checkMobile. The
                    // untrimmed text is checked and sent here, while the emptiness check above
                    // used the trimmed text.
                    if (account.length() != 11 || !RegexUtil.checkMobile(account)) {
                        PopUtil.toast(context, R.string.you_entered_a_wrong_phone_number);
                    } else {
                        // Type "1" files a recommendation and "2" a booking. The same value later
                        // decides which screen opens after success.
                        if ("house_detail_activity".equals(from)) {
                            requestAddRecommend("1");
                        } else if ("people_marketing_order".equals(from)) {
                            requestAddRecommend("2");
                        } else if ("people_marketing".equals(from)) {
                            requestAddRecommend("1");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the house picker over nameList. It is called from the house list reply, which must
     * fill nameList and idList before calling it.
     */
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
        singleWheel.setData(nameList);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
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
                tv_what_house.setText(singleWheel.getSelectedText());
                // getSelected gives the wheel index, which also indexes idList because both lists
                // were filled in the same order.
                nheId = idList.get(singleWheel.getSelected());
                //换了楼盘时清空已选的产品和帮助
                if (!nheId.equals(houseFlag)) {
                    tv_product_type.setText("请选择");
                    tv_what_aid.setText("请选择");
                    nptId = "";
                    nsuId = "0";
                    // Storing the id here means that confirming the same house again keeps the
                    // current product and aid picks.
                    houseFlag = nheId;
                    // Emptying the existing lists in place makes the size checks in onClick refuse
                    // to open the old product and aid pickers until requestGetHouseProduct
                    // installs new lists.
                    if (aidNameList != null) {
                        aidNameList.clear();
                    }
                    if (productNameList != null) {
                        productNameList.clear();
                    }
                }
                // Products and aid options are fetched again even when the same house is confirmed
                // again.
                requestGetHouseProduct();
                singleSelectPw.dismiss();
            }
        });
    }

    /**
     * Builds the product picker over productNameList. It is called from the product reply after
     * productNameList and productIdList are filled.
     */
    private void initProductPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        productSingleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        productSingleWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {

            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        productSingleWheel.setData(productNameList);
        productSingleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        productSingleSelectPw.setDark(true, 0.7f);
        productSingleWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productSingleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_product_type.setText(productSingleWheel.getSelectedText());
                // Only confirming sets nptId; cancelling leaves it empty or at the previous pick,
                // and submitting stays blocked while it is empty.
                nptId = productIdList.get(productSingleWheel.getSelected());
                productSingleSelectPw.dismiss();
            }
        });
    }

    /**
     * Builds the sex picker over a fixed list of two entries. It is the only picker not fed by a
     * server reply.
     */
    private void initProductTypePwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        sexSingleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        sexSingleWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        sexSingleWheel.setData(sex);
        sexSingleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sexSingleSelectPw.setDark(true, 0.7f);
        sexSingleWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexSingleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText(sexSingleWheel.getSelectedText());
                // The wheel index maps to the code sent to the server: the second row (index 1,
                // "女") gives "2", and the first row (index 0, "男") gives "1".
                sexId = sexSingleWheel.getSelected() == 1 ? "2" : "1";
                sexSingleSelectPw.dismiss();
            }
        });
    }

    /**
     * Builds the aid picker over aidNameList. It is called from the product reply, which fills
     * aidNameList and aidIdList.
     */
    private void initAidPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        aidSingleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        aidSingleWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {

            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        aidSingleWheel.setData(aidNameList);
        aidSingleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aidSingleSelectPw.setDark(true, 0.7f);
        aidSingleWheel.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aidSingleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_what_aid.setText(aidSingleWheel.getSelectedText());
                // Only the confirm button sets nsuId, so cancelling keeps "0" or the previous
                // pick.
                nsuId = aidIdList.get(aidSingleWheel.getSelected());
                aidSingleSelectPw.dismiss();
            }
        });
    }

    /**
     * Loads the selectable houses for entyId, with page index "0", and builds the house picker
     * from the reply.
     */
    private void requestGetHouseInfo(String entyId) {
        OkHttpUtils.post("http://api.example:33397/api/National/GetAllHouse")
                .tag(this)
                .params("entyId", entyId)
                .params("pagerIndex", "0")
                .execute(new SignJsonCallback<WantHouseInfoBean>(context, WantHouseInfoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, WantHouseInfoBean wantHouseInfoBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means success; any other value shows the server message
                        // as a toast and leaves the lists unchanged.
                        if (wantHouseInfoBean.getCodeState() == 1) {
                            List<WantHouseInfoBean.DataEntity> dataHouse = wantHouseInfoBean.getData();
                            nameList = new ArrayList<>();
                            idList = new ArrayList<>();
                            // The popup is rebuilt on each pass, and the one kept in
                            // singleSelectPw is built after the last item, so it shows the full
                            // list. An empty reply builds no popup.
                            for (WantHouseInfoBean.DataEntity data1 : dataHouse) {
                                nameList.add(data1.getName());
                                idList.add(data1.getNheId());
                                initPwView();
                            }
                        } else {
                            PopUtil.toast(context, wantHouseInfoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches both the product list and the aid list for the current nheId in one reply. Each
     * success replaces all four lists with new instances.
     */
    private void requestGetHouseProduct() {
        OkHttpUtils.post("http://api.example:33397/api/National/GetHouseProduct")
                .tag(this)
                .params("nheId", nheId)
                .execute(new SignJsonCallback<HouseProductBean>(context, HouseProductBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, HouseProductBean houseProductBean, Request request, @Nullable Response response) {
                        if (houseProductBean.getCodeState() == 1) {
                            List<HouseProductBean.DataEntity.HouseFieldEntity> dataHouse = houseProductBean.getData().getHouseField();
                            List<HouseProductBean.DataEntity.HouserProductEntity> dataHouseProuduct = houseProductBean.getData().getHouserProduct();
                            productNameList = new ArrayList<>();
                            productIdList = new ArrayList<>();
                            aidNameList = new ArrayList<>();
                            aidIdList = new ArrayList<>();
                            // As with houses, each pass rebuilds the popup, so the last one built
                            // holds every product. An empty product list builds none, and the size
                            // check in onClick then blocks the picker.
                            for (HouseProductBean.DataEntity.HouserProductEntity data1 : dataHouseProuduct) {
                                productNameList.add(data1.getContText());
                                productIdList.add(data1.getNptId());
                                initProductPwView();
                            }
                            // The aid lists are filled the same way; an empty reply leaves
                            // aidNameList empty, and onClick then shows the no-aid toast.
                            for (HouseProductBean.DataEntity.HouseFieldEntity data2 : dataHouse) {
                                aidNameList.add(data2.getFieldName());
                                aidIdList.add(data2.getNsuId());
                                initAidPwView();
                            }
                        } else {
                            PopUtil.toast(context, houseProductBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the form. type is final so that the callback can use it to choose the screen that
     * follows.
     */
    private void requestAddRecommend(final String type) {
        String remark = et_remarks.getText().toString();
        // An empty remark is sent as "0", so the remarks parameter is never empty.
        if (remark.equals("") || remark.length() == 0) {
            remark = "0";
        }
        OkHttpUtils.post("http://api.example:33397/api/National/AddRecommend")
                .tag(this)
                .params("nheId", nheId)
                .params("nptId", nptId)
                .params("userName", et_real_name.getText().toString())
                .params("sex", sexId)
                .params("userTell", et_client_tell.getText().toString())
                .params("remarks", remark)
                .params("tell", getUser_2().getData().getTel())
                .params("type", type)
                .params("nsuId", nsuId)
                .execute(new SignJsonCallback<AddRecommendBean>(context, AddRecommendBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, AddRecommendBean addRecommendBean, Request request, @Nullable Response response) {
                        // On success, type "2" opens the booking list and type "1" opens the
                        // client list with from set to "recommend_client". This screen then
                        // finishes, so pressing back does not return to the filled form.
                        if (addRecommendBean.getCodeState() == 1) {
                            Intent intent = new Intent();
                            if (type.equals("2")) {
                                intent.setClass(context, MyOrderListActivity.class);
                            } else if (type.equals("1")) {
                                intent.putExtra("from", "recommend_client");
                                intent.setClass(context, MyClientActivity.class);
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            PopUtil.toast(context, addRecommendBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the prompt text for typeInfo and puts it in tv_prompt; on failure the label keeps
     * its layout text.
     */
    private void requestGetNationalType(String typeInfo) {
        OkHttpUtils.post("http://api.example:33397/api/National/GetNationalType")
                .tag(this)
                .params("typeInfo", typeInfo)
                .execute(new SignJsonCallback<NationalTypeBean>(context, NationalTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NationalTypeBean nationalTypeBean, Request request, @Nullable Response response) {
                        if (nationalTypeBean.getCodeState() == 1) {
                            tv_prompt.setText(nationalTypeBean.getData().getDescribe());
                        } else {
                            PopUtil.toast(context, nationalTypeBean.getMessage());
                        }
                    }
                });
    }
}
