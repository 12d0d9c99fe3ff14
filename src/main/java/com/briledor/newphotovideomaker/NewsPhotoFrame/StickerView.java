package com.briledor.newphotovideomaker.NewsPhotoFrame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker, drawn inside a view that covers the whole frame. It starts centred; dragging it
 * moves it and touching it reports onStickerClicked. In edit mode it has a border and a delete
 * corner (top left) that reports onDeleteClick. A touch outside the sticker is not consumed, so
 * the views underneath get it.
 */
public class StickerView extends View {
    public Bitmap bitmap;
    /**
     * The sticker's top-left corner in this view.
     */
    public float stickerX, stickerY;
    public boolean inEdit;
    public OperationListener operationListener;
    public float lastX, lastY;
    public float deleteRadius;
    public Paint borderPaint = new Paint();
    public Paint deletePaint = new Paint();
    public Paint crossPaint = new Paint();

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        deleteRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setAntiAlias(true);
        deletePaint.setColor(Color.RED);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centred on the first layout only, so a later resize keeps where the user put it.
        if (oldw == 0 && oldh == 0) {
            stickerX = (w - bitmap.getWidth()) / 2f;
            stickerY = (h - bitmap.getHeight()) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, stickerX, stickerY, null);
        if (inEdit) {
            canvas.drawRect(stickerX, stickerY, stickerX + bitmap.getWidth(), stickerY + bitmap.getHeight(), borderPaint);
            canvas.drawCircle(stickerX, stickerY, deleteRadius, deletePaint);
            float d = deleteRadius / 2;
            canvas.drawLine(stickerX - d, stickerY - d, stickerX + d, stickerY + d, crossPaint);
            canvas.drawLine(stickerX - d, stickerY + d, stickerX + d, stickerY - d, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && Math.abs(x - stickerX) <= deleteRadius && Math.abs(y - stickerY) <= deleteRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (x < stickerX || y < stickerY || x > stickerX + bitmap.getWidth() || y > stickerY + bitmap.getHeight()) {
                    return false;
                }
                operationListener.onStickerClicked(this);
                break;
            case MotionEvent.ACTION_MOVE:
                stickerX += x - lastX;
                stickerY += y - lastY;
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onStickerClicked(StickerView stickerView);

        void onDuplicateClick(StickerView stickerView);
    }
}
