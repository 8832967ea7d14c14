/*
 * Reuses PhotoDrag's touch handling but swaps in PointsLocatingSide's zoom flag, centre line, six
 * markers and redraw, so a drag pans the side photo only while zoomed.
 */
package hk.edu.zenrivo.posturedetection;

import android.view.View;

/**
 * PhotoDrag over PointsLocatingSide and its six markers.
 */
public class PhotoDragSide extends PhotoDrag {

    @Override
    boolean zoomed() {
        return !PointsLocatingSide.scaleUpEnable;
    }

    @Override
    void move(View photo, float dx, float dy) {
        shift(photo, dx, dy);
        shift(PointsLocatingSide.verticalline, dx, dy);
        for (int i = 0; i < 6; i++) {
            shift(PointsLocatingSide.points[i], dx, dy);
        }
        PointsLocatingSide.drawView.startNew();
    }
}
