/*
 * Declares one callback taking a URI string, a BaseFragment, another AddFragment and a title
 * string.
 */
package com.cyviren.perfecttools.jxqy.interfaces;

import com.cyviren.perfecttools.jxqy.base.BaseFragment;

public interface AddFragment
{
	public void addFragment(String uri, BaseFragment fragment, AddFragment lis, String strategyTypeTitle);
}
