package com.tortenex.adpack.services;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tortenex.adpack.bean.NotifyBean;
import com.tortenex.adpack.utils.ResourceUtil;
import com.tortenex.adpack.utils.ResultCallback;
import com.squareup.picasso.Picasso;

final class NotifyBeanCallback extends ResultCallback<NotifyBean> {
	final UpdateStatusService service;

    NotifyBeanCallback(UpdateStatusService service) {
		super();
		this.service = service;
	}

	@Override
    public final void onSuccess(NotifyBean bean) {
        if (bean.masterSwitch && bean.notifySwitch) {
            service.itemData = bean.data;
            int size = (int) (50 * service
                    .getApplicationContext().getResources()
                    .getDisplayMetrics().density);
            if (!TextUtils.isEmpty(service.itemData.icon)) {
                Picasso.with(service.getApplicationContext())
                        .load(service.itemData.icon)
                        .resize(size, size)
                        .centerCrop().into(service.bitmapTarget);
            } else {
                service.bitmap = BitmapFactory.decodeResource(
                        service.getResources(), ResourceUtil.getDrawableId(
                                service.getApplicationContext(), "ad_download"));
                service.showNotification();
            }
        }
    }
}
