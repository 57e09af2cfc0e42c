/*
 * Shows a row of device icons, one per DeviceInfo, and highlights the icon for
 * DataCache.cache_currentPostion. Icon size is worked out from DataCache.cache_density when each
 * view is first inflated. Reused views keep that size.
 */
package com.pelnofen.watermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnofen.watermanager.R;
import com.pelnofen.watermanager.cache.DataCache;
import com.pelnofen.watermanager.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class HListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<DeviceInfo> listdata;// 设备列表
	private Context context;
	private ViewHolder holder;

	// 记录listview的重用ViewHolder
	class ViewHolder {
		ImageView image_ico;
	}

	public HListAdapter(Context cont) {
		this.context = cont;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listdata = new ArrayList<>();
	}

	public void setList(List<DeviceInfo> clists) {
		this.listdata = clists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both branches of the conditional yield the full list size.
		return listdata.size() < 5 ? listdata.size() : listdata.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item object, so callers must index their own device list.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_device_item, null);

			holder.image_ico = convertView
					.findViewById(R.id.image_divece);
			// Density above 1.5 gives 12 units, otherwise 17. At density 2.0 the side is
			// (int)(24.5)=24 px, and at 1.5 it is (int)(26.0)=26 px. At the default density of 0
			// the side is (int)0.5=0.
			if(DataCache.cache_density>1.5){
				holder.image_ico.getLayoutParams().height = (int) (12 * DataCache.cache_density + 0.5f);
				holder.image_ico.getLayoutParams().width = (int) (12 * DataCache.cache_density + 0.5f);
			}else{
				holder.image_ico.getLayoutParams().width = (int)(17 * DataCache.cache_density + 0.5f);
				holder.image_ico.getLayoutParams().height =(int) (17 * DataCache.cache_density + 0.5f);
			}

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 当前位置超过4时固定高亮第5个图标
		if(DataCache.cache_currentPostion>4){
			// When the current position exceeds 4, index 4 is always lit. For example, position 7
			// lights icon 4 and leaves the others plain.
			holder.image_ico.setImageResource(position==4?R.mipmap.device2:R.mipmap.device1);
		}else {
			holder.image_ico.setImageResource(position==DataCache.cache_currentPostion?R.mipmap.device2:R.mipmap.device1);
		}

		return convertView;

	}

}
