/*
 * Declares two no-argument, no-result methods that implementers must supply.
 */
package com.cyviren.perfecttools.jxqy.interfaces;

public interface CommMethod
{
	public void initView();

	public void setListening();
}
