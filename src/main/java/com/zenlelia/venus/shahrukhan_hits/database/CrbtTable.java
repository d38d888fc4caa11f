package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The caller-tune table. The caller-tune data itself is kept in Constants.CRBTData and in the
 * shared preferences, so the table holds no other column.
 */
@DatabaseTable(tableName = "CrbtTable")
public class CrbtTable {

	/**
	 * The only column. Each create adds a row with the next generated _id.
	 */
	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;

	public CrbtTable() {
	}
}
