package com.cyviren.perfecttools.jxqy.db;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviren.perfecttools.jxqy.MyApplication;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite database. Its name, version, tables and fields are declared in the
 * package's res/xml/tables.xml; every table also gets an _id primary key.
 */
public class DataFramework {

	/**
	 * Created lazily by getInstance, and the same instance is shared by every Entity.
	 */
	private static DataFramework instance;

	private Context context;
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	private DataFramework() {
	}

	public static synchronized DataFramework getInstance() {
		if (instance == null) {
			instance = new DataFramework();
		}
		return instance;
	}

	/**
	 * Opens (creating or upgrading it as needed) the database that the package's tables.xml
	 * declares.
	 */
	public synchronized void open(Context context, String packageName)
			throws XmlPullParserException, IOException {
		// getIdentifier gives 0 when the package has no res/xml/tables.xml, and getXml then
		// throws.
		int schemaId = context.getResources().getIdentifier("tables", "xml", packageName);
		Schema schema = Schema.read(context.getResources().getXml(schemaId));
		// The schema is read first, so a failed read leaves the current database open. Only then
		// is the old helper closed, so its connection is not left open.
		if (helper != null) {
			helper.close();
		}
		// The application context is kept so that this long-lived singleton never holds an
		// activity.
		this.context = context.getApplicationContext();
		helper = new DatabaseHelper(this.context, schema);
		database = helper.getWritableDatabase();
	}

	/**
	 * All rows of the table, oldest first.
	 */
	public ArrayList<Entity> getEntityList(String table) {
		return getEntityList(table, null);
	}

	/**
	 * The rows of the table that the where clause selects, oldest first.
	 */
	public ArrayList<Entity> getEntityList(String table, String where) {
		ArrayList<Entity> entities = new ArrayList<Entity>();
		// where is raw SQL with no bound arguments; null selects every row.
		Cursor cursor = getDatabase().query(table, null, where, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				entities.add(new Entity(table, cursor));
			}
		} finally {
			cursor.close();
		}
		return entities;
	}

	/**
	 * The running application's open database. A screen reached without the splash screen (from a
	 * push notification) opens it here, as does a new application instance.
	 */
	synchronized SQLiteDatabase getDatabase() {
		MyApplication application = MyApplication.getInstance();
		// Reopens when the database was never opened or has been closed. It also reopens when the
		// running application is not the context it was opened with, but only once that
		// application has its base context.
		if (database == null || !database.isOpen()
				|| (context != application && application.getBaseContext() != null)) {
			try {
				open(application, application.getPackageName());
			} catch (Exception e) {
				// Wraps the checked parse errors, so callers of getDatabase need not handle them.
				throw new IllegalStateException("database cannot be opened", e);
			}
		}
		return database;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private final Schema schema;

		DatabaseHelper(Context context, Schema schema) {
			super(context, schema.name, null, schema.version);
			this.schema = schema;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrading only adds tables that do not yet exist. CREATE TABLE IF NOT EXISTS leaves
			// an existing table, its old columns and its data unchanged.
			createTables(db);
		}

		private void createTables(SQLiteDatabase db) {
			for (Table table : schema.tables) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
				sql.append(table.name).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
				for (String[] field : table.fields) {
					// field[0] is the column name and field[1] its SQL type.
					sql.append(", ").append(field[0]).append(' ').append(field[1]);
				}
				sql.append(')');
				db.execSQL(sql.toString());
			}
		}
	}

	private static class Table {
		String name;
		List<String[]> fields = new ArrayList<String[]>();
	}

	/**
	 * &lt;database name version&gt;&lt;table name&gt;&lt;field name type/&gt;...
	 */
	private static class Schema {
		String name;
		/**
		 * Used when the database tag has no version. A version that is not a number makes parseInt
		 * throw.
		 */
		int version = 1;
		List<Table> tables = new ArrayList<Table>();

		static Schema read(XmlResourceParser parser) throws XmlPullParserException, IOException {
			Schema schema = new Schema();
			// Each field belongs to the most recent table tag. A field before any table is
			// ignored.
			Table table = null;
			try {
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					String tag = parser.getName();
					if ("database".equals(tag)) {
						schema.name = parser.getAttributeValue(null, "name");
						String version = parser.getAttributeValue(null, "version");
						if (version != null) {
							schema.version = Integer.parseInt(version.trim());
						}
					} else if ("table".equals(tag)) {
						table = new Table();
						table.name = parser.getAttributeValue(null, "name");
						schema.tables.add(table);
					} else if ("field".equals(tag) && table != null) {
						String type = parser.getAttributeValue(null, "type");
						table.fields.add(new String[] { parser.getAttributeValue(null, "name"),
								type == null ? "text" : type });
					}
				}
			} finally {
				// The parser is closed even when reading fails.
				parser.close();
			}
			return schema;
		}
	}
}
