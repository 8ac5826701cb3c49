/*
 * Turns an encrypted response body into an object. The body is AES-decrypted with a fixed key and
 * IV, logged, and read by XStream with the root element <xml> mapped to the subclass's type
 * argument. Before reading, XStream is limited to null, primitives, String, collections, maps,
 * dates, and the target type, its subtypes and its package.
 */
package com.jalbetia.taihe.global;

import android.util.Log;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.jalbetia.taihe.util.AesUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import okhttp3.Response;

public abstract class XmlCallback<T> extends AbsCallback<T> {

    String XML_TAG = "xml_tag";
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String responseData = response.body().string();
        // On any decryption failure AesUtil.decrypt returns null, and toString then throws
        // NullPointerException out of this method.
        String decodeStr = AesUtil.decrypt(responseData, "1102130405061708", "1102130405061708").toString();
        Log.d(XML_TAG,"返回的xml："+decodeStr);
        XStream xStream = new XStream();
        Type genType = getClass().getGenericSuperclass();
        // Requires a subclass that fixes T to a plain class, e.g. new XmlCallback<Foo>(){}; a raw
        // subclass or a type argument such as List<Foo> makes these casts throw
        // ClassCastException.
        Class<?> targetClass = (Class<?>)((ParameterizedType)genType).getActualTypeArguments()[0];
        limitTypes(xStream, targetClass);
        xStream.alias("xml",targetClass);
        T t = (T) xStream.fromXML(decodeStr);
        return t;
    }

    private static void limitTypes(XStream xStream, Class<?> targetClass) {
        // NONE denies every type first, so only the types allowed after it can be read.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypeHierarchy(Date.class);
        xStream.allowTypeHierarchy(targetClass);
        String name = targetClass.getName();
        int dot = name.lastIndexOf('.');
        // A class in the default package has no dot and gets no wildcard; otherwise, e.g.,
        // com.a.bean.Foo allows everything under com.a.bean and its subpackages.
        if (dot > 0) {
            xStream.allowTypesByWildcard(new String[]{name.substring(0, dot) + ".**"});
        }
    }

}
