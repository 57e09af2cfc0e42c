/*
 * Binds ItemInfo places to rows of a project-choice dialog. Like ChoiceProjectAdapter, it
 * highlights the row at DataCache.cache_choiceItem. Because that static index is shared, selecting
 * in either list changes which row both adapters highlight.
 */
package com.pelnofen.watermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class Item1ProjectAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Replaced wholesale by setList, and starts empty so getCount returns 0 before any data
	 * arrives.
	 */
	private List<ItemInfo> item1List;// 项目列表
	private Context cont;
	private ViewHolder holder;

	// 记录listview的重用ViewHolder
	class ViewHolder {
		TextView txt_cmt;
	}

	public Item1ProjectAdapter(Context cont) {
		this.cont = cont;
		this.item1List = new ArrayList<>();
		mInflater = (LayoutInflater) cont
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the given list object directly, then triggers a redraw of all visible rows.
	 */
	public void setList(List<ItemInfo> clists) {
		this.item1List = clists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return item1List.size();
	}

	@Override
	public Object getItem(int position) {
		return item1List.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookup happen only for new rows, and recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_dialog_choiceproject_item, null);

			holder.txt_cmt = convertView
					.findViewById(R.id.txt_list_dialog_choiceproject_item_cmt);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the place field is shown, and other ItemInfo fields are not read here.
		holder.txt_cmt.setText(item1List.get(position).getPlace());
		// 跟踪当前点击的item
		if (position == DataCache.cache_choiceItem) {
			// Both colors are reset in each branch, since a recycled row would otherwise keep its
			// old highlight.
			holder.txt_cmt.setBackgroundColor(0xff1696ff);
			holder.txt_cmt.setTextColor(0xffffffff);
		} else {
			holder.txt_cmt.setBackgroundColor(0xffffffff);
			holder.txt_cmt.setTextColor(0xff1696ff);
		}
		return convertView;
	}

}
