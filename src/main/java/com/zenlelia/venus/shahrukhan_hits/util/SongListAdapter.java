/*
 * Builds one list row per song record and wires each row's buttons to play, stream video, download
 * or buy, add or remove a favourite, show details, and set a caller tune. A record is a String
 * array read by Constants index, and getView stores each row's record as the tag of every button
 * container. Click handlers read the record back from the tag. The caller-tune flow runs in order:
 * makeAlertDialog turns a database row into carrier labels, the user picks one, makecallCRBT finds
 * a dial code locally or from the server, and CallToSetCRBT dials it. The static helpers share
 * static state (context, alertDialog, callNo, arrOperators1 and the download throttle time), so
 * they only work after an adapter has been constructed.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;
import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.GenericOnTouchListner;
import com.zenlelia.venus.shahrukhan_hits.HomeFragment;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;
import com.zenlelia.venus.shahrukhan_hits.R;
import com.zenlelia.venus.shahrukhan_hits.YTOnInitializedListener;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SongListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Rows of song records; each inner array is indexed by Constants fields such as SONG_URI,
	 * SONG_TITILE and TRACK_ID. getCount returns its length.
	 */
	private String[][] mtitle;
	/**
	 * Compared with HomeFragment.strTitle so that the playing song is highlighted only in the list
	 * it is being played from.
	 */
	private String strListTitle = "";
	public static String strOperatorCode;
	public String Airtel_CRBT_No;
	public String Idea_CRBT_No;
	public String Vodafone_CRBT_No;
	public String Aircel_CRBT_No;
	private int iPosition = 0;
	public boolean bExitAdShown = false;
	/**
	 * Static, so every new adapter replaces it, and all static helpers below use the context of
	 * the adapter constructed most recently.
	 */
	static Context context;
	/**
	 * The caller-tune dialog. It is shared so that makecallCRBT, OfflineCRBT and CallToSetCRBT can
	 * dismiss it after a dial attempt or a failure, whichever method opened it.
	 */
	public static AlertDialog alertDialog;
	/**
	 * These are reassigned on every getView call, so they point at the views of the row built most
	 * recently, not at any particular row's views.
	 */
	public static ImageView btn_fav, btn_options, btn_Play, btn_options1,
			btn_video, btn_favSong, btn_favClose;
	public static TextView tv_SongTitle, tv_SongArtist, details, play_song,
			favourite, dialog_title, dialog_message, crbt_call;
	TextView dialog_Alarm_message, dialog_Ring_message, dialog_Noti_message;

	public static ListView list_operator;
	String[] arrOperators = { "AIRTEL", "VODAFONE", "IDEA", "AIRCEL" };
	/**
	 * Carrier labels listed in the caller-tune dialog. makeAlertDialog rebuilds it from the
	 * database row, and it becomes null or empty when the song has no codes.
	 */
	public static String[] arrOperators1 = new String[10];
	/**
	 * Dial code used by CallToSetCRBT. makecallCRBT resets it to null first, and it is then set
	 * from the local database or from the server reply.
	 */
	public static String callNo, CRBt;
	public ArrayList<String[][]> arrProgramList, arrWallList, arrGetCRBT;
	public String strURL;
	public RelativeLayout showThumbnail;
	static String duration = "4.0";
	public static ProgressBar asyncLoading;
	public static String strBannersongsUri;
	public static ReemParser parser;
	public static ImageView imv_SongThumb;
	String filename = "";
	public static String operatorName;
	public static LinearLayout ll_btn_textConatai,
			ll_btn_option_container,
			ll_btn_download_container, ll_btn_video_container,
			ll_btn_fav_container, ll_btn_caller_container,
			ll_btn_play_container, ll_btn_favList_cancle_container;
	public static String imgName, strUrl, destinationDirName, strVideoId;
	public long avlbl_memory;
	public boolean bchkSongExist;
	/**
	 * Time of the last accepted download click. Both the row download button and DownloadSong read
	 * and update it, so a click within 3000 ms of an accepted click on either is ignored.
	 */
	private static long lPreveTimeInMilis = 0;
	/**
	 * Record of the row whose options popup was opened last; the popup's details item reads it.
	 */
	public static String[] strData = null;
	private PopupMenu.OnMenuItemClickListener itemClickListener = null;
	/**
	 * Song URLs already handed to the download service during this process. UpdateCount checks
	 * this list so the same song is not queued twice.
	 */
	private static ArrayList<String> downloadArraylist = new ArrayList<String>();
	public static boolean bFromRemoveSongfromQ = false;
	public int ERROR_MESSEGE = 1;
	private Handler handler = null;
	InputStream localInputStream;
	Button setAs;

	/**
	 * Keeps the rows and replaces the shared static context that the static methods below use.
	 */
	public SongListAdapter(Context context, String[][] title,
			String strListTitle, int iPos) {
		SongListAdapter.context = context;
		mtitle = title;
		this.strListTitle = strListTitle;
		iPosition = iPos;
	}

	@Override
	public int getCount() {
		return mtitle.length;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Inflates a new row on every call and ignores convertView, so a row never keeps state from
	 * another position. The cost is one inflate per call. The row's views are then written into
	 * the static fields, set up for the current mode (song, video or favourites), tagged with the
	 * record, and given their click listeners.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing parent with attachToRoot false gives the row layout params from the list without
		// adding it to the list.
		convertView = inflater.inflate(R.layout.new_list_item, parent, false);

		tv_SongTitle = (TextView) convertView
				.findViewById(R.id.txtPrimary_SongTitle);
		tv_SongArtist = (TextView) convertView
				.findViewById(R.id.txtSecondary_SongArtist);
		imv_SongThumb = (ImageView) convertView
				.findViewById(R.id.item_thunbnail);
		asyncLoading = (ProgressBar) convertView
				.findViewById(R.id.asyncLoadingPB);
		btn_fav = (ImageView) convertView.findViewById(R.id.btn_fav);
		btn_options = (ImageView) convertView.findViewById(R.id.btn_options);
		btn_Play = (ImageView) convertView.findViewById(R.id.btn_play);
		btn_video = (ImageView) convertView.findViewById(R.id.btn_video);
		btn_favSong = (ImageView) convertView.findViewById(R.id.btn_favSong);
		btn_favClose = (ImageView) convertView.findViewById(R.id.btn_cross);
		btn_options1 = (ImageView) convertView.findViewById(R.id.btn_options1);

		ll_btn_textConatai = (LinearLayout) convertView
				.findViewById(R.id.mainLayout);
		ll_btn_option_container = (LinearLayout) convertView
				.findViewById(R.id.btn_options_container);

		ll_btn_download_container = (LinearLayout) convertView
				.findViewById(R.id.btn_download_container);

		ll_btn_video_container = (LinearLayout) convertView
				.findViewById(R.id.btn_video_container);
		ll_btn_caller_container = (LinearLayout) convertView
				.findViewById(R.id.btn_caller_container);
		ll_btn_play_container = (LinearLayout) convertView
				.findViewById(R.id.playButton);
		ll_btn_fav_container = (LinearLayout) convertView
				.findViewById(R.id.favButton);
		ll_btn_favList_cancle_container = (LinearLayout) convertView
				.findViewById(R.id.favButtonHover);
		// The remove-from-favourites control is hidden by default and shown again only in
		// favourites mode below.
		ll_btn_favList_cancle_container.setVisibility(View.GONE);

		showThumbnail = (RelativeLayout) convertView
				.findViewById(R.id.asyncLoadingProgress1);
		// Shallow copy of the outer array: the inner records are still the same objects as in
		// mtitle. The favourite handlers pass this copy to CallFavoriteSongListAdapter.
		HomeFragment.data = Arrays.copyOf(mtitle, mtitle.length);
		strURL = mtitle[position][Constants.SONG_URI];
		// Song mode: the video button is hidden, the caller-tune button shows only when the track
		// id has caller-tune data, and the download icon shows whether the file is already in the
		// download folder. Exceptions are swallowed so the row still renders.
		if (Constants.bSongButton) {
			try {

				ll_btn_video_container.setVisibility(View.GONE);// Hide Video
																// Button
				showThumbnail.setVisibility(View.VISIBLE);
				if (CommonMethods.isCRBTcontaints(
						mtitle[position][Constants.TRACK_ID], context)) {
					ll_btn_caller_container.setVisibility(View.VISIBLE);
				} else {
					ll_btn_caller_container.setVisibility(View.GONE);
				}
				if (CommonMethods.CheckSongFileExistInDownloadFolder(
						mtitle[position][Constants.SONG_URI],
						mtitle[position][Constants.SONG_TITILE], context)) {
					btn_fav.setImageResource(R.drawable.download_hover3);
				} else {
					btn_fav.setImageResource(R.drawable.download_hover);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Video mode overrides song mode by hiding every container except the video one.
		if (Constants.bVideoButton) {
			System.out.println("In Video btn");
			btn_video.setImageResource(R.drawable.video);
			ll_btn_fav_container.setVisibility(View.GONE);
			ll_btn_favList_cancle_container.setVisibility(View.GONE);
			showThumbnail.setVisibility(View.VISIBLE);
			ll_btn_video_container.setVisibility(View.VISIBLE);
			ll_btn_download_container.setVisibility(View.GONE);
			ll_btn_caller_container.setVisibility(View.GONE);
			ll_btn_option_container.setVisibility(View.GONE);
			ll_btn_play_container.setVisibility(View.GONE);

		}
		// In the favourites list, the add and options controls are replaced by the remove control.
		if (Constants.bInFavourite) {
			ll_btn_fav_container.setVisibility(View.GONE);
			ll_btn_option_container.setVisibility(View.GONE);
			ll_btn_favList_cancle_container.setVisibility(View.VISIBLE);
		} else {
			// There is no else branch, so a song that is not a favourite keeps the heart icon from
			// the layout.
			if (CommonMethods.CheckFavSongExistInFavFolder(strURL, context)) {
				btn_favSong.setImageResource(R.drawable.fav);
			}
		}

		// to show the select song in the different color
		if (strURL != null && strURL.contains(".mp3")) {

			tv_SongTitle.setTextColor(Color.parseColor("#000000"));
			tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.NORMAL);
			tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.BOLD);
			tv_SongArtist.setTextColor(Color.parseColor("#000000"));
			tv_SongArtist.setTypeface(tv_SongTitle.getTypeface(),
					Typeface.NORMAL);
			tv_SongArtist.setTypeface(tv_SongTitle.getTypeface(), Typeface.BOLD);

			// In video mode, the row is highlighted when its title equals the value the video
			// click handler stored in strCurrentSongYoutube_URL, which is a title rather than a
			// URL.
			if (Constants.bVideoButton
					&& Constants.strCurrentSongYoutube_URL != null
					&& Constants.strCurrentSongYoutube_URL
							.equalsIgnoreCase(mtitle[position][Constants.SONG_TITILE])) {

				ll_btn_textConatai.setBackgroundResource(R.drawable.set_white_border);
				tv_SongTitle.setTextColor(Color.parseColor("#000000"));
				tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.BOLD);
				tv_SongArtist.setTextColor(Color.parseColor("#000000"));
				tv_SongArtist.setTypeface(tv_SongTitle.getTypeface(),
						Typeface.BOLD);
			}

			// In audio mode, the row is highlighted only when this adapter's list title matches
			// the home screen's title and the row's URL is the current song's URL.
			if (strListTitle != null
					&& strListTitle.equalsIgnoreCase(HomeFragment.strTitle)
					&& !Constants.bVideoButton
					&& Constants.strCurrentSong_URL.equalsIgnoreCase(strURL)) {
				ll_btn_textConatai.setBackgroundResource(R.drawable.set_white_border);
				tv_SongArtist.setTextColor(Color.parseColor("#000000"));
				tv_SongArtist.setTypeface(tv_SongTitle.getTypeface(),
						Typeface.BOLD);
				tv_SongTitle.setTextColor(Color.parseColor("#000000"));
				tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(),Typeface.BOLD);
			}

			// Sets the download icon again for every mp3 row, whatever the mode.
			if (CommonMethods.CheckSongFileExistInDownloadFolder(
					mtitle[position][Constants.SONG_URI],
					mtitle[position][Constants.SONG_TITILE], context)) {
				btn_fav.setImageResource(R.drawable.download_hover3);
			} else {
				btn_fav.setImageResource(R.drawable.download_hover);
			}
			// The video button shows only for a YouTube id that is not null, not the text "null",
			// contains no space and is longer than one character, and only in video mode. For
			// example, "null" and "ab c" keep it hidden.
			if (mtitle[position][Constants.YOUTTUBE_URI] != null
					&& !mtitle[position][Constants.YOUTTUBE_URI].equalsIgnoreCase("null")
					&& !mtitle[position][Constants.YOUTTUBE_URI].contains(" ")
					&& (mtitle[position][Constants.YOUTTUBE_URI].length() > 1 && Constants.bVideoButton)) {

				ll_btn_video_container.setVisibility(View.VISIBLE);

			}

		} else if (strURL != null && strURL.contains(".mp4"))
		{
			tv_SongTitle.setTextColor(Color.parseColor("#000000"));
			tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.NORMAL);
			tv_SongArtist.setTypeface(tv_SongTitle.getTypeface(),
					Typeface.NORMAL);
			tv_SongArtist.setTextColor(Color.parseColor("#000000"));

		}

		// Tag setting
		ll_btn_download_container.setTag(mtitle[position]);
		ll_btn_caller_container.setTag(mtitle[position]);
		ll_btn_option_container.setTag(mtitle[position]);
		ll_btn_video_container.setTag(mtitle[position]);
		ll_btn_play_container.setTag(mtitle[position]);
		ll_btn_fav_container.setTag(mtitle[position]);
		ll_btn_favList_cancle_container.setTag(mtitle[position]);

		tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
		tv_SongArtist.setText(mtitle[position][Constants.ARTIST_NAME]);

		tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
		tv_SongArtist.setText(mtitle[position][Constants.ARTIST_NAME]);

		// The cached file is larger than 1000 bytes, so it is decoded on the spot. inSampleSize 2
		// halves each dimension, which keeps a quarter of the pixels.
		if (ThubnailExists(mtitle[position][Constants.IMAGE_URI], context)) {
			if (!mtitle[position][Constants.IMAGE_URI].equalsIgnoreCase("")) {
				// The substring keeps the leading slash, so a path such as "img/x/a.jpg" gives
				// "/a.jpg", and the file name becomes the cache path plus
				// "/albumThumbnails/a.jpg". This is the same file ThubnailExists checks.
				String strUrl = mtitle[position][Constants.IMAGE_URI]
						.substring(
								mtitle[position][Constants.IMAGE_URI]
										.lastIndexOf("/"),
								mtitle[position][Constants.IMAGE_URI].length());
				filename = Constants.ApplicationCachePath + "/albumThumbnails"
						+ strUrl;

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;
					Bitmap mIcon_val = BitmapFactory.decodeFile(filename,
							options);
					imv_SongThumb.setImageBitmap(mIcon_val);
					asyncLoading.setVisibility(View.GONE);
					imv_SongThumb.setVisibility(View.VISIBLE);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else if (mtitle[position][Constants.IMAGE_URI]!=null && mtitle[position][Constants.IMAGE_URI].contains("/") && !mtitle[position][Constants.IMAGE_URI].equalsIgnoreCase("null")) {
			String strUrl = mtitle[position][Constants.IMAGE_URI].substring(
							mtitle[position][Constants.IMAGE_URI].lastIndexOf("/"),
									mtitle[position][Constants.IMAGE_URI].length());
			filename = Constants.ApplicationCachePath + "/albumThumbnails"
					+ strUrl;
			// Tries four times to show the cached thumbnail once it has been downloaded
			Thread thread = new Thread(new Runnable() {
				// These fields capture the current row's progress bar, image view and file name
				// when the thread is created. The static fields are overwritten by the next
				// getView call, so reading them later would reach another row.
				private Bitmap mIcon_val = null;
				private int iAttempt = 0;
				ProgressBar progressBar = asyncLoading;
				ImageView imv_SongThumb1 = imv_SongThumb;
				String strFilename = filename;

				@Override
				public void run() {
					Looper.prepare();
					iAttempt = 0;
					final File file = new File(strFilename);
					// Allows up to four passes. After a successful load the UI runnable sets
					// iAttempt to 5, so the next test, 5 < 4, fails and the loop ends. Otherwise
					// it stops after the fourth pass.
					while (iAttempt++ < 4) {
						// If the file is not there yet, mIcon_val stays null and the UI step only
						// wakes this thread.
						if (file.exists()) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = 2;
							mIcon_val = BitmapFactory.decodeFile(strFilename,
									options);
						}
						// held from the post until wait() releases it, so the notify cannot come first
						synchronized (progressBar) {
							((Activity) context).runOnUiThread(new Runnable() {

								public void run() {
									if (file.exists() && mIcon_val != null) {
										imv_SongThumb1.setImageBitmap(mIcon_val);
										iAttempt = 5;
									}

									// wake up the loader thread waiting below
									synchronized (progressBar) {

										progressBar.notify();
									}

								}
							});

							try {
								// wait() releases the monitor so the UI runnable can enter it and
								// call notify. Each pass therefore waits for one UI-thread round
								// trip, and there is no other delay between passes.
								progressBar.wait();

							} catch (Exception e2) {
								e2.printStackTrace();
							}

						}

					}
				}
			});
			thread.start();

		}

		// These tags are strings (the URL plus a suffix), unlike the container tags, which hold
		// the record array.
		btn_fav.setTag(mtitle[position][Constants.SONG_URI] + "::" + "btn_fav");
		btn_options.setTag(mtitle[position][Constants.SONG_URI] + "::"+ "btn_options");

		//------------------------------------------------------

		ll_btn_caller_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View callerView) {
				final String[] strTAG = (String[]) callerView.getTag();
				try {

					String[][] crbtData = CommonMethods.getCRBTListFromDb(
							context, strTAG[Constants.TRACK_ID]);
					// makeAlertDialog also assigns arrOperators1 itself. A null database row makes
					// it null, and then no dialog is shown.
					arrOperators1 = makeAlertDialog(crbtData, strTAG);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (arrOperators1 != null && arrOperators1.length > 0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MainActivity.cContext);
					// show() comes before setContentView because an AlertDialog installs its own
					// content when it is first created on show. The custom layout set after that
					// is the one findViewById searches.
					alertDialog = alertDialogBuilder.create();

					alertDialog.show();
					alertDialog.setContentView(R.layout.dialog_caller_tone);
					dialog_title = (TextView) alertDialog
							.findViewById(R.id.dialogTitle);
					dialog_message = (TextView) alertDialog
							.findViewById(R.id.dialog_message);
					list_operator = (ListView) alertDialog
							.findViewById(R.id.list_operator);

					// At most 25 characters of the title are kept, and "..." is always added. A
					// 30-character title shows its first 25 characters; a 10-character title shows
					// all 10, followed by "...".
					int iLength = strTAG[Constants.SONG_TITILE].length();
					if (iLength > 25)
						iLength = 25;
					dialog_title.setText("Set \""
							+ strTAG[Constants.SONG_TITILE].substring(0, iLength)
							+ "...\" Song as your caller tune");
					dialog_message
							.setText(" Select your operator: "
									+ "Click below now");
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							context, R.layout.dialog_caller_adapter,
							R.id.txtOperator_Title, arrOperators1);

					list_operator.setAdapter(adapter);
					list_operator
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> adapterView,
										View itemView, final int position_operator,
										long id) {
									operatorName = (String) adapterView
											.getItemAtPosition(position_operator);
									// A seven-element record is looked up by its YOUTTUBE_URI
									// entry, and any other record by its TRACK_ID entry. The same
									// rule is used in MackCall and the favourite handler.
									if (strTAG.length == 7) {
										makecallCRBT(
												strTAG[Constants.YOUTTUBE_URI],
												position_operator,
												strTAG[Constants.SONG_TITILE],
												operatorName);

									} else {
										makecallCRBT(
												strTAG[Constants.TRACK_ID],
												position_operator,
												strTAG[Constants.SONG_TITILE],
												operatorName);
									}

								}

							});

				}

			}
		});

		// Pressing the current song toggles pause or play, or restarts it when there is no media
		// player. Any other song is added to the in-memory player queue and stored through
		// addtoPlayerQue, unless it is already queued, and is then played.
		ll_btn_play_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String[] strTag = (String[]) view.getTag();
				HomeFragment.setViewTransparent(HomeFragment.lv_SongList);
				// Assumes the container sits two levels below the row's root LinearLayout; a
				// change to the layout nesting breaks this cast.
				LinearLayout ll_parent = (LinearLayout) view.getParent()
						.getParent();
				LinearLayout ll_mainLayout = (LinearLayout) ll_parent
						.findViewById(R.id.mainLayout);
				ll_mainLayout.setBackgroundResource(R.drawable.set_white_border);

				if (Constants.strCurrentSong_URL
						.equalsIgnoreCase(strTag[Constants.SONG_URI]
								.toString())) {
					Toast.makeText(context, "Song is playing currently",
							Toast.LENGTH_SHORT).show();

					if (GenericOnTouchListner.mediaPlayer != null) {
						if (GenericOnTouchListner.mediaPlayer.isPlaying()) {
							GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
						} else {
							GenericOnTouchListner.playButtonClick(MainActivity.playButton);
						}
					} else {
						PlaySongFromMenu(view);
					}
				} else {
					if (!CommonMethods.CheckSongExistsinPlayerQueue(strTag)) {
						Constants.player_queue.add(strTag);
						CommonMethods.addtoPlayerQue(context,
								(String[]) view.getTag());

					}
					PlaySongFromMenu(view);
				}

			}

		});

		ll_btn_video_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Needs a network connection. Calling setManageAudioFocus first acts as a check:
				// if the player cannot take the call, the handler shows a toast and returns before
				// any state is changed.
				if (!Utilities.isNetworkAvailable(context)) {
					CommonMethods.openNetworkAlert(context);
				} else {
					try {
						YTOnInitializedListener.youTubePlayer.setManageAudioFocus(true);
					} catch (Exception e) {
						Toast.makeText(context, "Can not start video due to internal error", Toast.LENGTH_SHORT).show();
						return;
					}	

					// Pauses audio playback so it does not overlap the video.
					GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
					final String[] strData = (String[]) view.getTag();
					Constants.REQ_CODE = 0;
					LinearLayout ll_main = (LinearLayout) view.getParent()
							.getParent();
					LinearLayout ll_btn_textConatai = (LinearLayout) ll_main
							.findViewById(R.id.mainLayout);

					strVideoId = strData[Constants.YOUTTUBE_URI];
					final String VsongName = strData[Constants.SONG_TITILE];
					// Stores the title, not the id; getView compares this value with each row's
					// title to highlight the streaming row.
					Constants.strCurrentSongYoutube_URL = strData[Constants.SONG_TITILE];
					HomeFragment.setViewTransparent(HomeFragment.lv_SongList);
					YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;

					YTOnInitializedListener.youTubePlayer.setPlayerStyle(style);
					try {
						YTOnInitializedListener.youTubePlayer.loadVideo(strVideoId);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((Activity) MainActivity.cContext).findViewById(
							R.id.slidingPlayerContainer).setVisibility(View.GONE);

					Fragment frag = ((Activity) MainActivity.cContext)
							.getFragmentManager().findFragmentById(
									R.id.content_frame);

					// The home screen's views are adjusted only when HomeFragment is the fragment
					// in content_frame.
					if (frag instanceof HomeFragment) {

						HomeFragment.coverFlow.setVisibility(View.VISIBLE);
						((Activity) MainActivity.cContext).findViewById(
								com.zenlelia.venus.shahrukhan_hits.R.id.main_holder_Coverflow).setVisibility(View.GONE);
						((Activity) MainActivity.cContext).findViewById(
								R.id.LinearLayout1).setVisibility(View.VISIBLE);

						if (HomeFragment.lv_SongList != null)
							HomeFragment.lv_SongList.setPadding(0, 0, 0, 0);
					}
					// Each setFullscreenControlFlags call replaces the previous flags, so only the
					// value passed last is in effect.
					YTOnInitializedListener.youTubePlayer.setFullscreen(true);
					YTOnInitializedListener.youTubePlayer.setFullscreenControlFlags(8);

					YTOnInitializedListener.youTubePlayer.setFullscreenControlFlags(15);
					YTOnInitializedListener.youTubePlayer.setPlayerStyle(style);

					YTOnInitializedListener.youTubePlayer.setFullscreenControlFlags(5);
					MainActivity.youTubeView.setVisibility(View.VISIBLE);
					YTOnInitializedListener.youTubePlayer.play();

					ll_btn_textConatai.setBackgroundResource(R.drawable.set_white_border);

					// The click already runs on the UI thread, so runOnUiThread runs this
					// reporting at once, before the handler returns.
					Runnable runnable = new Runnable() {
						public void run() {
							CommonMethods.callFlurryAgentForUserPath(context,
									"video", VsongName, "Video song streaming");
							CommonMethods.UpdateDownloadORStreamOnServer(3,
									VsongName, 1, context);
							CommonMethods
									.UpdateVideoStreamed(strData[Constants.SONG_URI]);
						}
					};
					((Activity) MainActivity.cContext).runOnUiThread(runnable);

					// Set Margin for bottom at Video playing.//
					((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0,
							0, 0, 0);

					// ListView layout setting//
					int botomMargin = (int) context.getResources()
							.getDimension(R.dimen.padding_bottom_videoSection);
					((ViewGroup.MarginLayoutParams) HomeFragment.lv_SongList
							.getLayoutParams()).setMargins(0, 0, 0,
							botomMargin);

				}
			}
		});

		ll_btn_download_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// 3000 ms throttle. With a click accepted at 10000 ms, a click at 12000 ms is
				// ignored (2000 < 3000) and one at 13000 ms is accepted. The time is recorded
				// before the network check, so a click while offline also starts the window.
				if (Calendar.getInstance().getTimeInMillis()
						- lPreveTimeInMilis >= 3000) {
					lPreveTimeInMilis = Calendar.getInstance()
							.getTimeInMillis();

					if (!Utilities.isNetworkAvailable(context)) {
						CommonMethods.openNetworkAlert(context);
					} else {
						final String[] strData = (String[]) view.getTag();
						// The record and its URL and duration are stored in Constants for the
						// download or purchase flow that follows.
						Constants.setArr_FrtmDwnldData = Arrays.copyOf(strData,
								strData.length);
						final String strSongUrl = strData[Constants.SONG_URI];
						final String songTitleName = strData[Constants.SONG_TITILE];
						Constants.strDownloadSong_Duration = strData[Constants.SONG_DURATION];
						Constants.songUrlTofrtmDwnld = strSongUrl;

						avlbl_memory = CommonMethods.FreeMemory();
						// Needs more than 15 of whatever unit CommonMethods.FreeMemory reports.
						if (avlbl_memory > 15) {
							// Order of checks: the finished file exists, then a partial "temp"
							// file exists, then the song was downloaded before, and only otherwise
							// does the purchase flow start.
							if (CommonMethods
									.CheckSongFileExistInDownloadFolder(
											strSongUrl, songTitleName, context)) {
								CommonMethods.FrtmDownldSong(context);
								Constants.PaymentSuccess = 5;
								Toast.makeText(context,
										"Song is Downloading ",
										Toast.LENGTH_SHORT).show();

							} else if (CommonMethods
									.CheckSongFileExistInDownloadFolder(
											strSongUrl,
											strSongUrl.substring(strSongUrl.lastIndexOf("/")) + "temp",
											context)) {
								Toast.makeText(
										context,
										"Please wait Song is Downloading ",
										Toast.LENGTH_SHORT).show();

							} else {
								if (CommonMethods.isSongDownloaded(strSongUrl,
										MainActivity.cContext)) {
									CommonMethods.FrtmDownldSong(context);
								} else {
									MainActivity.purchaseSong(strData);
								}
							}

						} else {
							Toast.makeText(
									context,
									"Sorry, there is insufficient space available on your mobile. Request to delete unwanted content or clear memory",
									Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
		});

		ll_btn_option_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Kept in the static field so the details item can read this row's record later.
				strData = (String[]) v.getTag();

				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(R.layout.popup_demo,
						null);
				final PopupWindow ShowPopUp = new PopupWindow(context);
				ShowPopUp.setContentView(popupView);
				ShowPopUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

				ShowPopUp.setContentView(popupView);
				ShowPopUp.setFocusable(true);

				final View rootView = ((Activity) context).getWindow().getDecorView().getRootView();

				Display display = ((Activity) context).getWindowManager()
						.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int screenHeight = size.y;
				int height = (int) context.getResources().getDimension(
						R.dimen.popup_height);
				int popwindow_distance = (int) context.getResources()
						.getDimension(R.dimen.popwindow_distance);
				int y_offset = (int) context.getResources().getDimension(
						R.dimen.y_offset);
				ShowPopUp.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

				final int[] location = new int[2];
				v.getLocationOnScreen(location);
				Rect locRect = new Rect();
				// The popup starts y_offset pixels to the left of the button.
				locRect.left = location[0] - y_offset;

				// show the popup below the button if there is room, otherwise above it
				locRect.top = (((screenHeight - location[1]) > height) ? location[1] + popwindow_distance
						: location[1] - height);

				locRect.right = locRect.left + v.getWidth();
				locRect.bottom = locRect.top + v.getHeight();

				ShowPopUp.setBackgroundDrawable(new BitmapDrawable());
				ShowPopUp.update();
				ShowPopUp.showAtLocation(rootView, Gravity.NO_GRAVITY,
						locRect.left, locRect.top);

				crbt_call = (TextView) popupView.findViewById(R.id.tv_crbt);
				play_song = (TextView) popupView
						.findViewById(R.id.tv_play_song);
				favourite = (TextView) popupView
						.findViewById(R.id.tv_favourite);
				details = (TextView) popupView.findViewById(R.id.tv_details);

				details.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vi) {
						// The other items pass v, the options container, rather than the clicked
						// item, so they get the row's tagged record; details uses the static
						// strData set above.
						showDetails(strData, vi);
						ShowPopUp.dismiss();
					}
				});
				crbt_call.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vi) {

						MackCall(v);
						ShowPopUp.dismiss();
					}
				});
				favourite.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vi) {
						FavouriteSong(v);
						ShowPopUp.dismiss();
					}
				});
				play_song.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View vi) {
						PlaySong(v);
						ShowPopUp.dismiss();

					}
				});

			}

		});

		ll_btn_fav_container.setOnClickListener(new View.OnClickListener() {
			// Kept on the listener and reassigned on every click.
			Boolean bSetSongAsFav;

			@Override
			public void onClick(View view) {
				try {
					String[] strData = (String[]) view.getTag();
					if (CommonMethods.CheckSongExistsinFavourite(strData)) {
						Toast.makeText(context,
								"Song is alredy added in Favourite",
								Toast.LENGTH_SHORT).show();
					} else {

						if (strData.length == 7) {
							bSetSongAsFav = CommonMethods.setSongAsFav(context, strData[Constants.YOUTTUBE_URI]);
						} else {
							bSetSongAsFav = CommonMethods.setSongAsFav(context,strData[Constants.TRACK_ID]);
						}
						// a song the song table does not hold (the catalogue's) is added as the row menu adds it
						if (bSetSongAsFav || !CommonMethods.isSongExitInSongtable(strData[Constants.SONG_TITILE], context)) {
							Constants.Favourite_queue.add(strData);
							Toast.makeText(context,"Added song in Favourite", Toast.LENGTH_SHORT).show();
							// Refreshes the favourite list from HomeFragment.data, the copy taken
							// by the last getView call.
							CommonMethods.CallFavoriteSongListAdapter(context,
									HomeFragment.data);
						} else {
							Toast.makeText(context,
									"Can't added song in Favourite",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Removes the song when it is a favourite, then reloads the favourites from the database.
		// A null result means none are left, so the in-memory queue is cleared and the empty-list
		// message is shown. The toast appears even when the song was not in the list.
		ll_btn_favList_cancle_container
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						try {
							String[] strData = (String[]) view.getTag();
							if (CommonMethods
									.CheckSongExistsinFavourite(strData)) {

								CommonMethods
										.CheckSongExistsinFavouriteAndRemove(strData);
							}

							Toast.makeText(context, "Removed Song",
									Toast.LENGTH_SHORT).show();

							String[][] data = CommonMethods
									.getFavouritSongsFromDB(context);
							if (data != null) {
								CommonMethods
										.CallFavoriteSongListAdapter(
												context, data);
								HomeFragment.album_details_layout
										.setVisibility(View.VISIBLE);
								HomeFragment.ll_AlertOf_fav_Songs
										.setVisibility(View.GONE);
							} else {
								Constants.Favourite_queue.clear();
								HomeFragment.album_details_layout
										.setVisibility(View.GONE);
								HomeFragment.ll_AlertOf_fav_Songs
										.setVisibility(View.VISIBLE);

							}
							// Takes the row off the favourites view and asks the list to redraw
							// with the new data.
							CommonMethods.RemoveViewfromFQList(view);
							view.invalidate();
							HomeFragment.lv_SongList.invalidate();
							notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		return convertView;
	}

	/**
	 * Runs on a worker thread. It looks for the song URL (strPassedFileName[0]) in
	 * downloadArraylist, ignoring case, and queues a download only when it is not found. The
	 * download is recorded with the current time and type "audio", then DownloadServices8 is
	 * started with the whole array as "fileName".
	 */
	private static void UpdateCount(final String[] strTag,
			final String[] strPassedFileName) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				int i = 0;
				while (i < downloadArraylist.size()) {
					if (strPassedFileName[0]
							.equalsIgnoreCase(downloadArraylist.get(i))) {
						break;
					}
					i++;

				}

				// only queue the song if it is not already in the list
				if (i == downloadArraylist.size()) {
					downloadArraylist.add(strPassedFileName[0]);
					CommonMethods.AddToDownloadQueue(MainActivity.cContext,strTag, Utilities.getCurrentDateTimeinMillis(),"audio",0);
					Intent intent = new Intent(context, DownloadServices8.class);
					intent.putExtra("fileName", strPassedFileName);
					context.startService(intent);

				}
			}

		});
		thread.start();
	}

	/**
	 * Looks in the local database first. A stored code goes to OfflineCRBT. With no stored code
	 * and a network connection, the server is asked on a worker thread. With no network, callNo is
	 * still null, so CallToSetCRBT does nothing and the dialog stays open.
	 */
	public static void makecallCRBT(String trackid, int position_operator, final String strSongTitle, String operatorName) {
		callNo = null;
		String singleData = CommonMethods.getCRBTSingleDb(context, trackid,operatorName);
		if (singleData == null) {
			if (Utilities.isNetworkAvailable(context)) {
				// The prefixed name is sent in the request, used as the key read from each result
				// record, and logged by CallToSetCRBT. The offline path keeps the unprefixed name.
				operatorName = "CRBT_" + operatorName;
				strBannersongsUri = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CRBT1&m::p3="
						+ operatorName + "&m::p4=" + trackid
						+ "&m::p5=" + Constants.appid;

				parser = new ReemParser();
				final String strOperator = operatorName;
				// the code is fetched off the UI thread; what it answers is handled on it
				new Thread(new Runnable() {
					public void run() {
						final ArrayList<String[][]> arrResultData = parser.getRecord(
								strBannersongsUri, context);
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								// A null result means the request failed: a toast is shown, the
								// dialog is dismissed, and no call is made.
								if (arrResultData == null) {
									Toast.makeText(
											context,
											"Internet speed is slow. Please try after some time to set Caller Tune for this song.",
											Toast.LENGTH_LONG).show();
									alertDialog.dismiss();
									return;
								}
								// The last usable code wins. A code must be longer than one
								// character after trimming and not the text "null". With codes
								// "123" and "null", callNo is "123", but the second record still
								// shows a toast and dismisses the dialog.
								for (int i = 0; i < arrResultData.size(); i++) {
									String[][] strRecords = arrResultData.get(i);
									try {
										CRBt = parser.getValueofRecord(strRecords,
												strOperator);						

										if (CRBt != null && CRBt.trim().length() > 1 && !CRBt.equalsIgnoreCase("null")) {
											callNo = CRBt;
										} else {
											Toast.makeText(context,
													"Sorry...This song is not for CallBack Tune.",
													Toast.LENGTH_SHORT).show();
											alertDialog.dismiss();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								///Call to Set CRBT
								CallToSetCRBT(callNo, strOperator, strSongTitle);
							}
						});
					}
				}).start();
				return;
			}
			///Call to Set CRBT
			CallToSetCRBT(callNo, operatorName, strSongTitle);
		} else {
			OfflineCRBT(singleData, position_operator, strOperatorCode, strSongTitle,
					operatorName);
			alertDialog.dismiss();
			return;
		}
	}

	/**
	 * Reads the static callNo, which is the value both callers pass in. ACTION_CALL dials the
	 * number directly, and the dialog is then dismissed. The result is reported with status 1 when
	 * the network is up and 0 when it is not.
	 */
	private static void CallToSetCRBT(final String callNo2,
			final String operator_name, final String strSongTitle) {
		if (callNo != null) {
			CommonMethods.callFlurryAgentForUserPath(context, "CRBT",
					operator_name + "::" + strSongTitle, "CRBT_CALL_INITIATED");
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + callNo));
			context.startActivity(callIntent);
			alertDialog.dismiss();

			Runnable runnableNetwrorkMsg = new Runnable() {

				@Override
				public void run() {
					if (Utilities.isNetworkAvailable(context)) {
						CommonMethods.UpdateCRBTOnServer(2, operator_name
								+ "::" + strSongTitle, 1, context);
					} else {
						CommonMethods.UpdateCRBTOnServer(2, operator_name
								+ "::" + strSongTitle, 0, context);
					}
				}
			};
			((Activity) context).runOnUiThread(runnableNetwrorkMsg);
		}
	}

	/**
	 * A null code opens the network alert. An unusable code (one character or less after trimming,
	 * or the text "null") shows a toast and leaves callNo null, since makecallCRBT reset it, so
	 * CallToSetCRBT places no call.
	 */
	private static void OfflineCRBT(String strCrbtNumber, int position_operator,
			String strOperatorCode2, String strSongTitle, String operatorName) {
		if (strCrbtNumber != null) {
			try {
				if (strCrbtNumber != null
						&& strCrbtNumber.trim().length() > 1 && !strCrbtNumber.equalsIgnoreCase("null")) {
					callNo = strCrbtNumber;
				} else {
					Toast.makeText(context,
							"Sorry...This song is not for CallBack Tune.",
							Toast.LENGTH_SHORT).show();
				}
				CallToSetCRBT(callNo, operatorName, strSongTitle);
				alertDialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			CommonMethods.openNetworkAlert(context);
			alertDialog.dismiss();

		}
	}


	/**
	 * Shows the duration, makes the song current in the player queue, updates the background image
	 * from IMAGE_URI2, and fires the play button for the URL.
	 */
	private static void PlaySongFromMenu(View view) {
		String[] strTagdata = (String[]) view.getTag();
		duration = strTagdata[Constants.SONG_DURATION];
		TextView textview_duration = (TextView) view.getRootView().findViewById(R.id.songTotalDurationLabel);
		
		try{
			 // Used only to validate the duration. "3:45" becomes "3.45", which parses, so "3:45"
			 // is shown. "abc" or a null duration throws, so "4.00" is used and shown as "4:00".
			 Double.parseDouble(duration.replace(":", "."));
		}catch (Exception e) {
			duration="4.00";
		}
		textview_duration.setText(duration.replace(".", ":"));
		int iCurrentSongPostion = GenericOnTouchListner
				.GetCurrentSongPostion(strTagdata[Constants.SONG_URI]);
		GenericOnTouchListner.SetCurrentSong(iCurrentSongPostion);

		CommonMethods.setBackgroundImage(view,strTagdata[Constants.IMAGE_URI2], context);
		MainActivity.firePlayButtonTouch(strTagdata[Constants.SONG_URI]);
	}

	/**
	 * A null path gives false. The thumbnail folder is created as a side effect. The name is the
	 * last segment after splitting on "/", for example "x/y/a.jpg" becomes
	 * "albumThumbnails/a.jpg". A file of 1000 bytes or less counts as missing.
	 */
	public static boolean ThubnailExists(String path, Context context) {
		boolean bExists = false;
		if (path != null) {

			String thumnailDirName = Constants.ApplicationCachePath
					+ "/albumThumbnails";

			File flAlbumThumbnailFolder = new File(thumnailDirName);
			if (!flAlbumThumbnailFolder.exists()) {
				flAlbumThumbnailFolder.mkdirs();
			}
			String[] temp_Url = path.split("/");
			String filename = thumnailDirName + "/"
					+ path.split("/")[temp_Url.length - 1];

			File f = new File(filename);

			if (f.exists() && f.length() > 1000) {
				bExists = true;
			} else {
				bExists = false;
			}
		}

		return bExists;
	}

	/**
	 * Returns null when there is no database row. Otherwise it scans row 0 for j from 0 up to 8 (j
	 * < 9). Each column holding a value other than null or the text "null" adds that column's
	 * carrier label, in column order, and removeNull then compacts the array. A row with values
	 * only in columns 0 and 3 gives two labels.
	 */
	public static String[] makeAlertDialog(String[][] crbtData, String[] data) {

		if (crbtData == null) {
			return null;
		}
		int k = 0;
		arrOperators1 = new String[10];
		try {
			for (int i = 0; i < 1; i++) {

				for (int j = 0; j < arrOperators1.length - 1; j++) {

					if (crbtData[i][j] != null
							&& !crbtData[i][j].equalsIgnoreCase("null")) {
						if (j == 0) {
							arrOperators1[k] = "Airtel";
						}
						if (j == 1) {
							arrOperators1[k] = "Vodafone";
						}
						if (j == 2) {
							arrOperators1[k] = "IDEA";
						}
						if (j == 3) {
							arrOperators1[k] = "Aircel";
						}
						if (j == 4) {
							arrOperators1[k] = "Docomo";
						}
						if (j == 5) {
							arrOperators1[k] = "Reliance";
						}
						if (j == 6) {
							arrOperators1[k] = "BSNL";
						}
						if (j == 7) {
							arrOperators1[k] = "MTS";
						}
						if (j == 8) {
							arrOperators1[k] = "MTNL";
						}
						if (j == 9) {
							arrOperators1[k] = "Uninor";
						}
						k++;
					}
				}
			}

			arrOperators1 = removeNull(arrOperators1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrOperators1;
	}

	/**
	 * Keeps the order of the non-null entries. An all-null input gives an empty array, which makes
	 * callers skip the dialog.
	 */
	public static String[] removeNull(String[] arrOperatorNames) {
		ArrayList<String> aux = new ArrayList<String>();
		for (String elem : arrOperatorNames) {
			if (elem == null)
				continue;
			aux.add(elem);
		}
		return aux.toArray(new String[aux.size()]);
	}

	/**
	 * Only an absent SIM stops the flow; any other SIM state goes on. When
	 * Constants.strOperatorName is known and not "Failed", no dialog is shown and makecallCRBT
	 * runs at once with that name and the TRACK_ID entry. The dialog object is still created so
	 * later dismiss calls have a target.
	 */
	public static void MackCall(View view) {

		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telMgr.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT: {
			Toast.makeText(context, "SIM card Not Available",
					Toast.LENGTH_SHORT).show();
			break;
		}
		default: {
			final String[] strTAG = (String[]) view.getTag();
			try {

				String[][] crbtData = CommonMethods.getCRBTListFromDb(context,
						strTAG[Constants.TRACK_ID]);
				arrOperators1 = makeAlertDialog(crbtData, strTAG);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (arrOperators1 != null && arrOperators1.length > 0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						MainActivity.cContext);
				alertDialog = alertDialogBuilder.create();

				if (Constants.strOperatorName != null&& !Constants.strOperatorName.equalsIgnoreCase("Failed")) {
					makecallCRBT(strTAG[Constants.TRACK_ID], 1,
							strTAG[Constants.SONG_TITILE],
							Constants.strOperatorName);
					// This is the progress bar of the row built most recently, not necessarily
					// this song's row.
					asyncLoading.setVisibility(View.VISIBLE);
				} else {
					alertDialog.show();
					alertDialog.setContentView(R.layout.dialog_caller_tone);
					dialog_title = (TextView) alertDialog
							.findViewById(R.id.dialogTitle);
					dialog_message = (TextView) alertDialog
							.findViewById(R.id.dialog_message);
					list_operator = (ListView) alertDialog
							.findViewById(R.id.list_operator);

					int iLength = strTAG[Constants.SONG_TITILE].length();
					if (iLength > 25)
						iLength = 25;
					dialog_title.setText("Set \""
							+ strTAG[Constants.SONG_TITILE].substring(0, iLength)
							+ "...\" Song as your Ring Back Tone");
					dialog_message.setText(" Select your Network");

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							context, R.layout.dialog_caller_adapter,
							R.id.txtOperator_Title, arrOperators1);

					list_operator.setAdapter(adapter);
					list_operator
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> adapterView,
										View itemView, final int position_operator,
										long id) {
									operatorName = (String) adapterView
											.getItemAtPosition(position_operator);
									if (strTAG.length == 7) {
										makecallCRBT(
												strTAG[Constants.YOUTTUBE_URI],
												position_operator,
												strTAG[Constants.SONG_TITILE],
												operatorName);
									} else {
										makecallCRBT(
												strTAG[Constants.TRACK_ID],
												position_operator,
												strTAG[Constants.SONG_TITILE],
												operatorName);
									}

								}

							});

				}
			}
		}
		}

	}

	/**
	 * Static copy of the row play handler for the options popup. The difference is that it sets
	 * the text to black instead of adding the highlight border.
	 */
	public static void PlaySong(View view) {
		String[] strTag = (String[]) view.getTag();
		HomeFragment.setViewTransparent(HomeFragment.lv_SongList);
		LinearLayout ll_parent = (LinearLayout) view.getParent().getParent();
		TextView tv_SongTitle = (TextView) ll_parent
				.findViewById(R.id.txtPrimary_SongTitle);
		TextView tv_SongArtist = (TextView) ll_parent
				.findViewById(R.id.txtSecondary_SongArtist);

		tv_SongTitle.setTextColor(Color.parseColor("#000000"));
		tv_SongArtist.setTextColor(Color.parseColor("#000000"));
		if (Constants.strCurrentSong_URL
				.equalsIgnoreCase(strTag[Constants.SONG_URI].toString())) {
			Toast.makeText(context, "Song is playing currently",
					Toast.LENGTH_SHORT).show();
			if (GenericOnTouchListner.mediaPlayer != null) {
				if (GenericOnTouchListner.mediaPlayer.isPlaying()) {
					GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
				} else {
					GenericOnTouchListner.playButtonClick(MainActivity.playButton);
				}
			} else {
				PlaySongFromMenu(view);
			}
		} else {
			if (!CommonMethods.CheckSongExistsinPlayerQueue(strTag)) {
				Constants.player_queue.add(strTag);
				CommonMethods.addtoPlayerQue(context,
						(String[]) view.getTag());

			}
			PlaySongFromMenu(view);
		}
	}

	/**
	 * Adds the song to the in-memory favourite queue only; unlike the row heart button, it does
	 * not call setSongAsFav.
	 */
	public static void FavouriteSong(View view) {
		try {
			String[] strData = (String[]) view.getTag();

			if (CommonMethods.CheckSongExistsinFavourite(strData)) {
				Toast.makeText(context,
						"Song is already added in Favourite",
						Toast.LENGTH_SHORT).show();
			} else {
				Constants.Favourite_queue.add(strData);

				Toast.makeText(context,
						"Song  added in Favourite",
						Toast.LENGTH_SHORT).show();
				CommonMethods.CallFavoriteSongListAdapter(context,
						HomeFragment.data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shares the 3000 ms throttle with the row download button. In video mode it only records the
	 * video id. In audio mode it reports a song that is both downloaded and on storage, reports
	 * one that is still a "temp" file, and otherwise passes the URL to UpdateCount with the type
	 * "song".
	 */
	public static void DownloadSong(View view) {

		if (Calendar.getInstance().getTimeInMillis() - lPreveTimeInMilis >= 3000) {
			lPreveTimeInMilis = Calendar.getInstance().getTimeInMillis();

			if (!Utilities.isNetworkAvailable(context)) {
				CommonMethods.openNetworkAlert(context);
			} else {
				final String[] strData = (String[]) view.getTag();

				String strSongUrl = strData[Constants.SONG_URI];
				if (Constants.bVideoButton) {
					strVideoId = strData[Constants.YOUTTUBE_URI];
				} else {
					Constants.PaymentSuccess = 0;

					if (CommonMethods.isSongDownloaded(strSongUrl, context)
							&& CommonMethods.isSongExitsOnSD(strSongUrl, "") ){
						Toast.makeText(context, "Song is already downloaded.",
								Toast.LENGTH_SHORT).show();
					} else if (CommonMethods.isSongExitsOnSD(strSongUrl, "temp")){
						Toast.makeText(context,
								"Please wait..song is in download queue",
								Toast.LENGTH_SHORT).show();
					} else if (!CommonMethods.isSongExitsOnSD(strSongUrl, "temp")){

						LinearLayout ll_DownloadBTn = (LinearLayout) view;

						final String strPassedFileName[] = new String[] {
								strSongUrl, "song" };

						UpdateCount(strData, strPassedFileName);
					}

				}
			}
		}

	}

	/**
	 * Depth-first; returns only views that are not ViewGroups. LinearLayout{TextView,
	 * FrameLayout{ImageView}} gives [TextView, ImageView], and an empty ViewGroup adds nothing.
	 */
	public List<View> getAllChildren(ViewGroup vg) {
		ArrayList<View> result = new ArrayList<View>();

		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);

			if (child instanceof ViewGroup) {
				result.addAll(getAllChildren((ViewGroup) child));
			} else {
				result.add(child);
			}
		}

		return result;
	}

	/**
	 * The local alertDialog hides the static field, so the caller-tune code's dismiss calls never
	 * close this dialog. setContentView follows show() for the same reason as in the caller-tune
	 * dialog.
	 */
	public static void showDetails(String[] strData, View v) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.PauseDialog);
		final AlertDialog alertDialog = alert.create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.layout_details);
		TextView txt_name = (TextView) alertDialog.findViewById(R.id.txt_get_song_name);
		TextView txt_artist = (TextView) alertDialog.findViewById(R.id.txt_get_artist);
		TextView txt_duration = (TextView) alertDialog.findViewById(R.id.txt_get_duration);
		Button btn_ok = (Button) alertDialog.findViewById(R.id.btn_ok);
		txt_name.setText(strData[Constants.SONG_TITILE]);
		txt_artist.setText(strData[Constants.ARTIST_NAME]);
		txt_duration.setText(strData[Constants.SONG_DURATION]);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				alertDialog.dismiss();

			}
		});
	}

	/**
	 * Inflater factory that takes over only the internal menu row class. It builds the row through
	 * its (Context, AttributeSet) constructor and returns it. Returning null for every other name,
	 * or after any failure, lets the inflater create the view normally.
	 */
	class MenuColorFix implements LayoutInflater.Factory {

		@Override
		@SuppressWarnings("unchecked")
		public View onCreateView(final String name, final Context context,
				AttributeSet attrs) {
			if (name
					.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView")) {
				try {
					Class clazz = context.getClassLoader().loadClass(name);
					Constructor constructor = clazz
							.getConstructor(constructorSignature);
					final Object view = (ViewGroup) constructor.newInstance(
							context, attrs);

					// The styling is posted because the row's children are added only after the
					// constructor returns. By the time the post runs, getAllChildren finds the
					// text views and sets them to black and 15 sp.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							try {

								((ViewGroup) view)
										.setBackgroundColor(context.getResources().getColor(R.color.white));
								List<View> list = getAllChildren((ViewGroup) view);
								for (int i = 0; i < list.size(); i++) {

									View vi = list.get(i);

									if (vi instanceof TextView) {
										((TextView) vi)
												.setTextColor(Color.BLACK);
										((TextView) vi).setTextSize(15);
									}
								}
							} catch (Exception e) {
							}
						}
					});
					return (ViewGroup) view;
				} catch (Exception e) {
				}
			}
			return null;
		}
	}

	/**
	 * Matches the two-argument View constructor that layout inflation calls.
	 */
	static final Class<?>[] constructorSignature = new Class[] {Context.class, AttributeSet.class };

}
