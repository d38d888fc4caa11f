package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.DownloadQTable;
import com.zenlelia.venus.shahrukhan_hits.database.NotificationTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommonMethods {
	static ArrayList<String> downloadArraylist = new ArrayList<String>();
	public static void saveAlbum(String[] strdata, String category,Context context) {

		try {
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			List<AlbumTable> artistList;
			artistList = dp.queryForEq("albmId", strdata[3]);
			AlbumTable at;
			if (artistList.size() > 0) {
				at = artistList.get(0);
			} else {
				at = new AlbumTable();
			}
			at.setAlbumId(strdata[3]);
			at.setTitle(strdata[0]);
			at.setPrimary_artist(strdata[1]);
			at.setLabel_collection_code(strdata[4]);
			at.setItem_count("0");
			at.setAlbum_open_id(strdata[4]);
			if (strdata[2] != null && strdata[2].contains(".jp")) {
				strdata[2] = getFormedImageUri(strdata[2]);
				at.setImage_uri(strdata[2]);
				String[] strPassedFileName = {strdata[2].replace("/content", "/content/thumbnail"), "thumbnail"};
				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}
			dp.createOrUpdate(at);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSongExitsOnSD(String url, String temp) {
		if (url != null) {
			File file = new File(Constants.ApplicationCachePath + "/songs/" + url.substring(url.lastIndexOf("/")) + temp + "c");
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isImagesExitsOnSD(String url, String temp) {
		if (url != null) {
			File file = new File(Environment.getExternalStorageDirectory() + "/Shahrukh khan At His Best/" + url.substring(url.lastIndexOf("/")) + temp + "c");
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	public static void DownloadAlbum(final String strTag[], final Context context) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				String[][] strAlbumSongs = DownloadAlbumSongs(strTag[3], strTag[4],
						context);
				if (strAlbumSongs == null) {
					strAlbumSongs = GetAlbumSongsFromDatabase(MainActivity.cContext, strTag[3],
							strTag[4]);
				}
				if (strAlbumSongs != null) {
					DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
					Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
					try {
						List<AlbumTable> list;
						list = dp.queryForEq("albmId", strTag[Constants.ALBUM_ID]);
						if (list.size() > 0) {
							AlbumTable st = list.get(0);
							st.setAlbumDownloaded(true);
							dp.update(st);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (Utilities.isNetworkAvailable(MainActivity.cContext) || MainActivity.cContext == null) {
						for (int j = 0; j < strAlbumSongs.length; j++) {
							String[] strData = strAlbumSongs[j];
							if (!Utilities.isNetworkAvailable(MainActivity.cContext)) {
								openNetworkAlert(MainActivity.cContext);
								break;
							}
							String strSongUrl = strData[Constants.SONG_URI];
							if (isSongDownloaded(strSongUrl, context) == true && isSongExitsOnSD(strSongUrl, "") == true) {
							} else if (isSongExitsOnSD(strSongUrl, "temp") == true) {
							} else {
								String[] strPassedFileName = {strSongUrl, "song",strTag[Constants.ALBUM_ID]};
								UpdateCount(strData, strPassedFileName);
							}
						}
					} else {
						openNetworkAlert(MainActivity.cContext);
					}
				}
			}
		});
		thread.start();
	}

	/***
	 * Queues the song for download and starts the download service
	 */
	private static void UpdateCount(final String[] strTag, final String[] strPassedFileName) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				int i = 0;
				for (i = 0; i < downloadArraylist.size(); i++) {
					if (strPassedFileName[0].equalsIgnoreCase(downloadArraylist.get(i))) {
						break;
					}
				}
				if (i != downloadArraylist.size() - 1) {
					downloadArraylist.add(strPassedFileName[0]);
					AddToDownloadQueue(MainActivity.cContext, strTag, Utilities.getCurrentDateTimeinMillis(), "audio",
							Integer.parseInt(strPassedFileName[2]));
					Intent intent = new Intent(MainActivity.cContext,
							DownloadServices8.class);
					intent.putExtra("fileName", strPassedFileName);
					MainActivity.cContext.startService(intent);
				}
			}
		});
		thread.start();
	}

	/**
	 * This Function Adds Song to Download Queue
	 * 
	 * @param cContext
	 */
	public static void AddToDownloadQueue(Context cContext, String[] strdata, long download_start_time, String strTrack_Type, int AlbumId) {
		Log.e("DOWNLOAD ROUTINE", "  Added Song to Download Queue " + strdata[Constants.SONG_URI] + " AT Time " + download_start_time);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list;
			list = dp.queryForEq("song_uri", strdata[Constants.SONG_URI]);
			if (list.size() > 0) {
				DownloadQTable table = list.get(0);
				Log.e("DOWNLOAD ROUTINE", "  Song already in Download Queue returning back ");
			} else {
				DownloadQTable downloadQTable = new DownloadQTable();
				downloadQTable.setSong_url(strdata[Constants.SONG_URI]);
				downloadQTable.setSongTitle(strdata[Constants.SONG_TITILE]);
				downloadQTable.setDownloadStartTime(download_start_time);
				downloadQTable.setTrackType(strTrack_Type);
				downloadQTable.setAlbum_Id(AlbumId);
				dp.createOrUpdate(downloadQTable);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * This Function Gets the Download Queue
	 * 
	 * @param cContext
	 */
	public static ArrayList<String[]> GetDownloadQueueFromDatabase(Context cContext) {
		Log.e("DOWNLOAD ROUTINE", "  Getting Download Queue");
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		ArrayList<String[]> downloadQ;
		String strQuery;
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			strQuery = "select song_uri from DownloadQTable where status = " + Constants.DWNLD_STATUS_FAILED;
			GenericRawResults<String[]> rawResults = dp.queryRaw(strQuery);
			downloadQ = new ArrayList<String[]>(rawResults.getResults());
		} catch (Exception e1) {
			downloadQ = null;
			e1.printStackTrace();
		}
		return downloadQ;
	}

	public static String[][] GetDownloadQueue(Context cContext) {
		Log.e("DOWNLOAD ROUTINE", "  Getting Download Queue");
		String[][] tableJsonDataToBeAdded = null;
		int[] size = new int[2];

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strQuery;
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			strQuery = "select song_uri from DownloadQTable where status = " + Constants.DWNLD_STATUS_FAILED + " or status = "
					+ Constants.DWNLD_STATUS_FAILED + " or status = " + Constants.DWNLD_STATUS_TEMPCREATED + " or status = "
					+ Constants.DWNLD_STATUS_NOTIASSIGNED + " or status = " + Constants.DWNLD_STATUS_INPROGRESS;

			GenericRawResults<String[]> rawResults = dp.queryRaw(strQuery);
			List<String[]> downloadQ = rawResults.getResults();
			size[0] = downloadQ.size();
			size[1] = 7;
			tableJsonDataToBeAdded = new String[size[0]][size[1]];
			for (int i = 0; i < downloadQ.size(); i++) {
				String strSongUrl = downloadQ.get(i)[0];
				Dao<SongTable, Integer> tabledao = dbh.getSongTableDao();

				List<SongTable> st;
				st = tabledao.queryForEq("song_uri", strSongUrl);
				if (st.size() > 0) {
					SongTable songTable = st.get(0);
					tableJsonDataToBeAdded[i][Constants.SONG_TITILE] = songTable.getSongTitle();
					tableJsonDataToBeAdded[i][Constants.ARTIST_NAME] = songTable.getArtistName();
					tableJsonDataToBeAdded[i][Constants.IMAGE_URI] = songTable.getImage_uri();
					tableJsonDataToBeAdded[i][Constants.SONG_URI] = songTable.getSong_url();
					tableJsonDataToBeAdded[i][Constants.IMAGE_URI2] = songTable.getPanelImage_uri();
					tableJsonDataToBeAdded[i][Constants.SONG_DURATION] = songTable.getDuration();
					tableJsonDataToBeAdded[i][Constants.YOUTTUBE_URI] = songTable.getYouTube_uri();
				}
			}

		} catch (Exception e1) {
			tableJsonDataToBeAdded = null;
			e1.printStackTrace();
		}
		return tableJsonDataToBeAdded;
	}

	/**
	 * This Function Updates the Status in Download Queue
	 * 
	 * @param cContext
	 */
	public static void UpdateDownloadStatus(Context cContext, String strSongUri, int status) {
		Log.e("DOWNLOAD ROUTINE", "  Updating Status of " + strSongUri + " to " + status);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list;
			list = dp.queryForEq("song_uri", strSongUri);
			if (list.size() > 0) {
				DownloadQTable downloadQTable = list.get(0);
				downloadQTable.setStatus(status);
				if (status == Constants.DWNLD_STATUS_SUCCESS) {
					dp.delete(downloadQTable);
				} else {
					dp.update(downloadQTable);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/*
	 * @note This Function set the notification id in the table
	 */
	public static int UpdateDownloadNotificationId(Context cContext, String strURI, int notiId) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list;
			list = dp.queryForEq("song_uri", strURI);
			if (list.size() > 0) {
				DownloadQTable downloadQTable = list.get(0);
				downloadQTable.setNotification_Id(downloadQTable.getId() + 10000);
				Log.e("DOWNLOAD ROUTINE", " Assigning Notificaiton ID to " + strURI + " Notificaiton ID is " + downloadQTable.getId());
				dp.update(downloadQTable);
				return (downloadQTable.getId() + 10000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -2;
	}

	/**
	 * This Function Removes Song from Download Queue
	 * 
	 * @param cContext
	 */
	public static boolean RemoveFromDownloadQueue(Context cContext, final String strdata) {
		boolean bReturnValue = false;
		Log.e("DOWNLOAD ROUTINE", " Removing From DownloadQueue " + strdata);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list;
			list = dp.queryForEq("song_uri", strdata);
			if (list.size() > 0) {
				DownloadQTable downloadQTable = list.get(0);
				dp.delete(downloadQTable);
				bReturnValue = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return bReturnValue;
	}

	/**
	 * This Function Clears the Download Queue
	 * 
	 * @param cContext
	 */
	public static boolean ClearDownloadQueue(Context cContext) {
		boolean bReturnValue = false;
		Log.e("DOWNLOAD ROUTINE", "  Clearing Download Queue");
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			Dao<AlbumTable, Integer> dp1 = dbh.getAlbumTabaleDao();
			List<DownloadQTable> list = dp.queryForAll();
			boolean bFlagSet = false;
			if (list.size() > 0) {
				for (int iCount = 0; iCount < list.size(); iCount++) {
					int iStatus = list.get(iCount).getStatus();
					List<AlbumTable> list1;
					list1 = dp1.queryForEq("albmId", list.get(iCount).getAlbum_Id());
					if (iStatus == Constants.DWNLD_STATUS_SUCCESS) {
						if (list1 != null && list1.size() > 0) {
							AlbumTable ab = list1.get(0);
							if (!ab.getAlbumDownloaded()) {
								bFlagSet = true;
								ab.setAlbumDownloaded(true);
							}
							dp1.createOrUpdate(ab);
						}

					} else {
						if (list1 != null && list1.size() > 0 && !bFlagSet) {
							AlbumTable ab = list1.get(0);
							ab.setAlbumDownloaded(false);
							dp1.createOrUpdate(ab);
						}
					}
					dp.delete(list.get(iCount));
				}
			}
			bReturnValue = true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return bReturnValue;
	}

	/**
	 * This Function marks stale downloads in the Download Queue as failed
	 * 
	 * @param cContext
	 */
	public static void CleanUpDownloadQueues(Context cContext) {
		Log.e("DOWNLOAD ROUTINE", "  Cleaning Up Download Queue");
		long download_Time = Utilities.getCurrentDateTimeinMillis();
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strQuery;
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			strQuery = "select noti_id,_id from DownloadQTable where status < " + Constants.DWNLD_STATUS_SUCCESS
					+ " and status >= " + Constants.DWNLD_STATUS_FAILED + " and download_start_time < " + (download_Time - 600000L);
			GenericRawResults<String[]> rawResults = dp.queryRaw(strQuery);
			List<String[]> downloadQ = rawResults.getResults();
			for (int i = 0; i < downloadQ.size(); i++) {
				String strNotiId = downloadQ.get(i)[0];
				String _Id = downloadQ.get(i)[1];
				NotificationManager notificationManager = (NotificationManager) cContext.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(Integer.parseInt(strNotiId));

				List<DownloadQTable> list;
				list = dp.queryForEq("_id", _Id);
				if (list.size() > 0) {
					DownloadQTable downloadQTable = list.get(0);
					downloadQTable.setStatus(Constants.DWNLD_STATUS_FAILED);
					dp.update(downloadQTable);
					String strUrl = downloadQTable.getSong_url();
					strUrl = strUrl.substring(strUrl.lastIndexOf("/"), strUrl.length());
					strUrl = Constants.fortumoSongPath + strUrl;
					File file = new File(strUrl + "temp");
					if(file.exists()){
						file.delete();						
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Checks whether force upgrade is required or not. return true means upgrade is necessary.
	 */
	public static boolean CheckForceUpgrade(String versionname, String strserverVersion){
		boolean bReturnValue=true;
		String[] appVersion = versionname.split("\\.");
		String serverVersion[] = strserverVersion.split("\\.");
		if(Integer.parseInt(appVersion[0])>Integer.parseInt(serverVersion[0]))
			bReturnValue = false;
		else if(Integer.parseInt(appVersion[0])>=Integer.parseInt(serverVersion[0]))
			if(Integer.parseInt(appVersion[1])>=Integer.parseInt(serverVersion[1]))
				bReturnValue = false;
		return bReturnValue;
	}
	public static void UpdateApp(final String strUrl, final Context context){
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Updating app...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		if(!Constants.isForceAppUpdateAvailble){
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
        progressDialog.show();
        final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progressDialog.dismiss();
				if(Constants.isForceAppUpdateAvailble&&MainSplash.context!=null)
					((Activity)MainSplash.context).finish();
			}
        };
        Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					boolean isProcessbreak = false;					
					URL url = new URL(strUrl);
		            HttpURLConnection c = (HttpURLConnection) url.openConnection();
		            c.setRequestMethod("GET");
		            c.setDoOutput(true);
		            c.connect();
					double apkSize = c.getContentLength();
					String PATH = Environment.getExternalStorageDirectory() + "/Download/";
		            File file = new File(PATH);
		            file.mkdirs();
		            File outputFile = new File(file, Constants.apkName);
		            if(outputFile.exists()){
		                outputFile.delete();
		            }
		            FileOutputStream fos = new FileOutputStream(outputFile);
		            InputStream is = c.getInputStream();
		            byte[] buffer = new byte[500000];
		            int len1 = 0,totallength=0;
		            while ((len1 = is.read(buffer)) != -1) {
		                if(outputFile.length()==apkSize) break;
		                if(progressDialog.isShowing()){
		                	fos.write(buffer, 0, len1);
		                	fos.flush();
							totallength+=len1;
							progressDialog.setProgress((int)(totallength*100.0/apkSize));
		                }else{
		                	isProcessbreak = true;
		                	break;
		                }	                	
		            }
		            fos.close();
		            is.close();
		            if(!isProcessbreak){
		            	Intent intent = new Intent(Intent.ACTION_VIEW);
		                intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/"+Constants.apkName)), 
		                		"application/vnd.android.package-archive");
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                context.startActivity(intent);
		                handler.sendEmptyMessage(0);
		            }
				} catch (Exception e) {
					 Log.e("UpdateAPP", "Update error! " + e.getMessage());
					 progressDialog.dismiss();
					 if(Constants.isForceAppUpdateAvailble&&MainSplash.context!=null)
							((Activity)MainSplash.context).finish();
				}
			}
		});
		thread.start();
	}
	
	public static String getNotificationIds(Context cContext) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<NotificationTable, Integer> noti_dao = dbh.getNotificationTableDao();
		String strNotificaitonIds = "";
		try {
			List<NotificationTable> list;
			list = noti_dao.queryForAll();
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					NotificationTable notificationTable = list.get(i);
					if (i == 0) {
						strNotificaitonIds = "" + notificationTable.getNotificationid();
					} else {
						strNotificaitonIds += "," + notificationTable.getNotificationid();
					}
				}

			} else {
				strNotificaitonIds = "-1";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strNotificaitonIds;
	}	
}
