package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the full disclaimer text; back returns to the splash, which stays below it.
 */
public class Disclaimer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);
		((TextView) findViewById(R.id.title)).setTypeface(AppManager.tf);
		((TextView) findViewById(R.id.text)).setTypeface(AppManager.tf);
	}

	public void back(View v) {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
