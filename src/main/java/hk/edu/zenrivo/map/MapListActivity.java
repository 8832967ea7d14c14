/*
 * Builds a searchable list of clinics from hard-coded data and lets the user dial a clinic or open
 * the map screen. onCreate first calls initializeVariables to fill four parallel lists, then turns
 * each index into a NAME/PHONE/ADDRESS map in list. That list feeds a CustomSearchAdapter, which
 * the search box filters on every edit. Row taps read the phone number back out of list by
 * position. The button opens MapActivity only when a freshly built GPSTracker reports it can get a
 * location, and shows a toast otherwise.
 */
package hk.edu.zenrivo.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import hk.edu.zenrivo.posturedetection.CustomSearchAdapter;
import hk.edu.zenrivo.posturedetection.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MapListActivity extends Activity {

	/**
	 * The coordinates are stored here, but this class reads only markerPoints.size(), which sets
	 * how many rows onCreate builds.
	 */
	ArrayList<LatLng> markerPoints = new ArrayList<LatLng>();
	ArrayList<String> markerName = new ArrayList<String>();
	ArrayList<String> markerLocation = new ArrayList<String>();
	ArrayList<String> markerPhone = new ArrayList<String>();
	/**
	 * Holds one map per clinic with the keys NAME, PHONE and ADDRESS. The same instance backs the
	 * adapter and is read by the row click handler, so its keys must match what both expect.
	 */
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Stays null until the button is first pressed. Each press replaces it with a new tracker.
	 */
	GPSTracker gt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_list);
		// This must run before the loop below, because the parallel lists start empty and the loop
		// would otherwise add no rows.
		initializeVariables();

		ListView lv = (ListView) findViewById(R.id.listView1);

		// Row i combines index i of the three string lists. For i = 0 the map is NAME "Sample 01
		// 脊醫", PHONE "5550-0001" and ADDRESS "Unit 1, 1 Example Road". Entries that repeat an
		// address or number stay as separate rows.
		for (int i = 0; i < markerPoints.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("NAME", markerName.get(i));
			map.put("PHONE", markerPhone.get(i));
			map.put("ADDRESS", markerLocation.get(i));
			list.add(map);
		}

		// CustomSearchAdapter shows NAME, PHONE and ADDRESS in textView1 to textView3, and the
		// search box filters it by name or address.
		final CustomSearchAdapter adapter = new CustomSearchAdapter(this, list);
		((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				// This runs after every edit, so filter always gets the whole current text,
				// including an empty string once the box is cleared.
				adapter.filter(s.toString());
			}
		});

		// Tapping an entry opens the dialer with that clinic's number
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The search filters list in place, so the row position indexes list, not
				// markerPhone. fromParts escapes the number into a tel: URI, and ACTION_DIAL only
				// pre-fills the dialer rather than placing a call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
						"tel", list.get(position).get("PHONE"), null));
				startActivity(intent);
			}
		});

		lv.setAdapter(adapter);

		Button btn1 = (Button) findViewById(R.id.button1);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new tracker is built on each press, so the location check reflects the device
				// state at the moment of the tap.
				gt = new GPSTracker(MapListActivity.this);
				// The map screen opens only when the tracker says a location is available.
				// Otherwise the user stays on the list and sees the toast.
				if (gt.canGetLocation()) {
					Intent i = new Intent(MapListActivity.this,
							MapActivity.class);
					startActivity(i);
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				} else {
					Toast.makeText(MapListActivity.this,
							"Please enable your GPS function first.",
							Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

	public void print(String s) {
		System.out.println(s);
	}

	// The arrays below are parallel: index i of each describes the same clinic.
	public void initializeVariables() {
		// Its length bounds the copy loop at the end of this method. Every other array needs at
		// least this many entries, or the loop throws ArrayIndexOutOfBoundsException. All four
		// currently hold 58.
		LatLng ll[] = {
				new LatLng(22.2802133, 114.184628),
				new LatLng(22.279884, 114.186417),
				new LatLng(22.373403, 114.176541),
				new LatLng(22.373403, 114.176541),
				new LatLng(22.3115685, 114.2246875),
				new LatLng(22.2797317, 114.1856368),
				new LatLng(22.279339, 114.1858405),
				new LatLng(22.279604, 114.185854),
				new LatLng(22.280318, 114.184467),
				new LatLng(22.279604, 114.185854),
				new LatLng(22.279604, 114.185854),
				new LatLng(22.2824455, 114.1562906),
				new LatLng(22.2824455, 114.1562906),
				new LatLng(22.2822389, 114.156488),
				new LatLng(22.2837585, 114.156963),
				new LatLng(22.2822204, 114.1572086),
				new LatLng(22.2824455, 114.1562906),
				new LatLng(22.2822204, 114.1572086),
				new LatLng(22.2824455, 114.1562906),
				new LatLng(22.2822204, 114.1572086),
				new LatLng(22.2824455, 114.1562906),
				new LatLng(22.2769205, 114.174327),
				new LatLng(22.2739212, 114.1740694),
				new LatLng(22.27668, 114.1763925),
				new LatLng(22.276416, 114.173473),
				new LatLng(22.2848256, 114.2120412),
				new LatLng(22.298428, 114.1730425),
				new LatLng(22.298428, 114.1730425),
				new LatLng(22.298428, 114.1730425),
				new LatLng(22.298428, 114.1730425),
				new LatLng(22.298428, 114.1730425),
				new LatLng(22.286548, 114.192705),
				new LatLng(22.287004, 114.136366),
				new LatLng(22.306045, 114.1709855),
				new LatLng(22.3067649, 114.171264),
				new LatLng(22.305524, 114.1708354),
				new LatLng(22.3207615, 114.169887),
				new LatLng(22.3160365, 114.170322),
				new LatLng(22.3189885, 114.168938),
				new LatLng(22.321129, 114.16884),
				new LatLng(22.305524, 114.1708354),
				new LatLng(22.3189885, 114.168938),
				new LatLng(22.324902, 114.169579),
				new LatLng(22.324902, 114.169579),
				new LatLng(22.324902, 114.169579),
				new LatLng(22.324902, 114.169579),
				new LatLng(22.3115685, 114.2246875),
				new LatLng(22.315297, 114.223732),
				new LatLng(22.315244, 114.221848),
				new LatLng(22.3134928, 114.2233235),
				new LatLng(22.279381, 114.225657),
				new LatLng(22.3746455, 114.1794974),
				new LatLng(22.4991882, 114.1419621),
				new LatLng(22.503156, 114.127855),
				new LatLng(22.4461585, 114.0241651),
				new LatLng(22.4461585, 114.0241651),
				new LatLng(22.280515, 114.184843),
				new LatLng(22.316011, 114.170249) };

		// Names are kept as written, so duplicates such as two "Sample 04 脊醫" entries both appear
		// in the list and are both matched by the search.
		String name[] = { "Sample 01 脊醫", "Sample 02 脊醫", "Sample 03 脊醫", "Sample 04 脊醫",
				"Sample 04 脊醫", "Sample 05 脊醫 ", "Sample 06 脊醫", "Sample 07 脊醫", "Sample 08 脊醫",
				"Sample 09 脊醫", "Sample 10 脊醫", "Sample 11 脊醫", "Sample 12 脊醫", "Sample 13 脊醫",
				"Sample 14 脊醫", "Sample 15 脊醫", "Sample 16 脊醫", "Dr. Sample, Alex",
				"Sample 18 脊醫", "Sample 19 脊醫", "Sample 20 脊醫", "Sample 21 脊醫", "Sample 22 脊醫",
				"Dr. Example, Chris", "Sample 24 脊醫", "Sample 25 脊醫", "Sample 26 脊醫",
				"Sample 27 脊醫", "Sample 28 脊醫", "Sample 29 脊醫", "Sample 30 脊醫", "Sample 31 脊醫",
				"Sample 32 脊醫", "Sample 33 脊醫", "Sample 34 脊醫", "Sample 35 脊醫", "Sample 36 脊醫",
				"Sample 37 脊醫", "Sample 38 脊醫", "Sample 39 脊醫", "Sample 40 脊醫", "Sample 41 脊醫",
				"Sample 42 脊醫", "Sample 43 脊醫", "Sample 44 脊醫", "Sample 45 脊醫", "Sample 46 脊醫",
				"Sample 47 脊醫", "Sample 48 脊醫", "Sample 49 脊醫", "Sample 03 脊醫", "Sample 50 脊醫",
				"Sample 51 脊醫", "Sample 52 脊醫", "Sample 38脊醫", "Sample 53 脊醫", "Sample 54 脊醫",
				"Sample 54 脊醫" };
		// Numbers keep their written format, with or without a hyphen (index 4 is "55500004").
		// They reach the tel URI unchanged when a row is tapped.
		String phone[] = { "5550-0001", "5550-0002", "5550-0003", "5550-0003",
				"55500004", "5550-0005", "5550-0006", "5550-0007", "5550-0001",
				"5550-0007", "5550-0007", "5550-0008", "5550-009", "5550-0010",
				"5550-0011", "5550-0012", "5550-0013", "5550-0012", "5550-014",
				"5550-0015", "5550-0008", "5550-0016", "5550-0017", "5550-0018",
				"5550-0019", "5550-0020", "5550-0021", "5550-0021", "5550-0021",
				"5550-0021", "5550-0021", "5550-0022", "5550-0023", "5550-0024",
				"5550-0025", "5550-0005", "5550-0026", "5550-0027", "5550-0028",
				"5550-0029", "5550-0005", "5550-0028", "5550-0030", "5550-0030",
				"5550-0030", "5550-0030", "5550-0004", "5550-0031", "5550-0032",
				"5550-0031", "5550-0003", "5550-0033", "5550-0034", "5550-0035",
				"5550-0036", "5550-0036", "5550-0037", "5550-0038" };
		// Several clinics share an address, for example indexes 2, 3 and 50 all use "Unit 3, 3
		// Example Road". Each still gets its own row.
		String address[] = {
				"Unit 1, 1 Example Road",
				"Unit 2, 2 Example Road",
				"Unit 3, 3 Example Road",
				"Unit 3, 3 Example Road",
				"Unit 4, 4 Example Road",
				"Unit 5, 5 Example Road",
				"Unit 6, 6 Example Road",
				"Unit 7, 7 Example Road",
				"Unit 1, 1 Example Road (Exit D2)",
				"Unit 7, 7 Example Road",
				"Unit 7, 7 Example Road",
				"Unit 8, 8 Example Road",
				"Unit 9, 9 Example Road",
				"Unit 10, 10 Example Road",
				"Unit 11, 11 Example Road",
				"Unit 12, 12 Example Road",
				"Unit 13, 13 Example Road",
				"Unit 12, 12 Example Road",
				"Unit 8, 8 Example Road",
				"Unit 14, 14 Example Road",
				"Unit 8, 8 Example Road",
				"Unit 15, 15 Example Road",
				"Unit 16, 16 Example Road",
				"Unit 17, 17 Example Road",
				"Unit 18, 18 Example Road",
				"Unit 19, 19 Example Road",
				"Unit 20, 20 Example Road",
				"Unit 20, 20 Example Road",
				"Unit 20, 20 Example Road",
				"Unit 20, 20 Example Road",
				"Unit 20, 20 Example Road",
				"Unit 21, 21 Example Road",
				"Unit 22, 22 Example Road",
				"Unit 23, 23 Example Road",
				"Unit 24, 24 Example Road",
				"Unit 25, 25 Example Road",
				"Unit 26, 26 Example Road",
				"Unit 27, 27 Example Road",
				"Unit 28, 28 Example Road",
				"Unit 29, 29 Example Road",
				"Unit 25, 25 Example Road",
				"Unit 28, 28 Example Road",
				"Unit 30, 30 Example Road",
				"Unit 30, 30 Example Road",
				"Unit 30, 30 Example Road",
				"Unit 30, 30 Example Road",
				"Unit 4, 4 Example Road",
				"Unit 31, 31 Example Road",
				"Unit 32, 32 Example Road",
				"Unit 33, 33 Example Road",
				"Unit 3, 3 Example Road",
				"Unit 34, 34 Example Road",
				"Unit 35, 35 Example Road",
				"Unit 36, 36 Example Road",
				"Unit 37, 37 Example Road",
				"Unit 37, 37 Example Road",
				"Unit 38, 38 Example Road",
				"Unit 39, 39 Example Road" };
		// The loop appends without clearing, so calling this method a second time on the same
		// instance would double every list and every row built from them.
		for (int i = 0; i < ll.length; i++) {
			markerPoints.add(ll[i]);
			markerName.add(name[i]);
			markerLocation.add(address[i]);
			markerPhone.add(phone[i]);
		}
	}

	/**
	 * The View parameter matches the form a layout android:onClick handler needs. It goes back
	 * like the system back key, then swaps in the zoom animations for the closing transition.
	 */
	public void back(View view) {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// This only requests a collection each time the activity leaves the screen. The runtime
		// may skip or postpone it.
		System.gc();
	}

}
