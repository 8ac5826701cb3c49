/*
 * Builds styled text by appending pieces and coloring the latest piece, which is tracked by the
 * index where it begins.
 */
package com.drasalin.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字
 */
public class SpannableStringUtils {

    /**
     * 样式作用于最后一次 append 的文字
     */
    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        public Builder append(CharSequence text) {
            // The start is the length before appending, so a later color covers just this piece.
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the builder itself, so appending through this Builder afterwards changes
            // text already handed out.
            return builder;
        }
    }
}
