package com.tortenex.adpack.services;

import com.tortenex.adpack.bean.AdvertiseStatus;
import com.tortenex.adpack.utils.ResultCallback;

final class AdvertiseStatusCallback extends ResultCallback<AdvertiseStatus> {
	final UpdateStatusService service;

    AdvertiseStatusCallback(UpdateStatusService service) {
		super();
		this.service = service;
	}

	@Override
    public final void onSuccess(AdvertiseStatus status) {
        service.adIntervalHours = status.pushrate;
        if (status.pushSwitch && status.masterSwitch) {
            service.requestNotifyAd();
        }
    }
}
