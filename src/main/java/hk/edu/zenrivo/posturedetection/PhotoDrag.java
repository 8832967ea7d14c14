package hk.edu.zenrivo.posturedetection;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pans the zoomed front photo: the photo, the centre line and the ten markers move together by
 * the finger's movement, so each marker stays over its spot of the picture. At 1x nothing moves.
 */
public class PhotoDrag implements View.OnTouchListener {
    float x;
    float y;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                x = event.getRawX();
                y = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE : {
                if (zoomed()) {
                    move(view, event.getRawX() - x, event.getRawY() - y);
                }
                x = event.getRawX();
                y = event.getRawY();
                break;
            }
        }
        return true;
    }

    boolean zoomed() {
        return !PointsLocating.scaleUpEnable;
    }

    void move(View photo, float dx, float dy) {
        shift(photo, dx, dy);
        shift(PointsLocating.verticalline, dx, dy);
        for (int i = 0; i < 10; i++) {
            shift(PointsLocating.points[i], dx, dy);
        }
        PointsLocating.drawView.startNew();
    }

    static void shift(View view, float dx, float dy) {
        view.setX(view.getX() + dx);
        view.setY(view.getY() + dy);
    }
}
