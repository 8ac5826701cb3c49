/*
 * Wraps one SpannableStringBuilder made from the given text. Callers chain span calls that set
 * color, size or a click handler over index ranges, then read the styled builder back.
 */
package com.drasalin.manager;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * 给一段文字的区间设置颜色、大小、点击
 */
public class SpannableStringManager {

    private final SpannableStringBuilder builder;

    public SpannableStringManager(CharSequence text) {
        builder = new SpannableStringBuilder(text);
    }

    public SpannableStringManager setTextColor(int start, int end, int color) {
        // Exclusive at both ends, so text inserted later at start or end is not covered; start and
        // end must lie within the text.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** size 单位 sp */
    public SpannableStringManager setTextSize(int start, int end, int size) {
        // The true flag makes size count in density-independent pixels rather than raw pixels.
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** 可点击区间，需给 TextView 设置 LinkMovementMethod；颜色沿用已设置的颜色 */
    public SpannableStringManager setTextClick(int start, int end, final boolean underline, final View.OnClickListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replacing the default drawing without calling super skips the link color, so the
                // range keeps whatever color span is already on it; only the underline follows the
                // flag.
                ds.setUnderlineText(underline);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return builder;
    }
}
