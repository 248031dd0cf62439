/*
 * Holds the tag that log output uses, as in the login length check.
 */
package com.cyviren.perfecttools.jxqy.utils;

public class General
{
	//////////////////////////
	////Log information
	////////////////
	
	public static String LOG_TAG = "QXZSDK";
}
