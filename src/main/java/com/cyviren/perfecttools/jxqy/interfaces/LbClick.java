/*
 * Declares one callback that accepts any number of strings, including none.
 */
package com.cyviren.perfecttools.jxqy.interfaces;

public interface LbClick
{
	public void onClickLinear(String... strings);
}
