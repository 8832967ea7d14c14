/*
 * Lists contacts for the chosen district and opens the phone dialer with a row's number when that
 * row is tapped. Each row's name, phone and address come from AppManager's parallel arrays and are
 * copied into a map for a SimpleAdapter.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors extends Activity {

	HashMap<String, String> map;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctors);

		ListView lv = (ListView) findViewById(R.id.listView1);

		// Each district takes a fixed index range: 0 gives 42 to 73 (32 entries), 1 gives 17 to 41
		// (25) and 2 gives 0 to 16 (17). Any other value leaves the list empty.
		if (AppManager.destrict_chosen == 0) {

			for (int i = 42; i < 74; i++) {
				list.add(addList(i));
			}

		}

		if (AppManager.destrict_chosen == 1) {

			for (int i = 17; i < 42; i++) {
				list.add(addList(i));
			}

		}

		if (AppManager.destrict_chosen == 2) {
			for (int i = 0; i < 17; i++) {
				list.add(addList(i));
			}

		}

		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.map_list_layout, new String[] { "NAME", "PHONE",
						"ADDRESS" }, new int[] { R.id.textView1,
						R.id.textView2, R.id.textView3 });

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter wraps this same list, so position indexes the tapped row's map.
				// ACTION_DIAL only fills in the dialer and does not place the call.
				String phone = list.get(position).get("PHONE");

				Intent in = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
						phone, null));
				startActivity(in);

			}

		});
		lv.setAdapter(adapter);

	}

	public HashMap<String, String> addList(int i) {

		// A new map is made on each call, so every row keeps its own entries even though this
		// field is overwritten.
		map = new HashMap<String, String>();
		map.put("NAME", AppManager.name[i]);
		map.put("PHONE", AppManager.phone[i]);
		map.put("ADDRESS", AppManager.address[i]);

		return map;

	}

	public void back(View v)
	{
		
		super.onBackPressed();
		overridePendingTransition(R.anim.zoomin,
				R.anim.zoomout); 
	}
}
