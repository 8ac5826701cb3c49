/*
 * Response callback that decrypts the body with AesUtil, reads the text of the first XML element,
 * and parses that text as JSON with Gson into the type given at construction. Subclasses still
 * handle the result. The two-argument constructor passes true for showProgress.
 */
package com.jalbetia.taihe.global;

import android.content.Context;
import android.util.Xml;

import com.drasalin.request.JsonCallback;
import com.google.gson.Gson;
import com.jalbetia.taihe.util.AesUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 物业缴费接口（GetETSService）的回调：应答是 AES 加密的 xml，
 * 解密后根元素的文本是 json，按 type 解析
 */
public abstract class JsonAndXmlCallback<T> extends JsonCallback<T> {

    /**
     * A Type rather than a Class, so generic targets such as parameterised lists can be parsed.
     */
    private final Type type;

    public JsonAndXmlCallback(Context context, Type type) {
        this(context, type, true);
    }

    public JsonAndXmlCallback(Context context, Type type, boolean showProgress) {
        // null goes where the base takes a class, because parsing is done here with type instead.
        super(context, null, showProgress);
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // The body is read fully as a string, which consumes it.
        String xml = AesUtil.decrypt(response.body().string(), "1102130405061708", "1102130405061708");
        if (xml == null) {
            throw new IllegalStateException("应答解密失败");
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // nextTag moves to the first start tag; nextText then returns its text and throws if the
        // element holds child tags rather than plain text.
        parser.nextTag();
        return new Gson().fromJson(parser.nextText(), type);
    }
}
