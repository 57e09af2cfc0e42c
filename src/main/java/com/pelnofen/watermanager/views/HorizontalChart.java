package com.pelnofen.watermanager.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one horizontal bar per filter level, top to bottom, each as long as its percentage
 * (0..100) of the width, over a pale track. Levels at or above {@value #WARN_PERCENT}% are drawn
 * in the warning colour.
 */
public class HorizontalChart extends View {
    private static final int WARN_PERCENT = 80;
    private static final int COLOR_BAR = 0xFF1696FF;
    private static final int COLOR_WARN = 0xFFFFA047;
    private static final int COLOR_TRACK = 0x33FFFFFF;
    /** Height of one level's row when the layout leaves the height open, in dp. */
    private static final int ROW_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<Integer> values = new ArrayList<>();

    public HorizontalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callers only pass true, setData's behaviour anyway (it always redraws). */
    public void setRefresh(boolean refresh) {
    }

    /** Sets the levels' percentages, level 1 first; the list is copied. */
    public void setData(ArrayList<Integer> percents) {
        values = percents == null ? new ArrayList<Integer>() : new ArrayList<>(percents);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowPx = Math.round(ROW_DP * getResources().getDisplayMetrics().density);
        int wanted = values.size() * rowPx + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = values.size();
        if (n == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        float bar = row / 2;
        for (int i = 0; i < n; i++) {
            Integer v = values.get(i);
            int percent = v == null ? 0 : Math.max(0, Math.min(100, v));
            float top = getPaddingTop() + i * row + (row - bar) / 2;
            rect.set(left, top, left + width, top + bar);
            paint.setColor(COLOR_TRACK);
            canvas.drawRoundRect(rect, bar / 2, bar / 2, paint);
            rect.right = left + width * percent / 100f;
            paint.setColor(percent >= WARN_PERCENT ? COLOR_WARN : COLOR_BAR);
            canvas.drawRoundRect(rect, bar / 2, bar / 2, paint);
        }
    }
}
