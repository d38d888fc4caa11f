/*
 * Static helpers that most screens share. They read and write the local ORMLite tables through the
 * DataBaseHelper singleton: songs, albums, artists, favourites, user playlists, the player queue,
 * the download queue and per-track stream counts. They also send gateway requests through
 * ReemParser, mostly on worker threads, post reports on one shared Volley queue, and build
 * dialogs, notifications and image views. Much of the state they use lives in static fields of
 * Constants and MainActivity, such as the player and favourite queues, AudioData and the
 * current-song fields, so many methods need MainActivity.cContext to be set before they run. Song
 * rows travel as String arrays indexed by Constants such as SONG_URI and SONG_TITILE. A download
 * goes from DownloadAll, DownloadAlbum or FrtmDownldSong to UpdateCount, which records the URL in
 * downloadArraylist, adds a DownloadQTable row and starts DownloadServices8; UpdateDownloadStatus
 * takes the row and the URL out again on success.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.FavouritesTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlayerQTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.StreamedSongs;
import com.zenlelia.venus.shahrukhan_hits.database.UserPlayListTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import android.widget.Toast;
import com.zenlelia.venus.shahrukhan_hits.database.DeletedRecordsTable;
import java.sql.SQLException;
import android.telephony.TelephonyManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenlelia.venus.shahrukhan_hits.database.PlayListTable;
import com.zenlelia.venus.shahrukhan_hits.database.ProgrammedListTable;
import com.zenlelia.venus.shahrukhan_hits.util.ImageDownloaderTask;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.SharedPreferences;
import com.flurry.android.FlurryAgent;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import com.zenlelia.venus.shahrukhan_hits.database.DownloadQTable;
import com.zenlelia.venus.shahrukhan_hits.database.NotificationTable;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import java.net.HttpURLConnection;
import java.net.URL;
import android.os.StatFs;
import com.zenlelia.venus.shahrukhan_hits.database.LoginTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlaylistSongsTable;
import com.zenlelia.venus.shahrukhan_hits.util.AESHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelperFactory;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Base64;
import org.cmc.music.metadata.IMusicMetadata;
import org.cmc.music.metadata.ImageData;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;
import org.json.JSONException;
import android.os.Looper;
import com.google.android.gms.ads.AdListener;

/*
 * Helpers for file and media paths, song and favourite queue checks, dialogs,
 * image loading, broadcasts, logging and notifications.
 */
public class CommonMethods {
	/**
	 * Type codes for getOutputMediaFile. Any other value makes that method return null, as does a
	 * storage folder that cannot be created.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	/**
	 * One static instance for the whole app. The instance method ConfigureAd creates and loads it,
	 * and the static Displayinterstitial shows it once it has loaded.
	 */
	public static InterstitialAd interstitial;
	/**
	 * Set by setImagePath and returned by getImagePath. It is null until the first set, and as a
	 * static field it outlives the activity that set it.
	 */
	private static Uri mFileUri;
	/**
	 * Written by encodeUrl, which returns this field rather than a local value.
	 */
	public static String query;
	static int iPreviousProgress =0;
	static boolean bPositiveClicked = false;
	/**
	 * Holds the logcat text only while writeLogCat runs; that method sets it back to null at its
	 * end.
	 */
	static StringBuilder logBuffer = null;
	/**
	 * URLs handed to the download service and not yet finished. UpdateCount checks and adds while
	 * holding this list's lock, and UpdateDownloadStatus removes a URL on success, so a URL is
	 * queued at most once while it is listed.
	 */
	static ArrayList<String> downloadArraylist = new ArrayList<String>();
	/**
	 * Created on first use by getReportQueue and then reused by every report request.
	 */
	private static RequestQueue reportQueue;
	/**
	 * Per-instance flag, set by the interstitial listener in ConfigureAd when an ad is closed.
	 */
	boolean bFirstAdClosed = false;
	public boolean bExitAdShown = false;

	/**
	 * Puts the delimiter between items but not after the last one, e.g. {"a","b","c"} with ","
	 * gives "a,b,c". An empty array gives the empty string, and a single item comes back
	 * unchanged.
	 */
	public static String joinString(String[] passedString, String delimiter) {
		String joinedString = "";
		for (int iCount = 0; iCount < passedString.length; iCount++) {
			joinedString = joinedString + passedString[iCount]
					+ ((passedString.length == iCount + 1) ? "" : delimiter);
		}
		return joinedString;
	}
	/**
	 * Create a file Uri for saving an image or video
	 */
	public static Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}
	/**
	 * Create a file Uri for saving an image or video
	 */
	public static Uri getOutputMediaFileUri(int type, String strDirectoryName) {
		return Uri.fromFile(getOutputMediaFile(type, strDirectoryName));
	}
	/**
	 * Create a File for saving an image or video
	 */
	public static File getOutputMediaFile(int type) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		return getOutputMediaFile(type, "CRM");
	}

	/**
	 * Create a File for saving an image or video
	 */
	public static File getOutputMediaFile(int type, String strDirectoryName) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		File mediaFile = null;
		// The target folder is a subfolder of the shared public Pictures directory on external
		// storage, named by strDirectoryName.
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				strDirectoryName);
		// This location works best if you want the created images to be shared
		// between applications and persist after your app has been uninstalled.
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			// Reached only when the folder is missing and cannot be made. mediaFile stays null and
			// is returned as is.
			Log.d("CRM", "failed to create directory");
		} else {
			// Create a media file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());

			// Names carry a timestamp to the second, so two calls for the same type in the same
			// second get the same file name.
			if (type == CommonMethods.MEDIA_TYPE_IMAGE) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
						+ "IMG_" + timeStamp + ".jpg");

			} else if (type == CommonMethods.MEDIA_TYPE_VIDEO) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
						+ "VID_" + timeStamp + ".mp4");
			}

		}
		return mediaFile;
	}

	/**
	 * Linear scan of Constants.player_queue. Each entry's SONG_URI is compared with the given
	 * row's after trimming, ignoring case; null entries are skipped and the first match ends the
	 * loop.
	 */
	public static boolean CheckSongExistsinPlayerQueue(String[] strings) {
		boolean blnFound = false;
		for (int i = 0; i < Constants.player_queue.size(); i++) {
			String[] strtemp = Constants.player_queue.get(i);
			if (strtemp != null) {
				if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
						strings[Constants.SONG_URI].trim())) {
					blnFound = true;
					break;
				}
			}
		}
		return blnFound;
	}

	/**
	 * Returns false at once when the favourite queue is null, or when slot 0 of the given row is
	 * null or the text "null". Queue rows whose slot 0 is null or "null" are skipped, and the rest
	 * are compared by trimmed URI, ignoring case.
	 */
	public static boolean CheckSongExistsinFavourite(String[] strings) {
		boolean blnFound = false;
		if(Constants.Favourite_queue!=null&&strings[0]!=null&&!strings[0].equals("null")){
			for (int i = 0; i < Constants.Favourite_queue.size(); i++) {
				String[] strtemp = Constants.Favourite_queue.get(i);
				if(strtemp[0]!=null&&!strtemp[0].equals("null")){
					if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
							strings[Constants.SONG_URI].trim())) {
						blnFound = true;
						break;
					}
				}
			}
		}
		return blnFound;
	}

	/**
	 * Removes the first favourite whose trimmed URI matches, ignoring case. The loop breaks right
	 * after remove, so the shift of later entries does not matter to it.
	 */
	public static boolean CheckSongExistsinFavouriteAndRemove(String[] strings) {
		boolean blnRemoved = false;
		for (int i = 0; i < Constants.Favourite_queue.size(); i++) {
			String[] strtemp = Constants.Favourite_queue.get(i);
			if (strtemp != null) {
				if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
						strings[Constants.SONG_URI].trim())) {
					Constants.Favourite_queue.remove(strtemp);
					blnRemoved = true;
					break;
				}
			}
		}
		return blnRemoved;
	}
	/**
	 * get different colors
	 */
	public static int[] getDifferentColors(int n) {
		int[] cols = new int[n];
		int iRed = 255, iGreen = 0, iBlue = 10;
		for (int i = 0; i < n; i++) {
			iRed = 255;
			cols[i] = Color.argb(255, iRed, iGreen, iBlue);
			iGreen += 40;
		}
		return cols;
	}

	/**
	 * Checks if external storage is available to at least read
	 */
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if external storage is available for read and write
	 */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Sends through the default SmsManager with no sent or delivery intents, so the caller gets no
	 * report of the outcome.
	 */
	public static void sendSMS(String number, String message) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(number, null, message, null, null);
	}

	/**
	 * sets the selected item as one of the options from spinner by matching the
	 * string with values
	 */
	public static View setSelectedItem(View v, String strMatchString) {
		Spinner tempSpinner = (Spinner) v;
		String itemValue;
		if (tempSpinner.getAdapter() != null) {
			int numberOfItems = tempSpinner.getAdapter().getCount();
			for (int iItemCount = 0; iItemCount < numberOfItems; iItemCount++) {
				itemValue = (String) tempSpinner.getAdapter().getItem(
						iItemCount);
				if ((itemValue != null)
						&& (itemValue.trim()
								.equalsIgnoreCase(strMatchString.trim()))) {
					tempSpinner.setSelection(iItemCount);
					break;
				}
			}
		} else {
			return null;
		}
		return tempSpinner;
	}

	/**
	 * Sends an intent with action Constants.ERR_SERVER and no extras to any registered receiver.
	 */
	public static void BroadCastErrorAlert(Context cContext) {
		Intent intent = new Intent();
		intent.setAction(Constants.ERR_SERVER);
		cContext.sendBroadcast(intent);
	}

	/**
	 * Same broadcast, with the action chosen by the caller.
	 */
	public static void BroadCastErrorAlert(Context cContext,String error_type) {
		Intent intent = new Intent();
		intent.setAction(error_type);
		cContext.sendBroadcast(intent);
	}

	/**
	 * Shows the server-error message in the messagedialogexit layout. show() runs before
	 * setContentView and findViewById, so the custom views are looked up in a dialog whose window
	 * has already been created. Constants.ERR_MSG_SHOWN is cleared both when the dialog opens and
	 * when OK is pressed.
	 */
	public static void openInternalServerAlert(final Context context) {
		try {
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			final AlertDialog alertDialog = alertDialogBuilder.create();
			Constants.ERR_MSG_SHOWN = false;
			alertDialog.show();

			alertDialog.setContentView(R.layout.messagedialogexit);
			TextView txtdialog_message = (TextView) alertDialog
					.findViewById(R.id.exitmsg);
			txtdialog_message
					.setText(context
							.getResources()
							.getString(
									R.string.dialog_internal_server_error));
			Button okBtn = (Button) alertDialog.findViewById(R.id.exitOK);
			okBtn.setText(context.getResources().getString(
					R.string.button_ok_label));
			okBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					Constants.ERR_MSG_SHOWN = false;
					alertDialog.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Offline message in the same layout as openInternalServerAlert. Unlike that method, no
	 * exception is caught here.
	 */
	public static void openOfflineAlert(Context context) {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		Constants.ERR_MSG_SHOWN = false;
		alertDialog.show();

		alertDialog.setContentView(R.layout.messagedialogexit);
		TextView txtdialog_message = (TextView) alertDialog
				.findViewById(R.id.exitmsg);
		txtdialog_message.setText(R.string.dialog_offline_message);
		Button postiveBtn = (Button) alertDialog.findViewById(R.id.exitOK);
		postiveBtn.setText(R.string.button_ok_label);
		postiveBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Constants.ERR_MSG_SHOWN = false;
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * Connection-timeout message in the shared layout. This variant does not touch
	 * Constants.ERR_MSG_SHOWN.
	 */
	public static void DisplayErrorAlert(Context cContext) {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				cContext);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		alertDialog.setContentView(R.layout.messagedialogexit);
		TextView txtdialog_message = (TextView) alertDialog
				.findViewById(R.id.exitmsg);
		txtdialog_message.setText(cContext.getResources().getString(
				R.string.dialog_connection_timeout_error));
		Button okBtn = (Button) alertDialog.findViewById(R.id.exitOK);
		okBtn.setText(cContext.getResources()
				.getString(R.string.button_ok_label));
		okBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Sizes the list to the sum of its row heights so that every row shows at once. Each row view
	 * is built from the adapter and measured, then the divider height is added once per gap
	 * between rows. For 3 rows of 100 px and a 2 px divider: 300 + 2 * 2 = 304 px. A list without
	 * an adapter is left unchanged.
	 */
	public static void updateListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int adapterCount = listAdapter.getCount();
			for (int iPosition = 0; iPosition < adapterCount; iPosition++) {
				View listItem = listAdapter.getView(iPosition, null,
						listView);
				// A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (adapterCount - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Decodes the file at half width and half height (inSampleSize 2, a quarter of the pixels) and
	 * shows it centre-cropped. An exception from that decode falls back to a full-size decode.
	 * When decodeFile returns null, the view is not changed.
	 */
	public static void setImageView(ImageView imageView, String path) {
		int iPicHeight = 0, iWindowHeight = 0, iWindowWidth = 0;
		double multiPlier = 0;
		Bitmap picture = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			picture = BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				picture = BitmapFactory.decodeFile(path);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
		if (picture != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			WindowManager wm = (WindowManager) imageView.getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point p = new Point();


			iPicHeight = picture.getHeight();

			// getRealSize exists from API 17. Older releases use the width and height of the
			// default display instead.
			if (Build.VERSION.SDK_INT > 16) {
				display.getRealSize(p);
				iWindowWidth = p.x;
				iWindowHeight = p.y;
			} else {
				iWindowWidth = display.getWidth();
				iWindowHeight = display.getHeight();
			}

			multiPlier = iPicHeight / 1100.00;
			iWindowHeight = (int) (iWindowHeight * multiPlier * 1.1);
			picture = Bitmap.createBitmap(picture);
			picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
			imageView.setImageBitmap(picture);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

	}

    /**
     * Same steps as setImageView, but the first decode is at full resolution (inSampleSize 1).
     */
    public static void setWallpaperImagView(ImageView imageView, String path) {
        int iPicHeight = 0, iWindowHeight = 0, iWindowWidth = 0;
        double multiPlier = 0;
        Bitmap picture = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            picture = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                picture = BitmapFactory.decodeFile(path);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (picture != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            WindowManager wm = (WindowManager) imageView.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point p = new Point();


            iPicHeight = picture.getHeight();

            if (Build.VERSION.SDK_INT > 16) {
                display.getRealSize(p);
                iWindowWidth = p.x;
                iWindowHeight = p.y;
            } else {
                iWindowWidth = display.getWidth();
                iWindowHeight = display.getHeight();
            }

            multiPlier = iPicHeight / 1100.00;
            iWindowHeight = (int) (iWindowHeight * multiPlier * 1.1);
            picture = Bitmap.createBitmap(picture);
            picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            imageView.setImageBitmap(picture);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }
	/**
	 * Builds a two-button dialog. The positive button carries the caller's label, the negative one
	 * is always "Cancel", and localOnDismiss runs when the dialog closes by either button.
	 */
	public static boolean showDialog(View parentView, String message,
			String title, String positiveButton,
			DialogInterface.OnDismissListener localOnDismiss) {
		// bPositiveClicked is shared static state, so a second dialog opened before the first is
		// answered overwrites it.
		bPositiveClicked = false;
		final AlertDialog alertDialog = new AlertDialog.Builder(
				parentView.getContext()).create();
		alertDialog.setMessage(message);
		alertDialog.setTitle(title);
		android.content.DialogInterface.OnClickListener localOnClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Any button other than the positive one counts as cancel.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// OK Button Code
					bPositiveClicked = true;

				} else {
					// Cancel Button Code
					bPositiveClicked = false;

				}
				dialog.dismiss();
			}
		};
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton,
				localOnClickListener);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
				localOnClickListener);
		alertDialog.setOnDismissListener(localOnDismiss);
		alertDialog.show();
		// show() does not wait for a click, so this returns the value set at the top of the
		// method. The click result only lands in bPositiveClicked afterwards, where the dismiss listener
		// can read it.
		return bPositiveClicked;
	}

	/**
	 * Inserts a MediaStore image row for a file already on disk, so the file is listed as an
	 * image. dateTaken goes into the added, taken and modified columns alike, and the MIME type is
	 * fixed to image/jpeg. The bucket id is the hash code of the lower-cased parent path and the
	 * bucket name is the lower-cased folder name, so files in one folder share one bucket. Returns
	 * the Uri from ContentResolver.insert.
	 */
	public static Uri saveMediaEntry(String imagePath, String title,
			String displayName, String description, long dateTaken,
			Context context) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.TITLE, title);
		v.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
		v.put(MediaStore.Images.Media.DESCRIPTION, description);
		v.put(MediaStore.Images.Media.DATE_ADDED, dateTaken);
		v.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
		v.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		File f = new File(imagePath);
		File parent = f.getParentFile();
		String path = parent.toString().toLowerCase();
		String name = parent.getName().toLowerCase();
		v.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
		v.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
		// "_size" and "_data" are the raw column names for the file length in bytes and its
		// absolute path.
		v.put("_size", f.length());
		v.put("_data", imagePath);

		ContentResolver c = context.getContentResolver();
		return c.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	public static void setImagePath(Uri fileUri) {
		mFileUri = fileUri;
	}

	public static Uri getImagePath() {
		return mFileUri;
	}

	/**
	 * Acts only when the focused view is an EditText. The keyboard is then hidden with the window
	 * token of edtText, which need not be the focused view.
	 */
	public static void hideSoftKeyboard(EditText edtText, Activity activity) {
		if (activity.getCurrentFocus() != null
				&& activity.getCurrentFocus() instanceof EditText) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
		}
	}

	/**
	 * Asks receivers of the "DOWNLOAD_IMAGE_Valentines_Day" action to fetch a file. The extra is a
	 * two-item array of URL and type, the same shape that saveSong, saveArtist, saveAlbum and
	 * ConvertJsonToStringArray send.
	 */
	public static void broadcastDownload(String strUrl, String type,Context context) {
		String[] strPassedFileName = {strUrl,type};
		Intent intent = new Intent();
		intent.putExtra("strPassedFileName", strPassedFileName);
		intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
		context.sendBroadcast(intent);
	}

	/**
	 * Dumps the current logcat buffer ("-d" prints what is buffered and exits) and writes it to
	 * logcat.txt in a CRMLOGS folder under public Pictures, replacing any earlier file. It then
	 * starts an ACTION_SEND activity with the same text, so the context must be able to start
	 * activities.
	 */
	public static void writeLogCat(final String TAG, Context context) {
		try {
			Process process = Runtime.getRuntime().exec("logcat -d");
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			logBuffer = new StringBuilder();
			String line="";
			// Reads until the process closes its output, so the whole dump is gathered before
			// anything is written.
			while ((line = bufferedReader.readLine()) != null) {
				logBuffer.append(line);
				logBuffer.append("\n");
			}
			bufferedReader.close();
			process.destroy();
			File mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"CRMLOGS");
			// Create the storage directory if it does not exist
			if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
				Log.d("CRM", "failed to create directory");
				return;
			}

			File mediaFile;
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "logcat.txt");

			PrintWriter pw = new PrintWriter(mediaFile);
			pw.append(logBuffer.toString());
			pw.close();

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, logBuffer.toString());
			sendIntent.setType("text/plain");
			context.startActivity(sendIntent);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after the share or after an IOException, so the dump does not stay in the static
		// field between calls.
		logBuffer=null;
	}
	/**
	 * Highlights a list row: a white-border background on R.id.mainLayout, and bold black title
	 * and artist text. The row must contain all three views, or findViewById returns null and the
	 * next call throws.
	 */
	public static void setItemSelected(View view) {
		View rowView  = view;
		LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.mainLayout);
		ll.setBackgroundResource(R.drawable.set_white_border);
		TextView txtPrimary_SongTitle = (TextView) rowView.findViewById(R.id.txtPrimary_SongTitle);
		txtPrimary_SongTitle.setTextColor(Color.parseColor("#000000"));
		txtPrimary_SongTitle.setTypeface(Typeface.DEFAULT_BOLD);
		TextView txtSecondary_SongArtist = (TextView) rowView.findViewById(R.id.txtSecondary_SongArtist);
		txtSecondary_SongArtist.setTextColor(Color.parseColor("#000000"));
		txtSecondary_SongArtist.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	/**
	 * Same highlight as setItemSelected; only the order of the style calls differs.
	 */
	public static void setItemSelectedVideo(View view) {
		View rowView  = view;
		LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.mainLayout);
		ll.setBackgroundResource(R.drawable.set_white_border);
		TextView txtPrimary_SongTitle = (TextView) rowView.findViewById(R.id.txtPrimary_SongTitle);
		txtPrimary_SongTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtPrimary_SongTitle.setTextColor(Color.parseColor("#000000"));
		TextView txtSecondary_SongArtist = (TextView) rowView.findViewById(R.id.txtSecondary_SongArtist);
		txtSecondary_SongArtist.setTextColor(Color.parseColor("#000000"));
		txtSecondary_SongArtist.setTypeface(Typeface.DEFAULT_BOLD);
	}
	/**
	 * Sets title and artist text back to black on the rows that are currently attached to the
	 * list. Backgrounds and bold typefaces are left as they are, and rows outside the visible
	 * children are not visited.
	 */
	public static void setItemNormal(ListView lv_SongList) {
		View v;
		for (int i = 0; i < lv_SongList.getChildCount(); i++) {
			v = lv_SongList.getChildAt(i);

			TextView txtPrimary_SongTitle = (TextView) v
					.findViewById(R.id.txtPrimary_SongTitle);
			txtPrimary_SongTitle.setTextColor(Color.BLACK);
			TextView txtSecondary_SongArtist = (TextView) v
					.findViewById(R.id.txtSecondary_SongArtist);
			txtSecondary_SongArtist.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * Posts with notification id 0, so each call replaces the last one. Tapping the notification
	 * opens SplashActivity, and auto-cancel removes it.
	 */
	public static void setNotification(Context context,String strPath) {
		Intent intent = new Intent(context, SplashActivity.class);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

		Notification n = new Notification.Builder(context)
				.setContentTitle("Sony Jive")
				.setContentText("Song Downloaded in "+strPath)
				.setSmallIcon(R.drawable.noti_icon)
				.setContentIntent(pIntent)
				.setAutoCancel(true).getNotification();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
		notificationManager.notify(0, n);
	}
	static NotificationManager mManager;
	static Notification notification;
	public static String getStringTypeFromCV(int iType){
		// The low three bits give the depth,
		// the higher bits give the number of channels minus one
		int imgTypeInt = iType % 8;
		String imgTypeString=null;
		switch(imgTypeInt)
		{
			case 0:
				imgTypeString = "8U";
				break;
			case 1:
				imgTypeString = "8S";
				break;
			case 2:
				imgTypeString = "16U";
				break;
			case 3:
				imgTypeString = "16S";
				break;
			case 4:
				imgTypeString = "32S";
				break;
			case 5:
				imgTypeString = "32F";
				break;
			case 6:
				imgTypeString = "64F";
				break;
		}
		// Channel count is iType / 8 + 1. For iType 16, the depth is 16 % 8 = 0, which is "8U",
		// and there are 16 / 8 + 1 = 3 channels, so the result is "CV_8UC3". For iType 5 it is
		// "CV_32FC1".
		int channel = iType / 8 + 1;
		return "CV_" + imgTypeString + "C" + channel;
	}

	/**
	 * Returns true for any context without checking anything.
	 */
	public static boolean verifyDevice(Context c){
		return true;
	}


	/**
	 * Two passes: the first sums the lengths so the result is allocated once, and the second
	 * copies each array at a running offset. concat({1,2},{3}) gives {1,2,3}, and a call with no
	 * arguments gives an empty array.
	 */
	public static byte[] concat(byte[]... arrays)
	{
		// Determine the length of the result array
		int totalLength = 0;
		for (int i = 0; i < arrays.length; i++)
		{
			totalLength += arrays[i].length;
		}

		// create the result array
		byte[] result = new byte[totalLength];

		// copy the source arrays into the result array
		int currentIndex = 0;
		for (int i = 0; i < arrays.length; i++)
		{
			System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
			currentIndex += arrays[i].length;
		}

		return result;
	}
	
	/**
	 * Adds one to the download count of a song in StreamedSongs, creating the row with count 1 the
	 * first time. The key is normalised first so that one song maps to one row whatever URL form
	 * arrives: for a temporary URL, only the text after the last '=' is kept, and a
	 * download-quality folder is swapped for the stream-quality one. With qualities "320" and
	 * "64", ".../320K/a.mp3" becomes ".../64K/a.mp3".
	 */
	public static void UpdateDownloadSong(String strUri,Context cContext)
	{
		String strUriformated = strUri;
		if (strUri.contains("get_temp_song_url")) {
			strUriformated = strUri.substring(strUri.lastIndexOf("=") + 1);
		}

		if (strUriformated != null)
			if (strUriformated.contains("/" + Constants.DOWNLOAD_QALITY + "K/"))
				strUriformated = strUriformated.replace(
						"/" + Constants.DOWNLOAD_QALITY + "K/",
						"/" + Constants.STREAM_QALITY + "K/");
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<StreamedSongs, Integer> dp=dbh.getStreamedSongsDao();
		try
		{
			GenericRawResults<String[]> rawResults = dp.queryRaw("select downloadcount from StreamedSongs where trackId = ?",
					strUriformated);
			List<String[]> results = rawResults.getResults();
			// No row for this track yet, so one is created with the download count at 1.
			if (results.size() == 0)
			{
				StreamedSongs st=new StreamedSongs();
				st.setTrackid(strUriformated);
				st.setstreameFlag(true);
				st.setDownloadCount(1);
				dp.createOrUpdate(st);
			}
			else
			{
				// New count is the stored value plus one, e.g. 4 becomes 5. The number goes into
				// the SQL text, and the track id is bound as a parameter.
				int iCount=Integer.parseInt(results.get(0)[0])+1;
				rawResults = dp.queryRaw("update StreamedSongs set downloadcount="+iCount+" where trackId = ?",
						strUriformated);
				 results = rawResults.getResults();
			}
		}catch(Exception e){e.printStackTrace();}
		
	}
	
	
	/**
	 * Sums downloadcount over all StreamedSongs rows. SQL SUM over no rows is NULL, which is read
	 * here as 0, and any error also gives 0.
	 */
	public static  int GetSongDownloadCount(Context cContext)
	{
		int iCount=0;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<StreamedSongs, Integer> streamedSongsDao=dbh.getStreamedSongsDao();		
			GenericRawResults<String[]> rawResults = streamedSongsDao
					.queryRaw("select sum(downloadcount) from StreamedSongs");
			List<String[]> results = rawResults.getResults();
			String strTotal = results.get(0)[0];
			if (strTotal == null)
				iCount = 0;
			else
				iCount = Integer.parseInt(strTotal);	
			
		}catch(Exception e){e.printStackTrace();}
		return iCount;
	}
	
	
	
	
	/**
	 * Same counting as UpdateDownloadSong, but for streamcount. It runs only when the network is
	 * up and Constants.bOffline is false, and it skips the quality-folder swap. A new row also
	 * stores iOnlineOrOffline as text.
	 */
	static void UpdateStreamedSong(String strUri,int iOnlineOrOffline,Context cContext)
	{  
		String strUriformated=strUri;
		if(Utilities.isNetworkAvailable(cContext)&&!Constants.bOffline)
		{
			if(strUri.contains("get_temp_song_url"))
			{
				strUriformated=strUri.substring(strUri.lastIndexOf("=")+1);
			}
			DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
			Dao<StreamedSongs, Integer> dp=dbh.getStreamedSongsDao();
			try
			{
				GenericRawResults<String[]> rawResults = dp.queryRaw("select streamcount from StreamedSongs where trackId = ?",
						strUriformated);
				List<String[]> results = rawResults.getResults();
				if (results.size() == 0)
				{
					StreamedSongs st=new StreamedSongs();
					st.setTrackid(strUriformated);
					st.setstreameFlag(true);
					st.setStreamCount(1);
		        	st.setOnlineOrOffline(iOnlineOrOffline+"");
					dp.createOrUpdate(st);
				}
				else
				{
					int iCount=Integer.parseInt(results.get(0)[0])+1;
					rawResults = dp.queryRaw("update StreamedSongs set streamcount="+iCount+" where trackId = ?",
							strUriformated);
					 results = rawResults.getResults();
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}
	/**
	 * Total of streamcount over all rows: 0 when there are no rows or on error.
	 */
	static int getStreamedSongCount(Context cContext)
	{
		int iCount=0;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<StreamedSongs, Integer> streamedSongsDao=dbh.getStreamedSongsDao();		
			GenericRawResults<String[]> rawResults = streamedSongsDao
					.queryRaw("select sum(streamcount) from StreamedSongs");
			List<String[]> results = rawResults.getResults();
			String strTotal = results.get(0)[0];
			if (strTotal == null)
				iCount = 0;
			else
				iCount = Integer.parseInt(strTotal);	
			
		}catch(Exception e){e.printStackTrace();}
		return iCount;
	}
	/**
	 * Writes one song into PlayerQTable, keyed by its URI: an existing row is reused, otherwise a
	 * new one is filled from song_data by the Constants indexes. The favourite flag follows
	 * Constants.bInFavourite. Then, on the UI thread, a hidden player drawer is reloaded and
	 * shown, so cContext must be an Activity.
	 */
	public static void addtoPlayerQue(final Context cContext,String[] song_data)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			List <PlayerQTable> list_pt=dp.queryForEq("song_uri", song_data[Constants.SONG_URI]);
			PlayerQTable pt=null;
			if(list_pt!=null && list_pt.size()>0)
			{
				pt=list_pt.get(0);
			}
			else
			{
				pt=new PlayerQTable();
			}
			// Track id comes from the URI-prefix lookup in GetSongTrackid and may be null.
			pt.setTrackid(GetSongTrackid(cContext, song_data[Constants.SONG_URI]));
			pt.setSong_url(song_data[Constants.SONG_URI]);
			pt.setSongTitle(song_data[Constants.SONG_TITILE]);
			pt.setDuration(song_data[Constants.SONG_DURATION]);
			pt.setImage_uri(song_data[Constants.IMAGE_URI]);
			pt.setArtistName(song_data[Constants.ARTIST_NAME]);
			pt.setPanelImage_uri(song_data[Constants.IMAGE_URI2]);
			pt.setYouTube_uri(song_data[Constants.YOUTTUBE_URI]);
			pt.setSongIsFav(false);
		    if(Constants.bInFavourite){pt.setSongIsFav(true);}
			pt.setSeqNo(song_data[Constants.SEQ_NUMBER]);			
			// delete and then createOrUpdate rewrite the row in full from pt, so an existing queue
			// entry ends up with the new values.
			dp.delete(pt);
			dp.createOrUpdate(pt);
			((Activity) cContext).runOnUiThread(new Runnable() 
			{
				public void run()
				{
					// LoadPlayerQueue runs only when the drawer was hidden; a visible drawer keeps
					// the list it already shows.
					if(MainActivity.mainPlayerDrawer.getVisibility()==View.GONE)
					{
						MainActivity.LoadPlayerQueue();
						MainActivity.mainPlayerDrawer.setVisibility(View.VISIBLE);
					}
				}
				});
		}catch(Exception e){e.printStackTrace();}

	}
	/**
	 * Copies a file byte for byte in 1 KB chunks. An existing target is overwritten; both files are
	 * closed, also on error.
	 */
	public static  void copyFile(String inputPath, String outputPath) 
	{
		
			try
			{
			
				File sourceLocation = new File (inputPath);
				File targetLocation = new File (outputPath);
				try (InputStream in = new FileInputStream(sourceLocation);
						OutputStream out = new FileOutputStream(targetLocation)) {
	
					// Copy the bits from input stream to output stream
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}
			}catch(Exception e){e.printStackTrace();}
	}
	public static void GetPlayerQueueFromDatabase(Context cContext)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from PlayerQTable");
		}catch(Exception e){e.printStackTrace();}

	}
	/**
	 * Deletes every PlayerQTable row and then clears Constants.player_queue. If the delete throws,
	 * the in-memory list is left as it was.
	 */
	public static void ClearPlayerQueueFromDatabase(Context cContext)
	{
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<PlayerQTable, Integer> dp=dbh.getPlayerQTableDao();
			dp.executeRaw("delete from PlayerQTable");
			Constants.player_queue.clear();
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Matches song_uri with LIKE on the given text plus '%', so the given URI may be a prefix of
	 * the stored one, e.g. ".../64K/a" finds ".../64K/a.mp3". The first row wins; null means no
	 * match or an error.
	 */
	public static String GetSongTrackid(Context cContext,String strSong_URI)
	{
		String strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<SongTable, Integer> dp=dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select trackId from SongTable where song_uri like ?", strSong_URI+"%");
			List<String[]> results = rawResults.getResults();
			if(results.size()>0)
			strData=results.get(0)[0];
		}catch(Exception e){e.printStackTrace();}
		return strData;
	}
	
	/**
	 * Substring search on song_title using LIKE '%title%', which SQLite compares without case for
	 * ASCII letters. Returns rows of eight columns in the order of the select, or null on error.
	 */
	public static List<String[]> GetSongs(Context cContext,String strSong_Title)
	{
		List<String[]> results=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<SongTable, Integer> dp=dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select song_title,artist_name,image_uri,song_uri,"
							+ "album_name,duration,panelimg_uri,youtube_uri from SongTable where song_title like ?",
							"%" + strSong_Title + "%");
			results = rawResults.getResults();
			
		}catch(Exception e){e.printStackTrace();}
		return results;
	}
	
	/**
	 * Albums whose whichArtst equals the given id, as rows of five: title, artist, image URI,
	 * album id and label collection code. The Constants indexes read from each result must match
	 * the column order of the select. No match gives an empty array; an error gives null.
	 */
	public static String[][] GetArtistsAlbumsFromDatabase(Context cContext,String strArtist_id)
	{
		String[][] strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<AlbumTable, Integer> dp=dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable "
							+ "where whichArtst = ?", String.valueOf(strArtist_id));
			List<String[]> results = rawResults.getResults();
			strData=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				strData[iIndex][0] = resultArray[Constants.ALBUM_TITLE];
				strData[iIndex][1] = resultArray[Constants.ARTIST_NAME];
				strData[iIndex][2] = resultArray[Constants.IMAGE_URI];
				strData[iIndex][3] =resultArray[Constants.ALBUM_ID] ;
				strData[iIndex][4] =resultArray[Constants.ALBUM_LBLCLNCODE] ;
				
			}
			
			
		}catch(Exception e){e.printStackTrace();}
		return strData;
	}
	
	/**
	 * Songs whose whichalbum equals the album id, as seven columns in the order of the select. The
	 * raw query runs through the album DAO, since raw SQL is not tied to the DAO's own table.
	 */
	public static String[][] GetAlbumSongsFromDatabase(Context cContext,String strAlbum_id,String strLable_collection_code)
	{
		String[][] strData=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<AlbumTable, Integer> dp=dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select song_title,artist_name,image_uri,song_uri,"
							+ "duration,panelimg_uri,youtube_uri from SongTable where whichalbum = ?",
							String.valueOf(strAlbum_id));
			List<String[]> results = rawResults.getResults();
			strData=new String[results.size()][7];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				strData[iIndex][0] = resultArray[Constants.SONG_TITILE];
				strData[iIndex][1] = resultArray[Constants.ARTIST_NAME];
				strData[iIndex][2] = resultArray[Constants.IMAGE_URI];
				strData[iIndex][3] = resultArray[Constants.SONG_URI];
				strData[iIndex][4] = resultArray[Constants.SONG_DURATION];
				strData[iIndex][5] = resultArray[Constants.IMAGE_URI2];
				strData[iIndex][6] = resultArray[Constants.YOUTTUBE_URI];
			}
				
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return strData;
	}
	
	
	
	/**
	 * Two steps. First, the item ids of the given type are read from FavouritesTable; then each is
	 * looked up in SongTable by trackId. A favourite with no song row leaves its output row all
	 * null, because get(0) throws and the inner catch moves on. Durations have ':' turned into
	 * '.', so "3:45" becomes "3.45".
	 */
	public static String[][] GetFavouritesSongsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][7];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<SongTable, Integer> songDao=dbh.getSongTableDao();
				 {
					try
					{
						SongTable st=songDao.queryForEq("trackId", resultArray[0]).get(0);
						data[iIndex][Constants.SONG_TITILE]=st.getSongTitle();
						data[iIndex][Constants.ARTIST_NAME]=st.getArtistName();
						data[iIndex][Constants.IMAGE_URI]=st.getImage_uri();
						data[iIndex][Constants.IMAGE_URI2]=st.getPanelImage_uri();
						data[iIndex][Constants.SONG_URI]=st.getSong_url();
						data[iIndex][Constants.SONG_DURATION]=st.getDuration();
						data[iIndex][Constants.YOUTTUBE_URI]=st.getYouTube_uri();
						data[iIndex][Constants.SONG_DURATION]=data[iIndex][Constants.SONG_DURATION].replace(':','.');
						 try
						 {
							 // An unparseable duration falls back to "4.00".
							 Double.parseDouble(data[iIndex][Constants.SONG_DURATION]);
						 }catch(Exception e){data[iIndex][Constants.SONG_DURATION]="4.00";}
						
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * Same two-step pattern for albums, matched by albmId. The image URI passes through
	 * getFormedImageUri, so relative paths get Constants.strBaseUrl in front.
	 */
	public static String[][] GetFavouritesAlbumsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<AlbumTable, Integer> albumDao=dbh.getAlbumTabaleDao();
				{
					try
					{
						AlbumTable st=albumDao.queryForEq("albmId", resultArray[0]).get(0);
						data[iIndex][0]=st.getTitle();
						data[iIndex][1]=st.getPrimary_artist();
						data[iIndex][2]=getFormedImageUri(st.getImage_uri());
						data[iIndex][3]=st.getAlbumId();
						data[iIndex][4]=st.getLabel_collection_code();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * Artists matched by artistId. Slot 1 is left empty and slot 3 holds the open id, while the
	 * artist id goes to the Constants.ARTIST_ID slot, which must be below 5.
	 */
	public static String[][] GetFavouritesArtistsFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<ArtistTable, Integer> artistDao=dbh.getArtistTabaleDao();
				{
					try
					{
						ArtistTable st=artistDao.queryForEq("artistId", resultArray[0]).get(0);
						data[iIndex][0]=st.getName();
						data[iIndex][1]="";
						data[iIndex][2]=st.getImage_uri();
						data[iIndex][3]=st.getOpen_id();
						data[iIndex][Constants.ARTIST_ID]=st.getId();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	
	/**
	 * User playlists matched by playListId, written at the USER_PLAYLIST_* indexes. The numeric
	 * user id is stored as text.
	 */
	public static String[][] GetFavouritesPlayListFromDatabase(Context cContext,String strItem_Type)
	{
		String[][] data=null;
		DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(cContext);
		try
		{
			Dao<FavouritesTable, Integer> dp=dbh.getFavouritesTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select item_id from FavouritesTable where item_type = ?", String.valueOf(strItem_Type));
			List<String[]> results = rawResults.getResults();
			data=new String[results.size()][5];
			for(int iIndex=0;iIndex<results.size();iIndex++)
			{
				String[] resultArray = results.get(iIndex);
				Dao<UserPlayListTable, Integer> userPlayListDao=dbh.getUserPlaylistTableDao();
				{
					try
					{
						UserPlayListTable st=userPlayListDao.queryForEq("playListId", resultArray[0]).get(0);
						data[iIndex][Constants.USER_PLAYLIST_TITLE]=st.getTitle();
						data[iIndex][Constants.USER_PLAYLIST_TYPE]=st.getList_type();
						data[iIndex][Constants.USER_PLAYLIST_IMAGE_URI]=st.getImageUri();
						data[iIndex][Constants.USER_PLAYLIST_ID]=st.getListId();
						data[iIndex][Constants.USER_PLAYLIST_USERID]=""+st.getUser_id();
					}catch(Exception e){e.printStackTrace();}
				 }	
			}		
		}catch(Exception e){e.printStackTrace();}
		return data;
	}
	
	/**
	 * Maps a favourite to the id the server uses for it: the track id for a song (found by URI),
	 * the album open id for an album, the artist id for an artist and the list id for a playlist.
	 * Types are compared ignoring case. An unknown type, a missing row or any error gives the
	 * empty string.
	 */
	static String getFavouriteItemId(String strItemType,String[] strdata)
	{
		String strItemId="";
		 
		try
		{
			DataBaseHelper dbh=DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			if(strItemType.equalsIgnoreCase("song"))
			{
				Dao<SongTable, Integer> songDao=dbh.getSongTableDao();
				
					SongTable st=songDao.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
					strItemId=st.getTrackid();
					
			}else if(strItemType.equalsIgnoreCase("album"))
			{
				Dao<AlbumTable, Integer> albumDao=dbh.getAlbumTabaleDao();
				{
			
					AlbumTable st=albumDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					strItemId=st.getAlbum_open_id();
				}
				
			}else if(strItemType.equalsIgnoreCase("artist"))
			{
				Dao<ArtistTable, Integer> artistDao=dbh.getArtistTabaleDao();
				{
					ArtistTable st=artistDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					strItemId=st.getId();
				}
				
			}else if(strItemType.equalsIgnoreCase("playlist"))
			{
				Dao<UserPlayListTable, Integer> userPlayListDao=dbh.getUserPlaylistTableDao();
				{
					UserPlayListTable st=userPlayListDao.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					strItemId=st.getListId();
				}
				
			}
		}catch(Exception e){e.printStackTrace();}
		return strItemId;
	}
	
	public static boolean RemoveFavouriteItemOnServer(String[] strdata, final String strItemType, final String strItemOwner)
	{
	
		// The id lookup runs on the calling thread against MainActivity.cContext's database,
		// before the worker thread starts.
		final String strItem_Id = getFavouriteItemId(strItemType, strdata);
		
			// The REMOVEFAV request carries id, type and owner as m::p3 to m::p5. It runs on its
			// own thread and is not awaited, so the false returned below says nothing about the
			// outcome.
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=REMOVEFAV&m::p3="
							+ strItem_Id + "&m::p4=" + strItemType + "&m::p5=" + strItemOwner;
					ReemParser objRparse=new ReemParser();
					objRparse.getRecord(url,MainActivity.cContext);
				}
			});
			thread.start();
			
			return false;
	}

	
	public static boolean AddFavouriteItemOnServer(String[] strdata, String strItemType, String strItemOwner)
	{
		// Mirror of RemoveFavouriteItemOnServer using request id SAVEFAV. The id is resolved first
		// and the request sent in the background; the method returns false without waiting.
		final String strItem_Id = getFavouriteItemId(strItemType, strdata);
		final String itemType = strItemType;
		final String itemOwner = strItemOwner;
		
		Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {

				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet" +
				"?RS=BRVenus&RId=SAVEFAV&m::p3=" +
				strItem_Id + "&m::p4=" + itemType + "&m::p5=" + itemOwner;
				
				ReemParser parser = new ReemParser();
				parser.getRecord(url, MainActivity.cContext);
				
			}
			
		});
		
		thread.start();
		
		return false;
	}
	
	/**
	 * Fetches the owner's favourites (GETFAV) on the calling thread and stores each one through
	 * SaveFavouritesItem. Returns true only if the request and every item save succeed; a failing
	 * item makes the result false, but the loop goes on. A null record list from the parser lands
	 * in the catch, and false is returned.
	 */
	public static boolean getFavouriteItemFromServer(String strItemOwner, Context context)
	{
		boolean returnFlag = false;
		
		try
		{
			returnFlag = true;
		String url = "http://203.0.113.10:8080/Gateway/GatewayServlet" +
				"?RS=BRVenus&RId=GETFAV&m::p3=" +
				strItemOwner;
		
		ReemParser parser = new ReemParser();
		
		ArrayList<String[][]> arrItemRecord = parser.getRecord(url, MainActivity.cContext);
		
		for(int i=0;i<arrItemRecord.size();i++)
		{
			String[][] strRecord = arrItemRecord.get(i);
			
			String stritem_type = parser.getValueofRecord(strRecord, "item_type");
			String stritem_id = parser.getValueofRecord(strRecord, "item_id");
			
			if(!SaveFavouritesItem(stritem_id, context, stritem_type))
			{
				returnFlag = false;
			}
		}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			returnFlag = false;
		}
		
		return returnFlag;
	}
	
	/**
	 * For songs, albums and artists, it first fetches the item's details from the gateway (GTLA,
	 * GALAFAV or GARD), saves them through the parser, and then marks the first saved row as a
	 * favourite in the local table only. Playlists are marked from the local UserPlayListTable
	 * with no request. A null reply gives false; an unknown type gives true without doing
	 * anything.
	 */
	public static boolean SaveFavouritesItem(String strItemId, Context context, String strItemType)
	{
		ArrayList<String[][]> arrItemRecord;
		ReemParser parser = new ReemParser();
		String[][] strRecord;
		
		if(strItemType.equalsIgnoreCase("song"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GTLA&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveSongs(arrItemRecord, "banner", context);
			AddSongToFavouriteDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("album"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GALAFAV&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveAlbum(arrItemRecord, context);
			AddAlbumToFavouritesDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("artist"))
		{
			arrItemRecord = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet" +
					"?RS=BRVenus&RId=GARD&m::p3=" +
					strItemId, context);
			if(arrItemRecord == null)
				return false;
			strRecord = parser.saveArtist(arrItemRecord, context);
			AddArtistToFavouritesDB(strRecord[0]);
		}
		else if(strItemType.equalsIgnoreCase("playlist"))
		{
			if(!AddPlayListToFavouritesDB(strItemId))
				return false;
			
		}
		return true;
	}
	
	/**
	 * Finds the song by URI and writes its FavouritesTable row keyed by track id, then sends the
	 * favourite to the server in the background. If the row already existed, Constants.isFaveExist
	 * becomes 1. Returns false when the song is not in SongTable or a SQLException occurs.
	 */
	public static boolean AddSongToFavourite(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			
			try {	
					System.out.println("Adding song " + strdata[Constants.SONG_URI]);
					List<SongTable> songs = songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]);
					if (songs.isEmpty())
						return false;
					SongTable song =  songs.get(0);
					FavouritesTable pt;
					List<FavouritesTable> list = dp.queryForEq("item_id", song.getTrackid());
				
				if(list.size() > 0)
				{
					pt = list.get(0);
					Constants.isFaveExist = 1;
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithSong(song);
				pt.setIsSong(true);
				pt.setItem_id(song.getTrackid());
				
				// The row is deleted by id and written again from pt, so an existing favourite
				// ends up holding the fresh song values.
				dp.delete(pt);
				dp.createOrUpdate(pt);
				
				AddFavouriteItemOnServer(strdata, "song", getLoginInformation(MainActivity.cContext));
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
		}
	
	/**
	 * Local-only form of AddSongToFavourite, for favourites restored from the server. It neither
	 * sets Constants.isFaveExist nor sends a request.
	 */
	public static boolean AddSongToFavouriteDB(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			
			try {	
				System.out.println("Adding song " + strdata[Constants.SONG_URI]);
				List<SongTable> songs = songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]);
				if (songs.isEmpty())
					return false;
				SongTable song =  songs.get(0);
				FavouritesTable pt;
				List<FavouritesTable> list = dp.queryForEq("item_id", song.getTrackid());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithSong(song);
				pt.setIsSong(true);
				pt.setItem_id(song.getTrackid());
				
				dp.delete(pt);
				dp.createOrUpdate(pt);
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
	}
	
	

	/**
	 * Deletes the song's favourite locally, asks the server to remove it, and records the removal
	 * in DeletedRecordsTable so that syncFavouritesToServer can send it again later. The record is
	 * written even when the lookup failed, using whatever pt holds at that point.
	 */
	public static void RemoveSongFromFavourite(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<SongTable ,Integer> songTableDao = dbh.getSongTableDao();
			SongTable song;
			
			try {	
				song =  songTableDao.queryForEq("song_uri", strdata[Constants.SONG_URI]).get(0);
				
				
				pt.populateFavWithSong(song);
				// Raw delete of every favourite row with this item id and type 'song'.
				dp.queryRaw("delete from FavouritesTable where item_id = ? and item_type = 'song'", String.valueOf(pt.getItem_id()));
				RemoveFavouriteItemOnServer(strdata, "song", getLoginInformation(MainActivity.cContext));
				dp.delete(pt);
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			// key1 names the table, key2 the item id, key3 the type and key4 the owner.
			// syncFavouritesToServer reads key2 to key4 back into a REMOVEFAV request.
			Dao<DeletedRecordsTable,Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				deletedRecordsDao.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	

	
	/**
	 * Album form of the add flow, keyed by the album id. A missing album shows a "Please try
	 * later" toast instead of adding anything; a toast needs a thread with a Looper.
	 */
	public static void AddAlbumToFavourites(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<AlbumTable, Integer> albumTabaleDao = dbh.getAlbumTabaleDao();
			
			try 
			{
				AlbumTable album;
				FavouritesTable pt;
				
				List<AlbumTable> albums = albumTabaleDao.queryForEq("albmId",strdata[Constants.ALBUM_ID]);
				
				if(albums.size() <=0)
				{
					// If there is no record for this album.
					Toast.makeText(MainActivity.cContext, "Please try later", Toast.LENGTH_SHORT).show();
				}
				else
				{
					album = albumTabaleDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					
					List<FavouritesTable> list = dp.queryForEq("item_id", album.getAlbumId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
						Constants.isFaveExist = 1;
					}
					else
					{
						pt = new FavouritesTable();
					}
					pt.populateFavWithAlbum(album);
					pt.setIsAlbum(true);
					pt.setItem_id(album.getAlbumId());
					
					dp.delete(pt);
					dp.createOrUpdate(pt);
					
					AddFavouriteItemOnServer(strdata, "album", getLoginInformation(MainActivity.cContext));
				}
			
			} catch (SQLException e) {
				e.printStackTrace();
			}
				
	}
	
	/**
	 * Local-only album form for favourites restored from the server: it neither sets isFaveExist
	 * nor sends a request.
	 */
	public static void AddAlbumToFavouritesDB(String[] strdata)
	{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<AlbumTable, Integer> albumTabaleDao = dbh.getAlbumTabaleDao();
			
			try 
			{
				AlbumTable album;
				FavouritesTable pt;
				
				List<AlbumTable> albums = albumTabaleDao.queryForEq("albmId",strdata[Constants.ALBUM_ID]);
				
				if(albums.size() <=0)
				{
					// If there is no record for this album.
					Toast.makeText(MainActivity.cContext, "Please try later", Toast.LENGTH_SHORT).show();
				}
				else
				{
					album = albumTabaleDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
					
					List<FavouritesTable> list = dp.queryForEq("item_id", album.getAlbumId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
					}
					else
					{
						pt = new FavouritesTable();
					}
					pt.populateFavWithAlbum(album);
					pt.setIsAlbum(true);
					pt.setItem_id(album.getAlbumId());
					
					dp.delete(pt);
					dp.createOrUpdate(pt);
					

				}
			
			} catch (SQLException e) {
				e.printStackTrace();
		}
	}		
		/**
		 * Album form of the remove flow. This raw delete matches the item id whatever the
		 * favourite's type is, and the removal is recorded in DeletedRecordsTable as well.
		 */
		public static void RemoveAlbumFromFavourites(String[] strdata)
		{
			
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<AlbumTable ,Integer> albumDao = dbh.getAlbumTabaleDao();
			AlbumTable album;
				
			try {
				
				album = albumDao.queryForEq("albmId", strdata[Constants.ALBUM_ID]).get(0);
				pt.populateFavWithAlbum(album);
				dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
				dp.delete(pt);
				RemoveFavouriteItemOnServer(strdata, "album", getLoginInformation(MainActivity.cContext));	
			} catch (SQLException e) {
				e.printStackTrace();
			}
				
				Dao<DeletedRecordsTable,Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
				DeletedRecordsTable drt = new DeletedRecordsTable();
				drt.setkey1("FavouritesTable");
				drt.setkey2(pt.getItem_id());
				drt.setkey3(pt.getItemType());
				drt.setkey4(getLoginInformation(MainActivity.cContext));
				
				try {
					deletedRecordsDao.createOrUpdate(drt);
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}

			
		// Artist Methods From Here....
		
		public static void AddArtistToFavourites(String[] strdata)
		{
			// Artist form of the add flow, keyed by the artist id. It sets Constants.isFaveExist
			// when the favourite already existed, then notifies the server in the background.
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<ArtistTable ,Integer> artistTabaleDao = dbh.getArtistTabaleDao();
			
			try 
			{	
				ArtistTable artist = artistTabaleDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					
				FavouritesTable pt;
				
				List<FavouritesTable> list = dp.queryForEq("item_id", artist.getId());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
					Constants.isFaveExist = 1;
				}
				else
				{
					pt = new FavouritesTable();
				}
				pt.populateFavWithArtist(artist);
				pt.setItem_id(artist.getId());
				
				pt.setIsArtist(true);
				
				dp.delete(pt);
				
				dp.createOrUpdate(pt);
					
				AddFavouriteItemOnServer(strdata, "artist", getLoginInformation(MainActivity.cContext));
			}
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		


		/**
		 * Local-only artist form: it writes the favourite row and nothing else.
		 */
		public static void AddArtistToFavouritesDB(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<ArtistTable ,Integer> artistTabaleDao = dbh.getArtistTabaleDao();
			
			try 
			{	
				ArtistTable artist = artistTabaleDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
					
				FavouritesTable pt;
				
				List<FavouritesTable> list = dp.queryForEq("item_id", artist.getId());
					
				if(list.size() > 0)
				{
					pt = list.get(0);
				}
				else
				{
					pt = new FavouritesTable();
				}
				
				pt.populateFavWithArtist(artist);
				pt.setItem_id(artist.getId());
				
				pt.setIsArtist(true);
				
				dp.delete(pt);
				
				dp.createOrUpdate(pt);
					
			}
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		
		
		public static void RemoveArtistFromFavourites(String[] strdata)
		{
			// Artist form of the remove flow: local delete by item id, a server request, and a
			// DeletedRecordsTable entry for the later sync.
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<ArtistTable ,Integer> artistDao = dbh.getArtistTabaleDao();
			ArtistTable artist;
				
			try {
				List<ArtistTable> artists = artistDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]);
				if (artists.size() >0)
						artist = artists.get(0);
				else
				artist = artistDao.queryForEq("artistId", strdata[Constants.ARTIST_ID]).get(0);
				pt.populateFavWithArtist(artist);
				dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
				dp.delete(pt);
				RemoveFavouriteItemOnServer(strdata, "artist", getLoginInformation(MainActivity.cContext));


			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			Dao<DeletedRecordsTable,Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				deletedRecordsDao.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		
		public static void AddPlayListToFavourites(String[] strdata)
		{
			// Playlist form of the add flow, keyed by the list id. Unlike the other add methods,
			// it leaves Constants.isFaveExist alone.
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<UserPlayListTable ,Integer> userPlaylistTableDao = dbh.getUserPlaylistTableDao();
			
			
			try 
			{
					UserPlayListTable userPlayList = userPlaylistTableDao.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					FavouritesTable pt;
					
					List<FavouritesTable> list = dp.queryForEq("item_id", userPlayList.getListId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
					}
					else
					{
						pt = new FavouritesTable();
					}
					
					pt.populateFavWithPlaylist(userPlayList);
					pt.setIsPlaylist(true);
					pt.setItem_id(userPlayList.getListId());
					
					dp.delete(pt);
					
					dp.createOrUpdate(pt);
					AddFavouriteItemOnServer(strdata, "playlist", getLoginInformation(MainActivity.cContext));
			}
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			
		}

		/**
		 * Takes the playlist id itself rather than a row. Returns false when no UserPlayListTable
		 * row has that id, or on a SQLException. Otherwise it writes the favourite and, if it
		 * already existed, sets Constants.isFaveExist.
		 */
		public static boolean AddPlayListToFavouritesDB(String strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			boolean returnFlag = true;
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			Dao<UserPlayListTable ,Integer> userPlaylistTableDao = dbh.getUserPlaylistTableDao();
			
			
			try 
			{
				List<UserPlayListTable> userPlayLists = userPlaylistTableDao.queryForEq("playListId", strdata);
				if(userPlayLists.size()>0)
				{
					UserPlayListTable userPlayList = userPlayLists.get(0);
					FavouritesTable pt;
					
					List<FavouritesTable> list = dp.queryForEq("item_id", userPlayList.getListId());
					
					if(list.size() > 0)
					{
						pt = list.get(0);
						Constants.isFaveExist = 1;
					}
					else
					{
						pt = new FavouritesTable();
					}
					
					pt.populateFavWithPlaylist(userPlayList);
					pt.setIsPlaylist(true);
					pt.setItem_id(userPlayList.getListId());
					
					dp.delete(pt);
					
					dp.createOrUpdate(pt);
				}
				else
				{
					returnFlag = false;
				}
			}
			catch (SQLException e) 
			{
				e.printStackTrace();
				returnFlag = false;
			}
			
			return returnFlag;
		}
		
		/**
		 * Playlist form of the remove flow: local delete by item id, a server request, and a
		 * DeletedRecordsTable entry.
		 */
		public static void RemovePlayListFromFavourites(String[] strdata)
		{
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
			
			Dao<FavouritesTable,Integer> dp = dbh.getFavouritesTableDao();
			FavouritesTable pt = new FavouritesTable();
			
			Dao<UserPlayListTable ,Integer> playlistDao = dbh.getUserPlaylistTableDao();
			UserPlayListTable playlist;
				
			try {
				
					playlist = playlistDao.queryForEq("playListId", strdata[Constants.USER_PLAYLIST_ID]).get(0);
					
					pt.populateFavWithPlaylist(playlist);
					
					dp.queryRaw("delete from FavouritesTable where item_id = ?", String.valueOf(pt.getItem_id()));
					dp.delete(pt);

					RemoveFavouriteItemOnServer(strdata, "playlist", getLoginInformation(MainActivity.cContext));
					

			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			Dao<DeletedRecordsTable,Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
			DeletedRecordsTable drt = new DeletedRecordsTable();
			
			drt.setkey1("FavouritesTable");
			drt.setkey2(pt.getItem_id());
			drt.setkey3(pt.getItemType());
			drt.setkey4(getLoginInformation(MainActivity.cContext));
			
			try {
				deletedRecordsDao.createOrUpdate(drt);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}



    /**
     * Songs of one programmed list as rows of 12 slots, of which 0 to 10 are filled and slot 11
     * stays null. The last three filled slots hold promo title, service id and in-app secret.
     */
    public static String[][] GetBannerSongsFromDatabase(Context cContext,
                                                        String strBanner_id, String strList_Type) {

        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);

        String[][] strData = null;
        try {

            Dao<SongTable, Integer> dp = dbh.getSongTableDao();
            GenericRawResults<String[]> rawResults = dp
                    .queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,promotitle,service_id,inapp_secret from SongTable where programmed_list_id = ?",
                            String.valueOf(strBanner_id));
            List<String[]> results = rawResults.getResults();
            strData = new String[results.size()][12];

            for (int i = 0; i < results.size(); i++) {

                String[] resultArray;
                resultArray = results.get(i);
                strData[i][0] = resultArray[Constants.SONG_TITILE];
                strData[i][1] = resultArray[Constants.ARTIST_NAME];
                strData[i][2] = resultArray[Constants.IMAGE_URI];
                strData[i][3] = resultArray[Constants.SONG_URI];
                strData[i][4] = resultArray[Constants.SONG_DURATION];
                strData[i][5] = resultArray[Constants.IMAGE_URI2];
                strData[i][6] = resultArray[Constants.YOUTTUBE_URI];
                strData[i][7] = resultArray[Constants.TRACK_ID];
                strData[i][8] = resultArray[Constants.PROMOTIONAL_TITLE - 1];
                strData[i][9] = resultArray[Constants.SERVICE_ID - 1];
                strData[i][10] = resultArray[Constants.INAPP_SECRET - 1];

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return strData;

    }

    /**
     * Writes bmp as PNG. PNG is lossless, so compress ignores the quality value of 90.
     */
    public static void saveBitmap(String filename, Bitmap bmp) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(filename);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * True when any listed name occurs inside song_url, e.g. the name "abc" matches
     * ".../64K/abc.mp3". The first hit ends the scan.
     */
    public static boolean CheckSongExists(String song_url,
                                          String[] arrFile_List) {

        boolean blnFound = false;
        for (int j = 0; j < arrFile_List.length; j++) {

            if (song_url.contains(arrFile_List[j])) {
                blnFound = true;
                break;
            }
        }
        return blnFound;
    }

    /**
     * Lists the songs folder under Constants.ApplicationCachePath. Names of finished files are cut
     * at ".mp3", so "abc.mp3c" becomes "abc", while names containing ".mp3temp" are kept whole.
     * Returns null when the folder does not exist.
     */
    public static String[] getDownloadedSongsList(Context context) {

        File fSongs = new File(Constants.ApplicationCachePath + "/songs");
        String[] sFiles = null;
        if (fSongs.exists()) {
            sFiles = fSongs.list();

            for (int i = 0; i < sFiles.length; i++) {
                // unfinished downloads keep their full file name
                if (!sFiles[i].contains(".mp3temp")) {
                    sFiles[i] = sFiles[i].substring(0,
                            sFiles[i].indexOf(".mp3"));
                }
            }

        }
        return sFiles;
    }

    /**
     * Rewrites strURL before the lookup, for example to replace one quality folder with another.
     */
    public static boolean isSongDownloaded(String strURL, Context context,
                                           String strPattern, String strReplace) {
        strURL = strURL.replace(strPattern, strReplace);
        return isSongDownloaded(strURL, context);
    }

    /**
     * True only when StreamedSongs has a row keyed by exactly this URL with a download count above
     * zero. UpdateDownloadSong stores keys in the stream-quality form, so a download-quality URL
     * has to go through the pattern overload to match.
     */
    public static boolean isSongDownloaded(String strURL, Context context) {

        boolean blnDownloaded = false;

        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        Dao<StreamedSongs, Integer> dp = dbh.getStreamedSongsDao();

        try {

            List<StreamedSongs> list = dp
                    .queryForEq("trackId", strURL);
            if (list.size() > 0) {
                StreamedSongs st = list.get(0);

                if (st.getDownloadCount() > 0) {

                    blnDownloaded = true;


                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return blnDownloaded;
    }

    /**
     * Reads the album's downloaded flag, which DownloadAlbum and ClearDownloadQueue set. Returns
     * false when the album is missing or on error.
     */
    public static boolean isAlbumDownloaded(String[] strAlbumId) {

        boolean blnDownloaded = false;

        DataBaseHelper dbh = DataBaseHelper
                .getSingleTonDatabase(MainActivity.cContext);

        Dao<AlbumTable, Integer> dp = dbh
                .getAlbumTabaleDao();

        try {

            List<AlbumTable> list = dp
                    .queryForEq("albmId",
                            strAlbumId[Constants.ALBUM_ID]);
            if (list.size() > 0) {
                AlbumTable st = list.get(0);

                if (st.isAlbumDownloaded()) {

                    blnDownloaded = true;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return blnDownloaded;
    }

    /**
     * Starts true and becomes false only when the query returns no row, so a database error
     * reports the playlist as present.
     */
    public static boolean isPlaylistExit(String[] strPlaylistId) {

        boolean blnExit = true;

        DataBaseHelper dbh = DataBaseHelper
                .getSingleTonDatabase(MainActivity.cContext);

        Dao<PlayListTable, Integer> dp = dbh.getPlaylistTableDao();

        try {
            List<PlayListTable> list = dp
                    .queryForEq("playListId",
                            strPlaylistId[Constants.USER_PLAYLIST_ID]);
            if (list.size() == 0) {
                blnExit = false;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return blnExit;
    }

    /**
     * Loads the banner rows into Constants.banner_Data and their number into
     * Constants.iBanner_Count. The URI keeps only its last path part, leading slash included, e.g.
     * "a/b/c.jpg" becomes "/c.jpg". The column order here is id, uri, title, thumbnail.
     */
    public static void GetBannerListFromDatabase(Context cContext) {

        try {


            DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
            Dao<ProgrammedListTable, Integer> dp = dbh
                    .getProgrammedListTabaleDao();

            GenericRawResults<String[]> rawResults = dp
                    .queryRaw("select list_id,uri,title,banner_thumbnail from ProgrammedListTable where list_type = 'banner_list'");
            List<String[]> results = rawResults.getResults();
            Constants.banner_Data = new String[results.size()][4];


            Constants.iBanner_Count = results.size();

            for (int i = 0; i < results.size(); i++) {

                String[] resultArray;
                resultArray = results.get(i);
                Constants.banner_Data[i][0] = resultArray[0].toString();
                resultArray[1] = resultArray[1].substring(resultArray[1].lastIndexOf("/"));
                Constants.banner_Data[i][1] = resultArray[1];
                Constants.banner_Data[i][2] = resultArray[2];
                Constants.banner_Data[i][3] = resultArray[3];

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores each programmed list from the response under list_type, replacing any row with the
     * same id, and starts DownloadSongsAndImages for its URI. For the "Featured Playlists" type,
     * only the list with that title is kept, and its detail entries are also saved as
     * PlayListTable rows. A missing or null programmed_lists key does nothing.
     */
    public static void saveProgramList(Context context, JSONObject jsonResponse, String list_type) {
        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        try {
            if (!jsonResponse.isNull("programmed_lists")) {

                JSONArray programList = jsonResponse
                        .getJSONArray("programmed_lists");

                for (int iProgramCount = 0; iProgramCount < programList.length(); iProgramCount++) {

                    JSONObject prgListItem = programList.getJSONObject(iProgramCount);

                    // for featured playlists only the list titled "Featured Playlists" is stored
                    if (list_type.equalsIgnoreCase("Featured Playlists") && !prgListItem.optString("title").equalsIgnoreCase("Featured Playlists"))
                        continue;


                    Dao<ProgrammedListTable, Integer> dp = dbh
                            .getProgrammedListTabaleDao();

                    ProgrammedListTable pt = new ProgrammedListTable();

                    pt.set_listid("" + prgListItem.optInt("id"));
                    pt.set_id(prgListItem.optInt("id"));
                    pt.setItem_type(prgListItem.optString("item_type"));
                    pt.setUri(prgListItem.optString("uri"));
                    pt.setTitle(prgListItem.optString("title"));
                    pt.setBanner_thumbnail(prgListItem.optString("thumbnail"));
                    pt.setSequence_number(prgListItem.optInt("sequence_no"));
                    pt.setList_type(list_type);
                    pt.setTracktype(prgListItem.optString("tracktype"));

                    // Failures on single rows are swallowed so that one bad row does not stop the
                    // rest.
                    try {

                        dp.delete(pt);
                        dp.createOrUpdate(pt);
                    } catch (Exception e) {

                    }

                    if (list_type.equalsIgnoreCase("Featured Playlists") && prgListItem.optString("title").equalsIgnoreCase("Featured Playlists")) {
                        JSONArray featureListdetails = prgListItem
                                .getJSONArray("programmed_list_details");
                        for (int iProgramDetailsCount = 0; iProgramDetailsCount < featureListdetails.length(); iProgramDetailsCount++) {
                            JSONObject prgListdetailItem = featureListdetails
                                    .getJSONObject(iProgramDetailsCount);
                            Dao<PlayListTable, Integer> playlistDao = dbh.getPlaylistTableDao();


                            PlayListTable playlistItem = new PlayListTable();
                            playlistItem.set_id(prgListdetailItem.optInt("id"));
                            playlistItem.setTitle(prgListdetailItem.optString("title"));
                            playlistItem.setImageUri(prgListdetailItem.optString("uri"));
                            playlistItem.setListId("" + prgListdetailItem.optInt("id"));
                            playlistItem.setList_type(list_type);

                            try {
                                playlistDao.delete(playlistItem);
                                playlistDao.createOrUpdate(playlistItem);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Runs for every list that is stored, the featured one included.
                    new DownloadSongsAndImages(context, true, pt.getUri(), DownloadSongsAndImages.TYPE_BANNER, "", "", "", "", 0);


                }
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Replaces or adds ArtistTable rows from the artists array. optString returns "" for a missing
     * key, so absent fields are stored as empty text.
     */
    public static void saveArtists(Context context, JSONObject jsonResponse) {
        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        try {
            if (!jsonResponse.isNull("artists")) {

                JSONArray artistsList = jsonResponse
                        .getJSONArray("artists");

                for (int iArtistCount = 0; iArtistCount < artistsList.length(); iArtistCount++) {

                    JSONObject artistItem = artistsList.getJSONObject(iArtistCount);

                    Dao<ArtistTable, Integer> dp = dbh
                            .getArtistTabaleDao();

                    ArtistTable pt = new ArtistTable();

                    pt.setId(artistItem.optString("id"));
                    pt.setName(artistItem.optString("name"));
                    pt.setBiography(artistItem.optString("biography"));
                    pt.setImage_uri(artistItem.optString("image_uri"));
                    pt.setRole(artistItem.optString("role"));

                    try {

                        dp.delete(pt);
                        dp.createOrUpdate(pt);
                    } catch (Exception e) {

                    }


                }
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Each album replaces any stored row with the same open_id, is stored under its numeric id,
     * and has its image fetched through DownloadSongsAndImages. When the response also has an
     * artist key, a thread waiting on HomeFragment.artistAlbumToken is woken after all albums are
     * saved.
     */
    public static void saveAlbums(Context context, JSONObject jsonResponse) {
        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        try {
            if (!jsonResponse.isNull("albums_list")) {

                JSONArray albumList = jsonResponse.getJSONArray("albums_list");

                for (int ialbumCount = 0; ialbumCount < albumList.length(); ialbumCount++) {

                    JSONObject albumListItem = albumList.getJSONObject(ialbumCount);

                    Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
                    List<AlbumTable> storedAlbums = dp.queryForEq("open_id", albumListItem.optString("open_id"));
                    if (storedAlbums.size() > 0) {
                        dp.delete(storedAlbums.get(0));

                    }

                    AlbumTable at = new AlbumTable();

                    at.setAlbumId("" + albumListItem.optInt("id"));
                    at.set_id(albumListItem.optInt("id"));
                    at.setImage_uri(albumListItem.optString("image_uri"));
                    at.setTitle(albumListItem.optString("title"));
                    at.setPrimary_artist(albumListItem.optString("primary_artist"));
                    at.setLabel_collection_code(albumListItem.optString("label_collection_code"));
                    at.setAlbum_open_id(albumListItem.optString("open_id"));
                    at.setItem_count(albumListItem.optString("item_count"));

                    try {
                        dp.delete(at);
                        dp.createOrUpdate(at);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    new DownloadSongsAndImages(context, true, at.getImage_uri(), DownloadSongsAndImages.TYPE_BANNER, "", "", "", "", 0);
                }
                if (!jsonResponse.isNull("artist")) {
                    // notify must be called while holding the token's monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (HomeFragment.artistAlbumToken) {
                        HomeFragment.artistAlbumToken.notify();
                    }
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Fetches the album's tracks (GAT) and saves them under category "album". Returns null when
     * the parser returns null.
     */
    public static String[][] DownloadAlbumSongs(String strAlbumid,
                                                String strLblCltnCode, Context context) {

        ReemParser parser = new ReemParser();
        String[][] strAlbumSong;

        ArrayList<String[][]> arrSongList = parser
                .getRecord(
                        "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GAT&m::p3="
                                + strAlbumid, context);

        if (arrSongList != null) {
            strAlbumSong = parser.saveSongs(arrSongList, "album", context);

        } else {
            strAlbumSong = null;
        }

        return strAlbumSong;

    }

    /**
     * Fetches the artist's albums (GARA) and passes whatever getRecord returned, null included, to
     * the parser's save step.
     */
    public static String[][] DownloadArtistAlbum(String strArtistid,
                                                 Context context) {

        ReemParser parser = new ReemParser();
        String[][] arrArtistAlbum;

        ArrayList<String[][]> arrArtistAlbums = parser.getRecord(
                "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GARA&m::p3="
                        + strArtistid, context);

        arrArtistAlbum = parser.saveArtistAlbum(arrArtistAlbums, context);

        return arrArtistAlbum;

    }

    /**
     * Shows an album image in R.id.albumImageview of the root view. A cached file under
     * albumThumbnails is decoded at half size; otherwise, if there is a network,
     * ImageDownloaderTask loads the URL with "##" appended. With no cached file and no network the
     * view keeps its old image. A null or one-character path shows the inlay image.
     */
    public static void setBackgroundImage(View view, String passedUriPath, final Context context) {

        ViewGroup vg = (ViewGroup) view.getRootView();
        ImageView imgView = (ImageView) vg.findViewById(R.id.albumImageview);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        vg.findViewById(R.id.asyncLoadingProgress).setVisibility(View.GONE);
        String strPath = Constants.ApplicationCachePath + "/albumThumbnails/";

        if (passedUriPath != null && passedUriPath.length() > 1) {
            String uriPath = passedUriPath;
            if (uriPath.contains(".jpeg")) {
                // Cache name runs from after the last '/' to the end of the extension, e.g.
                // "x/y/pic.jpg?s=1" gives "pic.jpg".
                uriPath = uriPath.substring(uriPath.lastIndexOf("/") + 1, uriPath.indexOf(".jpeg") + 5);
            } else if (uriPath.contains(".jpg")) {
                uriPath = uriPath.substring(uriPath.lastIndexOf("/") + 1, uriPath.indexOf(".jpg") + 4);
            }
            strPath = strPath + uriPath;


            String strImageUrl = "";
            strImageUrl = passedUriPath + "##";
            if (!new File(strPath).exists()) {
                if (Utilities.isNetworkAvailable(context)) {
                    new ImageDownloaderTask(imgView, context).execute(strImageUrl);
                    Log.e("settingImage", strPath);
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap picture = BitmapFactory.decodeFile(strPath, options);
                imgView.setImageBitmap(picture);

            }


            imgView.setVisibility(View.VISIBLE);
            vg.findViewById(R.id.asyncLoadingProgress).setVisibility(View.GONE);
        } else {
            vg.findViewById(R.id.asyncLoadingProgress).setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(R.drawable.inlay_image);
        }

    }

    /**
     * Sets the width to 70% of the full display width, e.g. 756 px on a 1080 px screen.
     * getRealSize needs API 17.
     */
    public static void setTextViewWidth(TextView tv_SongTitle) {

        WindowManager wm = (WindowManager) tv_SongTitle.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        display.getRealSize(p);
        tv_SongTitle.setWidth((int) (p.x * 0.7));


    }

    /**
     * Deletes every queue row with exactly this URI. The in-memory Constants.player_queue is not
     * changed here.
     */
    public static void removeFromPlayerqueueDatabase(String[] strdata) {

        DataBaseHelper dbh = DataBaseHelper
                .getSingleTonDatabase(MainActivity.cContext);
        Dao<PlayerQTable, Integer> dp = dbh.getPlayerQTableDao();


        try {

            dp.executeRaw("delete from PlayerQTable where song_uri = ?",
                    String.valueOf(strdata[Constants.SONG_URI]));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Spaces become %20 and each double quote is backslash-escaped, then Constants.appid and "::"
     * are put in front before SaveUpdateCount posts it. For example, "My Song" becomes appid +
     * "::My%20Song".
     */
    public static void UpdateDownloadORStreamOnServer(int iAction, String strSongName, int iOnlineOrOffline, Context context) {
        strSongName = strSongName.replace(" ", "%20");
        // The Java literal "\\\\\"" is backslash, backslash, quote, so each quote gets two
        // backslashes in front of it.
        strSongName = strSongName.replace("\"", "\\\\\"");
        SaveUpdateCount(context, iAction, Constants.appid + "::" + strSongName, iOnlineOrOffline);
    }

    /**
     * Posts a form to the reports endpoint: device id, song name, the token as AlbumName, a time
     * stamp, notification id "0", the action and the online flag. The request goes on the shared
     * queue from getReportQueue, and both the reply and any error are ignored.
     */
    private static void SaveUpdateCount(Context context, final int iAction, final String strSongName, final int iOnlineOrOffline) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission.
        final String imei = telephonyManager.getDeviceId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Local time as yyyy-MM-dd HH:mm:ss, taken once when the request is built.
        String currentDateandTime = sdf.format(new Date());
        final String strAlbumName = Constants.tokenId;
        final String strTime = currentDateandTime;
        final String strNotificationId = "0";

        String str_request_url = "http://server.example/apphandler/api/index.php/Reports/SaveDownload?token="
                + Constants.tokenId;
        StringRequest req = new StringRequest(Request.Method.POST,
                str_request_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null && response.contains("success")) {

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // Volley calls getParams when it sends the request, so the values are captured in
            // final locals now.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("imei", imei);
                params.put("SongName", strSongName);
                params.put("AlbumName", strAlbumName);
                params.put("Datetime", strTime);
                params.put("NotificationId", strNotificationId);
                params.put("DownloadOrStreamed", Integer.toString(iAction));
                params.put("onlineoroffline", Integer.toString(iOnlineOrOffline));

                return params;
            }

        };
        RequestQueue requestQueue = getReportQueue(context);
        requestQueue.add(req);

    }

    /** The one request queue of the reports to the server, started with the first report. */
    private static synchronized RequestQueue getReportQueue(Context context) {
        // Built on the application context so the queue does not hold an activity. The
        // synchronized method makes concurrent first calls share one queue.
        if (reportQueue == null)
            reportQueue = Volley.newRequestQueue(context.getApplicationContext());
        return reportQueue;
    }

    /**
     * Same encoding and report as UpdateDownloadORStreamOnServer.
     */
    public static void UpdateCRBTOnServer(int iAction, String strSongName, int iOnlineOrOffline, Context context) {
        strSongName = strSongName.replace(" ", "%20");
        strSongName = strSongName.replace("\"", "\\\\\"");
        SaveUpdateCount(context, iAction, Constants.appid + "::" + strSongName, iOnlineOrOffline);
    }

    /**
     * Sends a DWNSTREAM gateway request on the calling thread with the device id, appid::song, the
     * album name, the action and the online flag. strAlbumname stays null, which the concatenation
     * writes as "null".
     */
    public static void UpdateBuyAndLaterOnServer(int iAction, String strSongName,
                                                 int iOnlineOrOffline, Context context) {

        ReemParser parser = new ReemParser();

        String strAlbumname = null;

            strSongName = strSongName.replace(" ", "%20");
            strSongName = strSongName.replace("\"", "\\\\\"");
            strSongName = strSongName.replace("''", "'");
            // Doubled single quotes first collapse to one, then each quote gets two backslashes,
            // e.g. "it''s" becomes "it's" and then "it\\'s".
            strSongName = strSongName.replace("'", "\\\\'");
            String Strurl = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DWNSTREAM&m::p3="
                    + Utilities.getIMEINumber(context)
                    + "&m::p4="
                    + Constants.appid
                    + "::"
                    + strSongName
                    + "&m::p5="
                    + strAlbumname
                    + "&m::p6=0&m::p7="
                    + iAction + "&m::p8=" + iOnlineOrOffline;
            parser.getPlainRecord(Strurl, context);


    }


	/**
	 * Undoes the escaping of the update methods before matching song_title exactly: "%20" becomes
	 * a space, backslashes are dropped, and single quotes are doubled.
	 */
	public static boolean isSongExitInSongtable(String sngName,
 Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			List<SongTable> list = dp.queryForEq("song_title", sngName.replace("%20"," ").replace("\\", "").replace("'", "''"));
			if (list.size() > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Writes the default qualities "320" and "64" to the preferences and to Constants. commit
	 * writes synchronously. Constants.sharedPreferences must already be set.
	 */
	public static void LoadSharedPreferences() {
		SharedPreferences.Editor editor = Constants.sharedPreferences.edit();
		editor.putString("download_quality", "320");
		editor.putString("stream_quality", "64");
		editor.commit();
		Constants.DOWNLOAD_QALITY = "320";
		Constants.STREAM_QALITY = "64";

	}

	/**
	 * Copies the stored qualities into Constants; each value keeps its default when its key is
	 * absent.
	 */
	public static void SetConstantValues() {
		if (Constants.sharedPreferences.contains("download_quality")) {
			Constants.DOWNLOAD_QALITY = Constants.sharedPreferences.getString("download_quality", "");
		}
		if (Constants.sharedPreferences.contains("stream_quality")) {
			Constants.STREAM_QALITY = Constants.sharedPreferences.getString("stream_quality", "");
		}
	}

	/**
	 * Starts a Flurry session on ctx and logs strEvent with the title and artist taken from data.
	 */
	public static void callFlurryAgentForSongDownload(String strEvent, String[] data,Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Song_Title", data[Constants.SONG_TITILE]);
		articleParams.put("Song_Artist", data[Constants.ARTIST_NAME]);
		FlurryAgent.logEvent(strEvent, articleParams);

	}// End of method callFlurryAgentForSongDownload

	/**
	 * Logs "Stream_Song" with the current song's title and artist from Constants.
	 */
	public static void callFlurryAgentForSongStream(Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Song_Title", Constants.strCurrentSong_Name);
		articleParams.put("Song_Artist", Constants.strCurrentSong_Artist_Name);
		FlurryAgent.logEvent("Stream_Song", articleParams);

	}// End of method callFlurryAgentForSongStream

	/**
	 * Logs "Stream_Video" with the same current-song fields.
	 */
	public static void callFlurryAgentForVideoStream(Context ctx) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Song_Title", Constants.strCurrentSong_Name);
		articleParams.put("Song_Artist", Constants.strCurrentSong_Artist_Name);

		FlurryAgent.logEvent("Stream_Video", articleParams);

	}// End of method callFlurryAgentForVideoStream

	/**
	 * Logs strPageName with one parameter: strItemType as the key and strAdditionalInformation as
	 * the value.
	 */
	public static void callFlurryAgentForUserPath(Context ctx, String strPageName, String strAdditionalInformation,
			String strItemType) {

		// declear your individual flurry id
		FlurryAgent.onStartSession(ctx, "YOUR_FLURRY_API_KEY");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(strItemType, strAdditionalInformation);
		FlurryAgent.logEvent(strPageName, articleParams);

	}// End of method callFlurryAgentForUserPath

	/**
	 * Looks the title up in Constants.AudioData, not in the database, after swapping the
	 * download-quality folder for the stream-quality one. The URL must equal the row's SONG_URI,
	 * ignoring case. No match, no data or an error gives the empty string.
	 */
	public static String getTrackTitle(String url ,Context context) {

		if (url != null && url.contains("/" + Constants.DOWNLOAD_QALITY + "K/")) {
			url = url.replace("/" + Constants.DOWNLOAD_QALITY + "K/", "/" + Constants.STREAM_QALITY + "K/");
		}

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getSongTableDao();

		try {
			
			if(Constants.AudioData!=null && Constants.AudioData.length>0){
			for (int i = 0; i < Constants.AudioData.length; i++) {
				if (Constants.AudioData[i][Constants.SONG_URI].equalsIgnoreCase(url)) {
					return Constants.AudioData[i][Constants.SONG_TITILE];
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

	/**
	 * Applies the same quality swap as getTrackTitle, then looks for an exact song_uri match in
	 * SongTable. Returns the first match as seven fields, or null.
	 */
	public static String[] getSongDetails(String strUrl,  Context context) {

		if (strUrl != null && strUrl.contains("/" + Constants.DOWNLOAD_QALITY + "K/")) {
			strUrl = strUrl.replace("/" + Constants.DOWNLOAD_QALITY + "K/", "/" + Constants.STREAM_QALITY + "K/");
		}
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			// The Constants index values read from resultArray must match this column order. The result
			// always has the same seven slots, 0 to 6, whatever those constants are.
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where song_uri = ?";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strUrl));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {
				String[] strData = new String[7];
				String[] resultArray = results.get(0);
				strData[0] = resultArray[Constants.SONG_TITILE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.SONG_URI];
				strData[4] = resultArray[Constants.SONG_DURATION];
				strData[5] = resultArray[Constants.IMAGE_URI2];
				strData[6] = resultArray[Constants.YOUTTUBE_URI];

				return strData;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}// End of method getSongDetails

	/**
	 * Songs of the programmed list with this title, sorted by seqno as a number, so "10" comes
	 * after "9" rather than after "1". Rows have ten slots with 0 to 8 filled. Returns null when
	 * there are none. If several lists share the title, the scalar subquery uses the first list_id
	 * it finds.
	 */
	public static String[][] getProgramSongListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,seqno from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?) ORDER BY (cast(seqno as real)) ASC";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				strData = new String[results.size()][10];

				for (int j = 0; j < results.size(); j++) {
					String[] resultArray = results.get(j);
					if (resultArray != null) {
						strData[j][0] = resultArray[Constants.SONG_TITILE];
						strData[j][1] = resultArray[Constants.ARTIST_NAME];
						strData[j][2] = resultArray[Constants.IMAGE_URI];
						strData[j][3] = resultArray[Constants.SONG_URI];
						strData[j][4] = resultArray[Constants.SONG_DURATION];
						strData[j][5] = resultArray[Constants.IMAGE_URI2];
						strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
						strData[j][7] = resultArray[Constants.TRACK_ID];
						strData[j][8] = resultArray[Constants.SEQ_NUMBER];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}	
	/**
	 * Puts the first programmed list of this track type into row 0 of
	 * Constants.astrListTitleVideoTemp, then adds that list's songs, sorted by seqno, as one array
	 * to Constants.astrProgramListVideoTemp. With no list of that type, labels.get(0) throws; the
	 * error is caught, and both fields stay in their just-reset, empty state.
	 */
	public static void getVideoSongFromDatabase(Context context,String tracktype) {

		Constants.astrProgramListVideoTemp = new ArrayList<String[][]>();

		 DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		 Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();
		try {
			String sqlQuery = "SELECT list_id,title,item_type,tracktype FROM ProgrammedListTable WHERE tracktype = ? limit 1";
			GenericRawResults<String[]> rawResult = dp.queryRaw(sqlQuery, String.valueOf(tracktype));
			List<String[]> labels = rawResult.getResults();
			Constants.astrListTitleVideoTemp = new String[labels.size()][4];
			String[] strListRow =labels.get(0);

			Constants.astrListTitleVideoTemp[0][Constants.LIST_TITLE] = strListRow[1];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_ITEM_TYPE] = strListRow[2];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_ID] = strListRow[0];
			Constants.astrListTitleVideoTemp[0][Constants.LIST_TRACK_TYPE] = strListRow[3];

			 Dao<SongTable, Integer> songTableDao = dbh.getSongTableDao();

				String selectSql = "SELECT song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackid FROM SongTable WHERE programmed_list_id = ? ORDER BY (cast(seqno as real)) ASC";
				GenericRawResults<String[]> rawResults = songTableDao.queryRaw(selectSql, String.valueOf(strListRow[0]));
				List<String[]> results = rawResults.getResults();
				if (results != null && results.size() > 0) {

					String[][] strData = new String[results.size()][8];

					for (int j = 0; j < results.size(); j++) {
						String[] resultArray = results.get(j);
						if (resultArray != null) {
							strData[j][0] = resultArray[Constants.SONG_TITILE];
							strData[j][1] = resultArray[Constants.ARTIST_NAME];
							strData[j][2] = resultArray[Constants.IMAGE_URI];
							strData[j][3] = resultArray[Constants.SONG_URI];
							strData[j][4] = resultArray[Constants.SONG_DURATION];
							strData[j][5] = resultArray[Constants.IMAGE_URI2];
							strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
							strData[j][7] = resultArray[Constants.TRACK_ID];

						}
					}
					Constants.astrProgramListVideoTemp.add(strData);
				}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads songs, not albums: the same list-title subquery as getProgramSongListFromDatabase,
	 * unsorted, with seven slots per row. Returns null when there are none.
	 */
	public static String[][] getProgramAlbumListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?)";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				strData = new String[results.size()][7];

				for (int j = 0; j < results.size(); j++) {
					String[] resultArray = results.get(j);
					if (resultArray != null) {
						strData[j][0] = resultArray[Constants.SONG_TITILE];
						strData[j][1] = resultArray[Constants.ARTIST_NAME];
						strData[j][2] = resultArray[Constants.IMAGE_URI];
						strData[j][3] = resultArray[Constants.SONG_URI];
						strData[j][4] = resultArray[Constants.SONG_DURATION];
						strData[j][5] = resultArray[Constants.IMAGE_URI2];
						strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}

	/**
	 * Same query and row layout as getProgramAlbumListFromDatabase.
	 */
	public static String[][] getProgramArtistListFromDatabase(String strListTitle) {

		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);

		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			String selectSql = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where programmed_list_id = (select list_id from ProgrammedListTable where title=?)";
			GenericRawResults<String[]> rawResults = dp.queryRaw(selectSql, String.valueOf(strListTitle));
			List<String[]> results = rawResults.getResults();
			if (results != null && results.size() > 0) {

				strData = new String[results.size()][7];
				for (int j = 0; j < results.size(); j++) {
					String[] resultArray = results.get(j);
					if (resultArray != null) {
						strData[j][0] = resultArray[Constants.SONG_TITILE];
						strData[j][1] = resultArray[Constants.ARTIST_NAME];
						strData[j][2] = resultArray[Constants.IMAGE_URI];
						strData[j][3] = resultArray[Constants.SONG_URI];
						strData[j][4] = resultArray[Constants.SONG_DURATION];
						strData[j][5] = resultArray[Constants.IMAGE_URI2];
						strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return strData;
	}
	
	/**
	 * Offline message in the shared dialog layout. Touching outside the dialog does not close it,
	 * and exceptions are printed rather than thrown.
	 */
	public static void openNetworkAlert(Context context) {

		try {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setContentView(R.layout.messagedialogexit);
			TextView message = (TextView) alertDialog.findViewById(R.id.exitmsg);
			message.setText(R.string.dialog_offline_message);
			Button postiveBtn = (Button) alertDialog.findViewById(R.id.exitOK);
			postiveBtn.setText(R.string.button_ok_label);
			postiveBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					alertDialog.dismiss();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}// End of method openNetworkAlert

	/**
	 * Connection-timeout message. Constants.ERR_MSG_SHOWN is cleared both when the dialog opens
	 * and on OK, and touching outside does not close it.
	 */
	public static void openConnetionTimeoutAlert(Context context) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		Constants.ERR_MSG_SHOWN = false;
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setContentView(R.layout.messagedialogexit);
		TextView message = (TextView) alertDialog.findViewById(R.id.exitmsg);
		message.setText(R.string.dialog_connection_timeout_error);
		Button postiveBtn = (Button) alertDialog.findViewById(R.id.exitOK);
		postiveBtn.setText(R.string.button_ok_label);
		postiveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Constants.ERR_MSG_SHOWN = false;
				alertDialog.dismiss();
			}
		});
	}

	/* this method is called to modify the image URI to be formed as per our required standards	*/
 
	private static String getFormedImageUri(String strOriginalUri) {

		// A null input or a single space gives back a single space.
		String strUrl = " ";

		if (strOriginalUri != null && !strOriginalUri.equalsIgnoreCase(" ")) {

			// Absolute http and https URLs are returned unchanged. Other values keep the text from
			// just after the first "/" up to the end of the extension, and then get strBaseUrl in
			// front. For example, "content/pic.jpg?v=2" becomes strBaseUrl + "pic.jpg".
			if (strOriginalUri.startsWith("http:") || strOriginalUri.startsWith("https:"))
				return strOriginalUri;

			if (strOriginalUri.contains(".jpeg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.indexOf("/") + 1,
						strOriginalUri.indexOf(".jpeg") + 5);
			} else if (strOriginalUri.contains(".jpg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.indexOf("/") + 1,
						strOriginalUri.indexOf(".jpg") + 4);
			}

			strUrl = Constants.strBaseUrl + strOriginalUri;
		}

		return strUrl;
	}// End of method getFormedImageUri

	/* this method is called to modify the image Name saved in the local device	*/
	
	static String getLocalImageUri(String strOriginalUri) {

		// Maps an image URI to its cache file: the name from after the last '/' to the end of the
		// extension, inside albumThumbnails. For example, "a/b/pic.jpeg?x" gives
		// ApplicationCachePath + "/albumThumbnails/pic.jpeg". A null input or a single space gives
		// a single space.
		String strUrl = " ";

		if (strOriginalUri != null && !strOriginalUri.equalsIgnoreCase(" ")) {

			if (strOriginalUri.contains(".jpeg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.lastIndexOf("/") + 1,
						strOriginalUri.indexOf(".jpeg") + 5);
			} else if (strOriginalUri.contains(".jpg")) {
				strOriginalUri = strOriginalUri.substring(strOriginalUri.lastIndexOf("/") + 1,
						strOriginalUri.indexOf(".jpg") + 4);
			}

			String destinationDirName = Constants.ApplicationCachePath + "/albumThumbnails/";
			strUrl = destinationDirName + strOriginalUri;
		}

		return strUrl;
	}// End of method getLocalImageUri

	/**
	 * Writes a SongTable row keyed by track id, from a row with title at 0, artist 1, image 2,
	 * song URL 3, duration 4 and panel image 5. Images whose text contains ".jp" are turned into
	 * full URLs and queued for download by broadcast. The song URL is rebuilt from the base URL,
	 * the stream quality and the last path part, e.g. ".../320K/a.mp3" becomes strBaseUrl +
	 * "64K/a.mp3". Title and artist also go to Constants.DownloadTitle and Constants.ArtistTitle.
	 */
	public static void saveSong(String[] strdata, String category, Context context) {

		try {

			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			SongTable st = null;
			List<SongTable> songList = dp.queryForEq("trackId", strdata[Constants.TRACK_ID]);
			if (songList.size() > 0) {
				st = songList.get(0);
			} else {
				st = new SongTable();
			}
			st.setTrackid(strdata[Constants.TRACK_ID]);
			st.setArtistName(strdata[1]);
			st.setCategory(category);
			st.setDuration(strdata[4]);
			st.setFromBannerApi(true);
			st.setInPlayerQ(false);
			st.setIs_favourite(false);
			st.setItemId(strdata[Constants.TRACK_ID]);
			st.setSongTitle(strdata[0]);
			// Start_alpha holds the first character of the title, so the title must not be empty.
			st.setStart_alpha("" + strdata[0].charAt(0));
			st.setAlpha(false);
			st.setFromAlbumDetailsApi(false);
			st.setFromDiscoverApi(true);
			st.setFromLangApi(false);
			st.setProgrammedListTable("");
			if (strdata[2] != null && strdata[2].contains(".jp")) {
				strdata[2] = getFormedImageUri(strdata[2]);
				st.setImage_uri(strdata[2]);
				// The thumbnail path is the image path with "/content" replaced by
				// "/content/thumbnail".
				String strPassedFileName[] = { strdata[2].replace("/content", "/content/thumbnail"), "thumbnail" };

				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}
			if (strdata[5] != null && strdata[5].contains(".jp")) {
				strdata[5] = getFormedImageUri(strdata[5]);
				st.setPanelImage_uri(strdata[5]);
				String strPassedFileName[] = { strdata[5], "thumbnail" };

				Intent intent = new Intent();
				intent.putExtra("strPassedFileName", strPassedFileName);
				intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
				context.sendBroadcast(intent);
			}
			String strSourceUrl = strdata[3];
			String Songurl = Constants.strBaseUrl + Constants.STREAM_QALITY + "K/"
					+ strSourceUrl.substring(strSourceUrl.lastIndexOf("/") + 1, strSourceUrl.length());

			st.setSong_url(Songurl);
			st.setYouTube_uri("");
			dp.createOrUpdate(st);
			Constants.DownloadTitle = strdata[0];
			Constants.ArtistTitle = strdata[1];
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes an ArtistTable row keyed by slot 3, which is used as both id and open id. The name
	 * comes from slot 0 and the image from slot 2, sent for download the same way saveSong does.
	 */
	public static void saveArtist(String[] strdata, String category, Context context) {

		try {
			
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
			ArtistTable at = null;

			List<ArtistTable> artistList = dp.queryForEq("artistId", strdata[3]);
			if (artistList.size() > 0) {
				at = artistList.get(0);
			} else {
				at = new ArtistTable();
			}
			at.setId(strdata[3]);
			at.setName(strdata[0]);
			at.setOpen_id(strdata[3]);
			at.setRole("");
			if (strdata[2] != null && strdata[2].contains(".jp")) {
				strdata[2] = getFormedImageUri(strdata[2]);
				at.setImage_uri(strdata[2]);
				String strPassedFileName[] = { strdata[2].replace("/content", "/content/thumbnail"), "thumbnail" };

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

	/**
	 * Writes an AlbumTable row keyed by slot 3. Slot 4 fills both the label collection code and
	 * the open id, and the item count is set back to "0".
	 */
	public static void saveAlbum(String[] strdata, String category,Context context) {

		try {
			DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			List<AlbumTable> albumList;
			albumList = dp.queryForEq("albmId", strdata[3]);
			AlbumTable at;
			if (albumList.size() > 0) {
				at = albumList.get(0);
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

	/**
	 * Looks in the songs cache for the URL's last path part plus strSuffix and a trailing "c". For
	 * example, ".../abc.mp3" with "temp" looks for songs//abc.mp3tempc; the doubled slash comes
	 * from the leading slash that substring keeps.
	 */
	public static boolean isSongExitsOnSD(String url, String strSuffix) {
		if (url != null) {
			File file = new File(Constants.ApplicationCachePath + "/songs/" + url.substring(url.lastIndexOf("/")) + strSuffix + "c");
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same naming rule, but in a fixed folder at the root of external storage.
	 */
	public static boolean isImagesExitsOnSD(String url, String strSuffix) {
		if (url != null) {
			File file = new File(Environment.getExternalStorageDirectory() + "/Shahrukh khan At His Best/" + url.substring(url.lastIndexOf("/")) + strSuffix + "c");
			if (file.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * On a worker thread, it gets the album's songs from the server, or from the database if that
	 * fails, marks the album as downloaded, and queues every song that is not finished on disk and
	 * has no temp file. strTag follows the album row layout: album id at 3, label collection code
	 * at 4. The network is checked again before each song, and losing it stops the loop.
	 */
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
							AlbumTable albumTable = list.get(0);
							albumTable.setAlbumDownloaded(true);
							dp.update(albumTable);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A null MainActivity.cContext also lets the loop start.
					if (Utilities.isNetworkAvailable(MainActivity.cContext) || MainActivity.cContext == null) {
						for (int j = 0; j < strAlbumSongs.length; j++) {
							String[] strData = strAlbumSongs[j];
							if (!Utilities.isNetworkAvailable(MainActivity.cContext)) {
								openNetworkAlert(MainActivity.cContext);
								break;
							}
							String strSongUrl = strData[Constants.SONG_URI];
							// Nothing to do when the song is counted as downloaded and its final
							// file exists, or when a temp file shows a download already under way.
							if (isSongDownloaded(strSongUrl, context) == true && isSongExitsOnSD(strSongUrl, "") == true) {
							} else if (isSongExitsOnSD(strSongUrl, "temp") == true) {
							} else {
								// The album id is the third item, so UpdateCount can store it in
								// the queue row; it must parse as an int there.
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
	private static void UpdateCount(final String[] strSongData, final String[] strPassedFileName) {
		// Each call starts its own thread, so the songs of an album are queued in parallel; the
		// lock below makes their check-and-add steps run one at a time.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				int i = 0;
				// the songs of an album are queued from threads of their own: one checks and adds at a time
				synchronized (downloadArraylist) {
					for (i = 0; i < downloadArraylist.size(); i++) {
						if (strPassedFileName[0].equalsIgnoreCase(downloadArraylist.get(i))) {
							break;
						}
					}
					// i reaches the list size only when the loop found no match, so a URL already
					// being downloaded is not queued again.
					if (i == downloadArraylist.size()) {
						downloadArraylist.add(strPassedFileName[0]);
						// Stores the song row, the current time in milliseconds, track type
						// "audio" and the album id in DownloadQTable, then starts the service with
						// the same three-item array.
						AddToDownloadQueue(MainActivity.cContext, strSongData, Utilities.getCurrentDateTimeinMillis(), "audio",
								Integer.parseInt(strPassedFileName[2]));
						Intent intent = new Intent(MainActivity.cContext,
								DownloadServices8.class);
						intent.putExtra("fileName", strPassedFileName);
						MainActivity.cContext.startService(intent);
					}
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
		// Adds a DownloadQTable row unless one with the same URI already exists. The status column
		// is not set here.
		Log.e("DOWNLOAD ROUTINE", "  Added Song to Download Queue " + strdata[Constants.SONG_URI] + " AT Time " + download_start_time);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list;
			list = dp.queryForEq("song_uri", strdata[Constants.SONG_URI]);
			if (list.size() > 0) {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This Function Gets the Download Queue
	 * 
	 * @param cContext
	 */
	public static ArrayList<String[]> GetDownloadQueueFromDatabase(Context cContext) {
		// URIs of failed downloads, each as a one-item array; null on error.
		Log.e("DOWNLOAD ROUTINE", "  Getting Download Queue");
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		ArrayList<String[]> downloadQ;
		String strQuery;
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			strQuery = "select song_uri from DownloadQTable where status = " + Constants.DWNLD_STATUS_FAILED;
			GenericRawResults<String[]> rawResults = dp.queryRaw(strQuery);
			downloadQ = new ArrayList<String[]>(rawResults.getResults());
		} catch (Exception e) {
			downloadQ = null;
			e.printStackTrace();
		}
		return downloadQ;
	}

	public static String[][] GetDownloadQueue(Context cContext) {
		// Finds the songs of queue rows that are failed, temp-created, not yet assigned or in
		// progress, and returns seven-slot rows filled from SongTable. A queue row whose song is
		// missing keeps a row of nulls, so positions still match the query. The failed status
		// appears twice in the query, which does not change the result.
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

				List<SongTable> songList;
				songList = tabledao.queryForEq("song_uri", strSongUrl);
				if (songList.size() > 0) {
					SongTable songTable = songList.get(0);
					tableJsonDataToBeAdded[i][Constants.SONG_TITILE] = songTable.getSongTitle();
					tableJsonDataToBeAdded[i][Constants.ARTIST_NAME] = songTable.getArtistName();
					tableJsonDataToBeAdded[i][Constants.IMAGE_URI] = songTable.getImage_uri();
					tableJsonDataToBeAdded[i][Constants.SONG_URI] = songTable.getSong_url();
					tableJsonDataToBeAdded[i][Constants.IMAGE_URI2] = songTable.getPanelImage_uri();
					tableJsonDataToBeAdded[i][Constants.SONG_DURATION] = songTable.getDuration();
					tableJsonDataToBeAdded[i][Constants.YOUTTUBE_URI] = songTable.getYouTube_uri();
				}
			}

		} catch (Exception e) {
			tableJsonDataToBeAdded = null;
			e.printStackTrace();
		}
		return tableJsonDataToBeAdded;
	}

	/**
	 * This Function Updates the Status in Download Queue
	 * 
	 * @param cContext
	 */
	public static void UpdateDownloadStatus(Context cContext, String strSongUri, int status) {
		// Sets the status of the song's queue row. Success deletes the row instead and releases
		// the URI in downloadArraylist so the song can be queued again; any other status updates
		// the row in place.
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
					// out of the download queue, the song may be queued again
					synchronized (downloadArraylist) {
						downloadArraylist.remove(strSongUri);
					}
				} else {
					dp.update(downloadQTable);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * @note This Function set the notification id in the table
	 */
	public static int UpdateDownloadNotificationId(Context cContext, String strURI, int notiId) {
		// Notification id is the row's id plus 10000, e.g. row 7 gets 10007. It is stored and
		// returned; -2 means no row or an error.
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
		// Deletes the first queue row with this URI and returns true only if one was deleted.
		// downloadArraylist is not changed here.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bReturnValue;
	}

	/**
	 * This Function Clears the Download Queue
	 * 
	 * @param cContext
	 */
	public static boolean ClearDownloadQueue(Context cContext) {
		// Empties the download queue while updating each album's downloaded flag from its rows. A
		// successful row marks its album as downloaded. Any other row marks its album as not
		// downloaded, unless an earlier row in the walk already changed a flag to downloaded.
		// Returns true when the walk finishes, false on error.
		boolean bReturnValue = false;
		Log.e("DOWNLOAD ROUTINE", "  Clearing Download Queue");
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			Dao<AlbumTable, Integer> albumDao = dbh.getAlbumTabaleDao();
			List<DownloadQTable> list = dp.queryForAll();
			boolean bFlagSet = false;
			if (list.size() > 0) {
				for (int iCount = 0; iCount < list.size(); iCount++) {
					int iStatus = list.get(iCount).getStatus();
					List<AlbumTable> albumList;
					albumList = albumDao.queryForEq("albmId", list.get(iCount).getAlbum_Id());
					if (iStatus == Constants.DWNLD_STATUS_SUCCESS) {
						if (albumList != null && albumList.size() > 0) {
							AlbumTable ab = albumList.get(0);
							if (!ab.getAlbumDownloaded()) {
								bFlagSet = true;
								ab.setAlbumDownloaded(true);
							}
							albumDao.createOrUpdate(ab);
						}

					} else {
						if (albumList != null && albumList.size() > 0 && !bFlagSet) {
							AlbumTable ab = albumList.get(0);
							ab.setAlbumDownloaded(false);
							albumDao.createOrUpdate(ab);
						}
					}
					dp.delete(list.get(iCount));
				}
			}
			bReturnValue = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bReturnValue;
	}

	/**
	 * This Function marks stale downloads in the Download Queue as failed
	 * 
	 * @param cContext
	 */
	public static void CleanUpDownloadQueues(Context cContext) {
		// Rows whose status lies between failed and success and that started more than ten minutes
		// ago (600000 ms) count as stalled. Their notification is cancelled, the row is set to
		// failed, and the temp file under Constants.fortumoSongPath is deleted. A row started at
		// 1000000 ms is stale once the clock passes 1600000.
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
					// The temp file name is the URL's last path part with "temp" added.
					strUrl = strUrl.substring(strUrl.lastIndexOf("/"), strUrl.length());
					strUrl = Constants.fortumoSongPath + strUrl;
					File file = new File(strUrl + "temp");
					if(file.exists()){
						file.delete();						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks whether force upgrade is required or not. return true means upgrade is necessary.
	 */
	public static boolean CheckForceUpgrade(String versionname, String strserverVersion){
		// Compares only the major and minor numbers. An upgrade is needed unless the app's major
		// number is higher, or equal with a minor number at least the server's. So app 2.3 against
		// server 2.4 gives true, while 2.5 against 2.4 and 3.0 against 2.9 give false. A third
		// part is ignored.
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
		// Downloads the APK from strUrl into Download/Constants.apkName behind a progress dialog,
		// then opens the package installer. The Cancel button exists only when the update is not
		// forced. After a finished download, or on an error, a forced update also finishes the
		// splash activity.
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
        // A Handler made this way is bound to the calling thread's Looper, so UpdateApp must be
        // called from the UI thread, where the dismiss then runs.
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
		            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		            connection.setRequestMethod("GET");
		            connection.connect();
					double apkSize = connection.getContentLength();
					String PATH = Environment.getExternalStorageDirectory() + "/Download/";
		            File file = new File(PATH);
		            file.mkdirs();
		            File outputFile = new File(file, Constants.apkName);
		            if(outputFile.exists()){
		                outputFile.delete();
		            }
		            try (FileOutputStream fos = new FileOutputStream(outputFile);
		            		InputStream is = connection.getInputStream()) {
			            byte[] buffer = new byte[500000];
			            int readLength = 0,totallength=0;
			            while ((readLength = is.read(buffer)) != -1) {
			                // Stops once the file on disk already has the length the server
			                // announced.
			                if(outputFile.length()==apkSize) break;
			                // A closed dialog is the cancel signal: the partial file stays, and
			                // the installer is not opened.
			                if(progressDialog.isShowing()){
			                	fos.write(buffer, 0, readLength);
			                	fos.flush();
								totallength+=readLength;
								// Progress is a percentage of the announced length, e.g. 250000 of
								// 1000000 bytes gives 25.
								progressDialog.setProgress((int)(totallength*100.0/apkSize));
			                }else{
			                	isProcessbreak = true;
			                	break;
			                }	                	
			            }
		            }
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
	
	/**
	 * Joins the ids of all stored notifications with commas, e.g. "4,9,12". An empty table gives
	 * "-1"; an error gives the empty string.
	 */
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

	// common method to update the video streamed song count
	public static void UpdateVideoStreamed(String uri)
	{
		// Counts video streams per track, the same way UpdateStreamedSong counts audio, but with
		// no network or offline check.
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<StreamedSongs, Integer> dp;
		try {
			dp = dbh.getStreamedSongsDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw(
					"select videostreamcount from StreamedSongs where trackId = ?", uri);
	
			List<String[]> results = rawResults.getResults();
			if(results.size()==0){
				// first time this song is streamed so create a record in streamed song
				StreamedSongs st = new StreamedSongs();
				st.setTrackid(uri);
				st.setVideostreameFlag(true);
				st.setVideoStreamCount(1);
				dp.createOrUpdate(st);
			}else{			
			int iCount = Integer.parseInt(results.get(0)[0]) + 1 ;
			rawResults = dp.queryRaw(
					"update StreamedSongs set videostreamcount="+iCount +" where trackId = ?", uri);
			rawResults.getResults();
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * True when PlaylistSongsTable has at least one row for this list id.
	 */
	public static boolean checkSongsInPlaylist(String strListId) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<PlaylistSongsTable, Integer> dao = dbh.getPlaylistSongsTableDao();
		try {
			List<PlaylistSongsTable> ls = dao.queryForEq("playlist_id", strListId);
			if (ls != null && ls.size() > 0)
				bFoundFlag = true;

		} catch (SQLException e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	/**
	 * For PROGRAM_LIST, it rebuilds Constants.astrListTitle and Constants.astrProgramListSong from
	 * the program lists, loading each list's songs, artists or albums by item type. For any other
	 * type, it rebuilds Constants.banner_Data from the banner lists instead. Returns 2 when the
	 * chosen lists are empty, and 1 otherwise, errors included.
	 */
	public static int getProgramAndBannerListFromDb(int iList_Type,Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<ProgrammedListTable, Integer> dp = dbh.getProgrammedListTabaleDao();
		List<String[]> data;
		GenericRawResults<String[]> rawResults ;
		try {
			rawResults = dp.queryRaw(
					"select title,item_type,list_id from ProgrammedListTable where list_type = 'program_list'");
			data = rawResults.getResults();
			// A return of 2 means no rows of the list type asked for.
			if (data.size() == 0 && iList_Type == Constants.PROGRAM_LIST)
				return 2;
			if (iList_Type == Constants.PROGRAM_LIST) {
				Constants.astrListTitle = new String[data.size()][3];
				Constants.astrProgramListSong = new ArrayList<String[][]>();
				for (int i = 0; i < data.size(); i++) {
					Constants.astrListTitle[i][Constants.LIST_TITLE] = data.get(i)[0];
					Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE] = data.get(i)[1];
					Constants.astrListTitle[i][Constants.LIST_ID] = data.get(i)[2];
					
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("song")){
						String [][] strsongData = GetBannerSongsFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						// Inserting at index i needs the list to already hold exactly i entries:
						// a row of another item type holds its place with null (below).
						Constants.astrProgramListSong.add(i, strsongData);
					}
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("artist")){
						String [][] strsongData = GetProgramArtistsFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						Constants.astrProgramListSong.add(i, strsongData);
					}
					if(Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE].equalsIgnoreCase("album")){
						String [][] strsongData = GetProgramAlbumFromDatabase(context,Constants.astrListTitle[i][Constants.LIST_ID],"");
						Constants.astrProgramListSong.add(i, strsongData);
					}					
					// A row whose type is none of song, artist or album still needs its slot, so
					// null is added to keep list positions equal to title positions.
					if(Constants.astrProgramListSong.size() == i)
						Constants.astrProgramListSong.add(null);
				}
			}else {
				rawResults = dp.queryRaw(
						"select title,item_type,list_id,uri from ProgrammedListTable where list_type = 'banner_list'");
				
				data = rawResults.getResults();
				if (data.size() == 0)
					return 2;
				Constants.banner_Data = new String[data.size()][4];
				for (int i = 0; i < data.size(); i++) {
					// columns: item id(0), uri(1), title(2), item type(3)
					Constants.banner_Data[i][2] = data.get(i)[0];
					Constants.banner_Data[i][3] = data.get(i)[1];
					Constants.banner_Data[i][0] = data.get(i)[2];
					Constants.banner_Data[i][1] = data.get(i)[3];
				}

			}
			return 1;
		} catch (Exception e) {

			e.printStackTrace();
			return 1;
		}

	}
	/**
	 * Clears the stored and in-memory player queue, stops and releases the shared MediaPlayer,
	 * hides the player drawer and blanks the current-song fields. It changes views, so it must run
	 * on the UI thread.
	 */
	public static void ClearPlayerQueue(Context context) {

		ClearPlayerQueueFromDatabase(MainActivity.cContext);
		if(GenericOnTouchListner.mediaPlayer !=null){
			try{
				GenericOnTouchListner.mediaPlayer.stop();
				// The field is set to null after release so that no later call reaches the
				// released player.
				GenericOnTouchListner.mediaPlayer.release();
				GenericOnTouchListner.mediaPlayer=null;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
        MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
        MainActivity.isViewOn=false;
        
        
        Constants.strCurrentSong_Name="";
        Constants.strCurrentSong_URL="";
        Constants.strCurrentSong_Thumbnail_URL="";
        Constants.strCurrentSong_Artist_Name="";
        Constants.strCurrentSong_Duration="";
        Constants.strCurrentSong_Panel_URL="";
        MainActivity.download.setTag("");
        
        
	}

	/**
	 * Albums whose programListId matches, in rows of seven; the first five hold the selected
	 * columns in order, and slots 5 and 6 stay null.
	 */
	private static String[][] GetProgramAlbumFromDatabase(Context context,
			String strBanner_id, String srtSearcString) {
		int[] dimensions = new int[2];
		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where programListId = ?",
							strBanner_id);
			List<String[]> results = rawResults.getResults();
			dimensions[0] = results.size();
			dimensions[1] = 7;
			// title(0), primary artist(1), image uri(2), album id(3),
			// label collection code(4)

			strData = new String[dimensions[0]][dimensions[1]];
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[i][0] = resultArray[0];
				strData[i][1] = resultArray[1];
				strData[i][2] = resultArray[2];
				strData[i][3] = resultArray[3];
				strData[i][4] = resultArray[4];
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;
	}

	/**
	 * Artists whose programListId matches. Slots 1 and 3 are set to empty strings, and slots 5 and
	 * 6 stay null.
	 */
	private static String[][] GetProgramArtistsFromDatabase(Context context,
			String strBanner_id, String srtSearcString) {
		int[] dimensions = new int[2];
		String[][] strData = null;

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<ArtistTable, Integer> dp = dbh.getArtistTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select artistId,artist_name,image_uri from ArtistTable where programListId = ?",
							strBanner_id);
			List<String[]> results = rawResults.getResults();
			dimensions[0] = results.size();
			dimensions[1] = 7;
			// artist rows use the album layout: name(0), image uri(2), artist id(4)

			strData = new String[dimensions[0]][dimensions[1]];
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[i][0] = resultArray[1];
				strData[i][1] = "";
				strData[i][2] = resultArray[2];
				strData[i][3] = "";
				strData[i][4] = resultArray[0];
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;
	}

	/**
	 * Looks for the URL's last path part, leading slash included, directly under
	 * Constants.fortumoSongPath.
	 */
	public static boolean CheckSongFileExist(final String url,
			final Context cContext) {

		String strUrl = url.substring(url.lastIndexOf("/"));
		strUrl = Constants.fortumoSongPath + strUrl;
		File file = new File(strUrl);
		if (file.exists()) {
			return true;
		} else
			return false;
	}

	/**
	 * Looks first for the cached copy (last path part plus "c" in the songs cache), then for a
	 * plain copy in the public Download folder.
	 */
	public static boolean CheckSongFileExistInDownloadFolder(final String url,final String strFileName,
			final Context cContext) {

		String strUrl = url.substring(url.lastIndexOf("/"));
		String strCachePath = Constants.ApplicationCachePath + "/songs/" + strUrl+"c";
		File file = new File(strCachePath);
		if (file.exists()) {
			return true;
		} else {

			File downloadFile = new File(Environment.getExternalStorageDirectory()
					+ "/Download/" + strUrl);
			if (downloadFile.exists())
			return true;
		else
			return false;
		}
	}
	/**
	 * Checks the named file under fortumoSongPath, adding ".mp3" unless the name ends in "temp",
	 * then falls back to the cached copy of the URL. The name "abc" checks abc.mp3, while
	 * "abc.mp3temp" is checked as it is.
	 */
	public static boolean CheckSongFileExistInDownload(final String url,final String strFileName,final Context cContext) {
		String strUrl;
		url.substring(url.lastIndexOf("/"));
		
		if(!strFileName.endsWith("temp"))
		 strUrl =Constants.fortumoSongPath + strFileName+".mp3";
		else
		 strUrl =Constants.fortumoSongPath + strFileName;
		
		File file = new File(strUrl);
		if (file.exists()) {
			return true;
		} else {
			strUrl = url.substring(url.lastIndexOf("/"));
			file = new File(Constants.ApplicationCachePath + "/songs" + strUrl+"c");
			if (file.exists())
			return true;
		else
			return false;
		}
	}

	/**
	 * True when a download queue row with exactly this URI exists.
	 */
	public static boolean CheckSongExistsinDownloadQueue(String strUrl,
			Context context) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<DownloadQTable, Integer> dp = dbh.getDownloadQTableDao();
			List<DownloadQTable> list = dp.queryForEq("song_uri", strUrl);
			if (list.size() > 0)
				bFoundFlag = true;
			else
				bFoundFlag = false;

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	/**
	 * Matches any favourite whose item id equals the value, whatever its type.
	 */
	public static boolean isPlaylistExitInFavourites(String strPlayListId,
			Context context) {

		boolean bFoundFlag = false;
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<FavouritesTable, Integer> dp = dbh.getFavouritesTableDao();
			List<FavouritesTable> list = dp.queryForEq("item_id", strPlayListId);
			if (list.size() > 0)
				bFoundFlag = true;
			else
				bFoundFlag = false;

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bFoundFlag;
	}

	/**
	 * Encrypts with AESHelper and returns what AESHelper.bytesToHex makes of the cipher text; null
	 * on error.
	 */
	public static byte[] getEnCryptedByte(byte[] buffer) {

		AESHelper aesHelper = new AESHelper();
		byte[] normalTextEnc = null;
		try {
			normalTextEnc = AESHelper.bytesToHex(aesHelper.encrypt(buffer), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	/**
	 * Decrypts with AESHelper; null on error.
	 */
	public static byte[] getDeCryptedByte(byte[] buffer) {

		AESHelper aesHelper = new AESHelper();
		byte[] normalTextDec = null;
		try {
			normalTextDec = aesHelper.decrypt(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextDec;
	}

	/**
	 * The id goes into the SQL text as a quoted string. Only the first row is copied, and with no
	 * match all five slots stay null.
	 */
	public static String[] getAlbumDetailsFromDatabase(Context cContext,
			int iAlbumId) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strData[] = null;
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where albmId = '"
							+ iAlbumId + "'");
			List<String[]> results = rawResults.getResults();
			strData = new String[5];
			// only the first matching album is used
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[0] = resultArray[Constants.ALBUM_TITLE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.ALBUM_ID];
				strData[4] = resultArray[Constants.ALBUM_LBLCLNCODE];
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return strData;
	}

	/**
	 * Returns the email of the first LoginTable row, if there is one.
	 */
	public static String getLoginInformation(Context context) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<LoginTable, Integer> loginDao = dbh.getLoginTabaleDao();
		List<LoginTable> lst;
		try {
			lst = loginDao.queryForAll();
			if (lst.size() > 0) {
				LoginTable lgn = lst.get(0);

				return lgn.getEmail();

			}
		} catch (java.sql.SQLException e) {

			e.printStackTrace();
		}
		// fake id for the user when nobody is logged in
		return Utilities.getIMEINumber(context) + "@notfound.com";
	}

	/**
	 * Copies title, description, item type and item id of each stored notification into five-slot
	 * rows at the NOTI_* indexes. Returns null on error.
	 */
	public static String[][] getAllNotification(Context cContext) {
		Log.e("DOWNLOAD ROUTINE", "  Getting Download Queue");
		String strData[][] = null;
		int[] dimensions = new int[2];
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<NotificationTable, Integer> dp = dbh.getNotificationTableDao();
			List<NotificationTable> list = dp.queryForAll();

			dimensions[0] = list.size();
			dimensions[1] = 5;
			strData = new String[dimensions[0]][dimensions[1]];
			for (int iIndex = 0; iIndex < list.size(); iIndex++) {
				NotificationTable notificationTable = list.get(iIndex);

				if (list.size() > 0) {

					strData[iIndex][Constants.NOTI_TITLE] = notificationTable
							.getNotificationTitle();
					strData[iIndex][Constants.NOTI_DESCRIPTION] = notificationTable
							.getNotificationDescription();
					strData[iIndex][Constants.NOTI_ITEM_TYPE] = notificationTable
							.getNotificationItem_type();
					strData[iIndex][Constants.NOTI_ITEM_ID] = notificationTable
							.getNotificationItem_id();

				}

			}

		} catch (Exception e) {
			strData = null;
			e.printStackTrace();
		}

		return strData;
	}

	/**
	 * Fills eight slots from the first SongTable row with this track id and sets slot 7 to "S". No
	 * row leaves an array of nulls; an error gives null.
	 */
	public static String[] getNotificationSongDetails(Context cContext,
			String strTrackId) {

		String strData[] = new String[8];
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			List<SongTable> lst = dp.queryForEq("trackId", strTrackId);
			if (lst != null && lst.size() > 0) {
				SongTable st = lst.get(0);

				strData[0] = st.getSongTitle();
				strData[1] = st.getArtistName();
				strData[2] = st.getImage_uri();
				strData[3] = st.getSong_url();
				strData[4] = st.getDuration();
				strData[5] = st.getPanelImage_uri();
				strData[6] = st.getYouTube_uri();
				strData[7] = "S";

			}

		} catch (Exception e) {
			strData = null;
			e.printStackTrace();
		}
		return strData;
	}

	/**
	 * Album counterpart of getNotificationSongDetails, with slot 7 set to "A". Returns null when
	 * no album matches.
	 */
	public static String[] getNotificationAlbumDetails(Context cContext,
			String strAlbumId) {

		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		String strData[] = null;
		try {
			Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select title,primary_artist,image_uri,albmId,lbl_clectn_code from AlbumTable where albmId = ?",
							strAlbumId);
			List<String[]> results = rawResults.getResults();

			if (results.size() > 0)	
				strData = new String[8];

			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				strData[0] = resultArray[Constants.ALBUM_TITLE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.ALBUM_ID];
				strData[4] = resultArray[Constants.ALBUM_LBLCLNCODE];
				strData[5] = "album";
				strData[6] = "album";
				strData[7] = "A";// A marks an album, S a song
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strData;

	}

	public static void setAlbumDownloadDoneFlag() {

	}

	/**
	 * Copies row iIndex into the Constants current-song fields. toString is called on each slot,
	 * TRACK_ID included, so none of them may be null.
	 */
	public static void SetCurrentSong(String[][] strdata, int iIndex) {

		Constants.strCurrentSong_Name = strdata[iIndex][Constants.SONG_TITILE].toString();
		Constants.strCurrentSong_URL = strdata[iIndex][Constants.SONG_URI].toString();
		Constants.strCurrentSong_Thumbnail_URL = strdata[iIndex][Constants.IMAGE_URI].toString();
		Constants.strCurrentSong_Artist_Name = strdata[iIndex][Constants.ARTIST_NAME].toString();
		Constants.strCurrentSong_Duration = strdata[iIndex][Constants.SONG_DURATION].toString();
		Constants.strCurrentSong_Panel_URL = strdata[iIndex][Constants.IMAGE_URI2].toString();
		Constants.strCurrentSong_TrackId = strdata[iIndex][Constants.TRACK_ID].toString();
	}

	/**
	 * Free megabytes on the file system of the cache path: available blocks times block size,
	 * divided by 1048576 (2^20). For example, 250000 blocks of 4096 bytes give 976 MB. Both values
	 * are cast to long before the multiply, so it is done in 64 bits.
	 */
	public static long getDiskSpaceAvailable() {

		StatFs stat = new StatFs(Constants.ApplicationCachePath);
		long bytesAvailable = (long) stat.getBlockSize()
				* (long) stat.getAvailableBlocks();
		long megAvailable = bytesAvailable / 1048576;

		return megAvailable;
	}

	/**
	 * Sets every failed queue row back to in progress, updating one row at a time.
	 */
	public static void setDownloadQueueFailedToInprogress(Context cContext) {

		Log.e("DOWNLOAD ROUTINE", "  Cleaning Up Download Queue");
		Utilities.getCurrentDateTimeinMillis();
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<DownloadQTable, Integer> dp;
		try {
			dp = dbh.getDownloadQTableDao();
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select noti_id,_id from DownloadQTable where status = "
							+ Constants.DWNLD_STATUS_FAILED);
			List<String[]> data = rawResults.getResults();

			for (int iIndex = 0; iIndex < data.size(); iIndex++) {
				String _Id = data.get(iIndex)[1];

				List<DownloadQTable> list = dp.queryForEq("_id", _Id);
				if (list.size() > 0) {
					try {
						DownloadQTable dqt = list.get(0);

						dqt.setStatus(Constants.DWNLD_STATUS_INPROGRESS);
						dp.update(dqt);

					} catch (Exception e) {

						e.printStackTrace();
					}

				}

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Deletes the StreamedSongs row for this key, which drops its stream and download counts
	 * together.
	 */
	public static void RemoveFromStreamed(Context cContext, String strdata) {
		Log.e("DOWNLOAD ROUTINE", " Removing From Streamed song " + strdata);
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(cContext);
		Dao<StreamedSongs, Integer> dp;

		try {
			dp = dbh.getStreamedSongsDao();
			List<StreamedSongs> list = dp.queryForEq("trackId", strdata);
			if (list.size() > 0) {
				StreamedSongs streamedSong = list.get(0);
				dp.delete(streamedSong);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

/**
 * Colours the title and artist text red in a notification row, using the views with the "2" ids.
 */
public static void setNotiItemSelected(View view) {
		
		TextView txtPrimary_SongTitle = (TextView) view.findViewById(R.id.txtPrimary_SongTitle2);
		txtPrimary_SongTitle.setTextColor(Color.RED);
		TextView txtSecondary_SongArtist = (TextView) view.findViewById(R.id.txtSecondary_SongArtist2);
		txtSecondary_SongArtist.setTextColor(Color.RED);
		
	}


	/**
	 * Replaces the contents of the player queue with the given songs.
	 * 
	 * @param data
	 */
	public static void addDataInPlayerQ(Context context,String[][] data) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		try {
			Dao<PlayerQTable, Integer> dp = dbh.getPlayerQTableDao();
			// Every existing row is deleted one at a time before the new rows are inserted in
			// array order.
			List<PlayerQTable> lst = dp.queryForAll();
			for (PlayerQTable pq : lst) {
				dp.delete(pq);
			}
			for (int i = 0; i < data.length; i++) {
				PlayerQTable pt = new PlayerQTable();
				// Track ids come from the URI-prefix lookup in GetSongTrackid.
				pt.setTrackid(CommonMethods.GetSongTrackid(context,data[i][
						Constants.SONG_URI]));
				pt.setSong_url(data[i][Constants.SONG_URI]);
				pt.setSongTitle(data[i][Constants.SONG_TITILE]);
				pt.setDuration(data[i][Constants.SONG_DURATION]);
				pt.setImage_uri(data[i][Constants.IMAGE_URI]);
				pt.setArtistName(data[i][Constants.ARTIST_NAME]);
				pt.setPanelImage_uri(data[i][Constants.IMAGE_URI2]);
				pt.setYouTube_uri(data[i][Constants.YOUTTUBE_URI]);
				dp.create(pt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only when ads are enabled and the interstitial request exists does it load a new banner
	 * request into Constants.adView and show the container.
	 */
	public static void loadAd(View view) {
		if (view != null && Constants.adRequestInterstitial != null
				&& view != null && Constants.bisAdEnabled) {
			View myLayout = view.findViewById(R.id.album_details_adView);
			Constants.adView = (AdView) myLayout.findViewById(R.id.aView_Banner);
			Constants.adView.loadAd(new AdRequest.Builder().build());
			myLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides menu items 1 to 9 of MainActivity.topMenu, leaving item 0 visible. The menu must have
	 * at least ten items.
	 */
	public static void turnOffAllMenus() {

		if (MainActivity.topMenu != null) {

			MainActivity.topMenu.getItem(1).setVisible(false);
			MainActivity.topMenu.getItem(2).setVisible(false);
			MainActivity.topMenu.getItem(3).setVisible(false);
			MainActivity.topMenu.getItem(4).setVisible(false);
			MainActivity.topMenu.getItem(5).setVisible(false);
			MainActivity.topMenu.getItem(6).setVisible(false);
			MainActivity.topMenu.getItem(7).setVisible(false);
			MainActivity.topMenu.getItem(8).setVisible(false);
			MainActivity.topMenu.getItem(9).setVisible(false);

		}
	}

	// Loads a playlist with its songs from the server and stores it locally.
	public static String[][] GetPlayListsSongs(String strPlaylistid,Context cContext) {
		// Gateway rows come one per song, with the playlist fields repeated on each. A
		// UserPlayListTable row is created whenever playlist_id differs from the previous row's.
		// An empty playlist_id in the first record returns null. Each song is stored in
		// PlaylistSongsTable and also returned in the standard song layout, with durations
		// normalised as in GetFavouritesSongsFromDatabase.
		ReemParser parser = new ReemParser();
		String strDatabaseURL = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETPLSONGS&m::p3=" + strPlaylistid;
		ArrayList<String[][]> arrRecords = parser.getPlainRecord(strDatabaseURL,MainActivity.cContext);
		String strPrevPlaylistId = "";
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(MainActivity.cContext);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		UserPlayListTable pt = new UserPlayListTable();
		String[][] strData = null;
		int iCount = 0;
		if(parser.getValueofRecord(arrRecords.get(0), "playlist_id").trim().equalsIgnoreCase("")){
			strData = null;
		}else{
			strData = new String[arrRecords.size()][8];
			for (String[][] strFields : arrRecords) {
				if (!parser.getValueofRecord(strFields, "playlist_id").equalsIgnoreCase(strPrevPlaylistId)) {
					// The first letter of the name becomes the alpha key, so the name must not be
					// empty.
					pt.setAlpha(parser.getValueofRecord(strFields,"playlist_name").substring(0, 1));
					pt.setCreated_by(parser.getValueofRecord(strFields,"playlist_owner"));
					pt.setImageUri("");
					pt.setTitle(parser.getValueofRecord(strFields,"playlist_name"));
					pt.setItem_type("songs");
					pt.setListId(parser.getValueofRecord(strFields,"playlist_id"));
					pt.setList_type("User Playlist");
					pt.setIs_Mine(true);
					pt.setIs_favourite(true);
					pt.setIs_public(parser.getValueofRecord(strFields,"share"));
					try {
						dp.create(pt);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					strPrevPlaylistId = parser.getValueofRecord(strFields,
							"playlist_id");
				}
				// playListSongs
				Dao<PlaylistSongsTable, Integer> playlistSongsDao = dbh.getPlaylistSongsTableDao();
				PlaylistSongsTable pst = new PlaylistSongsTable();
				pst.setSongTitle(parser.getValueofRecord(strFields,"playlist_song_title"));
				pst.setSong_url(parser.getValueofRecord(strFields,"playlist_song_url"));
				pst.setPanelImage_uri(parser.getValueofRecord(strFields, "playlist_song_panel_image"));
				pst.setDuration(parser.getValueofRecord(strFields,	"playlist_song_duration"));
				pst.setArtistName(parser.getValueofRecord(strFields,"playlist_song_artist"));
				pst.setImage_uri(parser.getValueofRecord(strFields,"playlist_song_image"));
				pst.setAlbum(null);
				pst.setAlbmName(parser.getValueofRecord(strFields,"playlist_song_album"));
				pst.setTrackid(parser.getValueofRecord(strFields,"playlist_song_trackid"));
				pst.setYouTube_uri(parser.getValueofRecord(strFields,"playlist_song_youtubeuri"));
				pst.setPlaylistId(parser.getValueofRecord(strFields,"playlist_id"));
				strData[iCount][Constants.SONG_TITILE] = pst.getSongTitle();
				strData[iCount][Constants.ARTIST_NAME] = pst.getArtistName();
				strData[iCount][Constants.IMAGE_URI] = pst.getImage_uri();
				strData[iCount][Constants.IMAGE_URI2] = pst.getPanelImage_uri();
				strData[iCount][Constants.SONG_URI] = pst.getSong_url();
				strData[iCount][Constants.SONG_DURATION] = pst.getDuration();
				strData[iCount][Constants.YOUTTUBE_URI] = pst.getYouTube_uri();

				strData[iCount][Constants.SONG_DURATION] = strData[iCount][Constants.SONG_DURATION].replace(':', '.');
				try {
					Double.parseDouble(strData[iCount][Constants.SONG_DURATION]);
				} catch (Exception e) {
					strData[iCount][Constants.SONG_DURATION] = "4.00";

				}

				iCount++;
				try {
					playlistSongsDao.createOrUpdate(pst);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return strData;

	}

	/**
	 * Gets the helper for the current song URL from NotificationHelperFactory and posts its
	 * song-info notification with id 1000000.
	 */
	public static void createSongInfoNotification() {
		// Get NotificationHelper

		MainActivity.mNotificationHelper = NotificationHelperFactory
				.getInstance(MainActivity.cContext,Constants.strCurrentSong_URL);
		MainActivity.mNotificationHelper.createSongInfoNotification(1000000);

	}

	/**
	 * Same parsing as GetPlayListsSongs for all of the user's playlists (GETALLPL), but it only
	 * stores them. A failed request or a database error returns false. An empty playlist_id in the
	 * first record returns true with nothing stored.
	 */
	public static boolean GetPlayLists(String strEmailId, Context context) {
		ReemParser parser = new ReemParser();
		ArrayList<String[][]> arrRecords;
		try {
			arrRecords = parser.getPlainRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETALLPL&m::p3=" + strEmailId, context);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		String strPrevPlaylistId = "";
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		UserPlayListTable pt = new UserPlayListTable();

		if(parser.getValueofRecord(arrRecords.get(0), "playlist_id").trim().equalsIgnoreCase("")){

		}else{
			// firstly, store playlist
			for (String[][] strFields : arrRecords) {

				if (!parser.getValueofRecord(strFields, "playlist_id").equalsIgnoreCase(strPrevPlaylistId)) {
					pt.setAlpha(parser.getValueofRecord(strFields,"playlist_name").substring(0, 1));
					pt.setCreated_by(parser.getValueofRecord(strFields,"playlist_owner"));
					pt.setImageUri("");
					pt.setTitle(parser.getValueofRecord(strFields,"playlist_name"));
					pt.setItem_type("songs");
					pt.setListId(parser.getValueofRecord(strFields,"playlist_id"));
					pt.setList_type("User Playlist");
					pt.setIs_Mine(true);
					pt.setIs_favourite(true);
					pt.setIs_public(parser.getValueofRecord(strFields, "share"));
					try {
						dp.create(pt);
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					}
					strPrevPlaylistId = parser.getValueofRecord(strFields,"playlist_id");
				}
				Dao<PlaylistSongsTable, Integer> playlistSongsDao = dbh.getPlaylistSongsTableDao();
				PlaylistSongsTable pst = new PlaylistSongsTable();
				String strTitle = parser.getValueofRecord(strFields,
						"playlist_song_title");
				// Titles arrive with doubled single quotes; a single quote is restored before
				// storing.
				strTitle = strTitle.replace("''", "'");
				pst.setSongTitle(strTitle);
				pst.setSong_url(parser.getValueofRecord(strFields,
						"playlist_song_url"));
				pst.setPanelImage_uri(parser.getValueofRecord(strFields,
						"playlist_song_panel_image"));
				pst.setDuration(parser.getValueofRecord(strFields,
						"playlist_song_duration"));
				pst.setArtistName(parser.getValueofRecord(strFields,
						"playlist_song_artist"));
				pst.setImage_uri(parser.getValueofRecord(strFields,"playlist_song_image"));
				pst.setAlbum(null);
				pst.setAlbmName(parser.getValueofRecord(strFields, "playlist_song_album"));
				pst.setTrackid(parser.getValueofRecord(strFields,"playlist_song_trackid"));
				pst.setYouTube_uri(parser.getValueofRecord(strFields,"playlist_song_youtubeuri"));
				pst.setPlaylistId(parser.getValueofRecord(strFields,"playlist_id"));
				try {
					playlistSongsDao.createOrUpdate(pst);
				} catch (SQLException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	// Uploads the user's playlists, then removes those on the server that are no longer local.
	public static void syncPlayListToServer(String strEmail, Context context) {
		// Each playlist created by strEmail is sent with SAVEPL as id, title and creator. Their
		// ids build a quoted, comma-separated list that ends with '-1', so it is never empty and
		// has no trailing comma. Lists 5 and 8 give '5','8','-1', which is then sent with
		// DELETPLEX.
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<UserPlayListTable, Integer> dp = dbh.getUserPlaylistTableDao();
		try {
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select playListId,title,created_by from UserPlaylistTable where created_by=?",
							strEmail);
			List<String[]> results = rawResults.getResults();
			if (results.size() > 0) {
			}
			String strRequestingString = "";
			ReemParser parser = new ReemParser();
			for (int i = 0; i < results.size(); i++) {
				String[] resultArray = results.get(i);
				String strServerRequest = resultArray[0] + "&m::p4="
						+ resultArray[1] + "&m::p5=" + resultArray[2];
				parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"
						+ "&RId=SAVEPL&m::p3=" + strServerRequest, context);
				strRequestingString += "'" + resultArray[0].toString() + "',";
			}
			// Now delete the ones that no longer remain locally
			strRequestingString += "'" + "-1'";
			parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=DELETPLEX&m::p3="
					+ strEmail + "&m::p4=" + strRequestingString + "", context);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// Uploads the songs of the user's playlists, then sends the locally deleted ones.
	public static void syncPlaySongToServer(String strEmail, Context context) {
		// Sends each song of the user's playlists with SAVEPLSONG. Quotes in the title are
		// doubled, and the label collection code of the song's album goes as m::p13 when
		// whichalbum is set. Then every PlayListSongs removal in DeletedRecordsTable is sent with
		// DELETPLSONG, and its record is deleted locally once the reply is not null.
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<PlaylistSongsTable, Integer> dp = dbh.getPlaylistSongsTableDao();
		try {
			GenericRawResults<String[]> rawResults = dp
					.queryRaw("select playlist_id,song_title,song_uri,duration,artist_name,image_uri,album_name,trackId,panelimg_uri,youtube_uri,whichalbum from PlayListSongs where playlist_id in (select playListId from UserPlaylistTable where created_by=?)",
							strEmail);
			List<String[]> results = rawResults.getResults();
			if (results.size() > 0) {
			}
			String strRequestingString = "";
			ReemParser parser = new ReemParser();
			for (int i = 0; i < results.size(); i++) {
				String strGrid = "";
				Object[] resultArray = results.get(i);
				String strTitle = resultArray[1].toString();
				strTitle = strTitle.replace("\"", "\"\"");
				strTitle = strTitle.replace("'", "''");
				// whichalbum holds the _id of the song's AlbumTable row, as text
				AlbumTable albm = resultArray[10] == null ? null
						: dbh.getAlbumTabaleDao().queryForId(Integer.valueOf(resultArray[10].toString()));
				if(albm!=null){
					strGrid = albm.getLabel_collection_code();
				}
				String strRequestString = resultArray[0] + "&m::p4=" + strTitle
						+ "&m::p5=" + resultArray[2] + "&m::p6="
						+ resultArray[3] + "&m::p7=" + resultArray[4]
						+ "&m::p8=" + resultArray[5] + "&m::p9="
						+ resultArray[6] + "&m::p10=" + resultArray[7]
						+ "&m::p11=" + resultArray[8] + "&m::p12="
						+ resultArray[9] +"&m::p13="+ strGrid +"";

				parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"
						+ "&RId=SAVEPLSONG&m::p3=" + strRequestString, context);
				strRequestingString += "'" + resultArray[0].toString();
				strRequestingString += ":" + resultArray[2].toString()+ "',";
			}
			Dao<DeletedRecordsTable, Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
			List<DeletedRecordsTable> lst = deletedRecordsDao.queryForEq("key1", "PlayListSongs");
			for (DeletedRecordsTable drt : lst) {
				ArrayList<String[][]> retArray = parser.getRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus"+ "&RId=DELETPLSONG&m::p3=" + drt.getkey2() + "&m::p4=" + drt.getkey3(),context);
				if (retArray != null) {
					deletedRecordsDao.delete(drt);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Playlists are fetched on every call. Favourites are fetched only while the
	 * retrieveFavourites preference is false, and a successful fetch sets it.
	 */
	public static void syncFromServer(String strEmail, Context context) {
		boolean retrievedPlaylist = Constants.sharedPreferences.getBoolean(
				"retrievePlaylist", false);
		boolean retrieveFavourites = Constants.sharedPreferences.getBoolean(
				"retrieveFavourites", false);
		if (CommonMethods.GetPlayLists(strEmail, context)) {
			if (retrievedPlaylist) {
				Constants.sharedPreferences.edit().putBoolean("retrievePlaylist",
						true).commit();
			}
		}
		if (!retrieveFavourites) {
			if (CommonMethods.getFavouriteItemFromServer(strEmail, context)) {
				Constants.sharedPreferences.edit().putBoolean("retrieveFavourites",
						true).commit();
			}
		}

	}

	public static void syncToServer(String strEmail, Context context) {
		// Runs the three uploads on the calling thread in a fixed order: playlists, then their
		// songs, then favourites.
		CommonMethods.syncPlayListToServer(strEmail, context);
		CommonMethods.syncPlaySongToServer(strEmail, context);
		CommonMethods.syncFavouritesToServer(strEmail, context);
	}

	/**
	 * Sends every local favourite with SAVEFAV for strEmail, then each removal recorded in
	 * DeletedRecordsTable with REMOVEFAV and its stored owner. A removal record is deleted only
	 * when the reply is not null, so failed ones are sent again on the next sync.
	 */
	public static void syncFavouritesToServer(String strEmail, Context context) {
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		Dao<FavouritesTable, Integer> dp = dbh.getFavouritesTableDao();
		try {
			List<FavouritesTable> lst = dp.queryForAll();
			for (FavouritesTable fv : lst) {
				String strItemType = fv.getItemType();
				String strItemId = fv.getItem_id();
				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=SAVEFAV&m::p3="
						+ strItemId + "&m::p4=" + strItemType + "&m::p5="
						+ strEmail;
				ReemParser parser = new ReemParser();
				parser.getRecord(url,
						MainActivity.cContext);
			}

			ReemParser parser = new ReemParser();
			Dao<DeletedRecordsTable, Integer> deletedRecordsDao = dbh.getDeletedRecordsTableDao();
			List<DeletedRecordsTable> deletedList = deletedRecordsDao.queryForEq("key1", "FavouritesTable");
			for (DeletedRecordsTable drt : deletedList) {
				String url = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus" + "&RId=REMOVEFAV&m::p3="
						+ drt.getkey2() + "&m::p4=" + drt.getkey3() + "&m::p5="
						+ drt.getkey4();
				ArrayList<String[][]> retArray = parser.getRecord(url, context);
				if (retArray != null) {
					deletedRecordsDao.delete(drt);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Worker-thread loop over song rows. A song is queued through UpdateCount, with album id "0",
	 * unless it is both counted as downloaded and present on disk, or a temp file for it exists.
	 * Losing the network during the loop shows the alert and ends the thread.
	 */
	public static void DownloadAll(final String[][] strTag, final Context context,int iList_Download) {
		// download and update the count in db
		 Thread thread = new Thread(new Runnable(){
		     @Override
			public void run() {
		                    // Downloading files
		               	    if (strTag != null) {
		               	    	if (Utilities.isNetworkAvailable(MainActivity.cContext) || (MainActivity.cContext==null)) {
		            			for (int j = 0; j < strTag.length; j++) {
		            				String[] strData = strTag[j];
		            				if (!(Utilities.isNetworkAvailable(MainActivity.cContext))) {
		            					openNetworkAlert(MainActivity.cContext);
		            					return;
		            				}
		            				String strSongUrl = strData[Constants.SONG_URI];
		            				if (!isSongDownloaded(strSongUrl, context)|| !CommonMethods.isSongExitsOnSD(strSongUrl,"")) {
		            					// Start Download
		            					if (!CommonMethods.isSongExitsOnSD(strSongUrl,"temp")) {
		            						String[] strPassedFileName = {strSongUrl, "song", "0" };
		            						UpdateCount(strData,strPassedFileName);
		            					}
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

	/**
	 * AESHelper encryption returned as a hex string; the empty string on error.
	 */
	public static String getEnCryptedPassword(String strPassword) {
		AESHelper ah = new AESHelper();
		String normalTextEnc = "";
		try {
			normalTextEnc = AESHelper.bytesToHex(ah.encrypt(strPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextEnc;
	}

	/**
	 * Reverse of getEnCryptedPassword. The decrypted bytes become a String in the platform
	 * charset; the empty string on error.
	 */
	public static String getDeCryptedPassword(String strPassword_Encrypted) {
		AESHelper ah = new AESHelper();
		String normalTextDec = "";
		try {
			normalTextDec = new String(ah.decrypt(strPassword_Encrypted));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return normalTextDec;
	}

	// Always reports the song as present
	public static boolean CheckSongExitInFavourite(String strSongUrl) {
		return true;

	}

	// Always reports the album as present
	public static boolean CheckAlbumExitInFavourite(String[] strData) {
		return true;
	}

	// Always reports the artist as present
	public static boolean CheckArtistExitInFavourite(String[] strData) {
		return true;
	}

	// Always reports the playlist as present
	public static boolean CheckPlaylistExitInFavourite(String[] strData) {
		return true;
	}



	/**
	 * URL-encodes as UTF-8 in form style, so a space becomes "+". The result is stored in the
	 * static query field and returned from there.
	 */
	public static String encodeUrl(String strUrl){
		try {
			query = URLEncoder.encode(strUrl, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Shows a spinner dialog while a worker thread reloads the program lists. When astrListTitle
	 * is set, the Handler on the calling thread loads them once more and closes the dialog. The
	 * Handler binds to the calling thread's Looper, so this must be called from the UI thread.
	 */
	public static void songClick(final Context context) {
		final ProgressDialog progressDialog = new ProgressDialog(
				context);
		progressDialog.setMessage("Getting Song...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.show();

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try{

					getProgramAndBannerListFromDb(Constants.PROGRAM_LIST, context);

				} catch (Exception e) {
					e.printStackTrace();
					progressDialog.dismiss();
				}
				progressDialog.dismiss();
			}
		};
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					getProgramAndBannerListFromDb(Constants.PROGRAM_LIST, context);
					if (Constants.astrListTitle != null ) {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					progressDialog.dismiss();
				}

			}
		});

		thread.start();

	}

	/**
	 * Looks for the URL's last path part, leading slash included, in the wallpaper cache folder.
	 */
	public static boolean isWallExitsOnSD(String url, String strSuffix) {
		if (url != null) {
			File file = new File(Constants.ApplicationCachePath + "/wallpaper/"
					+ url.substring(url.lastIndexOf("/")));
			if (file.exists()) {
				return true;
			}
		}
		return false;

	}


	/**
	 * AES in CBC mode with PKCS5 padding. The key text is padded to 32 characters by pad, which
	 * gives a 256-bit key when those characters are ASCII, and the IV is sixteen zero bytes. The
	 * cipher text is Base64-encoded and then URL-encoded, so "+", "/" and "=" become %2B, %2F and
	 * %3D.
	 */
	public static String encrypt(String strPlainText, String strKey) {
		String encryptedString = "";
		try
		{
			strKey = pad(strKey, 32, "0");
			byte[] encryptText = strPlainText.getBytes();

			SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			IvParameterSpec iv = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0,0,0,0, 0, 0, 0, 0, 0, 0,0});

			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

			byte[] buf = cipher.doFinal(encryptText);
			byte[] base64 = Base64.encodeBase64(buf);
			encryptedString = new String(base64);
			encryptedString = URLEncoder.encode(encryptedString);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return encryptedString;
	}

	/*
	 * Left-pads the source with characters 3, 9 and 11 of the source itself
	 * until it reaches the given length.
	 */
	public static String pad(String source, int length, String pad) {
		String mCode = source.substring(3,4)+source.substring(9,10) +source.substring(11,12) ;

		final StringBuilder result = new StringBuilder(length);

		result.append(source);

		// Three characters go in front per round, and the cut keeps the first length characters,
		// so an overshoot drops the end of the source. For "ABCDEFGHIJKL" (12 characters), mCode
		// is "DJL", and seven rounds reach 33 characters; the first 32 are "DJL" seven times
		// followed by "ABCDEFGHIJK". The source needs at least 12 characters, and one of 32 or
		// more is cut to 32.
		while (result.length() < length) {
			result.insert(0, mCode);
		}

		return result.substring(0, length);
	}


	/**
	 * Free space on the system partition in megabytes, rounded: available blocks times block size,
	 * divided by 1048576, computed as a double.
	 */
	public static long FreeMemory()
	{
		StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
		double sdAvailSize = (double)stat.getAvailableBlocks()
				* (double)stat.getBlockSize() / 1048576;
		//One binary gigabyte equals 1,073,741,824 bytes.
		//One decimal gigabyte equals 1,000,000,000 bytes.
		//One MB = 1024*1024;
		//One GB = 1024*1024*1024;

		long sdBytes = Math.round(sdAvailSize);
		return sdBytes;
	}

	/**
	 * Renames the cached copy (the URL's last path part plus "c" under fortumoSongPath) to the
	 * song title with ".mp3". A missing file is left alone.
	 */
	public static void setSongTitleToDwnldSong(String[] arrSongDetails) {

		try {

			String songUri = arrSongDetails[Constants.SONG_URI];
			songUri = songUri.substring(songUri.lastIndexOf("/")+1, songUri.length());

			File fileToRename = new File(Constants.fortumoSongPath+songUri+"c");

			File newFileName = new File(Constants.fortumoSongPath+arrSongDetails[Constants.SONG_TITILE]+".mp3");

			if(fileToRename.exists()){
				fileToRename.renameTo(newFileName);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the download of the Fortumo song on a background thread.
	 */
	public static void FrtmDownldSong(final Context context){
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				// Works on the single song row in Constants.setArr_FrtmDwnldData. A null row does
				// nothing, and an existing temp file means the download is already under way.
				if (Constants.setArr_FrtmDwnldData != null) {

					if (Utilities.isNetworkAvailable(MainActivity.cContext) || MainActivity.cContext == null) {
						String strSongUrl = Constants.setArr_FrtmDwnldData[Constants.SONG_URI];

						if(!isSongExitsOnSD(strSongUrl,"temp")) {
							String[] strPassedFileName = {strSongUrl,"song","0"};
								UpdateCount(Constants.setArr_FrtmDwnldData, strPassedFileName);
						}
					}else {

						openNetworkAlert(MainActivity.cContext);
					}
				}
			}
		});

		thread.start();

	}


	/**
	 * The raw query for _id 1 within Constants.programId only decides whether the result array is
	 * created; the values come from the plain _id lookup below. When the raw query finds nothing,
	 * strData stays null, the first assignment throws, and null is returned after the catch.
	 */
	public static String[] getFirstSongDetails(Context context) {
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);

		Dao<SongTable, Integer> dp = null;
		SongTable song = null;
		String strData[] = null;

		try {
			dp = dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable where _id = 1 and programmed_list_id = "+Constants.programId);
			List<String[]> results = rawResults.getResults();


			if(results != null && results.size() > 0)
				strData = new String [7];

			String strId = "1";

			song = dbh.getSongTableDao().queryForEq("_id", strId).get(0);

			strData[0] = song.getSongTitle();
			strData[1] = song.getArtistName();
			strData[2] = song.getImage_uri();
			strData[3] = song.getSong_url();
			strData[4] = song.getDuration();
			strData[5] = song.getPanelImage_uri();
			strData[6] = song.getYouTube_uri();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return strData;
	}

	/**
	 * Rewrites the ID3 tags of destinationDirName/<title>.mp3. Artist and title are kept with
	 * double quotes removed, the album becomes a fixed text followed by the title, and the cached
	 * panel image is attached as a picture. ID3v1 is skipped on update. The media scanner is asked
	 * to rescan the file even when tagging failed.
	 */
	public static void id3TagCoding(String destinationDirName, Context context,String[] arrSongDetails) {

		File src = new File(destinationDirName+"/"+arrSongDetails[Constants.SONG_TITILE]+".mp3");
		// read the metadata from the original file

		try{
			MyID3 md = new MyID3();
			MusicMetadataSet src_set = md.read(src);
			if(src_set== null) {
			} else {
				IMusicMetadata metada = src_set.getSimplified();
				String artist;
				String songTitle;
				artist = "";
				String album ="";
				songTitle = "";
				if(metada.getArtist()!=null) {
					artist = metada.getArtist().replace("\"", "");
				}
				if(metada.getAlbum()!=null) {
					album = metada.getAlbum().replace("\"", "");

				}
				if(metada.getSongTitle()!=null) {
					songTitle = metada.getSongTitle().replace("\"", "");
				}
				MusicMetadata newdata = new MusicMetadata("name");
				newdata.setAlbum("SonyMusic Single Track -"+songTitle.replace("\"", ""));
				newdata.setArtist(artist.replace("\"", ""));
				newdata.setSongTitle(songTitle.replace("\"", ""));
				String strUri = null;
				Vector<ImageData> imagedata = new Vector<ImageData>();
				try{
					if(arrSongDetails[Constants.IMAGE_URI2]!=null && arrSongDetails[Constants.IMAGE_URI2].length()>0){
						strUri = arrSongDetails[Constants.IMAGE_URI2].substring(arrSongDetails[Constants.IMAGE_URI2].lastIndexOf("/"));
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				String panelImage = Constants.ApplicationCachePath+"/albumThumbnails/" + strUri;

				File panelIMG = new File(panelImage);
				ImageData albumImage = null;

				try {
					albumImage = new ImageData(readFile(panelIMG),"","",3);
				} catch (IOException e) {
					e.printStackTrace();
				}

				imagedata.add(albumImage);
				newdata.setPictureList(imagedata);

				md.setSkipId3v1();
				md.update(src, src_set, newdata);

			}}catch(Exception e) {
				e.printStackTrace();
			}

		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(src)));

	}

	/**
	 * Reads the whole file into memory. The int check rejects files of 2 GB or more, since a Java
	 * array holds at most Integer.MAX_VALUE bytes. finally closes the file, also on failure.
	 */
	private static byte[] readFile(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");
		try {
			long longlength = f.length();
			int length = (int) longlength;
			if (length != longlength)
				throw new IOException("File size >=2 GB");
			byte[] data = new byte[length];
			f.readFully(data);
			return data;
		} finally {
			f.close();
		}
	}


	/**
	 * This will be used to get the Crbt list from the cached CRBT data on basis of the track id of the selected song. 
	 * @param context
	 * @param track_id
	 * @return
	 */

	public static String[][] getCRBTListFromDb (Context context,String track_id) {

		// Scans Constants.CRBTData for rows with this track id and puts the last match in row 0 of
		// a new Constants.crbtList sized like CRBTData; the other rows stay null. A null track id
		// returns the previous crbtList unchanged.
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getCrbtTableDao();

		try {

			if(track_id != null) {

				Constants.crbtList = new String [Constants.CRBTData.length][10];

				for(int i=0;i<Constants.CRBTData.length;i++) {

					if(Constants.CRBTData[i][Constants.crbt_TRACKID].equalsIgnoreCase(track_id)) {
						Constants.crbtList[0] = Constants.CRBTData[i];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Constants.crbtList;
	}

	/**
	 * This will check that is there any CRBT corresponds to the current song.
	 * @param strTrackId
	 * @param context
	 * @return
	 */

	public static boolean isCRBTcontaints(String strTrackId, Context context) {
		// True when any CRBTData row has this track id, compared ignoring case. False when there
		// is no data or the id is null.
		DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		dbh.getCrbtTableDao();

		try {
			if(Constants.CRBTData != null && Constants.CRBTData.length > 0) {
				for(int i = 0; i < Constants.CRBTData.length; i++) {
					if(strTrackId != null && Constants.CRBTData[i][Constants.crbt_TRACKID].equalsIgnoreCase(strTrackId)) {
						return true;
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns the CRBT value of the given operator for the track with the given id,
	 * read from the CRBT data stored in the shared preferences.
	 * @param context
	 * @param track_id
	 * @param operatorName
	 * @return
	 */

	public static String getCRBTSingleDb(Context context,String track_id,String operatorName) {

		String crbtUrl = null;

		String strTagName="CRBT_"+operatorName;

		SharedPreferences pref = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		// no codes stored yet read as an empty list
		String crbt_data = pref.getString("CrbtData", "[]");

		try {
			JSONArray jsonArray = new JSONArray(crbt_data);
			// A later matching entry replaces an earlier one. An entry without the operator's key
			// throws JSONException, which ends the scan and returns the value found so far.
			for (int i = 0; i < jsonArray.length(); i++) {                  
				JSONObject jsonCRBTObject = jsonArray.getJSONObject(i);

				String trackId = jsonCRBTObject.getString(Constants.TAG_crbt_TRACKID);
				if(trackId != null && trackId.equalsIgnoreCase(track_id)) {
					crbtUrl = jsonCRBTObject.getString(strTagName);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return crbtUrl;
	}

	/**
	 * This will be used to get the YouTube uri of the first song of the video program.
	 * @param cContext
	 * @return
	 */

	public static String getfirstVideoSong(Context cContext) {

		// YouTube URI of the first SongTable row in Constants.programVideoId, whose value is
		// written into the SQL text. Returns null when there is none or on error.
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(cContext);
		Dao<SongTable, Integer> dp = null;
		String strData = null;

		try {
			dp = dbh.getSongTableDao();
			GenericRawResults<String[]> rawResults = dp.queryRaw("select youtube_uri from SongTable where programmed_list_id = "+Constants.programVideoId+" limit 1");
			List<String[]> results = rawResults.getResults();
			String[] resultArray = null;

			if(results != null && results.size() > 0) {
				resultArray = results.get(0);
				strData = resultArray[0];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strData;
	}

	/**
	 * Deletes the downloaded mp3 of the given song, if it exists.
	 * @param songName
	 * @return true if the file existed
	 */

	public static boolean deleteFile(String songName) {
		boolean status;
		String songPath = Constants.fortumoSongPath + songName + ".mp3";

		File file = new File(songPath);

		// Returns true whenever the file existed, whether or not the delete worked; File.delete
		// reports failure through its return value, not an exception.
		if (file.exists()) {
			try {
				file.delete();
				status = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			status = true;
		} else {
			status = false;
		}

		return status;
	}



	/**
	 * This will perform the search according to the input search String.
	 * @param strParaMatchText
	 * @param context
	 * @param arrStrParaData
	 * @param lv_SongList
	 * @param strListTitle
	 * @param iPosition
	 */
	public static void filter(String strParaMatchText, final Context context,
			String[][] arrStrParaData, final ListView lv_SongList,
			String strListTitle, int iPosition) {
		// Matches titles as substrings, ignoring case in the default locale. On a match, the
		// adapter is replaced and Constants.bSearchViewEnable is set; with no match, a toast is
		// shown and the list stays as it was. Matching rows are shared with the input, not copied.
		String[][] arrSearchSongs;
		ArrayList<String []> alSearchData;

		arrSearchSongs = Arrays.copyOf(arrStrParaData, arrStrParaData.length);
		alSearchData = new ArrayList<String[]>();

		for (int iCount = 0; iCount < arrStrParaData.length; iCount++) {
			if (arrStrParaData[iCount][Constants.SONG_TITILE].toLowerCase(
					Locale.getDefault()).contains(
							strParaMatchText.toLowerCase(Locale.getDefault())))
				alSearchData.add(arrStrParaData[iCount]);

		}

		if (alSearchData.size() > 0) {
			Constants.bSearchViewEnable = true;
			arrSearchSongs = new String[alSearchData.size()][8]; 
			for (int iCount = 0; iCount < alSearchData.size(); iCount++) {
				arrSearchSongs[iCount] = alSearchData.get(iCount);
			}

			final SongListAdapter listAdapter = new SongListAdapter(MainActivity.cContext, arrSearchSongs,
					strListTitle, iPosition);
			lv_SongList.setAdapter(listAdapter);
			lv_SongList.invalidate();
		} else {
			Toast.makeText(context, "Sorry no match found...", Toast.LENGTH_SHORT)
			.show();
		}
	}


	/**
	 * This will be used to get the details of the first song in the song table.
	 */

	public static String[] getAllSongDetailsForPQ(Context context) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);

		Dao<SongTable, Integer> dp = null;
		String strData[] = null;
		try {
			dp = dbh.getSongTableDao();
			// Selects every song but copies only the first; without ORDER BY, SQLite gives no
			// fixed row order.
			GenericRawResults<String[]> rawResults = dp.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri from SongTable");
			List<String[]> results = rawResults.getResults();
			String[] resultArray = null;


			if(results != null && results.size() > 0) {
				strData = new String [7];
				resultArray = results.get(0);
				strData[0] = resultArray[Constants.SONG_TITILE];
				strData[1] = resultArray[Constants.ARTIST_NAME];
				strData[2] = resultArray[Constants.IMAGE_URI];
				strData[3] = resultArray[Constants.SONG_URI];
				strData[4] = resultArray[Constants.SONG_DURATION];
				strData[5] = resultArray[Constants.IMAGE_URI2];
				strData[6] = resultArray[Constants.YOUTTUBE_URI];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return strData;

	}

	/**
	 * This will mark the song with the given track id as favourite in the DB.
	 */
	public static boolean setSongAsFav(Context context,String strTrackId) {

		// Sets the favourite flag on the first song with this track id and saves it. Returns true
		// only when such a song exists.
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);
		boolean bCheckExistValue = false;

		Dao<SongTable, Integer> dp = dbh.getSongTableDao();

		try{ 
			List<SongTable> results = dp.queryForEq("trackId",strTrackId);
			if(results != null && results.size() > 0) {
				SongTable st = results.get(0);
				st.setSongIsFav(true);
				dp.createOrUpdate(st);
				return true;
			}
			else if(bCheckExistValue != false && strTrackId.equalsIgnoreCase("true")){
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * This will be used to get the Favourite song list from the favourite queue.
	 * @param cContext
	 * @return
	 */
	public static String[][] getFavouritSongsFromDB(Context cContext) {

		// Builds eight-slot song rows from Constants.Favourite_queue. Returns null when the queue
		// is null or empty. An error stops the copy, and the rows filled so far are kept.
		DataBaseHelper
				.getSingleTonDatabase(cContext);
		String[][] strData = null;
		
		
		if(Constants.Favourite_queue != null && !Constants.Favourite_queue.equals("") && Constants.Favourite_queue.size()>0) {
			
			
		String[] data = new String [Constants.Favourite_queue.size()];

		strData = new String [data.length][8];

		try {
			for (int i = 0; i < strData.length; i++) {

				data = Constants.Favourite_queue.get(i);

				strData[i][0] = data[Constants.SONG_TITILE];
				strData[i][1] = data[Constants.ARTIST_NAME];
				strData[i][2] = data[Constants.IMAGE_URI];
				strData[i][3] = data[Constants.SONG_URI];
				strData[i][4] = data[Constants.SONG_DURATION];
				strData[i][5] = data[Constants.IMAGE_URI2];
				strData[i][6] = data[Constants.YOUTTUBE_URI];
				strData[i][7] = data[Constants.TRACK_ID];
			}} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strData;
	}


	/**
	 * This method will use to remove status from favourite song from local DB on basis of the track id of the selected song. 
	 * @param strData
	 * @param cContext
	 * @return true if the song was found
	 */
	public static boolean RemoveFavouritSongsFromDB(String[] strData, Context cContext) {

		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(cContext);
		boolean rData = false;
		try {
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			//Remove FAV status from DB
			SongTable st;
			// Only the first song with the track id is changed.
			List<SongTable> results = dp.queryForEq("trackId",strData[Constants.TRACK_ID]);
			if(results != null && results.size() > 0) {
				st = results.get(0);
				st.setSongIsFav(false);
				dp.createOrUpdate(st);
				rData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rData;
	}

	/**
	 * True when the first song stored with this URI has its favourite flag set.
	 */
	public static boolean CheckFavSongExistInFavFolder(String strSongUrl, Context context){
		DataBaseHelper dbh = DataBaseHelper
				.getSingleTonDatabase(context);
		try {
			boolean bIsFavourite = false;
			Dao<SongTable, Integer> dp = dbh.getSongTableDao();
			SongTable st;
			List<SongTable> results = dp.queryForEq("song_uri",strSongUrl);
			if(results != null && results.size() > 0){
				for(int i =0; i< results.size() ; i++){
					st = results.get(0);
					bIsFavourite = st.getSongIsFav();
				}
			}
			if(bIsFavourite)
			{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Shows the rows in HomeFragment.lv_SongList and copies the outer array into
	 * Constants.AudioData; the rows themselves are shared. A null or empty array does nothing.
	 */
	public static void CallFavoriteSongListAdapter(Context context,String[][] arrParam_Select){

		if(arrParam_Select != null && arrParam_Select.length >0 ) {
			final SongListAdapter audioAdapter = new SongListAdapter(context,arrParam_Select,HomeFragment.strTitle,0);
			HomeFragment.lv_SongList.setAdapter(audioAdapter);
			Constants.AudioData = Arrays.copyOf(arrParam_Select, arrParam_Select.length);
			audioAdapter.notifyDataSetChanged();

		}
	}


	/**
	 * Removes the view from the list without requesting a new layout.
	 */
	public static void  RemoveViewfromFQList(View vg){

		HomeFragment.lv_SongList.removeViewInLayout(vg);
	}

	/**
	 * Clears the favourite flag in SongTable for every song in the favourite queue, then empties
	 * the queue. Returns true when the queue had songs and no error occurred.
	 */
	public static boolean ClearFavQFromDataBase(Context context){

		String[][] strData = CommonMethods.getFavouritSongsFromDB(context);
		if(strData != null) {
			DataBaseHelper singleTonDatabase = DataBaseHelper.getSingleTonDatabase(context);
			try {
				Dao<SongTable, Integer> dp = null;
				dp = singleTonDatabase.getSongTableDao();
				for(int i=0;i<strData.length;i++) {
					SongTable st;
					List<SongTable> results = dp.queryForEq("trackId",strData[i][Constants.TRACK_ID]);
					if(results != null && results.size() > 0) {
						st = results.get(0);
						st.setSongIsFav(false);
						dp.update(st);
					}
					// The queue is emptied during the first pass, but strData was copied from it
					// beforehand, so every song is still visited.
					Constants.Favourite_queue.clear();
				}}catch(Exception ex){
					ex.printStackTrace();
					return false;
				}
			return true;
		}
		return false;
	}


	/**
	 * Removes the first queued favourite whose trimmed URI matches, ignoring case. Returning right
	 * after remove means the shifted indexes are never used.
	 */
	public static boolean CheckSongExistsinFavoriteAndRemoveFromList(String[] strData){
		for(int i=0;i<Constants.Favourite_queue.size();i++ ) {

			String[]  strFavSong = Constants.Favourite_queue.get(i);
			if(strFavSong != null){
				if (strFavSong[Constants.SONG_URI].trim().equalsIgnoreCase(strData[Constants.SONG_URI].trim())) {
					Constants.Favourite_queue.remove(strFavSong);
					return true;
				}}
		}

		return false;

	}


	
	/**
	 * Songs of the programmed list with this id, unsorted, in rows of 13 slots with 0 to 7 filled.
	 * Returns null when there are none.
	 */
	public static String[][] getSongOfProgramListFromSQLiteDB(String strProgListName, Context context)
	 {
		
		 DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);
		 
		 String[][]strData=null;
		 try
		 {
			 Dao<SongTable,Integer> dao=dbh.getSongTableDao();
			 GenericRawResults<String[]> rawResults =dao.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId from SongTable where programmed_list_id = ?", strProgListName);
			 
			 System.out.println("In CommonMethods Methos after get data select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId from SongTable where programmed_list_id = "+strProgListName);

			 
		         List<String[]> results = rawResults.getResults();
		         if (results != null && results.size() > 0) {
		         strData = new String[results.size()][13];
		         for (int j = 0; j < results.size(); j++) {
		            String[] resultArray = results.get(j);
		            if(resultArray !=null)
		            {
		            	strData[j][0] = resultArray[Constants.SONG_TITILE];
		            	strData[j][1] = resultArray[Constants.ARTIST_NAME];  
		            	strData[j][2] = resultArray[Constants.IMAGE_URI];
		            	strData[j][3] = resultArray[Constants.SONG_URI];
		            	strData[j][4] = resultArray[Constants.SONG_DURATION];
		            	strData[j][5] = resultArray[Constants.IMAGE_URI2];
		            	strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
		            	strData[j][7] = resultArray[Constants.TRACK_ID];
		            }
		         }
		         }  
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 } 
		 if (strData != null) {
			System.out.println("In CommonMethods Methos after get data " + strData.length);
		}
		 return strData;
	 }
	/**
	 * Audio program lists ordered by sequence_no as a number. Each becomes title, type, id and
	 * image URI, read at the PROGRAM_* indexes; slot 4 stays null.
	 */
	public static String[][] getImagesOfProgramListFromSQDatabase(Context context)
	 {
		
		 DataBaseHelper dbh    = DataBaseHelper.getSingleTonDatabase(context);
		 String[][]strData=null;
		  Dao<ProgrammedListTable,Integer> programmedListTabaleDao = dbh.getProgrammedListTabaleDao();
		 try
		 {
			  Dao<ProgrammedListTable, Integer> dao = programmedListTabaleDao;
			GenericRawResults<String[]> rawResults =dao.queryRaw("select title,item_type,list_id,uri from ProgrammedListTable where list_type = 'program_list' and tracktype = 'audio' ORDER BY (cast(sequence_no as real)) ASC");
		         List<String[]> results = rawResults.getResults();
		         if (results != null && results.size() > 0) {
		         strData = new String[results.size()][5];
		         for (int j = 0; j < results.size(); j++) {
		            String[] resultArray = results.get(j);
		            if(resultArray !=null)
		            {
		            	strData[j][0] = resultArray[Constants.PROGRAM_LIST_TITLE];
		            	strData[j][1] = resultArray[Constants.PROGRAM_LIST_TYPE];  
		            	strData[j][2] = resultArray[Constants.PROGRAM_LIST_ID];
		            	strData[j][3] = resultArray[Constants.PROGRAM_IMAGE_URL];
		            }
		         }
		         }  
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		 return strData;
	 }
	
	/**
	 * Songs of Constants.programVideoId sorted by seqno as a number, twelve fields each. It also
	 * resets Constants.astrProgramListVideoTemp to an empty list.
	 */
	public static String[][] getVideoSongFromDatabase(Context context)
	 {
		String[][] strData=null;
		Constants.astrProgramListVideoTemp = new ArrayList<String[]>(); 

		 DataBaseHelper dbh    = DataBaseHelper.getSingleTonDatabase(context);
		  Dao<ProgrammedListTable,Integer> programmedListTabaleDao = dbh.getProgrammedListTabaleDao();
		 try
		 {
			 Dao<ProgrammedListTable, Integer> dao= programmedListTabaleDao;

			 dbh.getSongTableDao();
			 // The raw query goes through the ProgrammedListTable DAO, which raw SQL allows, and
			 // programVideoId is written into the SQL text.
			 GenericRawResults<String[]> rawResults = dao.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,promotitle,service_id,inapp_secret,seqno from SongTable where programmed_list_id = "+Constants.programVideoId+ " ORDER BY (cast(seqno as real)) ASC");
			 String VideoQuery = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,promotitle,service_id,inapp_secret,seqno from SongTable where programmed_list_id = "+Constants.programVideoId+ " ORDER BY (cast(seqno as real)) ASC";
			         System.out.println("Video Q = "+VideoQuery);
			        List<String[]> results = rawResults.getResults();
			         if (results != null && results.size() > 0) {
			         strData = new String[results.size()][12];
			         for (int j = 0; j < results.size(); j++) {
			            String[] resultArray = results.get(j);
			            if(resultArray !=null)
			            {
			            	strData[j][0] = resultArray[Constants.SONG_TITILE];
			            	strData[j][1] = resultArray[Constants.ARTIST_NAME];
			            	strData[j][2] = resultArray[Constants.IMAGE_URI];
			            	strData[j][3] = resultArray[Constants.SONG_URI];
			            	strData[j][4] = resultArray[Constants.SONG_DURATION];
			            	strData[j][5] = resultArray[Constants.IMAGE_URI2];
			            	strData[j][6] = resultArray[Constants.YOUTTUBE_URI];
			            	strData[j][7] = resultArray[Constants.TRACK_ID];
			            	strData[j][8] = resultArray[Constants.PROMOTIONAL_TITLE];
			            	strData[j][9] = resultArray[Constants.SERVICE_ID];
			            	strData[j][10] = resultArray[Constants.INAPP_SECRET];
			            	strData[j][11] = resultArray[Constants.SEQ_NUMBER];
			            }
		            }
		         }  
			 
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		 return strData;
	 }
	
	/**
	 * Searches three JSON blocks stored in preferences in a fixed order, RomanticData, then
	 * DanceData, then SdabaharData, and returns the first hit.
	 */
	public String [] getSongFromTackId(Context cContext ,String trackid)
	{
		String [] data = null;
		SharedPreferences pref;
		pref = cContext.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
		String Alldata = pref.getString("RomanticData", null);

		try {
			
			data = getNotiStingData(cContext,trackid,Alldata);
			if(data==null)
			{
				Alldata = pref.getString("DanceData", null);
				data = getNotiStingData(cContext,trackid,Alldata);
				if(data==null)
				{
					Alldata = pref.getString("SdabaharData", null);
					data = getNotiStingData(cContext,trackid,Alldata);
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return data;
		
	}
	
	/**
	 * Parses the "audio" array and builds a song row from the entry whose trackid matches,
	 * ignoring case. The array is sized by that entry's key count, so the Constants indexes must
	 * stay below it. The song URL drops "/resources/" and is rebuilt under the base URL and the
	 * stream-quality folder, e.g. "/resources/a.mp3" becomes strBaseUrl + "64K/a.mp3".
	 */
	public String [] getNotiStingData(Context cContext ,String trackid,String selectedData)
	{
		String [] data = null ;
		try {
			JSONObject json = new JSONObject(selectedData);
			JSONArray songArray = json.getJSONArray("audio");
			
			for (int i= 0; i<songArray.length();i++)
			{

				JSONObject jsonObjectArray = songArray.getJSONObject(i);
				String trackidString = jsonObjectArray.getString("trackid");
				if(trackidString!=null)
				{
					if(trackidString.equalsIgnoreCase(trackid))
					{
						data = new String [jsonObjectArray.length()];
						data[Constants.TRACK_ID] = jsonObjectArray.getString("trackid");
						data[Constants.SONG_TITILE] = jsonObjectArray.getString("displaytitle");
						data[Constants.ARTIST_NAME]= jsonObjectArray.getString("primaryartist");
						data[Constants.IMAGE_URI] = jsonObjectArray.getString("imageuri1");
						data[Constants.IMAGE_URI2] = jsonObjectArray.getString("imageuri2");
						String url = jsonObjectArray.getString("trackiduri").replace("/resources/", "");
						url = Constants.strBaseUrl+Constants.STREAM_QALITY+"K/"+url;
						data[Constants.SONG_URI] = url;
						data[Constants.SONG_DURATION] = jsonObjectArray.getString("duration");
						data[Constants.YOUTTUBE_URI] =jsonObjectArray.getString("youtubeuri");
						
					}
				}
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
		
	}
	
	/**
	 * Creates and loads the shared interstitial. The listener loads again after a failed load and
	 * after each close, so a fresh ad is pending for the next Displayinterstitial. A close also
	 * sets bFirstAdClosed on this instance.
	 */
	public void ConfigureAd(Context splashActivity)
	{
	// Create the interstitial.
		
		interstitial = new InterstitialAd(splashActivity);
		interstitial.setAdUnitId(Constants.AdSense_Id_INTERSTITIAL);

			// The request marks the emulator and one device as test devices. It is kept in
			// Constants for the reloads here and for the check in loadAd.
			Constants.adRequestInterstitial= new AdRequest.Builder()
					  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					  .addTestDevice("72D212DB078E9149E8A673701D65D002")
				    .build();

		// Begin loading your interstitial.
		interstitial.loadAd(Constants.adRequestInterstitial);
		interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					interstitial.loadAd(Constants.adRequestInterstitial);
					
					super.onAdFailedToLoad(errorCode);
				}	
				@Override
				public void onAdClosed() {
					interstitial.loadAd(Constants.adRequestInterstitial);
					bFirstAdClosed = true;
					super.onAdClosed();
				}
			});
			
	}
	
	/**
	 * Shows the interstitial only when it exists and has finished loading; otherwise it does
	 * nothing.
	 */
	public static void Displayinterstitial()
	{
		
		// Display the ad.
		if (interstitial != null && interstitial.isLoaded()) {
		    interstitial.show();
		}
	}

/**
 * Device id from TelephonyManager; this needs the READ_PHONE_STATE permission.
 */
public String getIMEI(Context activity) 
{
	   
	TelephonyManager telephonyManager = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)); 
	return telephonyManager.getDeviceId();
} 
	
	/**
	 * Posts a visit report on the shared report queue: device id, app id, zero coordinates, the
	 * current local time and firstTime "0". Neither the reply nor an error leads to any action.
	 */
	public void saveUserVisit(Context context)
	{
		final String imei = getIMEI(context);
		
		
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String currentDateandTime = sdf.format(new Date());		
		System.out.print("Curr Time And Date = "+currentDateandTime);
		
			StringRequest req = new StringRequest(Request.Method.POST,"http://server.example/apphandler/api/index.php/Reports/SaveVisit?token="+Constants.tokenId,
                    new Response.Listener<String>() {
						@Override
                        public void onResponse(String response) {
							if(response!=null)
							{
								if(response.contains("success"))
								{
									
								}
							}
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
            
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("imei", imei);
                    params.put("appid",Constants.appid);
                    params.put("latitude", "0");
                    params.put("longitude", "0");
                    params.put("Datetime", currentDateandTime);
                    params.put("firstTime", "0");
                    return params;
                }
            };
        RequestQueue requestQueue = getReportQueue(context);
        requestQueue.add(req);
        }
		
		
	/**
	 * Blocking GET to a public web page, with a 20 s connect timeout and a 30 s read timeout.
	 * Returns true only on HTTP 200; any other code or exception gives false. On the UI thread the
	 * platform throws NetworkOnMainThreadException, which is caught and gives false.
	 */
	public static boolean isConnectedToServer() {

		 boolean connected=false;
	    try {
	         URL myUrl = new URL("http://www.google.co.uk");
	         HttpURLConnection connection =(HttpURLConnection)myUrl.openConnection();
	         connection.setRequestMethod("GET");
	         connection.setConnectTimeout(20000);
	         connection.setReadTimeout(30000);
	         
	         connection.connect();
	         int code = connection.getResponseCode();
	         connection.disconnect();
	         System.out.println("Response code of the object is "+code);
	         if (code==200) 
	        	 connected = true;
	    } catch (Exception e) {
	     
	    }
	    return connected;
	}
	/**
	 * Turns the audio and video JSON arrays into 15-slot rows in Constants.AudioData and
	 * Constants.VideoData. Song URLs drop "/resources/" and get the base URL in front, with no
	 * quality folder. For audio rows whose second image contains ".jp", ReemParser picks the image
	 * sizes, both URIs become full URLs, and two download broadcasts are sent. A failing entry
	 * leaves its row partly filled, and the loop goes on.
	 */
	public void ConvertJsonToStringArray(Context context,ArrayList<String>progTitle,JSONArray audioData, JSONArray videoData)
	{
		ReemParser rp; 

		if(audioData!=null && audioData.length()>0)
		{
			
			Constants.AudioData = new String[audioData.length()][15];
			
			for (int i = 0; i < audioData.length(); i++) {
	            try {
	                JSONObject jsonObject = audioData.getJSONObject(i);
	                Constants.AudioData[i][Constants.TRACK_ID] = jsonObject.getString("trackid");
	            	Constants.AudioData[i][Constants.SONG_TITILE] = jsonObject.getString("displaytitle");
	            	Constants.AudioData[i][Constants.ARTIST_NAME] = jsonObject.getString("primaryartist");
	            	Constants.AudioData[i][Constants.IMAGE_URI] = jsonObject.getString("imageuri1");
	            	Constants.AudioData[i][Constants.IMAGE_URI2] = jsonObject.getString("imageuri2");
	            	String url = jsonObject.getString("trackiduri").replace("/resources/", "");
					url = Constants.strBaseUrl+url;
					Constants.AudioData[i][Constants.SONG_URI] = url;
	            	Constants.AudioData[i][Constants.SONG_DURATION] = jsonObject.getString("duration");
	            	Constants.AudioData[i][Constants.YOUTTUBE_URI] = jsonObject.getString("youtubeuri");
	            	
	            	try
					{
	            		if(Constants.AudioData[i][Constants.IMAGE_URI2].contains(".jp"))
	            		{
		            		if(Constants.AudioData[i][Constants.IMAGE_URI] !=null && Constants.AudioData[i][Constants.IMAGE_URI2] !=null)
		            		{
		            				 rp = new ReemParser();
		            				 String strImages[]=rp.getImageUriAsPerSizes(Constants.AudioData[i][Constants.IMAGE_URI], Constants.AudioData[i][Constants.IMAGE_URI2]);
		            				 String strPassedFileName[]= new String[2];
		            					 Constants.AudioData[i][Constants.IMAGE_URI]=getFormedImageUri(strImages[0]);
		            					 Constants.AudioData[i][Constants.IMAGE_URI2]=getFormedImageUri(strImages[1]);
		            					 strPassedFileName[0]=Constants.AudioData[i][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
		            					 strPassedFileName[1]="thumbnail";
		            					 if(context!=null)
		             					{
		            						// ask for both the thumbnail and the second image to be downloaded
		            						Intent intent = new Intent();
		             						// sendBroadcast copies the extras when it is called,
		             						// so changing the array afterwards leaves the first
		             						// broadcast, the first image's thumbnail variant, as
		             						// it was; the second broadcast carries the second
		             						// image.
		             						intent.putExtra("strPassedFileName", strPassedFileName);
		             						intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
		             						context.sendBroadcast(intent);
		             						strPassedFileName[0]=Constants.AudioData[i][Constants.IMAGE_URI2];
		             						strPassedFileName[1]="thumbnail";
		             						intent.putExtra("strPassedFileName", strPassedFileName);
		             						intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
		             						context.sendBroadcast(intent);
		             					}
		            		}
	            		}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
	            
	            }
	            catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
		}
		
		
		if(videoData!=null && videoData.length()>0)
		{
			
			Constants.VideoData = new String[videoData.length()][15];
			
			for (int i = 0; i < videoData.length(); i++) {
	            try {
	                JSONObject jsonObject = videoData.getJSONObject(i);
	                Constants.VideoData[i][Constants.TRACK_ID] = jsonObject.getString("trackid");
	            	Constants.VideoData[i][Constants.SONG_TITILE] = jsonObject.getString("displaytitle");
	            	Constants.VideoData[i][Constants.ARTIST_NAME] = jsonObject.getString("primaryartist");
	            	Constants.VideoData[i][Constants.IMAGE_URI] = jsonObject.getString("imageuri1");
	            	Constants.VideoData[i][Constants.IMAGE_URI2] = jsonObject.getString("imageuri2");
	            	String url = jsonObject.getString("trackiduri").replace("/resources/", "");
					url = Constants.strBaseUrl+url;
					Constants.VideoData[i][Constants.SONG_URI] = url;
	            	Constants.VideoData[i][Constants.SONG_DURATION] = jsonObject.getString("duration");
	            	Constants.VideoData[i][Constants.YOUTTUBE_URI] = jsonObject.getString("youtubeuri");
	            	
	            	System.out.print("In fifth"+Constants.AudioData);
	            
	            }
	            catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
		}
	}
	/**
	 * Fills five-slot rows of Constants.WallpaperData and starts a thumbnail download for each
	 * wallpaper, with the image path rewritten into a thumbnail folder. Looper.prepare runs once
	 * on the calling thread, before the first download object is created.
	 */
	public void ConvertJsonToStringArrayWallpaper(Context context, JSONArray wallpaperData)
	{
		if(wallpaperData!=null && wallpaperData.length()>0)
		{
			
			Constants.WallpaperData = new String[wallpaperData.length()][5];
			
			for (int i = 0; i < wallpaperData.length(); i++) {
	            try {
	                JSONObject jsonObject = wallpaperData.getJSONObject(i);
	            	Constants.WallpaperData[i][Constants.WALL_TITLE] = jsonObject.getString("title");
	            	Constants.WallpaperData[i][Constants.WALL_IMAGEURI2] = jsonObject.getString("imageuri2");
	            	Constants.WallpaperData[i][Constants.WALL_GALLNAME] = jsonObject.getString("galleryname");
	            	Constants.WallpaperData[i][Constants.WALL_GALLID] = jsonObject.getString("galleryid");

	            	if(i==0)
	            	{
	            		Looper.prepare();
	            	}
					new DownloadSongsAndImages(context.getApplicationContext(), true, Constants.WallpaperData[i][Constants.WALL_IMAGEURI2].replace("/content/wallpaper/", "/content/wallpaper/singleapp/Dilwale/thumbnail/"), DownloadSongsAndImages.TYPE_WALLPAPER, "", "", "", "", 0);
	            
	            }
	            catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
		}
	}
	/**
	 * Copies each CRBT entry's track id, GRID, ISRC and per-operator values into 15-slot rows of
	 * Constants.CRBTData at the crbt_* indexes. A missing key throws, which leaves that row partly
	 * filled, and the loop moves on.
	 */
	public void ConvertJsonToStringArrayCRBT(JSONArray crbtData)
	{
		if(crbtData!=null && crbtData.length()>0)
		{
			
			Constants.CRBTData = new String[crbtData.length()][15];
			
			for (int i = 0; i < crbtData.length(); i++) {
	            try {
	                JSONObject jsonObject = crbtData.getJSONObject(i);
	            	Constants.CRBTData[i][Constants.crbt_TRACKID] = jsonObject.getString(Constants.TAG_crbt_TRACKID);
	            	Constants.CRBTData[i][Constants.crbt_GRID] = jsonObject.getString(Constants.TAG_crbt_GRID);
	            	Constants.CRBTData[i][Constants.crbt_ISRC] = jsonObject.getString(Constants.TAG_crbt_ISRC);
	            	Constants.CRBTData[i][Constants.crbt_AIRTEL] = jsonObject.getString(Constants.TAG_crbt_AIRTEL);
	            	Constants.CRBTData[i][Constants.crbt_VODAFONE] = jsonObject.getString(Constants.TAG_crbt_VODAFONE);
	            	Constants.CRBTData[i][Constants.crbt_IDEA] = jsonObject.getString(Constants.TAG_crbt_IDEA);
	            	Constants.CRBTData[i][Constants.crbt_AIRCEL] = jsonObject.getString(Constants.TAG_crbt_AIRCEL);
	            	Constants.CRBTData[i][Constants.crbt_Docomo] = jsonObject.getString(Constants.TAG_crbt_Docomo);
	            	Constants.CRBTData[i][Constants.crbt_Reliance] = jsonObject.getString(Constants.TAG_crbt_Reliance);
	            	Constants.CRBTData[i][Constants.crbt_BSNL] = jsonObject.getString(Constants.TAG_crbt_BSNL);
	            	Constants.CRBTData[i][Constants.crbt_MTS] = jsonObject.getString(Constants.TAG_crbt_MTS);
	            	Constants.CRBTData[i][Constants.crbt_MTNL] = jsonObject.getString(Constants.TAG_crbt_MTNL);
	            	Constants.CRBTData[i][Constants.crbt_Uninor] = jsonObject.getString(Constants.TAG_crbt_Uninor);
	            }
	            catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
		}
	}
}
