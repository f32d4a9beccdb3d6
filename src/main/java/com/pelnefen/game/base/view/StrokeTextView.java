package com.pelnefen.game.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text has an outline: the text is drawn once stroked in the outline's colour,
 * then filled as usual over it.
 */
public class StrokeTextView extends TextView {
    /**
     * In pixels. A value of 0 or less draws no outline.
     */
    private int strokeWidth;
    private int strokeColor;
    private boolean drawingStroke;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The fill colours are kept with their states, to be put back after the outline pass.
            ColorStateList fill = getTextColors();
            Paint paint = getPaint();
            // Changing the text colour asks for a redraw; none is wanted while drawing.
            drawingStroke = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // This colour takes effect for the next super.onDraw, which draws the stroked text.
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // Style and colour are restored before the second pass; otherwise the fill pass would
            // draw a second outline.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(fill);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // Every other invalidate passes through, including those from the two setters.
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
