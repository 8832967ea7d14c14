package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import hk.edu.zenrivo.map.MapListActivity;

/**
 * The hub: records the screen size in AppManager and leads to the photo test, the records, the
 * doctors of each district and the clinic list.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int id : new int[] { R.id.title, R.id.test, R.id.records, R.id.district0, R.id.district1,
				R.id.district2, R.id.clinics }) {
			((TextView) findViewById(id)).setTypeface(AppManager.tf);
		}

		// PictureTook crops each photo to the whole screen; the point screens zoom about its centre.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppManager.width_whole = dm.widthPixels;
		AppManager.height_whole = dm.heightPixels;
		AppManager.width = AppManager.width_whole / 2;
		AppManager.height = AppManager.height_whole / 2;
	}

	public void test(View v) {
		open(Info.class);
	}

	public void records(View v) {
		open(Record.class);
	}

	/**
	 * The button's tag is the district: 0 Hong Kong Island, 1 Kowloon, 2 New Territories.
	 */
	public void doctors(View v) {
		AppManager.destrict_chosen = Integer.parseInt((String) v.getTag());
		open(Doctors.class);
	}

	public void clinics(View v) {
		open(MapListActivity.class);
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
