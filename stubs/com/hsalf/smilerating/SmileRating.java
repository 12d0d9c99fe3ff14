// Stand-in for the SmileRating library's view: five faces in a row, from sad to happy; a touch picks a
// rating from 1 to 5, draws that face in another colour and tells the selection listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

    public interface OnSmileySelectionListener {
        void onSmileySelected(int rating, boolean reselected);
    }

    /** 0 until a face is picked, then 1 to 5. */
    public int rating = 0;
    public OnSmileySelectionListener listener;
    public Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        float r = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        linePaint.setStrokeWidth(r * 0.1f);
        for (int i = 0; i < 5; i++) {
            float cx = cell * (i + 0.5f);
            facePaint.setColor(i + 1 == rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, facePaint);
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.1f, linePaint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.1f, linePaint);
            // The mouth bends down for the first faces and up for the last ones.
            Path mouth = new Path();
            mouth.moveTo(cx - r * 0.45f, cy + r * 0.35f);
            mouth.quadTo(cx, cy + r * 0.35f + (i - 2) * r * 0.2f, cx + r * 0.45f, cy + r * 0.35f);
            canvas.drawPath(mouth, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int picked = Math.max(1, Math.min(5, (int) (event.getX() / (getWidth() / 5f)) + 1));
            boolean reselected = picked == rating;
            rating = picked;
            invalidate();
            if (listener != null) {
                listener.onSmileySelected(picked, reselected);
            }
        }
        return true;
    }
}
