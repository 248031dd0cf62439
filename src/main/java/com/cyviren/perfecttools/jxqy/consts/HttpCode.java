/*
 * The codes overlap: HTTP_SUCCESS and HTTP_POST_CODE_ONE are both 1, and HTTP_FAIL and
 * HTTP_POST_CODE_FOUR are both 4. A single switch therefore cannot use both names of a pair as
 * case labels.
 */
package com.cyviren.perfecttools.jxqy.consts;

public class HttpCode {

	public static final int HTTP_SUCCESS = 1;
	public static final int HTTP_FAIL = 4;
	public static final int HTTP_POST_CODE_ONE = 1;
	public static final int HTTP_POST_CODE_TWO = 2;
	public static final int HTTP_POST_CODE_THREE = 3;
	public static final int HTTP_POST_CODE_FOUR = 4;
	public static final int HTTP_POST_CODE_NONET = 5;

}
