/*
 * Feeds a grid with one cell per entry of a list of AppItem objects, showing each item's title and
 * logo bitmap. getView reuses the passed-in cell when there is one and otherwise inflates
 * grid_item, then fills the text and image views from the item at that position.
 */
package com.obralix.theory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.theory.eid.R;

import java.util.List;

//	GridAdapter class used to create grid view for ads

public class GridAdapter extends BaseAdapter {

	
	private Context context;
	/**
	 * Must hold AppItem instances, since getView casts each element, and must not be null, since
	 * getCount calls size on it.
	 */
	List items = null;

	public GridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View grid;
		TextView titleView;
		ImageView logoView;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AppItem currentItem = (AppItem)items.get(position);

		if (convertView == null) {

			grid = inflater.inflate(R.layout.grid_item, null);

		} else {
			grid = convertView;
		}

		titleView = grid.findViewById(R.id.grid_text);
		logoView = grid.findViewById(R.id.logo);

		titleView.setText(currentItem.getTitle());
		// The padding is set again on every bind, so recycled cells get it too.
		titleView.setPadding(0, 0, 0, 20);
		logoView.setImageBitmap(currentItem.getBitmap());

		return grid;
	}

}
