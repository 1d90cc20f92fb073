/*
 * Styles a clickable span with a caller-chosen text size and color and forwards taps to an
 * optional OnSpanClickListener.
 */
package com.dalretec.car.config;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalretec.car.R;

import org.xutils.x;

public class TextClickSpan extends ClickableSpan {
    Context context;
    OnSpanClickListener listener;
    int color;
    /**
     * The constructor always replaces this default, but the initializer runs first and calls
     * x.app(), so xUtils must already be initialized.
     */
    float textSize = x.app().getResources().getDimension(R.dimen.text_midd_size);
    String text;

    public TextClickSpan(String text, Context context, OnSpanClickListener listener, int color, float size) {
        this.text=text;
        this.context = context;
        this.listener = listener;
        this.color = color;
        this.textSize=size;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without super.updateDrawState the span gets no underline or link color; only this size
        // and color apply.
        ds.setTextSize(textSize);
        ds.setColor(color);
    }

    @Override
    public void onClick(View view) {
        ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    public interface OnSpanClickListener {
        public void onSpanClick();
    }
}
