/*
 * Builds the home menu grid. Each cell is inflated once and its name and icon views are cached in
 * a NetGridViewHolder stored as the view's tag. Every bind refreshes the text, icon and click
 * listener from the MenuItem at that position.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.MenuItem;

import com.prirolix.beton.R;
import com.prirolix.beton.util.ResourceUtil;

import java.util.List;

class NetGridAdapter extends BaseAdapter {

	final HomeIndex homeIndex;
	private Context context;
	/**
	 * Null is allowed here, and getCount then reports an empty grid.
	 */
	private List <MenuItem> items = null;

	public NetGridAdapter(HomeIndex homeIndex,Context context, List  newItems) {
		super();
		this.homeIndex = homeIndex;
		this.context = context;
		this.items = newItems;
	}

	/**
	 * 父类的抽象方法 需要 重载
	 * */
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	/**
	 * 父类的抽象方法 需要 重载
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position rather than the MenuItem; getView reads from items directly.
		return position;
	}

	/**
	 * 父类的抽象方法 需要 重载
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 父类use全局变量 items数据 拼接界面 完成首页Gridview拼装动态加入view 首页入口绑定数据 和点击事件
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		NetGridViewHolder viewCache;
		final MenuItem menuCache = items.get(position);
		// A recycled view already carries its holder in the tag, so inflation and view lookups
		// happen only for new cells.
		if (view == null) {
			viewCache = new NetGridViewHolder(this);
			// Because the parent passed is null, the item layout's root layout parameters are not
			// applied.
			view = LayoutInflater.from(context).inflate(
					R.layout.net_gv_item, null);
			viewCache.icon = (ImageView) view
					.findViewById(R.id.iv_img);
			viewCache.nameText = (TextView) view
					.findViewById(R.id.tv_name);
			view.setTag(viewCache);
		} else {
			viewCache = (NetGridViewHolder) view.getTag();
		}
		viewCache.nameText.setText(menuCache.getName());
		// The icon name is resolved to a drawable resource id through ResourceUtil against the
		// hosting activity.
		viewCache.icon.setBackgroundResource(ResourceUtil.getDrawableId(homeIndex.getActivity(),
				menuCache.getIcon()));
		
		// The listener is replaced on every bind, so a recycled cell never keeps the previous
		// item's action.
		viewCache.icon.setOnClickListener(new NetGridItemClickListener(this,menuCache));
		return view;
	}

}
