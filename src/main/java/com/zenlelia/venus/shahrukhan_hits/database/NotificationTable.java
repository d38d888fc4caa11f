/*
 * Maps one notification row for ORMLite, with getters and setters for its title, its description,
 * and the type and id of the item it points to.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A notification received from the server, keyed by its id there.
 */
@DatabaseTable(tableName = "NotificationTable")
public class NotificationTable {

	/**
	 * The id is not generated: setNotificationid must give each row its server id. Creating a
	 * second row with an id already stored fails on the primary key, and rows saved without an id
	 * all take the default 0 and collide.
	 */
	@DatabaseField(id = true)
	private int notificationid;
	@DatabaseField
	private String notificationTitle;
	@DatabaseField
	private String notificationDescription;
	@DatabaseField
	private String notificationItem_type;
	@DatabaseField
	private String notificationItem_id;

	public NotificationTable() {
	}

	public int getNotificationid() {
		return notificationid;
	}

	public void setNotificationid(int notificationid) {
		this.notificationid = notificationid;
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public String getNotificationDescription() {
		return notificationDescription;
	}

	public void setNotificationDescription(String notificationDescription) {
		this.notificationDescription = notificationDescription;
	}

	public String getNotificationItem_type() {
		return notificationItem_type;
	}

	public void setNotificationItem_type(String notificationItem_type) {
		this.notificationItem_type = notificationItem_type;
	}

	public String getNotificationItem_id() {
		return notificationItem_id;
	}

	public void setNotificationItem_id(String notificationItem_id) {
		this.notificationItem_id = notificationItem_id;
	}
}
