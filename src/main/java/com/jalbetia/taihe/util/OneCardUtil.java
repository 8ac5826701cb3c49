/*
 * Builds the encrypted XML body for card requests. setAttestation signs the parameters as an
 * uppercase MD5 of their sorted key=value string. build then puts that signature and d_terminal
 * "00" on the entity, serializes it with XStream under root <xml>, and AES-encrypts the text. Both
 * setAttestation and entityParseXml must run before build.
 */
package com.jalbetia.taihe.util;

import android.text.TextUtils;
import android.util.Log;

import com.jalbetia.taihe.bean.BaseOneCardBean;
import com.thoughtworks.xstream.XStream;
import com.drasalin.common.ZLog;
import com.drasalin.encryption.MD5Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * 描述: 一卡通类
 */

public class OneCardUtil {

    public static  String XML_TAG = "xml_tag";
    public static class Builder<T extends BaseOneCardBean> {
        private T t;
        String toXML;
        String md5Str;
        public String XML_TAG = "xml_tag";
        public Builder setAttestation(HashMap<String, String> params){
            String str = ConcatenationStr(params);
            md5Str = MD5Encryption.getPassword32(str).toUpperCase();
            return this;
        }
        public Builder entityParseXml (T t){
            this.t = t;
            return this;
        }



        public String build() throws Exception {
            String s  = null;
            // Without an entity or a signature, build returns "" rather than throwing.
            if (t != null&&!TextUtils.isEmpty(md5Str)){
                t.setAttestation(md5Str);
                t.setD_terminal("00");
                XStream xStream = new XStream();
                xStream.alias("xml", t.getClass());
                // XStream's default name coder writes each '_' in a field name as "__", which the
                // next step collapses; that replace also turns any "__" inside field values into
                // "_".
                toXML = xStream.toXML(t);
                /**
                 *生成的xml有包含重复 “__” 的字符串，去除字符串中的 __
                 */
                String xml = toXML.replaceAll("__","_");
                ZLog.dLi("toxml"+xml);
                Log.d(XML_TAG,"请求的XML为："+xml);
                if (!TextUtils.isEmpty(xml)) {
                    s = AesUtil.encrypt(xml,"1102130405061708","1102130405061708");
                }
            }else {
               return "";
            }
            return s;
        }
    }
    /**
     * 参数拼接
     */
    public static  String ConcatenationStr(HashMap<String, String> params){
        // Adds d_terminal=00 to the caller's own map, then joins every entry in key order. For
        // example, {b=2, a=1} becomes "a=1&b=2&d_terminal=00". After the put the map is never
        // empty, so a non-null map always yields a non-null string.
        String str  = null;
        ArrayList<String> list = new ArrayList<String>();
        params.put("d_terminal","00");
        StringBuffer sb = new StringBuffer();
        Set<String> keySet = params.keySet();
        list.addAll(keySet);
        Collections.sort(list);
        for (String key: list) {
            String value = params.get(key);
            sb.append("&").append(key).append("=").append(value);
        }
        if (sb.toString().length()>0) {
            // substring(1) drops the leading '&'.
            str = sb.toString().substring(1).toString();
        }

        Log.d(XML_TAG,"拼接的str  :"+str);
        return str;
    }
}
