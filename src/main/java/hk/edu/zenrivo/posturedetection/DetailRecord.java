/*
 * Builds a two-row result list, one row for the front view and one for the side view. Each row
 * pairs a heading string resource with a detail value and a photo value read from the shared
 * Record.data array. CustomResultAdapter binds the rows to the result_front layout. The screen
 * also loads a font from the app assets for the title and the button. back(View) leaves with a
 * fade, while the system back key leaves with the zoom animations.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hk.edu.zenrivo.database.NewListDataSQL;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailRecord extends Activity {

	String head = "head";
	String detail = "detail";
	String photo = "photo";
	/**
	 * Static, so each onCreate replaces it with a newly loaded font, and it outlives this
	 * activity.
	 */
	public static Typeface tf;
	ArrayList<HashMap<String, Object>> arrayList;
	CustomResultAdapter adapter;
	ListView lv;
	NewListDataSQL sql;
	Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_result);
		act = this;
		
		tf = Typeface.createFromAsset(this.getAssets(),
				"MuseoSans-300.otf");
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(tf);
		
		
		lv = (ListView) findViewById(R.id.listView1);
		arrayList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put(head, getString(R.string.frontviewana));
		// Record.data must already hold at least four entries here: indexes 0 and 1 feed the front
		// row, and 2 and 3 feed the side row.
		item.put(detail, Record.data[0]);
		item.put(photo, Record.data[1]);
		System.out.println(Record.data[1]);
		arrayList.add(item);

		HashMap<String, Object> item2 = new HashMap<String, Object>();
		item2.put(head, getString(R.string.sideviewana));
		item2.put(detail, Record.data[2]);
		item2.put(photo, Record.data[3]);
		arrayList.add(item2);

		// The key array and the id array pair by position, so head goes to R.id.head, detail to
		// R.id.detail and photo to R.id.imageView1.
		adapter = new CustomResultAdapter(this, arrayList, R.layout.result_front,
				new String[] { head, detail, photo }, new int[] { R.id.head,
						R.id.detail, R.id.imageView1 });

		lv.setAdapter(adapter);
		
		Button btn = (Button) findViewById(R.id.button1);
		btn.setTypeface(tf);

	}

	public void showToast(String string) {

		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT)
				.show();

	}
	
	public void showToast(int stringResource){
		
		Toast.makeText(getApplicationContext(), getString(stringResource), Toast.LENGTH_SHORT)
		.show();
	}
	
	public void back(View v)
	{
		
		// Calls the superclass back handling directly, so this class's onBackPressed and its zoom
		// animation are skipped in favour of the fade.
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out); 
	}

	
	@Override
	public void onBackPressed() 
	{
		
	    super.onBackPressed();
	    overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
