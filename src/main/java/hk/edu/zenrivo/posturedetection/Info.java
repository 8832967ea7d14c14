/*
 * Instruction screen whose layout buttons call start, which opens PictureTook, and back, which
 * leaves the screen as the back key would; both then use the zoom transition.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Tells how to take the front and the side photo, then opens PictureTook.
 */
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		((TextView) findViewById(R.id.title)).setTypeface(AppManager.tf);
		((TextView) findViewById(R.id.front)).setTypeface(AppManager.tf);
		((TextView) findViewById(R.id.side)).setTypeface(AppManager.tf);
	}

	public void start(View v) {
		startActivity(new Intent(this, PictureTook.class));
		// Set right after starting so the zoom replaces the default transition.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	public void back(View v) {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
