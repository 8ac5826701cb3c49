/*
 * Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2, which no registry serves): posts the
 * SOAP 1.1 envelope with java.net.HttpURLConnection (so the JVM proxy settings apply) and parses
 * the answer into envelope.bodyIn.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** 同步调用，出错时 bodyIn 为 SoapFault（服务端的 Fault）或抛出 IOException */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] data = envelope.createRequestData();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // ksoap2 reports a failed HTTP status with its HttpResponseException, which carries
            // the status code. This stub throws a plain IOException, with the status only in its
            // message.
            IOException failed = new IOException("HTTP request failed, HTTP status: " + code);
            if (in == null) throw failed;
            try {
                envelope.parseResponse(in);
            } catch (IOException e) {
                throw code >= 400 ? failed : e;
            } finally {
                in.close();
            }
            // 4xx/5xx 只有带回 Fault 时才算正常结束
            if (code >= 400 && !(envelope.bodyIn instanceof SoapFault)) {
                envelope.bodyIn = null;
                throw failed;
            }
        } finally {
            conn.disconnect();
        }
    }
}
