/*
 * Calls a SOAP service on a new thread and hands the reply text to a CallBack on the Handler's
 * thread. The posted text is the first property of the response body, a SoapFault's text or an
 * exception message. handleMessage passes only msg.obj on, so results and errors reach the
 * callback in the same way.
 */
package com.jalbetia.taihe.util;

import android.os.Handler;
import android.os.Message;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceUtils {
    /**
     * 通过Soap异步获取代理名称与ID
     *
     * @param soapObject
     * @param endPoint1
     * @param call
     */
    public static void getOrgInfo(final SoapObject soapObject, String endPoint1, final CallBack call) {
        // 调用 Handler来异步处理返回结果
        final Handler mHandler = new Handler() {
            // The no-argument Handler binds to the calling thread's Looper. getOrgInfo must
            // therefore be called from a thread that has one, such as the main thread, and the
            // callback runs there.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Exceptions thrown by the callback are printed and not passed on.
                    call.result((String) msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 开启Thread新线程处理新的事务，进行网络访问
        new Thread(new Runnable() {
            @Override
            public void run() {
                String endPoint = endPoint1;
                // 30000 is the HTTP timeout in milliseconds.
                HttpTransportSE ht = new HttpTransportSE(endPoint, 30000);
                // 配置SOAP 信封
                SoapSerializationEnvelope ent = new SoapSerializationEnvelope(110);
                // 110 is ksoap2's SOAP 1.1 envelope version; dotNet switches the serialization to
                // the style .NET services expect.
                ent.dotNet = true;
                ent.bodyOut = soapObject;
                ent.setOutputSoapObject(soapObject);
                try {
                    // The call is made with a null SOAP action.
                    ht.call(null, ent);
                } catch (Exception e) {
                    mHandler.sendMessage(mHandler.obtainMessage(-1, e.getMessage()));
                }

                // what: 0 为SoapFault错误信息，1 为返回结果
                if (ent.bodyIn instanceof SoapFault) {
                    SoapFault error = (SoapFault) ent.bodyIn;
                    mHandler.sendMessage(mHandler.obtainMessage(0, error.toString()));
                } else {
                    // Nothing is posted when bodyIn is null.
                    SoapObject object = (SoapObject) ent.bodyIn;
                    if (object != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, object.getProperty(0).toString()));
                    }
                }
            }
        }).start();

    }

    public interface CallBack {
        public void result(String info) throws Exception;
    }
}
