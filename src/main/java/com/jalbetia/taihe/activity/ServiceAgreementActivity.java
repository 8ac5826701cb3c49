/*
 * Shows three agreement links, each opening UserAgreementActivity with a different
 * service_agreement_id extra that tells it which text to show. setListener routes all three taps
 * to onClick, and initValue builds the single explicit intent that every tap reuses.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;

public class ServiceAgreementActivity extends BaseActivity {
	private TextView tv_service_agreement;
	private TextView tv_disclaimer;
	private TextView tv_one_card_agreement;
	private Intent intent;

	@Override
	protected int inflateMainLayoutId() {
		return R.layout.activity_service_agreement;
	}

	@Override
	protected void initView(View view) {
		tv_service_agreement=(TextView)view.findViewById(R.id.tv_service_agreement);
		tv_disclaimer=(TextView)view.findViewById(R.id.tv_disclaimer);
		tv_one_card_agreement=(TextView)view.findViewById(R.id.tv_one_card_agreement);
	}

	@Override
	protected void setListener() {
		tv_disclaimer.setOnClickListener(this);
		tv_one_card_agreement.setOnClickListener(this);
		tv_service_agreement.setOnClickListener(this);
	}

	@Override
	protected void initValue() {
		setTopTitle(R.string.service_agreement);
		//新建一个Intent
		intent = new Intent();
		//setClass 用于显式启动一个Activity
		intent.setClass(context, UserAgreementActivity.class);
	}


	@Override
	public void onClick(View v) {
		// onClick needs initValue to have run first, because intent is null until then. Reusing
		// the intent works because each case overwrites the same extra key before starting.
		switch (v.getId()) {
			case R.id.tv_service_agreement:
				intent.putExtra("service_agreement_id", "service_agreement");
				startActivity(intent);
				break;
			case R.id.tv_disclaimer:
				intent.putExtra("service_agreement_id", "disclaimer");
				startActivity(intent);
				break;
			case R.id.tv_one_card_agreement:
				intent.putExtra("service_agreement_id", "one_cartoon_agreement");
				startActivity(intent);
				break;
		}
	}
}
