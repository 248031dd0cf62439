/*
 * Holds one server-opening row (time, status, server, platform) as parsed for the server list
 * grid, with a field-by-field toString.
 */
package com.cyviren.perfecttools.jxqy.activity;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

public class ServerListBean extends BaseBean {
	
	public String time;
	public String status;
	public String server;
	public String platform;
	
	public ServerListBean() {
		super();
	}

	@Override
	public String toString() {
		return "ServerListBean [time=" + time + ", status=" + status
				+ ", server=" + server + ", platform=" + platform + "]";
	}
	
}
