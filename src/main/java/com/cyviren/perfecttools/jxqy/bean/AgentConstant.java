package com.cyviren.perfecttools.jxqy.bean;

/**
 * 声明一个文档作用的常量
 *
 */
public interface AgentConstant {
			//下载中的数据存储的表明
			public static final String DOWNLOADTASK_TABLE = "downloadtask";
}
