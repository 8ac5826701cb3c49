/*
 * Shows the text of one agreement, chosen by the service_agreement_id intent extra and fetched
 * over HTTP into tv_content. initValue picks the title and the request: service_agreement calls
 * the user agreement endpoint, while disclaimer and one_cartoon_agreement call a shared endpoint
 * with Type 2 or 3. Each callback shows the content when codeState is 1 and otherwise toasts the
 * server message. Any other extra value, or none, leaves the title unset and sends no request.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AgreementBean;
import com.jalbetia.taihe.bean.GetTbaleServiceBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户协议界面
 */
public class UserAgreementActivity extends BaseActivity {

    private String agreementId;// 条款标识
    private TextView tv_content;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView(View view) {

        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initValue() {
        // 获取条款标识
        String agreementId = getIntent().getStringExtra("service_agreement_id");
        // 台和广场创业会员用户协议
        if ("service_agreement".equals(agreementId)) {
            // This branch alone uses a dedicated endpoint with no Type parameter.
            setTopTitle(R.string.taihe_square_startup_hubs_user_agreement_title);
            // 用户协议
            requestUserAgreement();
            // 免责声明
        } else if ("disclaimer".equals(agreementId)) {
            // Type value for the shared endpoint: 2 here, 3 in the one-card branch below.
            String strAgreementId = "2";
            setTopTitle(R.string.tahoe_disclaimer);
            requestGetTbaleService(strAgreementId);
            // 一卡通服务协议
        } else if ("one_cartoon_agreement".equals(agreementId)) {
            String strAgreementId = "3";
            setTopTitle(R.string.tahoe_one_card_service_agreement);
            requestGetTbaleService(strAgreementId);
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 用户协议
    private void requestUserAgreement() {
        // Tagged with this activity so OkHttpUtils can cancel it by tag. Here getData returns an
        // object whose content is shown, unlike the shared endpoint, where getData is the text
        // itself.
        OkHttpUtils
                .get("http://api.example:33397/api/Account/GetUserAgreement")
                .tag(this)
                .execute(new SignJsonCallback<AgreementBean>(context, AgreementBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, AgreementBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            tv_content.setText(responseBean.getData().getContent());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * type 获取条款标识
     */
    private void requestGetTbaleService(String type) {
        // Type is sent as a query parameter on this GET, selecting which agreement text the server
        // returns.
        OkHttpUtils
                .get("http://api.example:33397/api/TwoStage/GetTbaleService")
                .params("Type", type)
                .tag(this)
                .execute(new SignJsonCallback<GetTbaleServiceBean>(context, GetTbaleServiceBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetTbaleServiceBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            tv_content.setText(responseBean.getData());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }
}
