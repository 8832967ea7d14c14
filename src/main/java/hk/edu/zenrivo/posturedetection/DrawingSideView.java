/*
 * Paints a connected line through six points, PointsLocatingSide.points[0] to points[5], as
 * segments 0–1, 1–2, 2–3, 3–4 and 4–5 over an offscreen bitmap. Each endpoint is a point's x and y
 * plus half of points[0]'s width and height. It lands on that point's centre only when every point
 * matches points[0]'s size. The bitmap and its canvas exist only after onSizeChanged. The color,
 * width and erase setters change the one stroke paint shared by all five segments.
 */
package hk.edu.zenrivo.posturedetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DrawingSideView extends View {

	// custom drawing view
	// drawing path
	private Path drawPath;
	// drawing and canvas paint
	private Paint drawPaint, canvasPaint;
	// initial color
	private int paintColor = 0xFF3ECCE4;
	// canvas
	private Canvas drawCanvas;
	// canvas bitmap
	private Bitmap canvasBitmap;

	/**
	 * Starts at 10 raw pixels, and setBrushSize later stores a value already converted from dp.
	 * lastBrushSize is only stored and returned, never applied to the paint.
	 */
	private float brushSize, lastBrushSize;

	private boolean erase = false;

	float x = 0;
	float y = 0;

	public DrawingSideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDrawing();
	}

	// prepare for drawing and setup paint stroke properties
	private void setupDrawing() {
		brushSize = 10;
		lastBrushSize = brushSize;

		drawPath = new Path();

		drawPaint = new Paint();
		drawPaint.setColor(paintColor);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(brushSize);
		// Stroke style draws lines only, with no fill, and the round join and cap give each
		// segment rounded ends.
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);

		canvasPaint = new Paint(Paint.DITHER_FLAG);
	}

	// view assigned size
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Every size change makes a fresh ARGB_8888 bitmap and discards anything drawn on the old
		// one. Its alpha channel lets startNew clear it to transparency.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	// draw view
	@Override
	protected void onDraw(Canvas canvas) {

		// draw view
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		// draw lines between the centres of consecutive points

		// points and line
		canvas.drawLine(PointsLocatingSide.points[0].getX()
				+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[0].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				PointsLocatingSide.points[1].getX()
						+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[1].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				drawPaint);
		// line
		canvas.drawLine(PointsLocatingSide.points[1].getX()
				+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[1].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				PointsLocatingSide.points[2].getX()
						+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[2].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocatingSide.points[2].getX()
				+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[2].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				PointsLocatingSide.points[3].getX()
						+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[3].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocatingSide.points[3].getX()
				+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[3].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				PointsLocatingSide.points[4].getX()
						+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[4].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocatingSide.points[4].getX()
				+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[4].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				PointsLocatingSide.points[5].getX()
						+ PointsLocatingSide.points[0].getWidth() / 2,
				PointsLocatingSide.points[5].getY()
						+ PointsLocatingSide.points[0].getHeight() / 2,
				drawPaint);

	}

	// update color
	public void setColor(String newColor) {
		// Invalidation only schedules the next onDraw, so that redraw still picks up the color set
		// just below. Color.parseColor throws IllegalArgumentException for a string it cannot
		// read.
		invalidate();
		paintColor = Color.parseColor(newColor);
		drawPaint.setColor(paintColor);
	}

	// set brush size
	public void setBrushSize(float newSize) {
		// Converts dp to pixels using the screen density; for example, 5 dp on a density-2 screen
		// gives 10 pixels.
		float pixelAmount = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, newSize, getResources()
						.getDisplayMetrics());
		brushSize = pixelAmount;
		drawPaint.setStrokeWidth(brushSize);
	}

	// get and set last brush size
	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	// set erase true or false
	public void setErase(boolean isErase) {
		erase = isErase;
		// With CLEAR set, the shared paint wipes the pixels under each segment instead of coloring
		// them, and passing false restores normal drawing.
		if (erase)
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			drawPaint.setXfermode(null);
	}

	// start new drawing
	public void startNew() {
		// Needs onSizeChanged to have run first, since drawCanvas is null until then. This empties
		// the bitmap only. The lines are not stored in it and come back on the next draw, because
		// they are read from the points each time.
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
	}

}
