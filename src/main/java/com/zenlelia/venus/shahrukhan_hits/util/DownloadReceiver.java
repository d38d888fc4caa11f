/*
 * Handles a download broadcast by querying the system DownloadManager for that download's row and
 * checking whether its status is successful.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

public class DownloadReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		//check status of the download
		long receivedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

		DownloadManager.Query query = new DownloadManager.Query();
		// A missing id extra gives -1; if the cursor is empty, moveToFirst returns false and the
		// status check is skipped.
		query.setFilterById(receivedID);
		Cursor cur = mgr.query(query);
		int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
		if (cur.moveToFirst())
		{
			if (cur.getInt(columnIndex) == (DownloadManager.STATUS_SUCCESSFUL))
			{
				//download complete
			}
		}
		cur.close();
	}
}
