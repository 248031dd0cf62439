/*
 * Holds the four views of one list row; AppListAdapter stores it as the row's tag, so recycled
 * rows skip repeated findViewById lookups.
 */
package com.tortenex.adpack;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存放相关view的元件容器实体
 * 
 */
public final class ViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView description;
    public Button downloadButton;
    final AppListsDialogActivity activity;
    
    protected ViewHolder(AppListsDialogActivity activity) {
      this.activity = activity;
    }
}
