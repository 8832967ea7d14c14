/*
 * Works like the front-photo screen, but for the side photo with six markers. Positions are taken
 * at 1x on focus changes and shifted in and out of a 2x zoom by scaleup and scaledown. next
 * restores 1x and stores the six coordinates in AppManager.side_point_x/y. It then builds the side
 * picture through PictureGeneration and opens Result, or falls back to MainActivity if generation
 * fails.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PointsLocatingSide extends Activity {
	/**
	 * True at 1x, false while zoomed; scaleup runs only when it is true, and scaledown and the
	 * zoom reset in next run only when it is false.
	 */
	public static boolean scaleUpEnable;
	/**
	 * Seven slots, six filled by init; all loops stop at index 5, and the offset arrays sized 13
	 * are used only up to there too.
	 */
	public static Button[] points = new Button[7];
	public static ImageView hint;
	public static float[] offsetX = new float[13];
	public static float[] offsetY = new float[13];
	public static float[] relativeX = new float[13];
	public static float[] relativeY = new float[13];
	public static float[] distance = new float[13];
	public static float[] offsetX_scaled = new float[13];
	public static float[] offsetY_scaled = new float[13];
	public static float[] relativeX_scaled = new float[13];
	public static float[] relativeY_scaled = new float[13];
	public static DrawingSideView drawView;
	public static View verticalline;
	float x, y = 0;
	boolean moving = false;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locating_points_side_fullscreen);
		init();
	}

	public void init() {
		scaleUpEnable = true;
		verticalline = findViewById(R.id.view1f);
		iv = (ImageView) findViewById(R.id.imageView1);
		hint = (ImageView) findViewById(R.id.imageViewp);
		iv.setImageBitmap(AppManager.bitmap_side);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Each marker is a Button found under an imageView id and gets its own dragsSide listener;
		// array order sets the slot in AppManager.side_point_x/y.
		points[0] = (Button) findViewById(R.id.imageView2);
		points[0].setOnTouchListener(new dragsSide());

		points[1] = (Button) findViewById(R.id.imageView3);
		points[1].setOnTouchListener(new dragsSide());

		points[2] = (Button) findViewById(R.id.imageView4);
		points[2].setOnTouchListener(new dragsSide());

		points[3] = (Button) findViewById(R.id.imageView5);
		points[3].setOnTouchListener(new dragsSide());

		points[4] = (Button) findViewById(R.id.imageView6);
		points[4].setOnTouchListener(new dragsSide());

		points[5] = (Button) findViewById(R.id.imageView7);
		points[5].setOnTouchListener(new dragsSide());

		// Its startNew is called on each zoom change.
		drawView = (DrawingSideView) findViewById(R.id.drawing);
		iv.setOnTouchListener(new PhotoDragSide());
	}

	public void scaleup(View v) {
		if (scaleUpEnable) {
			// New x is 2x - W + w/2: x=50, W=360, w=30 gives 50 + (-310) + 15 = -245. Half sizes
			// use integer division.
			for (int i = 0; i < 6; i++) {
				points[i].setX(points[i].getX() + offsetX[i]
						+ points[i].getWidth() / 2);
				points[i].setY(points[i].getY() + offsetY[i]
						+ points[i].getHeight() / 2);
			}
			drawView.startNew();
			verticalline.setScaleY(2);
			iv.setScaleX(2);
			iv.setScaleY(2);
			scaleUpEnable = false;

		}
	}

	public void scaledown(View v) {
		if (!scaleUpEnable) {
			// Undoes the scaleup shift: -245 + 310 - 15 = 50 for a marker left untouched while
			// zoomed.
			for (int i = 0; i < 6; i++) {
				points[i].setX(points[i].getX() - offsetX[i]
						- points[i].getWidth() / 2);
				points[i].setY(points[i].getY() - offsetY[i]
						- points[i].getHeight() / 2);
			}
			drawView.startNew();
			iv.setScaleX(1);
			iv.setScaleY(1);
			verticalline.setScaleY(1);
			System.out.println("scaleafter: " + iv.getX() + "," + iv.getY());
			// The photo goes back to (0,0), and the markers move by the same amount so they keep
			// their place over the image.
			float dx = 0 - iv.getX(), dy = 0 - iv.getY();
			iv.setX(0);
			iv.setY(0);
			// Places the guide line so its centre sits on AppManager.width.
			verticalline.setX(AppManager.width - verticalline.getWidth() / 2);
			verticalline.setY(0);
			for (int i = 0; i < 6; i++) {
				points[i].setX(points[i].getX() + dx);
				points[i].setY(points[i].getY() + dy);
			}
			scaleUpEnable = true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * Recomputed on every focus gain and loss at 1x only: while zoomed the markers stand shifted,
	 * and dragsSide keeps the offsets. The value 2x - W is x doubled about AppManager.width: x=50,
	 * W=360 gives -260.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (!scaleUpEnable) {
			return;
		}
		for (int i = 0; i < 6; i++) {
			offsetX[i] = points[i].getX() - AppManager.width;
			offsetY[i] = points[i].getY() - AppManager.height;
			relativeX[i] = points[i].getX();
			relativeY[i] = points[i].getY();

			relativeX_scaled[i] = points[i].getX() * 2 - AppManager.width;
			relativeY_scaled[i] = points[i].getY() * 2 - AppManager.height;
		}
	}

	public void next(View view) {
		// Zoom is undone first so the saved points are always 1x coordinates.
		if (!scaleUpEnable) {
			for (int i = 0; i < 6; i++) {
				points[i].setX(points[i].getX() - offsetX[i]
						- points[i].getWidth() / 2);
				points[i].setY(points[i].getY() - offsetY[i]
						- points[i].getHeight() / 2);
			}
			drawView.startNew();
			iv.setScaleX(1);
			iv.setScaleY(1);
			verticalline.setScaleY(1);
			System.out.println("scaleafter: " + iv.getX() + "," + iv.getY());
			float dx = 0 - iv.getX(), dy = 0 - iv.getY();
			iv.setX(0);
			iv.setY(0);
			verticalline.setX(AppManager.width - verticalline.getWidth() / 2);
			verticalline.setY(0);
			for (int i = 0; i < 6; i++) {
				points[i].setX(points[i].getX() + dx);
				points[i].setY(points[i].getY() + dy);
			}
			scaleUpEnable = true;
		}
		// Six positions are stored, and PictureGeneration receives them with the side bitmap and
		// mode 1.
		for (int i = 0; i < 6; i++) {
			AppManager.side_point_x[i] = points[i].getX();
			AppManager.side_point_y[i] = points[i].getY();
		}
		try {
			PictureGeneration sidepic = new PictureGeneration(
					AppManager.side_point_x, AppManager.side_point_y,
					AppManager.bitmap_side, 1);
			AppManager.side_picture_edt = sidepic.geturi().getPath();
			sidepic.gc();
		} catch (IllegalArgumentException e) {
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			return;
		} catch (OutOfMemoryError e) {
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			return;
		}
		// This activity stays on the stack, so back from Result returns here.
		Intent i = new Intent(this, Result.class);
		startActivity(i);
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * Same as the hardware back press: leave and play the zoom transition.
	 */
	public void back(View v) {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * Only delegates to Activity; the static marker state is kept between instances.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
