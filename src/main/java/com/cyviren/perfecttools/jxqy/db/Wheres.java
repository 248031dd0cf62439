package com.cyviren.perfecttools.jxqy.db;

/**
 * The rows an Entity's update or delete applies to: a column and the value it must equal. Callers
 * give the value as an SQL literal (a number, or a string quoted by DatabaseUtils.sqlEscapeString);
 * it is bound as a parameter.
 */
public class Wheres {

	private String name;
	private String values;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	String getSelection() {
		// Only the value is bound. The column name goes into the SQL as given.
		return name + "=?";
	}

	String[] getSelectionArgs() {
		String value = values;
		// One pair of surrounding quotes is removed and doubled quotes are undone, so 'it''s'
		// binds as it's, while 7 binds unchanged.
		if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
			value = value.substring(1, value.length() - 1).replace("''", "'");
		}
		return new String[] { value };
	}
}
