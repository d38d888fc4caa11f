package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file in the background, by type: 1 banner image, 2 song, 3 thumbnail, 4 wallpaper,
 * 5 wallpaper saved for the user. Images are kept under the application cache, named after the last
 * segment of their URL; a saved wallpaper goes to the pictures folder, as the cache holds its
 * thumbnail under that name. A song
 * is kept encrypted in the cache (songs/<name>tempc while it is written, then songs/<name>c) and
 * as a tagged mp3 named after its title in the public song folder; its progress shows in the
 * download service's notification, the download queue and counts are updated, a notification is
 * posted and the download service is asked for the next song.
 */
public class DownloadSongsAndImages extends AsyncTask<Void, Integer, Void> {

	public static final int TYPE_BANNER = 1;
	public static final int TYPE_SONG = 2;
	public static final int TYPE_THUMBNAIL = 3;
	public static final int TYPE_WALLPAPER = 4;
	public static final int TYPE_WALLPAPER_SAVED = 5;

	private Context context;
	private String strUrl;
	private int iType;

	// The four strings and the last int are passed by every caller as "" and 0 (1 for songs).
	public DownloadSongsAndImages(Context cContext, boolean bInBackground, String strPassedUrl, int iPassedType,
			String strParam1, String strParam2, String strParam3, String strParam4, int iParam) {
		context = cContext;
		strUrl = strPassedUrl;
		iType = iPassedType;
		// Starting on the thread pool lets several downloads run at once, not one after another on
		// the default serial executor.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A blank URL does nothing at all, and no download status is changed.
		if (strUrl == null || strUrl.trim().length() == 0)
			return null;
		switch (iType) {
		case TYPE_BANNER:
			downloadImage("bannerImages");
			break;
		case TYPE_SONG:
			downloadSong();
			break;
		case TYPE_THUMBNAIL:
			downloadImage("albumThumbnails");
			break;
		case TYPE_WALLPAPER:
			downloadImage("wallpaper");
			break;
		case TYPE_WALLPAPER_SAVED:
			downloadImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.appName));
			break;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Progress is dropped when the service's notification does not exist.
		if (DownloadServices8.notification != null)
			DownloadServices8.notification.progressUpdate(values[0]);
	}

	private String getFileName() {
		// For example ".../img/a.jpg" gives "a.jpg". A URL with no slash is kept whole, as
		// lastIndexOf returns -1 and -1 + 1 is 0.
		return strUrl.substring(strUrl.lastIndexOf("/") + 1);
	}

	private void downloadImage(String strFolder) {
		downloadImage(new File(Constants.ApplicationCachePath + "/" + strFolder));
	}

	private void downloadImage(File dir) {
		dir.mkdirs();
		File imageFile = new File(dir, getFileName());
		// An empty file counts as missing, so a 0-byte leftover is fetched again.
		if (imageFile.exists() && imageFile.length() > 0)
			return;
		File tempFile = null;
		try {
			// a file of its own, as the same image may be asked for twice at once
			tempFile = File.createTempFile(getFileName(), "temp", dir);
			writeFile(tempFile, getBytes(strUrl));
			tempFile.renameTo(imageFile);
		} catch (Exception e) {
			e.printStackTrace();
			// createTempFile may have thrown before anything was assigned.
			if (tempFile != null)
				tempFile.delete();
		}
	}

	private void downloadSong() {
		String strFileName = getFileName();
		File songsDir = new File(Constants.ApplicationCachePath + "/songs");
		songsDir.mkdirs();
		File tempFile = new File(songsDir, strFileName + "tempc");
		File songFile = new File(songsDir, strFileName + "c");
		File publicDir = new File(Constants.fortumoSongPath);
		publicDir.mkdirs();
		File publicTempFile = new File(publicDir, strFileName + "temp");

		// Set before any byte is fetched, so an interrupted download leaves the row within the
		// in-flight range.
		CommonMethods.UpdateDownloadStatus(context, strUrl, Constants.DWNLD_STATUS_INPROGRESS);
		try {
			// the temp file marks the download as running
			tempFile.createNewFile();
			byte[] songBytes = getBytes(strUrl);

			// Only the encrypted bytes go to the cache; the plain bytes are kept for the public
			// copy below.
			writeFile(tempFile, CommonMethods.getEnCryptedByte(songBytes));
			tempFile.renameTo(songFile);

			String[] arrSongDetails = CommonMethods.getSongDetails(strUrl, context);
			// a song of the catalogue has no database row: its row of the catalogue in memory
			for (int i = 0; arrSongDetails == null && Constants.AudioData != null && i < Constants.AudioData.length; i++)
				if (strUrl.equalsIgnoreCase(Constants.AudioData[i][Constants.SONG_URI]))
					arrSongDetails = Constants.AudioData[i];
			if (arrSongDetails == null) {
				// A fallback row with only the URI and a title. An empty title becomes the file
				// name without ".mp3", so "song1.mp3" gives "song1".
				arrSongDetails = new String[8];
				arrSongDetails[Constants.SONG_URI] = strUrl;
				arrSongDetails[Constants.SONG_TITILE] = CommonMethods.getTrackTitle(strUrl, context);
				if (arrSongDetails[Constants.SONG_TITILE].length() == 0)
					arrSongDetails[Constants.SONG_TITILE] = strFileName.replace(".mp3", "");
			}
			writeFile(publicTempFile, songBytes);
			publicTempFile.renameTo(new File(publicDir, strFileName + "c"));
			CommonMethods.setSongTitleToDwnldSong(arrSongDetails);
			CommonMethods.id3TagCoding(Constants.fortumoSongPath, context, arrSongDetails);

			// SUCCESS is recorded only after both copies and the tags are in place; any exception
			// above leads to FAILED instead.
			CommonMethods.UpdateDownloadSong(strUrl, context);
			CommonMethods.UpdateDownloadStatus(context, strUrl, Constants.DWNLD_STATUS_SUCCESS);
			if (DownloadServices8.notification != null)
				DownloadServices8.notification.completed();
			CommonMethods.setNotification(context, Constants.fortumoSongPath);

			// Cleared on success and on failure alike before the service is asked for the next
			// song.
			DownloadServices8.bDownloadStarted = false;
			Intent intent = new Intent(context, DownloadServices8.class);
			intent.putExtra("downloadNextSong", "downloadNext");
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			tempFile.delete();
			publicTempFile.delete();
			// the alarm of the download service tries failed songs again later
			CommonMethods.UpdateDownloadStatus(context, strUrl, Constants.DWNLD_STATUS_FAILED);
			DownloadServices8.bDownloadStarted = false;
		}
	}

	private byte[] getBytes(String strFileUrl) throws Exception {
		// Only spaces are escaped; every other character is passed as it is.
		HttpURLConnection conn = (HttpURLConnection) new URL(strFileUrl.replace(" ", "%20")).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(30000);
		InputStream is = conn.getInputStream();
		// The length is -1 when the server sends none, and then no progress is published.
		int iLength = conn.getContentLength();
		int iLastPercent = -1;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
			if (iType == TYPE_SONG && iLength > 0) {
				// 100L keeps the product in long. In int it would overflow past about 21 MB
				// (21,474,837 × 100 > 2^31 − 1). For example, 4,096 of 8,192 bytes gives 50.
				int iPercent = (int) (bytes.size() * 100L / iLength);
				// Published only when the whole percent changes, so a song has at most 101 updates
				// (0 to 100).
				if (iPercent != iLastPercent) {
					iLastPercent = iPercent;
					publishProgress(iPercent);
				}
			}
		}
		is.close();
		conn.disconnect();
		// The whole file is held in memory, as it is encrypted and written in one piece.
		return bytes.toByteArray();
	}

	private static void writeFile(File file, byte[] data) throws Exception {
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(data);
		fos.close();
	}
}
