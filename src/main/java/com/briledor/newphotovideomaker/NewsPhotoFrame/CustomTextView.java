/*
 * A white, shadowed text view that follows a dragging finger by adding the finger's screen
 * movement to its translation, and outlines its bounds while inEdit is set. Raw screen coordinates
 * are used because the view's own coordinates shift as the view moves under the finger.
 */
package com.briledor.newphotovideomaker.NewsPhotoFrame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text placed on the frame. Dragging moves it (through its translation); in edit mode it has a
 * border.
 */
public class CustomTextView extends AppCompatTextView {
    public boolean inEdit;
    public Paint borderPaint = new Paint();
    /**
     * Where the finger was at the last event, in screen coordinates.
     */
    public float lastX, lastY;

    public CustomTextView(Context context) {
        super(context);
        // Padding and stroke width are in dp and multiplied by density; the text size of 24 is in
        // sp through setTextSize.
        float density = getResources().getDisplayMetrics().density;
        setTextSize(24);
        setTextColor(Color.WHITE);
        setShadowLayer(4, 2, 2, Color.BLACK);
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // invalidate makes onDraw run again, so the border appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            // Drawn after the text so it sits on top; the stroke is centred on the view's edges,
            // so half its width falls outside and is clipped.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from the
        // touch point; returning true keeps the whole gesture coming to this view.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
