/*
 * Binds project names to rows of a list dialog, one TextView per row. The caller hands in a list
 * through setList. getView highlights the row whose index equals the shared
 * DataCache.cache_choiceItem, which lets the selection survive adapter rebuilds.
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
import com.pelnofen.watermanager.model.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

public class ChoiceProjectAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ProjectInfo> listdata;// 项目列表
	private Context cont;
	/**
	 * Holds whichever row holder was bound last; it is overwritten on every getView call.
	 */
	private ViewHolder holder;

	// 记录listview的重用ViewHolder
	class ViewHolder {
		TextView txt_cmt;
	}

	public ChoiceProjectAdapter(Context cont) {
		this.cont = cont;
		this.listdata = new ArrayList<>();
		mInflater = (LayoutInflater) cont
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the caller's list object itself, not a copy, then asks the list to redraw.
	 */
	public void setList(List<ProjectInfo> clists) {
		this.listdata = clists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view gets a holder stored as its tag, while a recycled view reuses its tag, so
		// findViewById runs once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_dialog_choiceproject_item2, null);

			holder.txt_cmt = convertView
					.findViewById(R.id.txt_list_dialog_choiceproject_item2_cmt);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String s = listdata.get(position).getName();
		holder.txt_cmt.setText(s);
		// 跟踪当前点击的item
		if (position == DataCache.cache_choiceItem) {
			holder.txt_cmt.setBackgroundColor(0xff1696ff);
			holder.txt_cmt.setTextColor(0xffffffff);
		} else {
			holder.txt_cmt.setBackgroundColor(0xffffffff);
			holder.txt_cmt.setTextColor(0xff1696ff);
		}

		// This check runs after the selection check, so any name containing "404108" is always
		// drawn highlighted, whether selected or not.
		if(s.contains("404108")){
			holder.txt_cmt.setBackgroundColor(0xff1696ff);
			holder.txt_cmt.setTextColor(0xffffffff);
		}

		return convertView;
	}

}
