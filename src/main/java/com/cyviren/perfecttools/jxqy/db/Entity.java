package com.cyviren.perfecttools.jxqy.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One row of a table declared in res/xml/tables.xml: values set by column name, then saved as a
 * new row, or applied to (update) or deleted from (deletenew) the rows its Wheres selects.
 */
public class Entity {

	private final String table;
	private final ContentValues values = new ContentValues();
	private Wheres wheres;

	public Entity(String table) {
		this.table = table;
	}

	/**
	 * Copies every column, _id included, keeping SQLite's storage type of each value.
	 */
	Entity(String table, Cursor cursor) {
		this(table);
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String name = cursor.getColumnName(i);
			switch (cursor.getType(i)) {
			case Cursor.FIELD_TYPE_INTEGER:
				values.put(name, cursor.getLong(i));
				break;
			case Cursor.FIELD_TYPE_FLOAT:
				values.put(name, cursor.getDouble(i));
				break;
			case Cursor.FIELD_TYPE_BLOB:
				values.put(name, cursor.getBlob(i));
				break;
			case Cursor.FIELD_TYPE_NULL:
				values.putNull(name);
				break;
			default:
				values.put(name, cursor.getString(i));
				break;
			}
		}
	}

	public void setValue(String name, Object value) {
		if (value == null) {
			values.putNull(name);
		} else {
			// Every value is stored as its toString text, so a number set here reads back through
			// getString as text.
			values.put(name, value.toString());
		}
	}

	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}

	/**
	 * Numbers are truncated to int and text is parsed after trimming. Missing, null or unparsable
	 * values give 0, so "12 " is 12 while "1.5" and an absent column are both 0.
	 */
	public int getInt(String name) {
		Object value = values.get(name);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value != null) {
			try {
				return Integer.parseInt(value.toString().trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	public void setWheres(Wheres wheres) {
		this.wheres = wheres;
	}

	/**
	 * Inserts the values set as a new row.
	 */
	public long save() {
		// Returns the new row id, or -1 when the insert fails.
		return DataFramework.getInstance().getDatabase().insert(table, null, values);
	}

	/**
	 * Writes the values set into the rows that the Wheres selects.
	 */
	public int update() {
		// setWheres must be called first; with no Wheres this throws. Returns the number of rows
		// changed.
		return DataFramework.getInstance().getDatabase().update(table, values,
				wheres.getSelection(), wheres.getSelectionArgs());
	}

	/**
	 * Deletes the rows that the Wheres selects.
	 */
	public int deletenew() {
		return DataFramework.getInstance().getDatabase().delete(table,
				wheres.getSelection(), wheres.getSelectionArgs());
	}
}
