/*
 * Input filter that caps the field at maxLength bytes as encoded in GBK. It first counts the
 * existing text that survives the edit. It then admits the incoming characters one at a time until
 * the next one would pass the cap, keeping only the prefix that fits.
 */
package com.jalbetia.taihe.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * 按 GBK 字节数限制输入长度：汉字算 2 个，字母数字算 1 个。
 */
public class EditLenthInputFilter implements InputFilter {
    private static final Charset GBK = Charset.forName("GBK");
    private final int maxLength;

    /**
     * @param maxLength 最多的字节数
     */
    public EditLenthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //保留下来的原有内容所占的长度
        int keep = length(dest.subSequence(0, dstart)) + length(dest.subSequence(dend, dest.length()));
        int index = start;
        //新输入的字符逐个加入，直到超出
        while (index < end) {
            // A surrogate pair is taken as one unit so it is never split; a high surrogate at the
            // very end is measured alone.
            int next = Character.isHighSurrogate(source.charAt(index)) && index + 1 < end ? index + 2 : index + 1;
            int len = length(source.subSequence(index, next));
            if (keep + len > maxLength) break;
            keep += len;
            index = next;
        }
        // null tells Android to accept the input unchanged; otherwise the fitting prefix is kept,
        // e.g. maxLength 4 with "ab" kept and "中文" typed gives 2+2=4 for "中", then "文" would make
        // 6, so only "中" is returned.
        if (index == end) return null;
        return source.subSequence(start, index);
    }

    private static int length(CharSequence text) {
        return text.toString().getBytes(GBK).length;
    }
}
