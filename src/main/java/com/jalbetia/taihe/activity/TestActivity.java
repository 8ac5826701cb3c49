/*
 * Fetches water settings for the current sapId with type "1", then uses the returned host and port
 * to request a device's real-time data, and only logs the outcome. getWeather runs only after a
 * successful settings response, since its URL comes from that response.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetWaterSetBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.util.PopUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import xyz.reginer.http.RHttp;
import xyz.reginer.http.callback.StringCallback;

public class TestActivity extends BaseActivity {

    /**
     * Empty until a successful settings response; after that it holds host, colon, port and the
     * device path.
     */
    private String endPoint1 = "";


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
         getWaterSet();
    }

    @Override
    public void onClick(View v) {

    }





  private void getWaterSet(){
      OkHttpUtils.post("http://app-server.example:33397/api/Water/GetWaterSet")
              .tag(this)
              .params("SapId",getMyApplication().getSapId())
              .params("type","1")
              .execute(new SignJsonCallback<GetWaterSetBean>(context,GetWaterSetBean.class) {
                  @Override
                  public void onResponse(boolean isFromCache, GetWaterSetBean  waterSetBean, Request request, @Nullable Response response) {
                      if (waterSetBean.getCodeState() == 1) {

                          endPoint1 = waterSetBean.getData().getGiIP()+":"+
                                      waterSetBean.getData().getGPort()+
                                      "/GetDeviceRealTimeDateTS";
                          getWeather(endPoint1);

                      } else {
                          PopUtil.toast(context, waterSetBean.getMessage());
                      }
                  }
              });
  }


    /**
     * The city argument is the full endpoint URL. The device id goes as the iDevID query
     * parameter, and both the error and the response body are only written to the log.
     */
    public static void getWeather(String city){
        Map<String, String> params = new HashMap<String, String>();
        params.put("iDevID", "4958");
        RHttp.get()
                .url(city)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("iDevID", "iDevID" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("iDevID", "iDevID" + response.toString());
                    }
                });


    }




}
