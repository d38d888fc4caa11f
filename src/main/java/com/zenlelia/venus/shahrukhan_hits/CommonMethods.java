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

/*
 * Helpers for file and media paths, song and favourite queue checks, dialogs,
 * image loading, broadcasts, logging and notifications.
 */
public class CommonMethods {
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	public static InterstitialAd interstitial;
	private static Uri mFileUri;
	public static String query;
	static int iPreviousProgress =0;
	static boolean returnType = false;
	static StringBuilder log1 = null;
	static ArrayList<String> downloadArraylist = new ArrayList<String>();
	boolean bFirstAdClosed = false;
	public boolean bExitAdShown = false;

	public static String joinString(String[] passedString, String delimiter) {
		String joinedString = "";
		// No delimiter is added after the last element, so {"a","b"} with "," gives "a,b". An
		// empty array gives "".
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
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				strDirectoryName);
		// This location works best if you want the created images to be shared
		// between applications and persist after your app has been uninstalled.
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d("CRM", "failed to create directory");
		} else {
			// Create a media file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());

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

	public static boolean CheckSongExistsinPlayerQueue(String[] strings) {
		boolean z = false;
		// Null queue entries are skipped. The match is on the SONG_URI field only, trimmed and
		// case-insensitive. Both arrays must have a non-null string at that index.
		for (int i = 0; i < Constants.player_queue.size(); i++) {
			String[] strtemp = Constants.player_queue.get(i);
			if (strtemp != null) {
				if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
						strings[Constants.SONG_URI].trim())) {
					z = true;
					break;
				}
			}
		}
		return z;
	}

	public static boolean CheckSongExistsinFavourite(String[] strings) {
		boolean z = false;
		// Returns false without scanning when the queue is null or the probe's first field is null
		// or the literal text "null". Entries with such a first field are skipped in the same way.
		if(Constants.Favourite_queue!=null&&strings[0]!=null&&!strings[0].equals("null")){
			for (int i = 0; i < Constants.Favourite_queue.size(); i++) {
				String[] strtemp = Constants.Favourite_queue.get(i);
				if(strtemp[0]!=null&&!strtemp[0].equals("null")){
					if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
							strings[Constants.SONG_URI].trim())) {
						z = true;
						break;
					}
				}
			}
		}
		return z;
	}

	public static boolean CheckSongExistsinFavouriteAndRemove(String[] strings) {
		boolean z = false;
		// Only the first matching entry is removed; any duplicates stay in the queue. Removing and
		// then breaking at once keeps the loop index from running past the shrunken list.
		for (int i = 0; i < Constants.Favourite_queue.size(); i++) {
			String[] strtemp = Constants.Favourite_queue.get(i);
			if (strtemp != null) {
				if (strtemp[Constants.SONG_URI].trim().equalsIgnoreCase(
						strings[Constants.SONG_URI].trim())) {
					Constants.Favourite_queue.remove(strtemp);
					z = true;
					break;
				}
			}
		}
		return z;
	}
	/**
	 * get different colors
	 */
	public static int[] getDifferentColors(int n) {
		// Every colour is red 255 and blue 10, with green rising by 40 per index. Index 6 reaches
		// 240, and from index 7 on green is 280 or more, which lies outside 0..255. n = 0 gives an
		// empty array.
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
		// A null adapter returns null instead of the spinner. If no item matches, the spinner is
		// returned with its selection unchanged. Items must be Strings or the cast fails.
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

	public static void BroadCastErrorAlert(Context cContext) {
		Intent intent = new Intent();
		intent.setAction(Constants.ERR_SERVER);
		cContext.sendBroadcast(intent);
	}

	public static void BroadCastErrorAlert(Context cContext,String error_type) {
		Intent intent = new Intent();
		intent.setAction(error_type);
		cContext.sendBroadcast(intent);
	}

	public static void openInternalServerAlert(final Context context) {
		try {
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			final AlertDialog alertDialog = alertDialogBuilder.create();
			// The flag is cleared both before showing and on OK.
			Constants.ERR_MSG_SHOWN = false;
			alertDialog.show();

			// setContentView only works after show(), because the dialog window has to exist
			// first. The lookups that follow depend on that layout.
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

				public void onClick(View arg0) {
					Constants.ERR_MSG_SHOWN = false;
					alertDialog.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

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

			public void onClick(View arg0) {
				Constants.ERR_MSG_SHOWN = false;
				alertDialog.dismiss();
			}
		});

	}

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

			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
	}

	public static void updateListViewHeight(ListView impDateListView) {
		ListAdapter impDateListAdapter = impDateListView.getAdapter();
		if (impDateListAdapter != null) {
			int totalHeight = 0;
			int adapterCount = impDateListAdapter.getCount();
			for (int size = 0; size < adapterCount; size++) {
				View listItem = impDateListAdapter.getView(size, null,
						impDateListView);
				// measure(0, 0) means UNSPECIFIED in both directions, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = impDateListView.getLayoutParams();
			// There is one divider between each pair of rows. For example, 4 rows of 50 px with a
			// 2 px divider give 200 + 3 * 2 = 206. An empty adapter gives -divider.
			params.height = totalHeight
					+ (impDateListView.getDividerHeight() * (adapterCount - 1));
			impDateListView.setLayoutParams(params);
		}
	}

	public static void setImageView(ImageView imageView, String path) {
		int iPicHeight = 0, iWindowHeight = 0, iWindowWidth = 0;
		double multiPlier = 0;
		Bitmap picture = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and half height, so a 2000x1500 file gives a 1000x750 bitmap
			// and about a quarter of the memory.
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

			// getRealSize is only called above API 16, since it does not exist on older releases.
			// The deprecated width and height getters are used there instead.
			if (Build.VERSION.SDK_INT > 16) {
				display.getRealSize(p);
				iWindowWidth = p.x;
				iWindowHeight = p.y;
			} else {
				iWindowWidth = display.getWidth();
				iWindowHeight = display.getHeight();
			}

			// Height ratio against 1100 px, for example a 2200 px tall picture gives 2.0 and a 550
			// px one gives 0.5. The window height computed from it is not read again in this
			// method.
			multiPlier = iPicHeight / 1100.00;
			iWindowHeight = (int) (iWindowHeight * multiPlier * 1.1);
			// The JPEG written to the stream is discarded, and the view shows the uncompressed
			// bitmap.
			picture = Bitmap.createBitmap(picture);
			picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
			imageView.setImageBitmap(picture);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

	}

    public static void setWallpaperImagView(ImageView imageView, String path) {
        int iPicHeight = 0, iWindowHeight = 0, iWindowWidth = 0;
        double multiPlier = 0;
        Bitmap picture = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 keeps full resolution for wallpapers, so large files cost their
            // full pixel memory.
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

            // Same ratio as in setImageView. A 1650 px tall picture gives 1.5, so a 1920 px window
            // becomes 1920 * 1.5 * 1.1 = 3168.
            multiPlier = iPicHeight / 1100.00;
            iWindowHeight = (int) (iWindowHeight * multiPlier * 1.1);
            picture = Bitmap.createBitmap(picture);
            picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            imageView.setImageBitmap(picture);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }
	public static boolean showDialog(View parentView, String message,
			String title, String positiveButton,
			DialogInterface.OnDismissListener localOnDismiss) {
		// returnType is shared static state, so a second dialog opened before the first is
		// answered overwrites it.
		returnType = false;
		final AlertDialog addToLead = new AlertDialog.Builder(
				parentView.getContext()).create();
		addToLead.setMessage(message);
		addToLead.setTitle(title);
		android.content.DialogInterface.OnClickListener localOnClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// -1 is the value of DialogInterface.BUTTON_POSITIVE; any other button counts as
				// cancel.
				if (which == -1) {
					// OK Button Code
					returnType = true;

				} else {
					// Cancel Button Code
					returnType = false;

				}
				dialog.dismiss();
			}
		};
		addToLead.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton,
				localOnClickListener);
		addToLead.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
				localOnClickListener);
		addToLead.setOnDismissListener(localOnDismiss);
		addToLead.show();
		// show() does not wait for a click, so this returns the value set at the top of the
		// method. The click result only lands in returnType afterwards, where the dismiss listener
		// can read it.
		return returnType;
	}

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
		// The bucket id is the hash of the lower-cased parent path, so files in the same folder
		// group together regardless of case.
		v.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
		v.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
		v.put("_size", f.length());
		v.put("_data", imagePath);

		ContentResolver c = context.getContentResolver();
		// Returns the new row's Uri. f.length() is 0 if the file does not exist yet.
		return c.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	public static void setImagePath(Uri fileUri) {
		mFileUri = fileUri;
	}

	public static Uri getImagePath() {
		return mFileUri;
	}

	public static void hideSoftKeyboard(EditText edtText, Activity activity) {
		// The keyboard is hidden only while an EditText holds focus. The window token comes from
		// the EditText passed in, not from the focused view.
		if (activity.getCurrentFocus() != null
				&& activity.getCurrentFocus() instanceof EditText) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
		}
	}

	public static void broadcastDownload(String strUrl, String type,Context context) {
		String[] strPassedFileName = {strUrl,type};
		Intent intent = new Intent();
		intent.putExtra("strPassedFileName", strPassedFileName);
		intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
		context.sendBroadcast(intent);
	}

	public static void writeLogCat(final String TAG, Context context) {
		try {
			// "-d" dumps the current buffer and exits, so the read loop ends instead of blocking.
			Process process = Runtime.getRuntime().exec("logcat -d");
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			log1 = new StringBuilder();
			String line="";
			while ((line = bufferedReader.readLine()) != null) {
				log1.append(line);
				log1.append("\n");
			}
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

			// The file is overwritten on each call. The whole log is also sent as share text.
			PrintWriter pw = new PrintWriter(mediaFile);
			pw.append(log1.toString());
			pw.close();

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, log1.toString());
			sendIntent.setType("text/plain");
			context.startActivity(sendIntent);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Cleared on success and on IOException, so the static buffer does not keep a large log in
		// memory.
		log1=null;
	}
	public static void setItemSelected(View view) {
		View rowView  = (View) view;
		LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.mainLayout);
		ll.setBackgroundResource(R.drawable.set_white_border);
		TextView txtPrimary_SongTitle = (TextView) rowView.findViewById(R.id.txtPrimary_SongTitle);
		txtPrimary_SongTitle.setTextColor(Color.parseColor("#000000"));
		txtPrimary_SongTitle.setTypeface(Typeface.DEFAULT_BOLD);
		TextView txtSecondary_SongArtist = (TextView) rowView.findViewById(R.id.txtSecondary_SongArtist);
		txtSecondary_SongArtist.setTextColor(Color.parseColor("#000000"));
		txtSecondary_SongArtist.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	public static void setItemSelectedVideo(View view) {
		View rowView  = (View) view;
		LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.mainLayout);
		ll.setBackgroundResource(R.drawable.set_white_border);
		TextView txtPrimary_SongTitle = (TextView) rowView.findViewById(R.id.txtPrimary_SongTitle);
		txtPrimary_SongTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtPrimary_SongTitle.setTextColor(Color.parseColor("#000000"));
		TextView txtSecondary_SongArtist = (TextView) rowView.findViewById(R.id.txtSecondary_SongArtist);
		txtSecondary_SongArtist.setTextColor(Color.parseColor("#000000"));
		txtSecondary_SongArtist.setTypeface(Typeface.DEFAULT_BOLD);
	}
	public static void setItemNormal(ListView lv_SongList) {
		View v;
		// Only rows currently on screen are reset; recycled rows keep whatever styling was set on
		// them last.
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

	public static void setNotification(Context context,String strPath) {
		Intent intent = new Intent(context, SplashActivity.class);
		// Request code 0 and notification id 0 are fixed, so each new download notification
		// replaces the previous one.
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
		// A depth of 7 matches no case, so imgTypeString stays null and the text "null" is built
		// into the result.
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
		int channel = iType / 8 + 1;
		String type = "CV_" + imgTypeString + "C" + channel;
		return type;
	}

	public static boolean verifyDevice(Context c){
		return true;
	}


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
}
