/*
 * Binds an AppListsDialogActivity's item list to list rows. Count and items are read live from
 * activity.items. Each new row is inflated from the tortenex_item_app layout, looked up by name,
 * and its views are cached in a ViewHolder stored as the row's tag. Each bound row's download
 * button gets a DownloadClickListener for that row's ItemData.
 */
package com.tortenex.adpack;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.utils.ResourceUtil;
import com.squareup.picasso.Picasso;

/**
 * 展示多个广告位应用的adapter
 * 
 */
public final class AppListAdapter extends BaseAdapter {
    final AppListsDialogActivity activity;
    private Context context;
    
    public AppListAdapter(AppListsDialogActivity activity , Context context) {
      this.activity = activity;
      this.context = context;
    }
    
    /**
     * Reads the activity's list on every call, so items must be non-null before the list first
     * lays out.
     */
    public final int getCount() {
      return activity.items.size();
    }
    
    public final Object getItem(int i) {
      return activity.items.get(i);
    }
    
    public final long getItemId(int i) {
      return i;
    }
    
    public final View getView(int i, View view, ViewGroup viewgroup) {
      ViewHolder holder;
      // Only a new row is inflated and has its views looked up; a recycled row reuses the
      // ViewHolder from its tag.
      if(view == null) {
          view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "tortenex_item_app"), viewgroup, false);
          holder = new ViewHolder(activity);
          holder.icon = (ImageView)view.findViewById(ResourceUtil.getViewId(context, "tortenex_item_app_iv"));
          holder.title = (TextView)view.findViewById(ResourceUtil.getViewId(context, "tortenex_item_app_name"));
          holder.description = (TextView)view.findViewById(ResourceUtil.getViewId(context, "tortenex_item_app_desc"));
          holder.downloadButton = (Button)view.findViewById(ResourceUtil.getViewId(context, "tortenex_item_app_download_btn"));
          view.setTag(holder);
      } else {
          holder = (ViewHolder)view.getTag();
      }
      ItemData data = activity.items.get(i);
      // A null or empty icon URL falls back to the bundled default drawable; either way Picasso
      // scales the image to fill the ImageView.
      if(TextUtils.isEmpty(data.icon)) {
          Picasso.with(context).load(ResourceUtil.getDrawableId(context, "tortenex_default_icon")).fit().centerCrop().into(holder.icon);
      } else {
          Picasso.with(context).load(data.icon).fit().centerCrop().into(holder.icon);
      }
      holder.title.setText(data.gamename);
      holder.description.setText(data.desctxt);
      holder.description.requestFocus();
      // The listener is replaced on every bind, so a recycled row acts on the item it now shows,
      // not the one it showed before.
      holder.downloadButton.setOnClickListener(new DownloadClickListener(this, data));
      return view;
    }
}
