/*
 * Confirms an office business application for an item passed in the intent. The item is read from
 * the bundle and shows its name and formatted price. A line names the current sap, with its end
 * highlighted. The top-right confirm button posts the application with the item's id, and it needs
 * that item to have been passed, since the request reads data directly.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.OfficeBusinessListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ApplyOfficeBusinessActivity extends BaseActivity {

    private TextView tv_type;
    private TextView tv_price;
    private TextView tv_aim_at;
    /**
     * Item from the intent bundle; it stays null if no bundle arrives.
     */
    private OfficeBusinessListBean.Data data;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_apply_office_business;
    }

    @Override
    protected void initView(View view) {
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_aim_at = (TextView) view.findViewById(R.id.tv_aim_at);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.initiate_office_business_application);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOfficeBusiness();

            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The value is cast without a null check, so the bundle must hold the item under this
            // key.
            data = (OfficeBusinessListBean.Data) bundle.getSerializable(SerializableConstant. OFFICE_BUSINESS_DETAIL_INFO);
            tv_type.setText(data.getName());
            tv_price.setText(getString(R.string.RMB, data.getPirce()));
        }

        String aimAt = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager = new SpannableStringManager(aimAt);
        // Colours the last sapName.length() + 2 characters through the end of the string; for
        // example, a 12-character text and a 4-character name give the range 6 to 12.
        spannableStringManager.setTextColor(aimAt.length() - 2 - getSapName().length(), aimAt.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
    }

    @Override
    public void onClick(View v) {
    }

    //发起办事处业务申请
    private void createOfficeBusiness() {
        OkHttpUtils.get("http://app-api.example:33397/api/Service/CreateOfficeWork")
                .tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", getSapId())
                .params("bwoid", data.getBwoId())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        // Only codeState 0 is treated as failure; any other code shows the success
                        // text and closes the screen.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            PopUtil.toast(context, R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }
}
