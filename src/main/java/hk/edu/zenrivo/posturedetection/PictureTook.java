/*
 * Takes a front and a side photo with the device camera, shows each as the background of its
 * button, and moves on to point placement once both exist. Each camera button sets
 * AppManager.capturing to 1 or 2 and starts the camera with a fresh time-stamped output file.
 * onActivityResult then runs previewCapturedImage, which shrinks, rotates, scales and centre-crops
 * the photo to AppManager.width_whole by height_whole. It overwrites the file with that crop and
 * records path, time stamp and flag in AppManager. frontpoint decodes both files into AppManager
 * and opens PointsLocating, and the back actions clear that shared state.
 */
package hk.edu.zenrivo.posturedetection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureTook extends Activity {
    /**
     * Output URI of the latest capture; onSaveInstanceState keeps it across recreation, and
     * previewCapturedImage decodes from its path.
     */
    Uri fileUri;
    File photoFile;
    Button btnf;
    Button btns;
    /**
     * Latest preview bitmap; both exits set it to null so this screen stops holding it.
     */
    Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_took);
		
		btnf=(Button)findViewById(R.id.frontcam);
		btns=(Button)findViewById(R.id.sidecam);
		Button btnn=(Button)findViewById(R.id.next);
		
		TextView title=(TextView)findViewById(R.id.title);
		TextView tips=(TextView)findViewById(R.id.tips);
		TextView front=(TextView)findViewById(R.id.front);
		TextView side=(TextView)findViewById(R.id.side);
		
		btnf.setTypeface(AppManager.tf);
		btns.setTypeface(AppManager.tf);
		btnn.setTypeface(AppManager.tf);
		title.setTypeface(AppManager.tf);
		tips.setTypeface(AppManager.tf);
		front.setTypeface(AppManager.tf);
		side.setTypeface(AppManager.tf);
		
		// The camera app may outlive this screen; a recreated one reads the photo from the same file.
		if (savedInstanceState != null && savedInstanceState.getParcelable("fileUri") != null) {
			fileUri = savedInstanceState.getParcelable("fileUri");
			// photoFile is rebuilt from the saved URI so the overwrite at the end of
			// previewCapturedImage still has a target after recreation.
			photoFile = new File(fileUri.getPath());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// May store null when no capture has started; onCreate checks for that before restoring.
		outState.putParcelable("fileUri", fileUri);
	}

	public void frontcam(View v){
		// Tells previewCapturedImage which slot the next result fills. It stays set until the back
		// actions reset it to 0.
		AppManager.capturing = 1;
		captureImage();
	}
	
	public void sidecam(View v){
		AppManager.capturing = 2;
		captureImage();
	}
	
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The URI is kept in a field because the result intent is never read. The image is read
        // back from this path, and photoFile is reused to overwrite it.
        fileUri = getOutputMediaFileUri();
        if (fileUri == null) {
        	// No folder to save the photo in, e.g. no storage permission: the camera is not started.
        	Toast.makeText(getApplicationContext(), getString(R.string.piccancel), Toast.LENGTH_SHORT).show();
        	return;
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // Request code 100 is the only one onActivityResult handles.
        startActivityForResult(intent, 100);
    }
    
    public Uri getOutputMediaFileUri() {
        photoFile = getOutputMediaFile();
        return photoFile == null ? null : Uri.fromFile(photoFile);
    }
    
    /**
     * The name comes from the current time to the second, so two calls within the same second
     * return the same file.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                  Environment.DIRECTORY_PICTURES), "PostureCheckImages");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
        	if (! mediaStorageDir.mkdirs()){
        		return null;
        	}
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
        													Locale.getDefault()).format(new Date());
        File mediaFile;
       
             mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                            "IMG_"+ timeStamp + ".jpg");	
        return mediaFile;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == 100) {
            // Cancel and any other result code show the same message and leave the buttons and the
            // AppManager flags unchanged.
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                // show it on the button
                previewCapturedImage();
                Toast.makeText(getApplicationContext(), getString(R.string.picticken), Toast.LENGTH_SHORT).show();	
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
            	Toast.makeText(getApplicationContext(), getString(R.string.piccancel), Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
            	Toast.makeText(getApplicationContext(), getString(R.string.piccancel), Toast.LENGTH_SHORT).show();
            }
        }
    }
   
    @SuppressLint("NewApi")
	private void previewCapturedImage() {
        try {
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            
            // downsizing image as it throws OutOfMemory Exception for larger
            // images
            options.inPurgeable=true;
            options.inInputShareable=true;
            // Decodes every fourth pixel in each direction, so a 4000 by 3000 photo arrives as
            // about 1000 by 750.
            options.inSampleSize = 4;

            bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            // A landscape decode is turned 90 degrees to portrait, so 1000 by 750 becomes 750 by
            // 1000. A square image is left as it is.
            if(bitmap.getWidth()>bitmap.getHeight()){
            	Matrix matrix = new Matrix();
            	matrix.postRotate(90);
            	bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            
            System.out.println("before:"+bitmap.getWidth() +","+bitmap.getHeight());
            System.out.println("ratio:"+AppManager.width_whole/bitmap.getWidth()+","+AppManager.height_whole/bitmap.getHeight());
            Matrix scale = new Matrix();
            // Takes the larger of the two target-to-bitmap ratios so that, after scaling, both
            // sides reach the target and the crop can fill it. The last branch covers equal
            // ratios, where both factors match.
            if(AppManager.width_whole/bitmap.getWidth()>AppManager.height_whole/bitmap.getHeight()){
            scale.setScale(AppManager.width_whole/bitmap.getWidth(), AppManager.width_whole/bitmap.getWidth());
            }else if(AppManager.width_whole/bitmap.getWidth()<AppManager.height_whole/bitmap.getHeight()){
            scale.setScale(AppManager.height_whole/bitmap.getHeight(), AppManager.height_whole/bitmap.getHeight());
            }else {
            	scale.setScale(AppManager.width_whole/bitmap.getWidth(), AppManager.height_whole/bitmap.getHeight());       	
            }
            
            // The crop below then cuts the overflow: a 960 by 1280 result with a 720 by 1280
            // target starts at x = (960 - 720) / 2 = 120, y = 0.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scale, true);

                // The crop keeps the centre: as much is cut off left as right, and top as bottom.
                // It requires the scaled bitmap to be at least width_whole by height_whole.
                // If it is smaller, an IllegalArgumentException is thrown, and the catch below
                // returns to MainActivity.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth()-(int)AppManager.width_whole)/2,
                		(bitmap.getHeight()-(int)AppManager.height_whole)/2, (int)AppManager.width_whole, (int)AppManager.height_whole);
            
            // A new stamp is taken here in the same yyyyMMdd_HHmmss form, and PictureGeneration
            // names the annotated image with it. front_took and side_took are set only here, and
            // frontpoint needs both.
            if(AppManager.capturing==1){
                AppManager.front_picture = fileUri.getPath();
                AppManager.front_time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                AppManager.front_took = true;
                btnf.setText("");
            	btnf.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            } else if(AppManager.capturing==2){
                AppManager.side_picture = fileUri.getPath();
                AppManager.side_time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            	AppManager.side_took = true;
                btns.setText("");
            	btns.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }
            
            FileOutputStream f;

			// Replaces the camera's full photo with the cropped, quality-50 JPEG, so later decodes
			// of front_picture or side_picture read the crop. When capturing is neither 1 nor 2,
			// the file is still overwritten but nothing is recorded.
			f = new FileOutputStream(photoFile);
		
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, f);

            f.close();
            
		} catch (NullPointerException e) {
			// decodeFile returns null when the file cannot be decoded, so bitmap.getWidth lands
			// here. The error is only printed, and the buttons and flags stay unchanged.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e){
			Intent i = new Intent(this, MainActivity.class);
			// Thrown by a crop larger than the scaled bitmap. If MainActivity is already in the
			// task, CLEAR_TOP closes the screens above it, and this one finishes too.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
		} catch(OutOfMemoryError e){
			// Running out of memory while decoding or scaling takes the same route back to
			// MainActivity.
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
		}
    }
    
    public void frontpoint(View v){
    	if(AppManager.front_took==true && AppManager.side_took==true){
    		bitmap = null;
        	BitmapFactory.Options options = new BitmapFactory.Options();
        	options.inPurgeable=true;
        	options.inInputShareable=true;
        	// RGB_565 needs half the memory of ARGB_8888. No sample size is set, so both cropped
        	// files decode at full size, and one options object serves both decodes.
        	options.inPreferredConfig= Bitmap.Config.RGB_565;
        	
        	AppManager.bitmap_front = BitmapFactory.decodeFile(AppManager.front_picture, options);
        	AppManager.bitmap_side = BitmapFactory.decodeFile(AppManager.side_picture, options);
    		
        	Intent i= new Intent(this, PointsLocating.class);  		
    		startActivity(i);
    		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    	}else{
    		Toast.makeText(this, R.string.picture_took, Toast.LENGTH_SHORT).show(); 
    	}
    }
	
    @Override
    public void onBackPressed(){
    	// super.onBackPressed finishes this screen. Then all capture state and bitmaps in
    	// AppManager are cleared so the next visit starts with no photos.
    	super.onBackPressed();
    	AppManager.front_took=false;
    	AppManager.side_took=false;
		AppManager.capturing=0;
		AppManager.bitmap_front=null;
		AppManager.bitmap_side=null;
		AppManager.bitmap_front_edt=null;
		AppManager.bitmap_side_edt=null;
		bitmap=null;
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
    
    /**
     * Same reset as onBackPressed, but it opens Info explicitly with CLEAR_TOP before finishing.
     */
    public void back(View v){
    	Intent i = new Intent(this, Info.class);
    	AppManager.front_took=false;
    	AppManager.side_took=false;
		AppManager.capturing=0;
		AppManager.bitmap_front=null;
		AppManager.bitmap_side=null;
		AppManager.bitmap_front_edt=null;
		AppManager.bitmap_side_edt=null;
		bitmap=null;
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		finish();
    }
    
    /**
     * Only delegates to Activity; nothing is started or released here.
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
