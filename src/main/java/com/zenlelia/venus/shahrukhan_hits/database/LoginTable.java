/*
 * Maps the login row for ORMLite; _id is generated on insert, and only the email is readable
 * through this class.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user.
 */
@DatabaseTable(tableName = "LoginTable")
public class LoginTable {

	@DatabaseField(generatedId = true, columnName = "_id")
	private int _id;
	@DatabaseField
	private String email;

	public LoginTable() {
	}

	public String getEmail() {
		return email;
	}
}
