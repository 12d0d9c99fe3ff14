package app.photo.editor.tools.gesture.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two (pinch), through its translation
 * and scale. Moves are measured in screen coordinates, so they do not depend on the view's own
 * transformation.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public int mode = NONE;
    /**
     * Where the finger was at the last drag event, in screen coordinates.
     */
    public float lastX, lastY;
    /**
     * The on-screen finger spacing and the view's scale when the pinch began.
     */
    public float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == ZOOM) {
                    float scale = startScale * spacing(view, event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting a finger ends the gesture; moving again needs a new touch.
                mode = NONE;
                break;
        }
        return true;
    }

    /**
     * The distance between the first two fingers on screen: the event's coordinates are the
     * view's own, so they are multiplied by its scale.
     */
    public float spacing(View view, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y) * view.getScaleX();
    }
}
