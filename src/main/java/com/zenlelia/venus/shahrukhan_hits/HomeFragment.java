/*
 * Runs the home screen: a banner carousel that advances every five seconds, above a song list that
 * can be switched between the entries of Constants.astrListTitle. onCreateView binds views into
 * fields, many of them static so that MainActivity and helper classes can reach them. onStart
 * picks the list index from the arguments and then either shows an artist album left by
 * MainActivity or calls SetListViewAdapter; after that it attaches the banner adapter and starts
 * the slideshow. A banner click fetches that banner's songs on a worker thread and swaps them into
 * the static data array, which item clicks, SetCurrentSong, PlayAll and downloadSong all index
 * into. handlerWait gates the slideshow: 1 stops it and 0 lets it run.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.CoverFlow;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Next banner index, computed by myslideshow from the current selection; it wraps to 0 past
	 * the last banner.
	 */
	private int PicPosition;

	String VsongName;

	/**
	 * The most recently created instance, set in onCreateView.
	 */
	static HomeFragment context;
	public static RelativeLayout album_details_layout;

	ReemParser parser;

	View albumDetailsAdView;
	ImageView albumImage;
	View layout;
	View view;
	
	FrameLayout fm_back;

	public static String strVideoId;

	public static String strListTitle = "Top Videos";
	public static boolean bFirstTimeLoad = true;
	static Context cContext;

	public static CoverFlow coverFlow;
	public static SongListAdapter listAdapter;

	public static ListView lv_SongList;
	public static ListView fq_List;

	/**
	 * Rows of the list now shown, each a String array indexed by Constants fields such as SONG_URI
	 * and SONG_DURATION; SetListViewAdapter clears it and a banner click replaces it.
	 */
	public static String[][] data = null;
	/**
	 * The full list that a search filters; it can differ from data, which holds what is displayed.
	 */
	public static String[][] strArrMainData = null;
	/**
	 * A copy of the banner songs, used by downloadSong when Constants.iList_Download is 2 or 3.
	 */
	public static String[][] download_data = null;
	
	public static LinearLayout ll_back;

	public static JiveSlidingDrawer mainPlayerDrawer = null;

	/**
	 * Kept current by the cover flow's selection listener; the banner click handler reads the
	 * banner image path at this index.
	 */
	public static int cover_position = 0;

	/**
	 * Index into Constants.astrListTitle of the list being shown; the left and right buttons move
	 * it with wrap-around.
	 */
	public static int iPosition = 0;
	public static int iListItemType = 0;
	/**
	 * Track id passed in the arguments; SetListViewAdapter plays it once and then sets it to null.
	 */
	public static String trackFromNoti;
	public static int noti_item_id;
	public static String strTitle = "";
	public static  LinearLayout ll_AlertOf_fav_Songs;
	
	public static String strArtistBitMapPath = null;
	public static String strArtistImagePath = null;
	View layoutSeperator;

	LinearLayout ll_main_holder_Coverflow;
	ProgressBar progressBar;

	public static LinearLayout ll_homeCoverflowWrapper;
	public static LinearLayout ll_btn_right;
	public boolean bClickOnBanner = false;
	public boolean bExitAdShown = false;
	public static YTOnInitializedListener yt;
	TextView custom_text;
	Animation animation;
	public Animation animFadeIn;

	private TextView tv_listTitle;
	String[] list_title_data;

	/**
	 * Slideshow switch shared by the runnable, myslideshow, the lifecycle methods and the banner
	 * handlers: 1 stops the carousel and 0 lets it advance.
	 */
	public static  int handlerWait = 0;
	/**
	 * Lock held while the runnable reads handlerWait.
	 */
	public static Object slideShow = new Object();
	public static  Object albumToken = new Object();
	public static  Object artistAlbumToken = new Object();
	ViewPager mViewPager;
	PagerTitleStrip pagerTitleStrip;
	LinearLayout ll_btn_left;

	/**
	 * Set as a side effect of ImageAdapter.getCount each time the carousel asks for its count.
	 */
	public static  boolean isBannerdataNull = true;

	public String[] albumDetails1;
	ProgressDialog progressDialog;

	static ImageButton btnRight, btnLeft;
	/**
	 * Written by the banner worker thread and read by the main-thread handler after the thread
	 * sends its message.
	 */
	String[][] strBannerSongs = null;

	public MainActivity customOptionImage;

	public ImageButton album_btnPlayAll;
	TextView album_primary_bold_text;
	TextView album_secondary_lite_text;

	ArrayList<String[][]> arrAlbumSongs;
	ArrayList<String[][]> arrArtistAlbum;
	ArrayList<String[][]> arrBannerSongs;
	
	public static SwipeDetector sDetectore;

	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
	 * runnable's posts run on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Posts itself again after 5000 ms unless handlerWait is 1, then advances the carousel; once
	 * handlerWait is 1, no further post is made and the chain ends.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			synchronized (slideShow) {
				if (handlerWait != 1)
					handler.postDelayed(this, 5000);

			}

			// myslideshow checks handlerWait again, so a run that found the flag set does not move
			// the carousel.
			myslideshow();

		}
	};

	/**
	 * Inflates the layout and binds views into fields, then wires the list and arrow listeners and
	 * loads the two slide animations. It also copies the database file into the cache, resets the
	 * search and download flags, starts the YouTube player when the video flag is set, and keeps
	 * the screen on only while audio is playing.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main, container, false);
		cContext = getActivity().getApplicationContext();
		context = this;

		// The fragment must be created with an arguments bundle; getInt returns 0 when
		// noti_item_id is absent.
		trackFromNoti = getArguments().getString("fromNotification");
		noti_item_id = getArguments().getInt("noti_item_id");

		albumDetailsAdView = view.findViewById(R.id.album_details_adView);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		coverFlow = (CoverFlow) view.findViewById(R.id.coverflow);
		lv_SongList = (ListView) view
				.findViewById(R.id.pulltorefreshlistview1);
		
		btnLeft = (ImageButton) view
				.findViewById(R.id.btnLeft);
		btnRight = (ImageButton) view
				.findViewById(R.id.btnRight);
		ll_main_holder_Coverflow = (LinearLayout) view
				.findViewById(R.id.main_holder_Coverflow);
		
		ll_homeCoverflowWrapper = (LinearLayout) view
				.findViewById(R.id.homeCoverflowWrapper);
		ll_btn_right = (LinearLayout) view.findViewById(R.id.ll_btn_right);
		ll_btn_left = (LinearLayout) view.findViewById(R.id.ll_btn_left);
		ll_AlertOf_fav_Songs = (LinearLayout) view
				.findViewById(R.id.NoFavSong);
		ll_back = (LinearLayout) view.findViewById(R.id.Background);
		fm_back = (FrameLayout) view.findViewById(R.id.back);

		// album details
		album_details_layout = (RelativeLayout)this.view.findViewById(R.id.album_details_layout);
		album_details_layout.setVisibility(View.VISIBLE);
		albumImage = (ImageView) this.view.findViewById(R.id.albumImage);
		album_primary_bold_text = (TextView) this.view
				.findViewById(R.id.primary_bold_text);
		album_secondary_lite_text = (TextView) this.view
				.findViewById(R.id.secondary_lite_text);
		album_btnPlayAll = (ImageButton) this.view
				.findViewById(R.id.btnPlayAll);
		tv_listTitle = (TextView) this.view.findViewById(R.id.tv_listTitle);
		layoutSeperator = this.view.findViewById(R.id.layoutseperatorview);
		layoutSeperator.setVisibility(View.VISIBLE);

		LayoutInflater li = getActivity().getLayoutInflater();
		// The custom toast layout is inflated once here and reused by SetListViewAdapter's failure
		// toast, whose text is set through custom_text.
		layout = li.inflate(R.layout.custom_toast,
				(ViewGroup) this.view.findViewById(R.id.custom_toast_layout));

		// setting the custom text
		custom_text = (TextView) layout
				.findViewById(R.id.custom_toast_message);

		// iListItemType is static, so this test sees the type chosen by an earlier instance or an
		// earlier list switch.
		if (iListItemType == Constants.iSongList)
			lv_SongList.setScrollingCacheEnabled(false);

		lv_SongList.setOnItemClickListener(this);
		// ViewPager Intilization
		mViewPager = (ViewPager) this.view.findViewById(R.id.pager);

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		ll_btn_right.setOnClickListener(this);
		ll_btn_left.setOnClickListener(this);
		
		coverFlow.setAnimationCacheEnabled(false);
		
		// animation plays on the right arrow and animFadeIn on the left arrow, as used in onClick.
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_right_left);
		animFadeIn = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_right);
		// Copies the app database file into the application cache folder under the name
		// HomeFragment.db.
		CommonMethods
				.copyFile(
						getActivity().getDatabasePath("timeswhite_ganesh.db")
								.getAbsolutePath(),
						Constants.ApplicationCachePath+"/HomeFragment.db");

		Constants.bSearchViewItemClick = false;
		Constants.bInsearchFragment = false;
		Constants.iList_Download = 0;

		MainActivity.youTubeView =  (YouTubePlayerView) this.view.findViewById(R.id.youtube_view_main);
		if(Constants.bVideoButton){
			yt = new YTOnInitializedListener();
			MainActivity.youTubeView.initialize(Constants.YT_KEY,yt);
		}
		// Shows the sliding player only when the play queue already holds tracks.
		if (Constants.player_queue.size() > 0)
			getActivity().findViewById(R.id.slidingPlayerContainer)
					.setVisibility(View.VISIBLE);
		CommonMethods.loadAd(this.view);

		// The keep-screen-on flag follows the player: it is added while the media player exists
		// and is playing, and cleared otherwise.
		if(GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying())
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		return this.view;
	}

	/**
	 * Reads the list index from the "iPosition" argument string. Without that argument, the title
	 * and type come from entry 0 while iPosition is set to 1. Integer.parseInt throws
	 * NumberFormatException for a non-numeric string.
	 */
	public void onStart() {
		super.onStart();

		int iStartIndex = 0;
		Log.e("sonyjivetest", "in on Start");
		String str_iPosition = getArguments().getString("iPosition");

		if (str_iPosition != null) {
			iPosition = Integer.parseInt(str_iPosition);
			iStartIndex = iPosition;
		} else
			iPosition = 1;

		// The banner adapter is created here but attached only at the end, after the song list is
		// set up.
		ImageAdapter coverImageAdapter = new ImageAdapter(getActivity());

		// Resets the carousel to the first banner before the listeners are attached.
		coverFlow.setSelection(0, true);
		setupListeners(coverFlow);
		

		strListTitle = Constants.astrListTitle[iStartIndex][Constants.LIST_TITLE];
		tv_listTitle.setText(strListTitle);
		String strListType = Constants.astrListTitle[iStartIndex][Constants.LIST_ITEM_TYPE];
		
		System.out.println("strListType  " + strListType);
		if (strListType != null)
			setListType(strListType);

		// When MainActivity has left an artist album list, this branch shows it in adapter mode 2
		// and hides the carousel. It then clears both MainActivity fields and moves the state to
		// ON_ARTIST_ALBUM_SCREEEN, so a later onStart takes the else branch.
		if (Constants.iArtistState == Constants.ON_ARTIST_ALBUM_SONG_SCREEEN
				&& MainActivity.astrArtistAlbum != null) {
			listAdapter = new SongListAdapter(getActivity(),
					MainActivity.astrArtistAlbum, strListTitle, 2);
			lv_SongList.setAdapter(listAdapter);
			Constants.iCurrentList = Constants.iAlbumList;
			data = Arrays.copyOf(MainActivity.astrArtistAlbum,
					MainActivity.astrArtistAlbum.length);
			strArrMainData = Arrays.copyOf(
					MainActivity.astrArtistAlbum,
					MainActivity.astrArtistAlbum.length);
			ll_main_holder_Coverflow.setVisibility(View.GONE);
			ll_homeCoverflowWrapper.setVisibility(View.GONE);
			Constants.displayTitle.setText(MainActivity.arrArtist_detials[0]);
			String strImagePath = "";
			// A single space marks a missing image. Otherwise the substring keeps the leading
			// slash, so "a/b/c.jpg" gives "/c.jpg", and that name is looked up under
			// albumThumbnails in the cache.
			if (!MainActivity.arrArtist_detials[2].equalsIgnoreCase(" "))
				strImagePath = MainActivity.arrArtist_detials[2]
						.substring(MainActivity.arrArtist_detials[2]
								.lastIndexOf('/'));
			String strBitMapPath = Constants.ApplicationCachePath + "/albumThumbnails"
					+ File.separator + strImagePath;
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, and
			// setImageBitmap(null) clears the image.
			albumImage.setImageBitmap(BitmapFactory.decodeFile(strBitMapPath));
			
			MainActivity.arrArtist_detials=null;
			MainActivity.astrArtistAlbum = null;
			Constants.iArtistState = Constants.ON_ARTIST_ALBUM_SCREEEN;

		} else {

			Constants.bSongs_Loaded = false;
			// Nonzero artist and album states are moved back to their main-screen values;
			// SetListViewAdapter then sets both to 0.
			if (Constants.iArtistState != 0)
				Constants.iArtistState = Constants.ON_ARTIST_MAIN_SCREEEN;
			if (Constants.iAlbumState != 0)
				Constants.iAlbumState = Constants.ON_MAIN_SCREEEN;
			SetListViewAdapter(iPosition);
		}

		Log.e("sonyjivetest", "data is null");

		coverFlow.setAdapter(coverImageAdapter);
		// Re-enables the slideshow and calls run directly, so the first advance happens at once
		// and later ones every five seconds.
		handlerWait = 0;
		runnable.run();

	}

	/**
	 * Maps a list type string, ignoring case, to one of four Constants item types; an unknown
	 * string leaves iListItemType unchanged. Only "song" also shows the top menu items at indexes
	 * 5 and 9.
	 */
	private void setListType(String strListType) {

		if (strListType.equalsIgnoreCase("song")) {
			iListItemType = Constants.iSongList;
			if (MainActivity.topMenu != null) {
				MainActivity.topMenu.getItem(5).setVisible(true);
				MainActivity.topMenu.getItem(9).setVisible(true);
			}
		} else if (strListType.equalsIgnoreCase("album"))
			iListItemType = Constants.iAlbumList;
		else if (strListType.equalsIgnoreCase("artist"))
			iListItemType = Constants.iArtistsList;
		else if (strListType.equalsIgnoreCase("video"))
			iListItemType = Constants.iVideoSongList;

	}

	/**
	 * Clears data and the adapter, then shows the ad strip only while the network is up. The song
	 * list is built from the "RomanticData" preference. If that leaves no rows, it falls back to
	 * the "AllData" preference parsed by MainSplash, and a toast reports failure when both yield
	 * nothing. Finally it sets margins and plays a pending notification track.
	 */
	public void SetListViewAdapter(int position) {

		Constants.iAlbumState = 0;
		Constants.iArtistState = 0;
		data = null;
		lv_SongList.setAdapter(null);

		progressBar.setVisibility(View.VISIBLE);

		lv_SongList.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		lv_SongList.setVisibility(View.VISIBLE);

		lv_SongList.setPadding(0, 0, 0, 0);

		albumDetailsAdView.setVisibility(View.VISIBLE);
		if (!Utilities.isNetworkAvailable(cContext))
			albumDetailsAdView.setVisibility(View.GONE);

		SharedPreferences pref = cContext.getSharedPreferences("MY_SHARED_PREF",
				Context.MODE_PRIVATE);
		// This local variable hides the static field data, which was cleared just above. If the
		// preference is missing, the empty object has no audio, and the code relies on the
		// fallback branch below.
		String data = pref.getString("RomanticData", "{}");
		
		
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONArray songArray = jsonObject.getJSONArray("audio");
			CommonMethods cm = new CommonMethods();
			// The result is not read here; the branch below decides by testing
			// Constants.AudioData.
			cm.ConvertJsonToStringArray(cContext, null, songArray, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		Constants.bInFavourite = false;

		// The visibility of customgift depends on whether customTitleText exists.
		if (MainActivity.customTitleText != null)
			MainActivity.customgift.setVisibility(View.VISIBLE);

		MainActivity.customTitleText
				.setText("Shahrukh khan At His Best");

		// strTitle starts as "", so on first load this test passes whenever AudioData has at least
		// one row.
		if (Constants.AudioData != null && Constants.AudioData.length > 0
				&& strTitle != null) {
			
			SongListAdapter audioAdapter = new SongListAdapter(
					cContext, Constants.AudioData, strTitle,
					1);
			
			lv_SongList.setAdapter(audioAdapter);
			// the whole list, which a search filters
			strArrMainData = Constants.AudioData;

			// When the play queue is empty, the first row seeds it so the player has a track to
			// show.
			if(Constants.player_queue.size() == 0){
				Constants.player_queue.add(Constants.AudioData[0]);
				MainActivity.LoadPlayerQueue();
			}
			
		} else {
			try {
				MainSplash ms = new MainSplash();
				 // Reads the same preference file, this time through the activity context.
				 pref = getActivity().getSharedPreferences("MY_SHARED_PREF",
						Context.MODE_PRIVATE);
				String strAllData = pref.getString("AllData", "0");
				
				// "0" is the default returned for a missing key, so it means no stored data.
				if(strAllData != null && !strAllData.equalsIgnoreCase("0")){
						ms.dataObject = new JSONObject(strAllData);				
				}
				if (ms.dataObject != null)
					ms.bLoadingSuccess = ms.getDataFromJson(ms.dataObject);
				if (ms.bLoadingSuccess && Constants.AudioData != null
						&& Constants.AudioData.length > 0 && strTitle != null) {
					
					SongListAdapter audioAdapter = new SongListAdapter(
							cContext, Constants.AudioData, strTitle,
							1);
					lv_SongList.setAdapter(audioAdapter);
				} else {
					// Any exception thrown in this fallback, including a JSON parse error, is
					// caught below, and the list stays empty.
					Toast toast = new Toast(MainActivity.cContext);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM, 0, 80);
					custom_text.setText("Fail to get song data "
							+ "...");
					toast.setView(layout);
					toast.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The ad view's margins are zeroed, and the list gets a bottom margin of
		// padding_bottom_adview so its last rows stay clear of the ad.
		int iBottomMargin = (int) getResources().getDimension(R.dimen.padding_bottom_adview);
		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) albumDetailsAdView
				.getLayoutParams();
		marginLayoutParams.setMargins(0, 0, 0, 0);
		
		marginLayoutParams = (MarginLayoutParams) lv_SongList
				.getLayoutParams();
		marginLayoutParams.setMargins(0, 0, 0, iBottomMargin);
		
		// A track id from a notification is looked up and, when found, played with the player
		// drawer opened. The id is then nulled so that a later list reload does not play it again.
		if(trackFromNoti != null){
			CommonMethods cm = new CommonMethods();
			String[] strNotiData = cm.getSongFromTackId(getActivity(), trackFromNoti);
			if(strNotiData != null && strNotiData.length > 0){
				MainActivity.PlaySong(strNotiData);
				MainActivity.mainPlayerDrawer.open();

			}
			trackFromNoti = null;
		}
	}

	/**
	 * Moves the carousel one banner forward. For example, with 4 banners and item 3 selected,
	 * PicPosition becomes 4, and since 4 >= 4 it wraps to 0. When banner_Data is null the position
	 * just increments.
	 */
	private void myslideshow() {

		if (handlerWait != 1) {
			PicPosition = coverFlow.getSelectedItemPosition() + 1;

			if (Constants.banner_Data != null
					&& PicPosition >= Constants.banner_Data.length) {
				PicPosition = 0;

				coverFlow.setSelection(PicPosition, true);

			} else {

				coverFlow.setSelection(PicPosition, true);

			}

		}

	}

	

	/**
	 * Feeds the carousel from Constants.banner_Data, whose rows hold the id at column 0, the image
	 * path at column 1 and the title at column 2. The count is 0 when there is no banner data. The
	 * constructor stores the given context into the static cContext, replacing the application
	 * context set in onCreateView.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;

		public ImageAdapter(Context context) {
			cContext = context;

		}

		public int getCount() {

			int i = 0;
			if (Constants.banner_Data == null) {
				isBannerdataNull = true;
			}

			else {
				isBannerdataNull = false;
				i = Constants.banner_Data.length;
			}

			return i;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View coverFlowImageView,
				ViewGroup parent) {
			// Reuses the recycled view when one is given; otherwise it makes a new ImageView.
			if (coverFlowImageView == null) {
				coverFlowImageView = new ImageView(cContext);
			}

			String strBanner_Path = Constants.banner_Data[position][1];
			String strBanner_Id = Constants.banner_Data[position][0];
			String strBanner_Title = Constants.banner_Data[position][2];
			// A single space marks a banner without an image. Otherwise the file name after the
			// last slash is looked up under bannerImages in the cache.
			if (strBanner_Path != null
					&& !strBanner_Path.equalsIgnoreCase(" ")) {
				strBanner_Path = Constants.ApplicationCachePath + "/bannerImages/"
						+ strBanner_Path.substring(strBanner_Path
								.lastIndexOf("/"));

				// View.setBackground exists only from API 16 (JELLY_BEAN); older devices take
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					coverFlowImageView.setBackground(cContext.getResources()
							.getDrawable(R.drawable.image_bg));
				} else {
					coverFlowImageView.setBackgroundDrawable(cContext
							.getResources().getDrawable(R.drawable.image_bg));
				}

				CommonMethods.setImageView((ImageView) coverFlowImageView,
						strBanner_Path);
			} else
				coverFlowImageView.setBackground(cContext.getResources()
						.getDrawable(R.drawable.image_bg));
			

			// The "id,title" tag is what the click listener passes to DisplayBannerSongs, which
			// splits it on commas and keeps the first two parts, so a title containing a comma is
			// cut at that comma.
			coverFlowImageView.setTag(strBanner_Id + ","
					+ strBanner_Title);

			// Gallery.LayoutParams at MATCH_PARENT with FIT_XY makes every banner fill the
			// carousel cell.
			ViewGroup.LayoutParams lp = new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			coverFlowImageView.setLayoutParams(lp);
			((ImageView) coverFlowImageView).setScaleType(ImageView.ScaleType.FIT_XY);

			return coverFlowImageView;
		}

	}

	/**
	 * A banner click is accepted only while no banner request is pending. It stops the slideshow,
	 * loads that banner's songs and marks the list as songs. The selection listener keeps
	 * cover_position current, and the click uses it to pick the image path it passes.
	 */
	private void setupListeners(CoverFlow mCoverFlow) {

		mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (!bClickOnBanner) {
					handlerWait = 1;
					bClickOnBanner = true;
					DisplayBannerSongs(view.getTag().toString(),
							Constants.banner_Data[cover_position][1]);
					iListItemType = Constants.iSongList;
				}

			}
		});

		mCoverFlow
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						cover_position = position;

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	String strBanner_id, strBanner_title;

	/**
	 * Splits the banner tag into id and title. A title of "Upgrade" starts an app update instead
	 * of loading songs. Otherwise it shows a non-cancelable progress dialog, fetches the songs on
	 * a worker thread when online, and lets a handler on the calling thread swap them into the
	 * list.
	 */
	protected void DisplayBannerSongs(String banner_tags,
			String strImagePath) {
		layoutSeperator.setVisibility(View.GONE);

		if (MainActivity.topMenu != null) {
			MainActivity.topMenu.getItem(5).setVisible(true);
			MainActivity.topMenu.getItem(9).setVisible(true);
		}

		strBanner_id = banner_tags.split(",")[0];
		strBanner_title = banner_tags.split(",")[1];

		if (!strBanner_title.equalsIgnoreCase("Upgrade")) {
			progressDialog = ProgressDialog.show(getActivity(),
					"Getting the songs ", "Please wait....", true, false);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);

			// Created on the click's thread, so handleMessage runs there and can safely touch
			// views and dismiss the dialog.
			Handler handler_bannersongs = new Handler() {
				public void handleMessage(Message msg) {
					progressDialog.dismiss();

					CommonMethods
							.callFlurryAgentForUserPath(getActivity(), "Banner list", strBanner_title, "Banner");
					// Clearing this lets the carousel accept the next banner click.
					bClickOnBanner = false;

					// Keeps the current list so it can be restored when the banner yields no
					// songs. Arrays.copyOf on a 2D array copies only the row references.
					String[][] savedData = null;
					if (data != null)
						savedData = Arrays.copyOf(data, data.length);
					// Freshly fetched songs take precedence; otherwise the songs stored for this
					// banner id are read from the database.
					if (strBannerSongs != null && strBannerSongs.length != 0)
						data = Arrays.copyOf(strBannerSongs,
								strBannerSongs.length);
					else
						data = CommonMethods
								.GetBannerSongsFromDatabase(cContext, strBanner_id,
										"");

					if (data != null && data.length > 0) {

						ll_main_holder_Coverflow.setVisibility(View.GONE);
						ll_homeCoverflowWrapper.setVisibility(View.GONE);
						// Mode 3 makes downloadSong use download_data, the banner copy.
						Constants.iList_Download = 3;
						download_data = Arrays
								.copyOf(data, data.length);
						strArrMainData = download_data;
						listAdapter = new SongListAdapter(getActivity(), data,
								strListTitle, 1);
						lv_SongList.setAdapter(listAdapter);
						Constants.displayTitle.setText(strBanner_title);
						Constants.iCurrentList = Constants.iAlbumList;
						Constants.bSongs_Loaded = true;
						// Keeps the slideshow stopped while a banner's list is shown.
						handlerWait = 1;
						CommonMethods.loadAd(view);

					} else if (savedData != null)
						data = Arrays.copyOf(savedData, savedData.length);
				}
			};

			if (Utilities.isNetworkAvailable(getActivity())) {
				iThreadCount = 1;
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						// Prepares a looper for this worker thread, which a Handler created on it
						// would need.
						Looper.prepare();

						String strBannersongsUri = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPT&m::p3="
								+ strBanner_id;

						parser = new ReemParser();
						arrBannerSongs = parser.getRecord(strBannersongsUri,
								cContext);
						// The fetched records are saved under "banner_songs", and saveSongs
						// returns the rows that the handler then reads from strBannerSongs.
						strBannerSongs = parser.saveSongs(arrBannerSongs,
								"banner_songs", cContext);
						iThreadCount--;
						// Hands control back to the handler's thread once strBannerSongs is set.
						handler_bannersongs.sendEmptyMessage(0);
					}
				});

				thread.start();

			} else {
				// offline, the songs of an earlier banner must not stand for this one's
				strBannerSongs = null;
				handler_bannersongs.sendEmptyMessage(0);
			}
		}else
		{
			// The "Upgrade" banner downloads the app package from the base URL.
			CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, getActivity());		
		}

	}

	int iThreadCount = 0;

	@Override
	public void onPause() {
		// Stops the carousel while the fragment is not in the foreground.
		handlerWait = 1;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the stop flag set in onPause; the runnable reads it on its next run.
		handlerWait = 0;

	}

	/**
	 * Copies one row of data into the Constants current-song fields and tags the download button
	 * with that row, so the button acts on the chosen song. Rows of exactly 7 columns take the
	 * track id from YOUTTUBE_URI; rows of any other length take it from TRACK_ID. position must be
	 * a valid index into data.
	 */
	public void SetCurrentSong(int position) {
		Constants.strCurrentSong_Name = data[position][Constants.SONG_TITILE];
		Constants.strCurrentSong_URL = data[position][Constants.SONG_URI];
		Constants.strCurrentSong_Thumbnail_URL = data[position][Constants.IMAGE_URI];
		Constants.strCurrentSong_Panel_URL = data[position][Constants.IMAGE_URI2];
		Constants.strCurrentSong_Artist_Name = data[position][Constants.ARTIST_NAME];
		Constants.strCurrentSong_Duration = data[position][Constants.SONG_DURATION];
		if (data[position].length == 7)
			Constants.strCurrentSong_TrackId = data[position][Constants.YOUTTUBE_URI];
		else
			Constants.strCurrentSong_TrackId = data[position][Constants.TRACK_ID];
		
		MainActivity.download.setTag(data[position]);
	}

	public boolean bClickArtist = false;
	public boolean bClickAlbum = false;
	/**
	 * Set while an arrow click is being handled, so that a second arrow click cannot start another
	 * list reload.
	 */
	boolean clickBeingProcessed = false;
	/**
	 * Handles a tap on a song row. It hides the ad, hides the carousel and queues the song when it
	 * is not already queued. Tapping the current song toggles play and pause according to which
	 * button is visible; any other song becomes current and starts playing. Nothing happens after
	 * the carousel is hidden while the YouTube view is visible.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		if (MainActivity.adView != null && MainActivity.adView.isShown())
			MainActivity.adView.setVisibility(View.GONE);
		strTitle = tv_listTitle.getText().toString();

		// Clicks are checked against data, the list as shown. The position must be a valid
		// index into it.
		if (data != null
				&& data[position] != null
				&& data[position][Constants.SONG_URI] != null) {
			
			// Offline, an alert is shown but handling continues.
			if (!Utilities.isNetworkAvailable(getActivity()))
				CommonMethods.openNetworkAlert(getActivity());
			ll_main_holder_Coverflow.setVisibility(View.GONE);
			ll_homeCoverflowWrapper.setVisibility(View.GONE);
			if (MainActivity.youTubeView.getVisibility() == View.VISIBLE)
				return;
			
			if(Constants.astrListTitle != null && Constants.astrListTitle.length > 0)
				CommonMethods.callFlurryAgentForUserPath(getActivity(), "Song Program List", Constants.astrListTitle[iPosition][Constants.LIST_TITLE], "Song");
		
			
			// Resets every row's background and text color before the tapped row is marked as
			// selected.
			setViewTransparent(lv_SongList);
			CommonMethods.setItemSelected(itemView);
			TextView textview = (TextView) itemView.getRootView().findViewById(R.id.songTotalDurationLabel);
			// Durations are stored with a dot, so "3.45" is shown as "3:45".
			textview.setText(data[position][Constants.SONG_DURATION].replace(".", ":"));
			if (!CommonMethods.CheckSongExistsinPlayerQueue(data[position]))
				Constants.player_queue.add(data[position]);
			// The row's panel image becomes the background only when nothing is playing.
			if(((GenericOnTouchListner.mediaPlayer != null) && !GenericOnTouchListner.mediaPlayer.isPlaying()) || (GenericOnTouchListner.mediaPlayer == null))
			CommonMethods.setBackgroundImage(itemView, data[position][Constants.IMAGE_URI2],itemView.getContext());
			



			// strCurrentSong_URL must be non-null here, or equalsIgnoreCase throws.
			if (Constants.strCurrentSong_URL
					.equalsIgnoreCase(data[position][Constants.SONG_URI]
							.toString())) {
				// same song click
				if(MainActivity.youTubeView.getVisibility() != View.VISIBLE)
	 			if (GenericOnTouchListner.mediaPlayer != null) {
					if (MainActivity.playButton.getVisibility() == View.VISIBLE)
						GenericOnTouchListner.playButtonClick(MainActivity.playButton);
					else
						GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
				} else{
					SetCurrentSong(position);
					CommonMethods.setItemSelected(itemView);
					MainActivity.firePlayButtonTouch(data[position][Constants.SONG_URI].toString());
					
				}
			}else{
				
				SetCurrentSong(position);
				CommonMethods.setItemSelected(itemView);
				 MainActivity.firePlayButtonTouch(data[position][Constants.SONG_URI].toString());
				 
				 
			 }
		}
	}

	/**
	 * Arrow buttons cycle through Constants.astrListTitle with wrap-around: with 5 entries, left
	 * from 0 goes to 4 and right from 4 goes to 0. The new entry's type and title drive
	 * setListType and SetListViewAdapter. clickBeingProcessed blocks re-entry until that reload
	 * finishes.
	 */
	@Override
	public void onClick(View clickedView) {
		String strListType ="";
		if (!clickBeingProcessed ) {
			clickBeingProcessed = true;
			switch (clickedView.getId()) {

			case R.id.ll_btn_left:
			case R.id.btnLeft:

				if (iPosition != 0) {
					strTitle = Constants.astrListTitle[iPosition - 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[iPosition - 1][Constants.LIST_ITEM_TYPE];
					iPosition = iPosition - 1;
				} else {
					strTitle = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_ITEM_TYPE];
					iPosition = Constants.astrListTitle.length - 1;
				}

				lv_SongList.startAnimation(animFadeIn);

				break;

			case R.id.ll_btn_right:
			case R.id.btnRight:

				if (iPosition != Constants.astrListTitle.length - 1) {
					strTitle = Constants.astrListTitle[iPosition + 1][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[iPosition + 1][Constants.LIST_ITEM_TYPE];
					iPosition = iPosition + 1;
				} else {
					strTitle = Constants.astrListTitle[0][Constants.LIST_TITLE];
					strListType = Constants.astrListTitle[0][Constants.LIST_ITEM_TYPE];
					iPosition = 0;
				}
				lv_SongList.startAnimation(animation);

				break;
				
			
			}
		
		// The list reload, the title update and the release of clickBeingProcessed happen only
		// when both the type and the title are non-null.
		if (strListType != null && strTitle != null) {
			setListType(strListType);
			
			SetListViewAdapter(iPosition);
			tv_listTitle.setText(strTitle);
			clickBeingProcessed = false;
		}
		}
		
	}

	/**
	 * Only when online, this fetches the album record for the id, saves it, and reads the details
	 * back from the database. It returns null when offline or when the fetch yields no records,
	 * and it also keeps the result in albumDetails1.
	 */
	public String[] getAlbumDetails(int iAlbumId) {
		String[] strAlbumDetails = null;

		if (Utilities.isNetworkAvailable(getActivity())) {
			ReemParser parser = new ReemParser();
			String strUri = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GADETS&m::p3="
					+ iAlbumId;
			ArrayList<String[][]> albumSongs = parser.getRecord(strUri, cContext);

			if (albumSongs.size() != 0) {
				parser.saveAlbum(albumSongs, cContext);
				strAlbumDetails = CommonMethods
						.getAlbumDetailsFromDatabase(cContext, iAlbumId);
				albumDetails1 = strAlbumDetails;
			}
		}

		return strAlbumDetails;

	}

	/**
	 * Adds every row of data not already queued, both to the in-memory queue and through
	 * addtoPlayerQue, then plays row 0. When a player exists and is paused, it updates the
	 * duration label and background and restarts playback only if row 0 is not already the current
	 * song. With no player, or while one is playing, row 0 is made current and played. data must
	 * have at least one row.
	 */
	public void PlayAll(View playView) {

		for (int i = 0; i < data.length; i++) {
			if (!CommonMethods.CheckSongExistsinPlayerQueue(data[i])) {
				Constants.player_queue.add(data[i]);
				CommonMethods.addtoPlayerQue(cContext,data[i]);
			}
		}

		if (GenericOnTouchListner.mediaPlayer != null
				&& !GenericOnTouchListner.mediaPlayer.isPlaying()) {
			TextView textview = (TextView) playView.getRootView().findViewById(R.id.songTotalDurationLabel);
			textview.setText(data[0][Constants.SONG_DURATION].replace(".", ":"));
			CommonMethods.setBackgroundImage(playView, data[0][Constants.IMAGE_URI2], playView.getContext());

			if (!Constants.strCurrentSong_URL.equalsIgnoreCase(data[0][Constants.SONG_URI]
					.toString())) {
				SetCurrentSong(0);
				MainActivity.firePlayButtonTouch(data[0][Constants.SONG_URI]
						.toString());
			}

		} else {
			SetCurrentSong(0);
			MainActivity.firePlayButtonTouch(data[0][Constants.SONG_URI]
					.toString());
		}
	}

	/**
	 * Modes 2 and 3 download the saved copy in download_data, which a banner list sets up; every
	 * other mode downloads data. Offline, only the network alert is shown.
	 */
	public void downloadSong() {
		if (Constants.iList_Download == 2 || Constants.iList_Download == 3) {
			if (!Utilities.isNetworkAvailable(getActivity()))
				CommonMethods.openNetworkAlert(getActivity());
			else

				CommonMethods.DownloadAll(download_data, getActivity(),
						Constants.iList_Download);
		} else {
			if (!Utilities.isNetworkAvailable(getActivity()))
				CommonMethods.openNetworkAlert(getActivity());
			else
				CommonMethods.DownloadAll(data, getActivity(),
						Constants.iList_Download);
		}
	}
	/**
	 * Switches the screen to video. It pauses audio, loads the first video id into strVideoId,
	 * shows the YouTube view and hides the sliding player. When the content frame holds a
	 * HomeFragment, it also hides the carousel holder and shows LinearLayout1. cContext must be an
	 * Activity because of the casts.
	 */
	public static void SetFirstVideo(Context cContext) {
		
		GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
		Constants.REQ_CODE = 0;
		strVideoId = CommonMethods.getfirstVideoSong(cContext);
		MainActivity.youTubeView.setVisibility(View.VISIBLE);
		((Activity) cContext).findViewById(R.id.slidingPlayerContainer).setVisibility(View.GONE);
		 Fragment frag = ((Activity) cContext).getFragmentManager().findFragmentById(R.id.content_frame);
		MainActivity.youTubeView.setVisibility(View.VISIBLE);
			 
		if (frag instanceof HomeFragment) {
			coverFlow.setVisibility(View.VISIBLE);
			((Activity) cContext).findViewById(R.id.main_holder_Coverflow).setVisibility(View.GONE);
			((Activity) cContext).findViewById(R.id.LinearLayout1).setVisibility(View.VISIBLE);
			if (lv_SongList != null)
				lv_SongList.setPadding(0, 0, 0, 0);
		}
		

	}
	
	/**
	 * Walks the view tree depth-first, visiting nested groups before the checks on each child. It
	 * clears the background of every LinearLayout that contains a mainLayout view. A TextView
	 * carrying the title or artist id gets black text, since findViewById on a view also matches
	 * the view itself.
	 */
	public static void setViewTransparent(ViewGroup vg){
		for (int i = 0; i < vg.getChildCount(); i++) {
			if (vg.getChildAt(i) instanceof ViewGroup)
				setViewTransparent((ViewGroup)vg.getChildAt(i));
			if(vg.getChildAt(i) instanceof LinearLayout)
				if ((LinearLayout)vg.getChildAt(i).findViewById(R.id.mainLayout) != null)
					vg.getChildAt(i).findViewById(R.id.mainLayout).setBackgroundColor(Color.TRANSPARENT);
			if(vg.getChildAt(i) instanceof TextView)
			{

				if ((TextView)vg.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle) != null)
					((TextView)vg.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle)).setTextColor(Color.parseColor("#000000"));
				if ((TextView)vg.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist) != null)
					((TextView)vg.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist)).setTextColor(Color.parseColor("#000000"));
			}	
		}
	}



}
