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
 * @attribute  worldpopulationlist
 * @attribute  arraylist
 */
@SuppressWarnings("rawtypes")
public class CustomSearchAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	private List<HashMap<String, String>> worldpopulationlist = null;
	private ArrayList<HashMap<String, String>> arraylist;

	@SuppressWarnings("unchecked")
	public CustomSearchAdapter(Context context,
			ArrayList<HashMap<String, String>> worldpopulationlist) {
		mContext = context;
		// The caller's list becomes the shown list. filter() clears and refills it in place, so
		// the caller sees its list change.
		this.worldpopulationlist = worldpopulationlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<HashMap<String, String>>();
		// This separate copy keeps every entry and is the source each filter draws from. Without
		// it, a filter could not bring back entries dropped by the previous one.
		this.arraylist.addAll(worldpopulationlist);
	}

	public class ViewHolder {
		TextView rank;
		TextView country;
		TextView population;
	}

	@Override
	public int getCount() {
		return worldpopulationlist.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return worldpopulationlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the current filtered list, so an id changes whenever filter() runs.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled row reuses the ViewHolder stored in its tag, which skips the findViewById
		// lookups.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.map_list_layout, null);
			holder.rank = (TextView) view.findViewById(R.id.textView1);
			holder.country = (TextView) view.findViewById(R.id.textView2);
			holder.population = (TextView) view.findViewById(R.id.textView3);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.rank.setText(worldpopulationlist.get(position).get(
				"NAME"));
		holder.country
				.setText(worldpopulationlist.get(position).get("PHONE"));
		holder.population.setText(worldpopulationlist.get(position).get(
				"ADDRESS"));
		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {
			// The listener is set again on every bind, so a recycled row dials the number of the
			// position it now shows.
			@Override
			public void onClick(View arg0) {
				// Open the dialer with the phone number of the clicked item
				Intent intent = new Intent(Intent.ACTION_DIAL,
						  Uri.fromParts("tel", worldpopulationlist.get(position).get("PHONE"), null));
						// ACTION_DIAL only opens the dialer with the number filled in, and the
						// user still places the call.
						mContext.startActivity(intent);
			}
		});
		return view;
	}

	// Filter the list by address or name
	public void filter(String charText) {
		// The query and both fields are lowercased with the same locale, so matching ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
		worldpopulationlist.clear();
		// An empty query restores every entry.
		if (charText.length() == 0) {
			worldpopulationlist.addAll(arraylist);
		} else {
			for (HashMap<String, String> wp : arraylist) {
				// Every entry needs ADDRESS and NAME values, because a missing one throws here.
				// The else-if adds an entry only once when both fields match.
				if (wp.get("ADDRESS").toLowerCase(Locale.getDefault())
						.contains(charText)) {
					worldpopulationlist.add(wp);
				} else if (wp.get("NAME").toLowerCase(Locale.getDefault())
						.contains(charText)) {
					worldpopulationlist.add(wp);
				}
			}
		}
		// The ListView redraws only after this notification.
		notifyDataSetChanged();
	}
}
