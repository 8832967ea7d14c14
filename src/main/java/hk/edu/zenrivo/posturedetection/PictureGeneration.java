/*
 * Draws a posture overlay onto a copy of a photo and saves it as a JPEG. The constructor does all
 * the work. It copies the original into a new RGB_565 bitmap and joins the points held in
 * AppManager with lines and dots. It then writes the result to Pictures/PostureCheckImages under
 * the time stamp AppManager recorded for that view. Position 0 uses the front arrays, position 1
 * the side arrays, and any other value draws nothing but still saves under the side time stamp.
 * getBmp and geturi hand the bitmap and file URI to callers.
 */
package hk.edu.zenrivo.posturedetection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureGeneration {
	
	private int paintColor = 0xff3ecce4;
	private Paint drawPaint = new Paint();
	/**
	 * Width of the connecting lines only; the same Paint is switched to 30 before the dots are
	 * drawn, and nothing switches it back.
	 */
	private float brushSize;
	/**
	 * Filled in by getOutputMediaFile during construction, so any instance whose constructor
	 * returned has it set.
	 */
	Uri path;
	
	/**
	 * Same size as the original, but RGB_565 keeps 16 bits per pixel and no alpha, so the overlay
	 * is flattened into the photo.
	 */
	Bitmap editedbmp;
	
	public PictureGeneration(float[] x, float[] y, Bitmap original, int position){
		drawPaint.setColor(paintColor);
		brushSize=10;
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(brushSize);
		drawPaint.setStyle(Paint.Style.STROKE);
		// Round joins and caps give every segment rounded ends, so lines meeting at a shared point
		// leave no gaps or square corners.
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
	    
	    editedbmp = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.RGB_565);

	    Canvas c = new Canvas(editedbmp);
	    // Copied at the origin without scaling, so overlay coordinates are in the original
	    // bitmap's pixel space.
	    c.drawBitmap(original, 0, 0, null);
	    if(position==0){
	    // Every coordinate is shifted by half the width and height of PointsLocating.points[0],
	    // which lands on the centre of a box of that size whose top-left corner is the stored
	    // position. Point 3 is the hub, joined to points 0, 1 and 2 and to the middle of segment
	    // 4-5.
	    c.drawLine(AppManager.front_point_x[0]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[0]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[3]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[3]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    // (x4 + x5 + w) / 2 is the midpoint of the two shifted points: with x4 = 100, x5 = 200 and
	    // w = 40 it gives 170, halfway between 120 and 220.
	    c.drawLine(AppManager.front_point_x[3]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[3]+PointsLocating.points[0].getHeight()/2, 
	    		(AppManager.front_point_x[4]+AppManager.front_point_x[5]+PointsLocating.points[0].getWidth())/2, 
	    		(AppManager.front_point_y[4]+AppManager.front_point_y[5]+PointsLocating.points[0].getHeight())/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[1]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[1]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[3]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[3]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[2]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[2]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[3]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[3]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    // Points 4 to 9 form two chains, 4-6-8 and 5-7-9, tied across by segments 4-5 and 6-7.
	    c.drawLine(AppManager.front_point_x[4]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[4]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[5]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[5]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[6]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[6]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[7]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[7]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[4]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[4]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[6]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[6]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[6]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[6]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[8]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[8]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[5]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[5]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[7]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[7]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    c.drawLine(AppManager.front_point_x[7]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[7]+PointsLocating.points[0].getHeight()/2, 
	    		AppManager.front_point_x[9]+PointsLocating.points[0].getWidth()/2, 
	    		AppManager.front_point_y[9]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    
	    // With the round cap, a 30-pixel stroke makes drawPoint paint a round dot 30 pixels
	    // across. Drawing the dots after the lines puts them on top.
	    drawPaint.setStrokeWidth(30);
	    drawPaint.setColor(paintColor);
	    // Indices 0 to 9 are read, so front_point_x and front_point_y must each hold at least ten
	    // entries.
	    for(int i=0; i<10;i++){
	    	c.drawPoint(AppManager.front_point_x[i]+PointsLocating.points[0].getWidth()/2, 
	    			AppManager.front_point_y[i]+PointsLocating.points[0].getHeight()/2, drawPaint);
	    }
	    }else if(position==1){
	    	
	    	// The side view is one open chain from point 0 through point 5, with no branches.
	    	c.drawLine(AppManager.side_point_x[0]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[0]+PointsLocatingSide.points[0].getHeight()/2, 
	    			AppManager.side_point_x[1]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[1]+PointsLocatingSide.points[0].getHeight()/2, drawPaint);
	    	c.drawLine(AppManager.side_point_x[1]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[1]+PointsLocatingSide.points[0].getHeight()/2, 
	    			AppManager.side_point_x[2]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[2]+PointsLocatingSide.points[0].getHeight()/2, drawPaint);
	    	c.drawLine(AppManager.side_point_x[2]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[2]+PointsLocatingSide.points[0].getHeight()/2, 
	    			AppManager.side_point_x[3]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[3]+PointsLocatingSide.points[0].getHeight()/2, drawPaint);
	    	c.drawLine(AppManager.side_point_x[3]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[3]+PointsLocatingSide.points[0].getHeight()/2, 
	    			AppManager.side_point_x[4]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[4]+PointsLocatingSide.points[0].getHeight()/2, drawPaint);
	    	c.drawLine(AppManager.side_point_x[4]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[4]+PointsLocatingSide.points[0].getHeight()/2, 
	    			AppManager.side_point_x[5]+PointsLocatingSide.points[0].getWidth()/2, 
	    			AppManager.side_point_y[5]+PointsLocatingSide.points[0].getHeight()/2, drawPaint);
	    	
		    drawPaint.setStrokeWidth(30);
		    drawPaint.setColor(paintColor);
		    // The six side dots are drawn over the chain, so side_point_x and side_point_y need at
		    // least six entries.
		    for(int i=0; i<6;i++){
		    	c.drawPoint(AppManager.side_point_x[i]+PointsLocating.points[0].getWidth()/2, 
		    			AppManager.side_point_y[i]+PointsLocating.points[0].getHeight()/2, drawPaint);
		    }
	    }
	    
	    // The annotated image is saved at quality 50. Write failures are only logged, so getBmp()
	    // still returns the drawn bitmap. Without the folder there is no path to hand on, so the
	    // callers get the IllegalArgumentException that sends them back to the main page.
	    File pictureFile = getOutputMediaFile(position);
	    if (pictureFile == null) {
	    	throw new IllegalArgumentException("Pictures/PostureCheckImages cannot be created");
	    }
	    
	    try {
	        // Opening the stream truncates any existing file of that name, so a second run with
	        // the same time stamp replaces the earlier image.
	        FileOutputStream fos = new FileOutputStream(pictureFile);
	        editedbmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
	        fos.close();
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
    public Bitmap getBmp(){
    	return editedbmp;
    }
    
    public Uri geturi(){
    	return path;
    }
    /**
     * Only clears this object's reference; getBmp returns null afterwards, while a bitmap already
     * handed out stays usable by its holder.
     */
    public void gc(){
    	editedbmp=null;
    }
    
    /**
     * Returns null only when the folder is missing and mkdirs fails. Otherwise it also sets path
     * as a side effect. Position 0 picks the front stamp, and every other value picks the side
     * stamp.
     */
    private File getOutputMediaFile(int position) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                  Environment.DIRECTORY_PICTURES), "PostureCheckImages");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
        	if (! mediaStorageDir.mkdirs()){
        		return null;
        	}
        }

        File mediaFile;
        
        // The file name reuses the time stamp recorded when the photo was taken
        if(position==0){
             mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                            "IMG_"+ AppManager.front_time_stamp + ".jpg");
             path=Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/PostureCheckImages/IMG_"+ AppManager.front_time_stamp + ".jpg");
        }else{
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ AppManager.side_time_stamp + ".jpg");
            path=Uri.parse("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/PostureCheckImages/IMG_"+ AppManager.side_time_stamp + ".jpg");
        }
        return mediaFile;
    }
}
