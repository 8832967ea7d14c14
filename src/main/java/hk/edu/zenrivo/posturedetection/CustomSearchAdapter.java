/*
 * Feeds a ListView of clinics, each a map with NAME, PHONE and ADDRESS keys. The caller's list is
 * shown directly, while a copy made at construction keeps the full set. filter empties the shown
 * list, refills it from that copy, then calls notifyDataSetChanged so the rows redraw. getView
 * binds rows through a recycled ViewHolder and makes each row open the phone dialer.
 */
package hk.edu.zenrivo.posturedetection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * adapter to store all data used by searching map
 * @attribute  mContext
 * @attribute  inflater
 * @attribute  clinics
 * @attribute  allClinics
 */
@SuppressWarnings("rawtypes")
public class CustomSearchAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * This is the list the caller passed, not a copy, so the clear and add calls in filter change
	 * the caller's list as well.
	 */
	private List<HashMap<String, String>> clinics = null;
	/**
	 * Shallow copy taken once in the constructor: its maps are shared with clinics, and clinics
	 * added to the caller's list later are not in it.
	 */
	private ArrayList<HashMap<String, String>> allClinics;

	@SuppressWarnings("unchecked")
	public CustomSearchAdapter(Context context,
			ArrayList<HashMap<String, String>> clinics) {
		mContext = context;
		this.clinics = clinics;
		inflater = LayoutInflater.from(mContext);
		this.allClinics = new ArrayList<HashMap<String, String>>();
		this.allClinics.addAll(clinics);
	}

	/**
	 * Caches a row's three TextViews so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		TextView name;
		TextView phone;
		TextView address;
	}

	@Override
	public int getCount() {
		return clinics.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return clinics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs shift after filtering.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means there is no recycled row; otherwise the holder saved by setTag is
		// reused.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.map_list_layout, null);
			holder.name = (TextView) view.findViewById(R.id.textView1);
			holder.phone = (TextView) view.findViewById(R.id.textView2);
			holder.address = (TextView) view.findViewById(R.id.textView3);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.name.setText(clinics.get(position).get(
				"NAME"));
		holder.phone
				.setText(clinics.get(position).get("PHONE"));
		holder.address.setText(clinics.get(position).get(
				"ADDRESS"));
		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {
			// A new listener is set on every bind, so a recycled row dials the clinic now at its
			// position, not the one it was first built for.
			@Override
			public void onClick(View v) {
				// Open the dialer with the phone number of the clicked item
				Intent intent = new Intent(Intent.ACTION_DIAL,
						  Uri.fromParts("tel", clinics.get(position).get("PHONE"), null));
						// ACTION_DIAL only opens the dialer with the number filled in; it places
						// no call.
						mContext.startActivity(intent);
			}
		});
		return view;
	}

	// Filter the list by address or name
	public void filter(String charText) {
		// Both the query and the fields are lowercased with the default locale, making Latin text
		// match case-insensitively, e.g. "abc" finds "ABC Road".
		charText = charText.toLowerCase(Locale.getDefault());
		clinics.clear();
		// An empty query restores every clinic in the original order.
		if (charText.length() == 0) {
			clinics.addAll(allClinics);
		} else {
			for (HashMap<String, String> clinic : allClinics) {
				// Address is tried first and name only in the else branch, so a clinic matching
				// both is added once. Each map must hold ADDRESS and NAME, or toLowerCase throws
				// NullPointerException.
				if (clinic.get("ADDRESS").toLowerCase(Locale.getDefault())
						.contains(charText)) {
					clinics.add(clinic);
				} else if (clinic.get("NAME").toLowerCase(Locale.getDefault())
						.contains(charText)) {
					clinics.add(clinic);
				}
			}
		}
		// Without this, the ListView keeps showing stale rows after the list has changed.
		notifyDataSetChanged();
	}
}
