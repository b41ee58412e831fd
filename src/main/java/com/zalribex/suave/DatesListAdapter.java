/*
 * Feeds a ListView one row per DatesObject, filling a dates_list_item layout with the date,
 * weekday, event name, kind and states. Rows are recycled: a view is inflated only when
 * convertView is null. Its TextViews are cached in a ViewHolder that is stored as the view's tag.
 */
package com.zalribex.suave;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DatesListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<DatesObject> listOfDatesObject;
	/**
	 * Holds the formatted date of the row bound most recently; every getView call overwrites it.
	 */
	String date;

	public DatesListAdapter(Context context, ArrayList<DatesObject> listOfDatesObject) {
		this.context = context;
		this.listOfDatesObject = listOfDatesObject;
	}

	@Override
	public int getCount() {
		return listOfDatesObject.size();
	}

	@Override
	public Object getItem(int position) {
		return listOfDatesObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position doubles as the id, so an item's id changes if the list contents shift.
		return position;
	}

	/**
	 * Caches the row's TextView lookups so that recycled rows skip findViewById.
	 */
	static private class ViewHolder {

		TextView tvDate;
		TextView tvEvent;
		TextView tvKind;
		TextView tvStates;
		TextView tvDay;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewHolder holder;

		if (convertView == null) {

			rowView = inflater.inflate(R.layout.dates_list_item, parent, false);
			holder = new ViewHolder();

			holder.tvDate = (TextView) rowView.findViewById(R.id.tvDate);
			holder.tvDay = (TextView) rowView.findViewById(R.id.tvDay);
			holder.tvEvent = (TextView) rowView.findViewById(R.id.tvEvent);
			holder.tvKind = (TextView) rowView.findViewById(R.id.tvKind);
			holder.tvStates = (TextView) rowView.findViewById(R.id.tvStates);

			rowView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set when it was first inflated.
			holder = (ViewHolder) rowView.getTag();
		}

		Log.d("DateAdapter","dateAdapter: "+listOfDatesObject.get(position).getDate());
		// Both patterns are MM/dd/yyyy, so a parsable date comes back with a two-digit month and
		// day (month 3 shows as 03). An unparsable date is shown unchanged. Note the parameter
		// order: the output pattern comes before the input pattern.
		date = getFormatedDate(listOfDatesObject.get(position).getDate().toString(), "MM/dd/yyyy", "MM/dd/yyyy");

		holder.tvDate.setText(date);
		holder.tvEvent.setText(listOfDatesObject.get(position).getEventName());
		holder.tvKind.setText(listOfDatesObject.get(position).getKind());
		holder.tvStates.setText(listOfDatesObject.get(position).getStates());
		// A comma is appended to the weekday, so an empty day from an unparsable date shows as a
		// lone comma.
		holder.tvDay.setText(listOfDatesObject.get(position).getDay()+",");

		return rowView;

	}

	/**
	 * Parses strDate with inFormate and formats the result with outFormate. A date that does not
	 * parse is returned as it is.
	 */
	private String getFormatedDate(String strDate, String outFormate, String inFormate){

		/** Input Date Format */
		SimpleDateFormat dateFormat = new SimpleDateFormat( inFormate );

		Date myDate = null;
		try {
			myDate = dateFormat.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return strDate;
		}

		/** Output Date Format */
		SimpleDateFormat outputFormat = new SimpleDateFormat( outFormate );
		Log.d("dateAdapter1: ", ""+myDate);
		String finalDate = outputFormat.format(myDate);
		Log.d("dateAdapter2: ", finalDate);
		return finalDate;
	}

}
