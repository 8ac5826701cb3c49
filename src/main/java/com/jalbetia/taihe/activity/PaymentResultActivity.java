/*
 * Shows the outcome of a payment described by the launching Intent. On success it shows the
 * amount, an optional notice chosen by the "Electricity" extra, and a broadcast announcing the
 * success. On failure it shows the failure view and reveals the QR code image. All work happens in
 * initValue; the listener and click methods do nothing.
 */
package com.jalbetia.taihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.taihe.R;

public class PaymentResultActivity extends BaseActivity{
    private ImageView iv_result;
    private TextView tv_state,tv_money,tv_reason,tv_tiky;
    private ImageView qr_code;
    /**
     * Reassigned from the "Electricity" extra in initValue. If that extra is missing it becomes
     * null, which the equals checks below treat as neither notice case.
     */
    private String Electricity="";

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void initView(View view) {
        iv_result= (ImageView) view.findViewById(R.id.iv_result);
        tv_state= (TextView) view.findViewById(R.id.tv_state);
        tv_money= (TextView) view.findViewById(R.id.tv_money);
        tv_reason= (TextView) view.findViewById(R.id.tv_reason);
        tv_tiky= (TextView) view.findViewById(R.id.tv_tiky);
        qr_code= (ImageView) view.findViewById(R.id.qr_code);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.property_pay_cost_result);
        String paymentResult=getIntent().getStringExtra("payment_result");
        String paymentMoney=getIntent().getStringExtra("payment_money");
        Electricity=getIntent().getStringExtra("Electricity");
        // Calling equals on the constant keeps a missing "payment_result" extra from throwing. Any
        // value other than the two known ones leaves the layout as inflated.
        if ("payment_success".equals(paymentResult)){
            tv_state.setText(R.string.payment_success);
            iv_result.setImageResource(R.mipmap.pay_success);
            tv_money.setText(paymentMoney);
            tv_reason.setText(R.string.is_expected_to_arrive_account_within_1_hour);
            // With "1" the notice is shown with its layout text, and with "2" it is shown with a
            // fixed exit-time message. Any other value leaves the notice as inflated.
            if ("1".equals(Electricity)){
                tv_tiky.setVisibility(View.VISIBLE);
            }else if ("2".equals(Electricity)){
                tv_tiky.setVisibility(View.VISIBLE);
                tv_tiky.setText("缴费后请于45分钟内离场，超时后再次缴费不再享受免费离场时间");
            }
            qr_code.setVisibility(View.GONE);
            // Only the success branch sends this broadcast, so receivers hear about successful
            // payments only.
            sendCommonBroadcast("electricity_pay_succeed");
        }else if ("payment_failure".equals(paymentResult)){
            tv_state.setText(R.string.payment_failure);
            iv_result.setImageResource(R.mipmap.pay_failure);
            tv_money.setText(R.string.your_id_card_balance_is_insufficient);
            tv_reason.setText(R.string.please_identify_the_qr_code_below);
            qr_code.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
