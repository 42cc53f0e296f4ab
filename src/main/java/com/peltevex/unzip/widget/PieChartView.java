package com.peltevex.unzip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Ring chart: each item gets an arc in proportion to its value, in list order clockwise from the
 * top, with a hole in the middle.
 */
public class PieChartView extends View {
    ArrayList<ItemType> itemTypes = new ArrayList<>();
    /**
     * Gap between two arcs, in degrees.
     */
    int cell = 0;
    /**
     * Hole radius as a fraction of the outer radius, 0 for a full pie.
     */
    float innerRadius = 0.5f;
    boolean showTitle = true;

    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF oval = new RectF();

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This is 12 sp in pixels; scaledDensity follows the user's font size.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCell(int cell) {
        this.cell = cell;
        invalidate();
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    public void showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        invalidate();
    }

    /**
     * Replaces the chart's items with the given ones, so a recycled row shows only its own data.
     */
    public void addItemTypeArray(ArrayList<ItemType> itemTypes) {
        // The given list is copied, so later changes to it are not drawn until this is called
        // again.
        this.itemTypes.clear();
        this.itemTypes.addAll(itemTypes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long total = 0;
        for (ItemType itemType : itemTypes) {
            total += itemType.value;
        }
        // No items or a zero total draw nothing, which also keeps the division below from running
        // on zero.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The centre uses the full view size, the radius only the padded area.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The ring is drawn as a thick stroke along the middle circle between hole and edge.
        float ringWidth = radius * (1 - innerRadius);
        float middle = radius - ringWidth / 2;
        arcPaint.setStrokeWidth(ringWidth);
        oval.set(cx - middle, cy - middle, cx + middle, cy + middle);

        // Canvas angles run clockwise from 3 o'clock, so -90 is the top.
        float startAngle = -90;
        for (ItemType itemType : itemTypes) {
            // Values 1 and 3 give sweeps of 90 and 270 degrees.
            float sweep = 360f * itemType.value / total;
            arcPaint.setColor(itemType.color);
            // The gap is cut from the end of each arc; an arc no wider than cell is not drawn.
            canvas.drawArc(oval, startAngle, Math.max(sweep - cell, 0), false, arcPaint);
            if (showTitle && itemType.title != null) {
                // Each title sits at the middle of its arc on the ring's middle circle.
                double angle = Math.toRadians(startAngle + sweep / 2);
                // Subtracting half of ascent plus descent, ascent being negative, centres the text
                // vertically on that point.
                canvas.drawText(itemType.title, cx + (float) (middle * Math.cos(angle)),
                        cy + (float) (middle * Math.sin(angle)) - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
            // Advancing by the full sweep keeps every arc in place whatever the gap.
            startAngle += sweep;
        }
    }

    /**
     * One chart item; color is a colour value (e.g. from Color.parseColor), not a resource id.
     */
    public static class ItemType {
        String title;
        long value;
        int color;

        public ItemType(String title, long value, int color) {
            this.title = title;
            this.value = value;
            this.color = color;
        }
    }
}
