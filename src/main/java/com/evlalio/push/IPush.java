package com.evlalio.push;

import android.app.Application;
import android.content.Context;

/**
 * 推送接口
 *
 */
public interface IPush {
	/**
	 * 初始化推送
	 * 
	 * @param n
	 *            Application的实体
	 */
	public void doInit(Application n);

	/**
	 * 启动推送
	 * 
	 * @param n
	 *            Context的实体
	 */
	public void doStart(Context n);

	/**
	 * 停止推送
	 * 
	 * @param n
	 *            Context的实体
	 */
	public void doStop(Context n);
}
