/*
 * Shows saved DbInfo records through CustomResultAdapter. Before the superclass constructor runs,
 * rows turns each record into a map under the first three from keys. The records are kept so the
 * getters can read any field of the record at a list position, including the side ones the rows
 * never show.
 */
package hk.edu.zenrivo.posturedetection;

import android.content.Context;

import hk.edu.zenrivo.database.DbInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One row a saved record: its date and time as head, its front analysis and its front photo.
 */
public class CustomRecordAdapter extends CustomResultAdapter {
	List<DbInfo> records;

	public CustomRecordAdapter(Context context, List<DbInfo> records, int layout, String[] from,
			int[] to) {
		super(context, rows(records, from), layout, from, to);
		this.records = records;
	}

	/**
	 * Static because it runs inside the super call; from needs at least three keys.
	 */
	private static List<HashMap<String, Object>> rows(List<DbInfo> records, String[] from) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (DbInfo record : records) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put(from[0], record.getDate() + " " + record.getTime());
			row.put(from[1], record.getFront());
			row.put(from[2], record.getFrontPicture());
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Rows are built in record order, so a list position indexes records directly.
	 */
	public String getFront(int position) {
		return records.get(position).getFront();
	}

	public String getFrontPicture(int position) {
		return records.get(position).getFrontPicture();
	}

	public String getSide(int position) {
		return records.get(position).getSide();
	}

	public String getSidePicture(int position) {
		return records.get(position).getSidePicture();
	}
}
