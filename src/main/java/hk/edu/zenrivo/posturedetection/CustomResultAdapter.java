package hk.edu.zenrivo.posturedetection;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of an analysis: from[0] is the head text, from[1] the grades as HTML (they carry font
 * colours and paragraph breaks) and from[2] the path of the photo, bound to the views in to.
 */
public class CustomResultAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<HashMap<String, Object>> rows;
	int layout;
	String[] from;
	int[] to;

	public CustomResultAdapter(Context context, List<HashMap<String, Object>> rows, int layout,
			String[] from, int[] to) {
		inflater = LayoutInflater.from(context);
		this.rows = rows;
		this.layout = layout;
		this.from = from;
		this.to = to;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(layout, parent, false);
		}
		HashMap<String, Object> row = rows.get(position);
		TextView head = (TextView) view.findViewById(to[0]);
		head.setText((String) row.get(from[0]));
		head.setTypeface(DetailRecord.tf);
		TextView detail = (TextView) view.findViewById(to[1]);
		detail.setText(Html.fromHtml((String) row.get(from[1])));
		detail.setTypeface(DetailRecord.tf);
		ImageView photo = (ImageView) view.findViewById(to[2]);
		photo.setImageBitmap(BitmapFactory.decodeFile((String) row.get(from[2])));
		return view;
	}
}
