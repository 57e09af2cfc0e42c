/*
 * Lists maintenance scheme items as numbered lines in a dialog. Each row shows the position plus
 * one, a dot and the item name. Any failure while reading an item leaves that row's text empty
 * rather than stopping the list from rendering.
 */
package com.pelnofen.watermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.model.MaintainSchemeInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Replaced by setList, and starts as an empty list so the adapter reports zero rows.
	 */
	private List<MaintainSchemeInfo> data;// 维护项列表
	private Context cont;
	private ViewHolder holder;

	// 记录listview的重用ViewHolder
	class ViewHolder {
		TextView txt_cmt;
	}

	public ItemAdapter(Context cont) {
		this.cont = cont;
		this.data = new ArrayList<>();
		mInflater = (LayoutInflater) cont
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(List<MaintainSchemeInfo> clists) {
		this.data = clists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows get a holder stored as the view tag, while recycled rows read it back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_dialog_item3, null);

			holder.txt_cmt = convertView
					.findViewById(R.id.txt_list_dialog_item3_cmt);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Exceptions here come from the item lookup or its getter, for example a null element in
		// the list.
		try {
			// Evaluation is left to right, so position 0 becomes 0+1=1 before concatenation,
			// giving "1." followed by the name.
			holder.txt_cmt.setText(position + 1 + "." + data.get(position).getMaintainItemName());
		} catch (Exception ex) {
			// Cleared explicitly because a recycled row would otherwise show the previous row's
			// text.
			holder.txt_cmt.setText("");
		}

		return convertView;
	}

}
