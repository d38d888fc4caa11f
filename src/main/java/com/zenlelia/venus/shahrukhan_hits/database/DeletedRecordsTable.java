package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A record deleted locally whose deletion is still to be sent to the server. key1 names the
 * table it came from; key2 to key4 hold the values the server request needs.
 */
@DatabaseTable(tableName = "DeletedRecordsTable")
public class DeletedRecordsTable {

	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	/**
	 * key1 has a setter but no getter. ORMLite reads the field directly when saving.
	 */
	@DatabaseField(columnName = "key1")
	private String key1;
	@DatabaseField(columnName = "key2")
	private String key2;
	@DatabaseField(columnName = "key3")
	private String key3;
	@DatabaseField(columnName = "key4")
	private String key4;

	public DeletedRecordsTable() {
	}

	public void setkey1(String key1) {
		this.key1 = key1;
	}

	public String getkey2() {
		return key2;
	}

	public void setkey2(String key2) {
		this.key2 = key2;
	}

	public String getkey3() {
		return key3;
	}

	public void setkey3(String key3) {
		this.key3 = key3;
	}

	public String getkey4() {
		return key4;
	}

	public void setkey4(String key4) {
		this.key4 = key4;
	}
}
