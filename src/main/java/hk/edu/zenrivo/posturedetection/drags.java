/*
 * Handles touches on the ten front-view point views, sharing all state through static fields of
 * PointsLocating. A down finds which point was touched, shows its preview image and records the
 * view's position. Each move places the view under the finger and redraws. An up or cancel hides
 * the preview and turns the displacement into both coordinate sets for that point, then redraws.
 * One instance keeps a single pos and start position, so each up relies on the down before it.
 */
package hk.edu.zenrivo.posturedetection;

import android.view.MotionEvent;
import android.view.View;

public class drags implements View.OnTouchListener{
    /**
     * Set on down and cleared on up or cancel; moves arriving without a preceding down are
     * ignored.
     */
    boolean moving = false;
    float x;
    float y = 0;
    float diffx;
    float diffy = 0;
    /**
     * If the touched view is not among points[0..9], pos keeps its previous value (0 at first),
     * and the up then updates that index.
     */
    int pos;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN : {
                moving = true;
                for (int i = 0; i < 10; i++)
                    if (view == PointsLocating.points[i])
                    {
                        pos = i;
                        PointsLocating.hint.setVisibility(View.VISIBLE);
                        PointsLocating.hint.setImageResource(AppManager.points_preview[i]);
                    }

                // Holds the start position until the up, where it is replaced by the displacement.
                diffx = view.getX();
                diffy = view.getY();
                break;
            }
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_UP : {
                moving = false;
                PointsLocating.hint.setVisibility(View.INVISIBLE);
                // The two sets are linked by scaled = 2 * relative - width (height for y).
                // Scaled-up mode moves relative and derives scaled; otherwise it moves scaled and
                // derives relative. With width 1080 and relative 600, scaled is 120; a drag of 40
                // in normal mode makes scaled 160 and relative (1080 + 160) / 2 = 620. In both
                // branches the offset works out to relative - width, here -460.
                if(PointsLocating.scaleUpEnable)
                {
                    diffx = view.getX() - diffx;
                    diffy = view.getY() - diffy;
                    PointsLocating.relativeX[pos] += diffx;
                    PointsLocating.relativeY[pos] += diffy;
                    PointsLocating.relativeX_scaled[pos] = 2 * PointsLocating.relativeX[pos] - AppManager.width;
                    PointsLocating.relativeY_scaled[pos] = 2 * PointsLocating.relativeY[pos] - AppManager.height;
                    PointsLocating.offsetX[pos] = PointsLocating.relativeX[pos] - AppManager.width; // convert to center coordinate
                    PointsLocating.offsetY[pos] = PointsLocating.relativeY[pos] - AppManager.height;
                }
                else
                {
                    diffx = view.getX() - diffx;
                    diffy = view.getY() - diffy;
                    PointsLocating.relativeX_scaled[pos] += diffx;
                    PointsLocating.relativeY_scaled[pos] += diffy;
                    PointsLocating.relativeX[pos] = (AppManager.width + PointsLocating.relativeX_scaled[pos]) / 2;
                    PointsLocating.relativeY[pos] = (AppManager.height + PointsLocating.relativeY_scaled[pos]) / 2;
                    PointsLocating.offsetX[pos] = PointsLocating.relativeX_scaled[pos] - PointsLocating.relativeX[pos]; // convert to center coordinate
                    PointsLocating.offsetY[pos] = PointsLocating.relativeY_scaled[pos] - PointsLocating.relativeY[pos];
                }

                PointsLocating.drawView.startNew();
                break;
            }
            case MotionEvent.ACTION_MOVE : {
                if (moving) {
                    if(PointsLocating.scaleUpEnable)
                    {
                        // Scaled-up mode keeps the finger at the view's centre; otherwise it sits
                        // at 5/6 of the size. For a 60 px view that is 30 px versus 50 px.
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
                    PointsLocating.drawView.startNew();
                }
            }
        }

        // Returning true consumes the event, so the view keeps receiving the move and up events of
        // the same gesture.
        return true;
    }
}
