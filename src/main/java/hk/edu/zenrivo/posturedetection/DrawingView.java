/*
 * Draws a branching set of lines between ten points, PointsLocating.points[0] to points[9], over
 * an offscreen bitmap. Points 0, 1 and 2 each join point 3, and point 3 joins the midpoint of
 * points 4 and 5. Point 4 joins 5, 4 runs to 6 then 8, 5 runs to 7 then 9, and 6 joins 7. Each
 * endpoint is a point's position offset by half of points[0]'s size. The bitmap and its canvas are
 * built in onSizeChanged, and the setters adjust the one stroke paint all ten segments share.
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

/**
 * The centre offsets use getWidth() / 2 on an int, so an odd width truncates: a 21-pixel point is
 * offset by 10. The line to the midpoint of points 4 and 5 instead computes (x4 + x5 + width) /
 * 2f, which equals the average of the two centres with no truncation. With x4 = 100, x5 = 200 and
 * width 20 it gives 160, halfway between centres 110 and 210.
 */
public class DrawingView extends View {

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
	 * The initial 10 is in raw pixels, and later values come from setBrushSize already converted
	 * from dp. lastBrushSize is kept only for callers to read back.
	 */
	private float brushSize, lastBrushSize;

	/**
	 * Records the last value passed to setErase. The paint's transfer mode is what actually
	 * changes drawing.
	 */
	private boolean erase = false;

	float x = 0;
	float y = 0;

	public DrawingView(Context context, AttributeSet attrs) {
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
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		// Round joins and caps soften the ends where segments meet at a shared point, such as the
		// three lines that end at point 3.
		drawPaint.setStrokeCap(Paint.Cap.ROUND);

		// The dither flag applies when the bitmap is copied to the screen in onDraw.
		canvasPaint = new Paint(Paint.DITHER_FLAG);
	}

	// view assigned size
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rebuilt on each resize at the view's new width and height, so earlier bitmap content is
		// lost. The alpha channel allows startNew to clear to transparency.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	// draw view
	@Override
	protected void onDraw(Canvas canvas) {

		// draw view
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		// draw lines between the centres of the points

		// points and line
		canvas.drawLine(PointsLocating.points[0].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[0].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[3].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[3].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line to the midpoint between points 4 and 5
		canvas.drawLine(PointsLocating.points[3].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[3].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				(PointsLocating.points[4].getX() + PointsLocating.points[5]
						.getX() + PointsLocating.points[0].getWidth()) / 2f,
				(PointsLocating.points[4].getY() + PointsLocating.points[5]
						.getY() + PointsLocating.points[0].getHeight()) / 2f,
				drawPaint);
		// line
		canvas.drawLine(PointsLocating.points[1].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[1].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[3].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[3].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[2].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[2].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[3].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[3].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[4].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[4].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[5].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[5].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[6].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[6].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[7].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[7].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[4].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[4].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[6].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[6].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[6].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[6].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[8].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[8].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[5].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[5].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[7].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[7].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

		// line
		canvas.drawLine(PointsLocating.points[7].getX()
				+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[7].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				PointsLocating.points[9].getX()
						+ PointsLocating.points[0].getWidth() / 2,
				PointsLocating.points[9].getY()
						+ PointsLocating.points[0].getHeight() / 2,
				drawPaint);

	}

	// update color
	public void setColor(String newColor) {
		// This redraw request is only queued, so the next onDraw already uses the color parsed
		// below. An unparseable string makes Color.parseColor throw before the paint changes,
		// leaving the old color.
		invalidate();
		paintColor = Color.parseColor(newColor);
		drawPaint.setColor(paintColor);
	}

	// set brush size
	public void setBrushSize(float newSize) {
		// dp values scale with density; for example, 4 dp on a density-3 screen becomes 12 pixels.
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
		// CLEAR makes the shared paint erase pixels along every segment, and a null mode returns
		// to normal source-over drawing.
		if (erase)
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			drawPaint.setXfermode(null);
	}

	// start new drawing
	public void startNew() {
		// drawCanvas is set only in onSizeChanged, so calling this before the view has a size
		// fails on a null reference. The lines are not kept in the bitmap and reappear after
		// invalidate.
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
	}

}
