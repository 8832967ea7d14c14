/*
 * Handles touches on the six side-view point views, sharing all state through static fields of
 * PointsLocatingSide and taking previews from AppManager.points_preview_side. A down finds the
 * touched point, shows its preview and records the view's position. Each move places the view
 * under the finger and redraws. An up or cancel hides the preview and turns the displacement into
 * both coordinate sets for that point, then redraws. Each up relies on the pos and start position
 * left by the down before it.
 */
package hk.edu.zenrivo.posturedetection;

import android.view.MotionEvent;
import android.view.View;

public class dragsSide implements View.OnTouchListener{
    /**
     * Set on down and cleared on up or cancel; a move without a preceding down leaves the view
     * where it is.
     */
    boolean moving = false;
    float x;
    float y = 0;
    float diffx;
    float diffy = 0;
    /**
     * If the touched view is not among points[0..5], pos keeps its previous value (0 at first),
     * and the up updates that index.
     */
    int pos;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                moving = true;
                // The limit 6 must match the six entries that initializeString writes into
                // points_preview_side.
                for (int i = 0; i < 6; i++)
                    if (view == PointsLocatingSide.points[i])
                    {
                        pos = i;
                        PointsLocatingSide.hint.setVisibility(View.VISIBLE);
                        PointsLocatingSide.hint.setImageResource(AppManager.points_preview_side[i]);
                    }

                // Holds the start position until the up, where it is replaced by the displacement.
                diffx = view.getX();
                diffy = view.getY();
                break;
            }
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_UP : {
                moving = false;
                PointsLocatingSide.hint.setVisibility(View.INVISIBLE);
                // scaled = 2 * relative - width (height for y). With height 1920 and relative
                // 1000, scaled is 80. A normal-mode drag of -20 gives scaled 60 and relative (1920
                // + 60) / 2 = 990. Either branch leaves the offset at relative - height, here
                // -930.
                if(PointsLocatingSide.scaleUpEnable)
                {
                    diffx = view.getX() - diffx;
                    diffy = view.getY() - diffy;
                    PointsLocatingSide.relativeX[pos] += diffx;
                    PointsLocatingSide.relativeY[pos] += diffy;
                    PointsLocatingSide.relativeX_scaled[pos] = 2 * PointsLocatingSide.relativeX[pos] - AppManager.width;
                    PointsLocatingSide.relativeY_scaled[pos] = 2 * PointsLocatingSide.relativeY[pos] - AppManager.height;
                    PointsLocatingSide.offsetX[pos] = PointsLocatingSide.relativeX[pos] - AppManager.width; // convert to center coordinate
                    PointsLocatingSide.offsetY[pos] = PointsLocatingSide.relativeY[pos] - AppManager.height;
                }
                else
                {
                    diffx = view.getX() - diffx;
                    diffy = view.getY() - diffy;
                    PointsLocatingSide.relativeX_scaled[pos] += diffx;
                    PointsLocatingSide.relativeY_scaled[pos] += diffy;
                    PointsLocatingSide.relativeX[pos] = (AppManager.width + PointsLocatingSide.relativeX_scaled[pos]) / 2;
                    PointsLocatingSide.relativeY[pos] = (AppManager.height + PointsLocatingSide.relativeY_scaled[pos]) / 2;
                    PointsLocatingSide.offsetX[pos] = PointsLocatingSide.relativeX_scaled[pos] - PointsLocatingSide.relativeX[pos]; // convert to center coordinate
                    PointsLocatingSide.offsetY[pos] = PointsLocatingSide.relativeY_scaled[pos] - PointsLocatingSide.relativeY[pos];
                }

                PointsLocatingSide.drawView.startNew();
                break;
            }
            case MotionEvent.ACTION_MOVE : {
                if (moving) {
                    if(PointsLocatingSide.scaleUpEnable)
                    {
                        // Centres the view on the finger when scaled up; otherwise the finger sits
                        // at 5/6 of the view's width and height.
                        x = event.getRawX() - view.getWidth()/2;
                        y = event.getRawY() - view.getHeight()/2;
                    }
                    else
                    {
                        x = event.getRawX() - view.getWidth()*5/6;
                        y = event.getRawY() - view.getHeight()*5/6;
                    }

                    view.setX(x);
                    view.setY(y);
                    // move smoothly
                    PointsLocatingSide.drawView.startNew();
                }
            }
        }

        // Consuming the event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
