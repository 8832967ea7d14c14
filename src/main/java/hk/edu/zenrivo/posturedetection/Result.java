/*
 * Builds the result screen once, on creation. ResultCalculation gives the grade strings, which are
 * joined into a front and a side HTML text and shown as two CustomResultAdapter rows beside the
 * edited photos. One record is then added through NewListDataSQL with the front time stamp, date,
 * time, grades and both photo paths, so each creation adds another record. back clears the photo
 * flags and returns to MainActivity.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hk.edu.zenrivo.database.NewListDataSQL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Grades the placed points, shows the front and side analysis with the annotated photos, and
 * saves them as one record.
 */
public class Result extends Activity {
	/**
	 * Map keys shared by row and the adapter's from array; they must match for getView to find
	 * each value.
	 */
	String head = "head", detail = "detail", photo = "photo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_result);
		((TextView) findViewById(R.id.title)).setTypeface(AppManager.tf);

		ResultCalculation calculation = new ResultCalculation();
		String headShift = calculation.getHeadShift();
		String shoulderTilt = calculation.getShoulderTilt();
		String hipsShift = calculation.getHipsShift();
		String kneeTilt = calculation.getKneeTilt();
		String footState = calculation.getFootState();
		String headShiftSide = calculation.getHeadShiftSide();
		String backShiftSide = calculation.getBackShiftSide();
		String kneeShiftSide = calculation.getKneeShiftSide();

		// The same orders as DbInfo.getFront and DbInfo.getSide.
		String front = headShift + "<p>" + shoulderTilt + "<p>" + hipsShift + "<p>" + kneeTilt + "<p>" + footState;
		String side = headShiftSide + "<p>" + backShiftSide + "<p>" + kneeShiftSide;

		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		rows.add(row(getString(R.string.frontviewana), front, AppManager.front_picture_edt));
		rows.add(row(getString(R.string.sideviewana), side, AppManager.side_picture_edt));
		ListView lv = (ListView) findViewById(R.id.listView1);
		lv.setAdapter(new CustomResultAdapter(this, rows, R.layout.result_front,
				new String[] { head, detail, photo }, new int[] { R.id.head, R.id.detail, R.id.imageView1 }));

		// DbInfo.setInfo order; hipsTilt holds the back grade, whose labels DbInfo.getHipsTilt reads.
		Date now = new Date();
		// One Date feeds both formats, so the date and the time come from the same instant;
		// Locale.US keeps the digits Western, e.g. HH:mm gives 14:05.
		new NewListDataSQL(getApplicationContext()).addData(new String[] { AppManager.front_time_stamp,
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now),
				new SimpleDateFormat("HH:mm", Locale.US).format(now), headShift, shoulderTilt, hipsShift,
				backShiftSide, kneeTilt, headShiftSide, calculation.getShoulderShiftSide(),
				calculation.getHipShiftSide(), kneeShiftSide, footState, AppManager.front_picture_edt,
				AppManager.side_picture_edt });
	}

	private HashMap<String, Object> row(String title, String text, String picture) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put(head, title);
		row.put(detail, text);
		row.put(photo, picture);
		return row;
	}

	public void back(View v) {
		// Cleared so that the next test needs two new photos before PictureTook moves on.
		AppManager.front_took = false;
		AppManager.side_took = false;
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP drops the screens above the existing MainActivity instead of stacking another
		// copy; finish then removes this screen.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		finish();
	}
}
