/*
 * Lets a user move one client record on to its next stage. initValue reads the record ids and the
 * current stage from the launching intent, then sets the stage label. On save, onClick checks the
 * commission field and passes the stage to requestUpClient. That method posts the ids, the next
 * stage, the commission and the remarks. If the response's code state is 1, it broadcasts
 * "up_user_info_succeed" and closes the screen; any other code state shows the server message. A
 * wheel popup of client types is built at start-up, and its complete button only rewrites the
 * label.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ClientManagerActivity extends BaseActivity {


    /**
     * Stage read from the "state" intent extra, 0 when the extra is absent. It decides the label,
     * whether a commission is required, and the stage sent on save.
     */
    private int state;
    private TextView tv_save;
    private TextView tv_state;
    private EditText et_client_mark;
    private LinearLayout ll_arrow_down;
    private LinearLayout ll_money;
    private EditText et_money;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_client_manager;
    }

    @Override
    protected void initView(View view) {
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        et_client_mark = (EditText) view.findViewById(R.id.et_client_mark);
        ll_arrow_down = (LinearLayout) view.findViewById(R.id.ll_arrow_down);
        ll_money = (LinearLayout) view.findViewById(R.id.ll_money);
        et_money = (EditText) view.findViewById(R.id.et_money);

    }

    @Override
    protected void setListener() {
        ll_arrow_down.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("客户管理");
        initSelectUserPwView();
        nurId = getIntent().getStringExtra("nurId");
        nsuId = getIntent().getStringExtra("nsuId");
        state = getIntent().getIntExtra("state", 0);
        Log.e("state=", "" + state);
        // With the default 0 no case matches, so the label keeps its layout text and a save posts
        // stage 1.
        switch (state) {
            case 1:
                tv_state.setText("已到访");
                break;
            case 2:
                tv_state.setText("已签约");
                // Only stage 2 reveals the commission row, which matches the check in onClick that
                // demands a commission for that stage alone.
                ll_money.setVisibility(View.VISIBLE);
                break;
            // Stages 3 and 4 get the same label.
            case 3:
                tv_state.setText("佣金已结算");
                break;
            case 4:
                tv_state.setText("佣金已结算");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_save:
                String money = et_money.getText().toString();
                // At stage 2 an empty commission stops the save: the break leaves the switch
                // before requestUpClient is called, so nothing is posted until the field has text.
                if (state == 2) {
                    if (money.length() == 0) {
                        PopUtil.toast(context, "请填写佣金");
                        break;
                    }
                }
                // The server receives the next stage; for example, 2 is posted as 3. Stage 4 is
                // posted unchanged. state itself stays, so a refused save is retried as it was.
                requestUpClient(state != 4 ? state + 1 : state);
                break;
        }
    }

    private AlphaPopupWindow singleSelectPwUser;

    private void initSelectUserPwView() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.client_type));
        String[] str = {"1", "2", "3", "4"};
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        final TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        final TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView singleWheelUser = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleWheelUser.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        singleWheelUser.setData(list);

        singleSelectPwUser = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPwUser.setDark(true, 0.7f);
        // Preselects the first entry of the client_type array.
        singleWheelUser.setDefault(0);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPwUser.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here. The state field keeps the intent's value, so the
                // stage posted on save does not follow this choice.
                tv_state.setText(singleWheelUser.getSelectedText());
                singleSelectPwUser.dismiss();
            }
        });
    }

    private String nsuId, nurId;

    private void requestUpClient(int upState) {
        // A blank remark is sent as "0" and a blank commission as a single space, so both
        // parameters always carry a non-empty value.
        String upRemarks = "0";
        if (et_client_mark.getText().toString().length() != 0) {
            upRemarks = et_client_mark.getText().toString();
        }
        String money = " ";
        if (et_money.getText().toString().length() != 0) {
            money = et_money.getText().toString();
        }
        OkHttpUtils.post("http://api.example:33397/api/National/UpHouserUser")
                .tag(this)
                .params("nsuId", nsuId)
                .params("nurId", nurId)
                .params("state", upState + "")
                .params("money", money)
                .params("upRemarks", upRemarks)
                .execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewCommonBean newCommonBean, Request request, @Nullable Response response) {
                        // On success the broadcast reaches any receiver registered for that code
                        // before this screen finishes. On failure the screen stays open with its
                        // inputs intact, so the user can save again.
                        if (newCommonBean.getCodeState() == 1) {
                            sendCommonBroadcast("up_user_info_succeed");
                            finish();
                        } else {
                            PopUtil.toast(context, newCommonBean.getMessage());
                        }
                    }
                });
    }

}
