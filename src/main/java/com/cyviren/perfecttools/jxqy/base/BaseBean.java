/*
 * Holds the common text fields for a game, plus three spare fields. Every field starts as an empty
 * string rather than null. Subclasses inherit the fields, and toString prints all of them in
 * declaration order.
 */
package com.cyviren.perfecttools.jxqy.base;

public class BaseBean {
	public String gameId = "";
	public String gamePic = "";
	public String gameName = "";
	public String gameType = "";
	public String gamePath = "";
	public String gameContent = "";
	public String gamePf = "";
	public String gameSize = "";
	public String reservedFieldOne = "";// 备用字段一

	public String reservedFieldTwo = "";// 备用字段二

	public String reservedFieldThree = "";// 备用字段三

	@Override
	public String toString() {
		// A subclass that adds fields but does not override toString still prints only these base
		// fields, under the BaseBean label.
		return "BaseBean [gameId=" + gameId + ", gamePic=" + gamePic
				+ ", gameName=" + gameName + ", gameType=" + gameType
				+ ", gamePath=" + gamePath + ", gameContent=" + gameContent
				+ ", gamePf=" + gamePf + ", gameSize=" + gameSize
				+ ", reservedFieldOne=" + reservedFieldOne
				+ ", reservedFieldTwo=" + reservedFieldTwo
				+ ", reservedFieldThree=" + reservedFieldThree + "]";
	}

}
