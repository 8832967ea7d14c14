/*
 * Lists saved posture records from NewListDataSQL in the chosen language and lets the user open or
 * delete one. onCreate applies the locale stored under "lang" before inflating the layout, then
 * fills the list through CustomRecordAdapter. A tap copies the row's four values into the static
 * data array and opens DetailRecord. A long press remembers the row in deleteitem and shows a
 * confirmation dialog whose OK button calls update to remove the record and rebuild the list.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hk.edu.zenrivo.database.NewListDataSQL;

import java.util.Locale;

public class Record extends Activity {
	Typeface tf;
	ListView lv;
	static CustomRecordAdapter adapter;
	NewListDataSQL sql;
	String languageToLoad;
	SharedPreferences lang;
	/**
	 * Slots 0 to 3 hold front, front picture, side and side picture of the last tapped row.
	 */
	public static String[] data = new String[4];
	String head = "head", detail = "detail", photo = "photo";
	Activity act;
	private static final int DIALOG_ALERT = 10;
	/**
	 * Row picked by a long press, set to -1 once the dialog is answered.
	 */
	int deleteitem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale is applied to the base context's resources before setContentView, so the
		// layout and later getString calls use it; with no stored choice "zh" is used.
		lang = getSharedPreferences("lang",Context.MODE_PRIVATE);
	    languageToLoad = lang.getString("lang", "zh");
	    System.out.println("result"+languageToLoad);
	    Locale locale = new Locale(languageToLoad);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config,null);
	    setContentView(R.layout.record);
		act = this;
		tf = Typeface.createFromAsset(getAssets(),"MuseoSans-300.otf");
		TextView title = (TextView)findViewById(R.id.title);
		title.setTypeface(tf);
		lv = (ListView) findViewById(R.id.listView1);
		sql = new NewListDataSQL(getApplicationContext());
		// getALL is queried once for this log line and again for the adapter.
		System.out.println("size:"+sql.getALL().size());
		try{
			// The three keys map in order to the head, detail and image views of each
			// record_individual row.
			adapter = new CustomRecordAdapter(this, sql.getALL(),
					R.layout.record_individual, new String[] { head, detail, photo },
					new int[] { R.id.head, R.id.detail, R.id.imageView1 });

			lv.setAdapter(adapter);
			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Saves the row for OkOnClickListener; returning true consumes the long press.
					deleteitem = position;
					showDialog(DIALOG_ALERT);
					return true;
				}
			});

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The values are filled before DetailRecord is started, and the database is
					// closed first.
					data[0] = adapter.getFront(position);
					data[1] = adapter.getFrontPicture(position);
					data[2] = adapter.getSide(position);
					data[3] = adapter.getSidePicture(position);
					sql.close();
					Intent i = new Intent(Record.this, DetailRecord.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			});
		}catch (IllegalArgumentException e) {
	        Intent i = new Intent(this, MainActivity.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(i);
	        this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	        this.finish();
	    }catch(OutOfMemoryError e){
	    	Intent i = new Intent(this, MainActivity.class);
	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i);
	    	this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	    	this.finish();
	    }
		Button btn = (Button)findViewById(R.id.button1);
		btn.setTypeface(tf);
	}
	/**
	 * Deletes by the front-picture value of row s, then reopens the database and builds a new
	 * adapter from a fresh getALL so the list shows the change.
	 */
	public void update(int s){
		sql.removeData(adapter.getFrontPicture(s));
		sql = new NewListDataSQL(getApplicationContext());
		adapter = new CustomRecordAdapter(this, sql.getALL(),
				R.layout.record_individual, new String[] { head, detail, photo },
				new int[] { R.id.head, R.id.detail, R.id.imageView1 });
		lv.setAdapter(adapter);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog is built and shown here directly, and each button resets deleteitem to -1
		// after acting.
		switch (id) {
		case DIALOG_ALERT:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.del_rec));
			 builder.setCancelable(true);
	         builder.setPositiveButton(getString(R.string.yes_del), new OkOnClickListener());
	         builder.setNegativeButton(getString(R.string.no_del), new CancelOnClickListener());
	         AlertDialog dialog = builder.create();
	         dialog.show();
			break;
		}
		return super.onCreateDialog(id);
	}
	
	private final class CancelOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        	deleteitem = -1;
        	Toast.makeText(getApplicationContext(), getString(R.string.caned), Toast.LENGTH_SHORT).show();
        }
    }

    private final class OkOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        	update(deleteitem);
        	deleteitem = -1;
        	Toast.makeText(getApplicationContext(), getString(R.string.deled), Toast.LENGTH_SHORT).show();
        }
    }
	/**
	 * The on-screen back button and hardware back share the fade transition.
	 */
	public void back(View v){
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * Only delegates to Activity.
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
