/*
 * Lets the user place ten draggable markers on the front photo, optionally at double zoom, then
 * builds an annotated picture from their positions. onWindowFocusChanged records each marker's 1x
 * position in the public static arrays. scaleup and scaledown use those offsets to move markers in
 * and out of the zoomed frame while the photo and guide line scale by 2. next undoes any zoom,
 * copies the 1x coordinates into AppManager, builds the picture and opens PointsLocatingSide.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PointsLocating extends Activity{
	/**
	 * True while at 1x and scaleup may run, false while zoomed; it guards both scale methods so
	 * each shift is applied once before it is undone.
	 */
	public static boolean scaleUpEnable;
	/**
	 * Sized 13, but every loop in this class covers indices 0 to 9, the ten markers wired in init.
	 */
	public static Button[] points=new Button[13];
	public static ImageView hint;
	public static float[] offsetX=new float[13];
	public static float[] offsetY=new float[13];
	public static float[] relativeX=new float[13];
	public static float[] relativeY=new float[13];
	public static float[] distance=new float[13];
	public static float[] offsetX_scaled=new float[13];
	public static float[] offsetY_scaled=new float[13];
	public static float[] relativeX_scaled=new float[13];
	public static float[] relativeY_scaled=new float[13];
	public static DrawingView drawView;
	public static View verticalline;
	ImageView iv;
	float x, y=0;
	boolean moving =  false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locating_points_fullscreen);
		init();
	}
	
	public void init(){
		scaleUpEnable = true;
		verticalline=findViewById(R.id.view1f);
		iv=(ImageView)findViewById(R.id.imageView1);
		hint = (ImageView)findViewById(R.id.imageViewp);
		iv.setImageBitmap(AppManager.bitmap_front);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Array index and view id differ for the first five markers (index 0 is points3, index 3
		// is points5), so the array order decides which slot each marker fills in
		// AppManager.front_point_x/y.
		points[0] = (Button)findViewById (R.id.points3);
		points[0].setOnTouchListener(new drags());
		
		points[1] = (Button)findViewById (R.id.points1);
		points[1].setOnTouchListener(new drags());

		points[2] = (Button)findViewById (R.id.points2);
		points[2].setOnTouchListener(new drags());
		
		points[3] = (Button)findViewById (R.id.points5);
		points[3].setOnTouchListener(new drags());
		
		points[4] = (Button)findViewById (R.id.points4);
		points[4].setOnTouchListener(new drags());
		
		points[5] = (Button)findViewById (R.id.points6);
		points[5].setOnTouchListener(new drags());
		
		points[6] = (Button)findViewById (R.id.points7);
		points[6].setOnTouchListener(new drags());
		
		points[7] = (Button)findViewById (R.id.points8);
		points[7].setOnTouchListener(new drags());
		
		points[8] = (Button)findViewById (R.id.points9);
		points[8].setOnTouchListener(new drags());
		
		points[9] = (Button)findViewById (R.id.points10);
		points[9].setOnTouchListener(new drags());
		
		drawView=(DrawingView)findViewById(R.id.drawing);
		iv.setOnTouchListener(new PhotoDrag());
	}
	public void scaleup(View v) {
		if(scaleUpEnable){
			// Moves each marker to 2x - W + w/2, with w its width: x=100, W=360, w=40 gives 100 +
			// (-260) + 20 = -140. getWidth()/2 is integer division, so a width of 41 adds 20.
			for (int i = 0; i < 10; i++) {
				points[i].setX(points[i].getX()+offsetX[i]
						+points[i].getWidth()/2);
				points[i].setY(points[i].getY()+offsetY[i]
						+points[i].getHeight()/2);
			}
			drawView.startNew();
			verticalline.setScaleY(2);
			iv.setScaleX(2);
			iv.setScaleY(2);
			scaleUpEnable = false;
		}
	}

	public void scaledown(View v) {
		if(!scaleUpEnable){
			// Subtracts the same offset and half size that scaleup added, so a marker not dragged
			// while zoomed returns to its 1x spot: -140 + 260 - 20 = 100.
			for (int i = 0; i < 10; i++) {
				points[i].setX(points[i].getX()-offsetX[i]
						-points[i].getWidth()/2);
				points[i].setY(points[i].getY()-offsetY[i]
						-points[i].getHeight()/2);
			}
			drawView.startNew();
			iv.setScaleX(1);
			iv.setScaleY(1);
			verticalline.setScaleY(1);
			System.out.println("scaleafter: "+iv.getX()+","+iv.getY());
			// dx and dy are how far the photo moves back to (0,0); the markers get the same shift
			// so they stay over the same spot on the photo.
			float dx=0-iv.getX(),dy=0-iv.getY();
			iv.setX(0);
			iv.setY(0);
			// Centres the guide line on x = AppManager.width.
			verticalline.setX(AppManager.width-verticalline.getWidth()/2);
			verticalline.setY(0);
			for (int i = 0; i < 10; i++) {
				points[i].setX(points[i].getX()+dx);
				points[i].setY(points[i].getY()+dy);
			}
			scaleUpEnable = true;
		}
	}
	
	public void back(View v) {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	
	public void next(View v) {
		// Same steps as scaledown, so the coordinates saved below are 1x positions.
		if(!scaleUpEnable){
			for (int i = 0; i < 10; i++) {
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
			for (int i = 0; i < 10; i++) {
				points[i].setX(points[i].getX() + dx);
				points[i].setY(points[i].getY() + dy);
			}
			scaleUpEnable = true;
		}
		// These ten positions go with the front bitmap to PictureGeneration; the last argument is
		// 0 here and 1 on the side screen.
		for (int i = 0; i < 10; i++) {
			AppManager.front_point_x[i]=points[i].getX();
			AppManager.front_point_y[i]=points[i].getY();
		}
		try{
			PictureGeneration frontpic = new PictureGeneration(AppManager.front_point_x,AppManager.front_point_y,AppManager.bitmap_front,0);
			AppManager.front_picture_edt = frontpic.geturi().getPath();
			frontpic.gc();
		}catch(IllegalArgumentException e){
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			return;
		}catch(OutOfMemoryError e){
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			return;
		}
		// This activity is not finished, so going back from the side screen returns to these
		// markers.
		Intent i = new Intent(this, PointsLocatingSide.class);
		startActivity(i);
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);		
	}
	
	/**
	 * Runs on every focus change, both gain and loss, and recomputes from the markers' current
	 * positions at 1x only: while zoomed they stand shifted, and drags keeps the offsets. The value
	 * 2x - W equals 2·(x - W) + W, i.e. x doubled about AppManager.width. Example: x=100, W=360
	 * gives -160.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (!scaleUpEnable) {
			return;
		}
		for (int i = 0; i < 10; i++) {
			// Offsets are measured from (AppManager.width, AppManager.height), the point scaleup
			// doubles positions about.
			offsetX[i] = points[i].getX() - AppManager.width;
			offsetY[i] = points[i].getY() - AppManager.height;
			relativeX[i] = points[i].getX();
			relativeY[i] = points[i].getY();

			relativeX_scaled[i] = points[i].getX() * 2 - AppManager.width;
			relativeY_scaled[i] = points[i].getY() * 2 - AppManager.height;
		}
	}
	
	/**
	 * Lifecycle hooks only delegate to Activity; the static arrays are neither saved nor cleared
	 * here.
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
