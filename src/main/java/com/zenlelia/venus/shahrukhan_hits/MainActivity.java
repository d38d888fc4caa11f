/*
 * Runs the app's main screen: a custom title bar, a side list that swaps fragments into the
 * content frame, and a sliding player drawer whose buttons share one GenericOnTouchListner.
 * Playback is started indirectly: PlaySong and firePlayButtonTouch copy song fields into
 * Constants, tag the play button with the song URL and dispatch a synthetic touch so the listener
 * drives the media player. Views and flags sit in static fields so other screens can reach them
 * through cContext, which onCreate sets and the exit dialog clears. onStart schedules the download
 * alarm, binds the notification service and takes audio focus; onStop unbinds.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActionBarDrawerToggle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import com.zenlelia.venus.shahrukhan_hits.services.NotificationReceiverService;
import com.zenlelia.venus.shahrukhan_hits.util.AudioFocusChange;
import com.zenlelia.venus.shahrukhan_hits.util.AudioPlayerBroadcastReceiver;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelper;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelperFactory;
import com.zenlelia.venus.shahrukhan_hits.util.SongListAdapter;
import com.zenlelia.venus.shahrukhan_hits.util.UnCaughtException;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mp.PaymentRequest;
import mp.PaymentResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends YouTubeBaseActivity implements OnClickListener{
	
	/**
	 * Adapter for the side list; created in onCreate, and its item ids are what selectItem
	 * switches on.
	 */
	static MenuListAdapter menuadapter;
	public ImageView imgIcon;
	public SplashActivity progressBar;
	public  static SurfaceView  bsv;
	/**
	 * Set in onCreate before super.onCreate and cleared by the exit dialog; static code here and
	 * in other classes casts it to Activity, so it must hold this activity while they run.
	 */
	public static Context cContext;
	public static ImageView customgift;
	private ActionBarDrawerToggle actbardrawertoggle = null;
	private PendingIntent pending ,pending1;
	int min = 1;
	public ImageView imgIcon1;
	public ImageView gift_img;

	public static SearchView mSearchView;
	public static NotificationHelper mNotificationHelper;
	private static final int REQUEST_CODE = 11111;

	/**
	 * Fifteen seconds in milliseconds.
	 */
	private static final long REPEAT_TIME = 1000 * 15; 
	public static boolean bDownloadTop20;
	public static int iNoOfLists=0;
	public static ListView listview = null;
	public static YouTubePlayerView youTubeView;
	public static AdView adView;
	private static String[] fragment_names = null;
	private static int[] icons = null;
	public static String[] jiveListImageArray;
	public static String[] jiveListTextArray;
	public static boolean programListDownloadDone = false;
	public static JiveSlidingDrawer mainPlayerDrawer = null;
	public static GenericOnTouchListner gol = null;
	
	static int iPosition = 0;
	public static int iAlbumToSongs =0;
	public static int iArtistToAlbum =0;
	public static int actionBarHeight ;
	/**
	 * Filled by mConnection once the bind started in onStart connects.
	 */
	static NotificationReceiverService mService = null;
	public static boolean isPause = false;
	public static boolean appExited = false;
	public  static ImageView customOptionImage = null;
	public 	static ImageView customSearchImage = null;
	public static  ImageView customHomeImage = null;
	public static ImageView customshare = null;
	static AudioFocusChange audioFocusChange = new AudioFocusChange();
	public static int RECOVERY_DIALOG_REQUEST = 0;
	public static boolean mediaplayerisplaying = false;
	
	/**
	 * True only between onServiceConnected and either onServiceDisconnected or the unbind in
	 * onStop, so onStop never unbinds a connection that is not held.
	 */
	public static boolean mBound = false;
	

	/**
	 * Parameter list of the two-argument View constructor that MenuColorFix looks up by
	 * reflection.
	 */
	static final Class<?>[] constructorSignature = new Class[] {
		Context.class, AttributeSet.class};
	// Media Player
	public static ImageButton playButton, pauseButton, nextButton, previousButton,share,download,
	shuffleIcon,playlisticon,repeatnormalplaylist,sdcardPlaylist;
	public static    ImageButton playHandleButton,pauseHandleButton,player_handle_nextClick;
	public static TextView player_handle_title,player_handle_subtitle,songTotalDurationLabel;
	/**
	 * Registered for call-state events in onCreate and re-registered in onResume; onPause switches
	 * it to LISTEN_NONE.
	 */
	public static WhitePhoneStateListener wht; 
	public static TelephonyManager telManager;
	public static boolean isOnResume=false;

	public EditText EditTextSearch;
	public ImageView customCrosBtn = null;
	AdView aView_Banner;
	AdView aView_Full;

	boolean bNetworkGone; 

	/**
	 * Holds the last parsed server menu so the popup click handler can look an entry up by item
	 * id.
	 */
	JSONArray jsonArray;
	JSONObject jsonObject = null;

	/**
	 * JSON array of objects with "title" and "url" read from the "SERVERURL" preference;
	 * setOptionMenu turns each usable entry into a popup item.
	 */
	String serverMenuJson;

	public static PopupMenu popup;
	DownloadServices8 downloadService;

	public static boolean isViewOn;	
	public static InterstitialAd interstitial;
	AdRequest adRequestInterstitial;
	public  static TextView customTitleText;
	ArrayList<ArrayList<String[]>> listSearchResults;
	MenuItem searchItem;
	public static  String[] arrArtist_detials;
	public static String[][] astrArtistAlbum;
	TextView custom_text;
	/**
	 * Custom toast view inflated once in onCreate; showToast reuses it with custom_text for every
	 * message.
	 */
	View layout;
	WebView txt_setting_static;
	BroadcastReceiver mReceiver;
	BroadcastReceiver mReceiver_1;
	long idle_min = 5000L;
	long last_text_edit = 0L;
	Handler handler = new Handler();
	boolean already_queried = false;
	public int iIterationCnt = 0;
	public boolean bExitAdShown = false;
	public boolean bFirstAdClosed = false;
	public static  Menu topMenu=null;
	/**
	 * Copied from the launch intent's "fromNotification" extra and handed once to the next
	 * HomeFragment built by loadHomeFragment, which then clears it.
	 */
	public static String fromNoti = null;
	
	@Override
	public void onStart() {
		// The download broadcast is scheduled on every start; FLAG_CANCEL_CURRENT with request
		// code 0 replaces any PendingIntent left from an earlier start, so the alarm is not
		// stacked.
		super.onStart();
		// schedule the download service broadcast
		if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi"))
		{
			AlarmManager alarmManager = (AlarmManager) cContext
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
			intent.setAction(Constants.strPackageName+"START_DOWNLOAD_SERVICE");
			pending = PendingIntent.getBroadcast(cContext, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// With RTC the trigger value is wall-clock time since the epoch, so 5000 ms is already
			// past and the broadcast fires at once, a single time.
			long repeat = 5000L;
			alarmManager.set(AlarmManager.RTC,repeat, pending);
		}
		else
		{
			
			AlarmManager alarmManager = (AlarmManager) cContext
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
			intent.setAction(Constants.strPackageName+"START_DOWNLOAD_SERVICE");
			pending = PendingIntent.getBroadcast(cContext, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			// Other devices get a repeating broadcast every 100 seconds; the start time 0 on the
			// elapsed-realtime clock is past, so the first one fires immediately and each one may
			// wake the device.
			long repeat = 100 * 1000;
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, repeat, pending);
		}
		
		// Binding and clearing notification id 0 run on a background thread with its own Looper;
		// mConnection records the bound service when the connection arrives.
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run() {
				Looper.prepare();
				Intent intent = new Intent(cContext, NotificationReceiverService.class);
				bindService(intent, mConnection, Context.BIND_AUTO_CREATE);		
				try
				{
					(((NotificationManager)cContext.getSystemService(Context.NOTIFICATION_SERVICE)))
							.cancel(0); 
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			} 
		});
		thread.start(); 
		AudioManager mAudioManager = (AudioManager)cContext.getSystemService(Context.AUDIO_SERVICE);
		// Requests permanent focus on the music stream with the shared AudioFocusChange listener;
		// BackOnSplash gives it up only when the player is playing.
		mAudioManager.requestAudioFocus(audioFocusChange,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(cContext !=null){
		// Flurry ending is skipped after the exit dialog has nulled cContext.
		FlurryAgent.onEndSession(cContext);
		}
		// Unbind from the service
		if (mBound) { 
			unbindService(mConnection);
			mBound = false;
		}
	  }

	 /**
	  * Stores the service instance from NotificationReceiverService.MyBinder and tracks the bound
	  * state that onStop checks.
	  */
	 private ServiceConnection mConnection = new ServiceConnection() { 

	        @Override
	        public void onServiceConnected(ComponentName className,
	                IBinder service) {
	            // cast the IBinder and get the service instance
	        	NotificationReceiverService.MyBinder binder = (NotificationReceiverService.MyBinder) service;
	        	mService = binder.getService();
	            mBound = true;
	        }

	        @Override
	        public void onServiceDisconnected(ComponentName className) {
	            mBound = false;
	        }
	    };
		/**
		 * Posts the song-info notification only while the shared media player is playing;
		 * NotificationHelperFactory is keyed by the current song URL and the helper is kept so
		 * onDestroy and the exit dialog can clear it.
		 */
		public void CreateSongInfoNotitication()
		 {
			
			if(GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying())
			 {
				 // setup song info notification
				 mNotificationHelper = NotificationHelperFactory.getInstance(cContext, Constants.strCurrentSong_URL);
				 // Build and issue the notification.
				 mNotificationHelper.createSongInfoNotification(1000000);
			 }
			 
		 } 
	 
	 /**
	  * Leaves the main screen: gives up audio focus if playing, restores the program list from its
	  * temp copy, saves favourites, then either returns from the favourites view to the home list
	  * or opens SplashActivity.
	  */
	 public void BackOnSplash()
		{
		 AudioManager mAudioManager = (AudioManager)cContext.getSystemService(Context.AUDIO_SERVICE);
		// Release audio focus while playing
		if(GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying())
		{		
		mAudioManager.abandonAudioFocus(audioFocusChange);
		}
		
		if(Constants.astrProgramListSongTemp!= null)
		{
			Constants.astrProgramListSong = Constants.astrProgramListSongTemp;
		}
		
		
		// Favourites are stored as Gson JSON under "FavList" with the count under "FavListsize";
		// onCreate reads "FavList" back with a TypeToken of ArrayList<String[]>, so the element
		// type must stay String[] on both sides.
		if(Constants.Favourite_queue != null){
			SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE); // 0 - for private mode
			//Creating editor to store values to shared preferences
			  SharedPreferences.Editor editor = sharedPreferences.edit();

          //Setting values
			editor.putInt("FavListsize", Constants.Favourite_queue.size());
		   Gson gson = new Gson(); 
	      
		          String json = gson.toJson(Constants.Favourite_queue); 
	
		          if(json != null){
		          editor.putString("FavList", json); }
		          
		          editor.commit();	
		  //save the favourite queue into shared preferences
			}
		// From favourites, back only returns to the home song list and clears the flag; the splash
		// screen is opened on the next back.
		if(Constants.bInFavourite)
		{
			
			callHomeFragment();
			Constants.bInFavourite = false;
		}
		else
		{
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
			// When bSongButton is true the activity stays alive under SplashActivity, so the
			// player and its drawer are kept.
			if(!Constants.bSongButton)
			{
				finish();
			}
		}
		}
		/**
		 * Back steps through states in order: leave search mode first, then close an open player
		 * drawer, and only then leave the screen through BackOnSplash.
		 */
		@Override
		public void onBackPressed() {
			if(topMenu !=null)
			{
				// Hides the second item of the top menu whenever back is pressed, when such a menu
				// has been set.
				topMenu.getItem(1).setVisible(false);
			}
			
			if(Constants.bSearchViewEnable)
			{
				// Same reset as the cross button in setSearchFilter except that the favourites
				// flag is left as it is.
				EditTextSearch.setText("");
				Constants.bSearchViewEnable=false;
				imgIcon.setVisibility(View.VISIBLE);
				customTitleText.setVisibility(View.VISIBLE);
				customOptionImage.setVisibility(View.VISIBLE);
				customSearchImage.setVisibility(View.VISIBLE);
				EditTextSearch.setVisibility(View.GONE);
				customCrosBtn.setVisibility(View.GONE);
			}else if (mainPlayerDrawer.isOpened()) {
				// If the drawer is open back button will close it
				mainPlayerDrawer.close();
			}
			else 
			{			
				BackOnSplash();
			}
		}
		
	/**
	 * Shows the home list, passing HomeFragment's own iPosition rather than this class's, and
	 * marks the first side-list row as checked.
	 */
	public void LaunchFragment()
	{

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		HomeFragment fragment = new HomeFragment();
		ft.replace(R.id.content_frame, fragment);
		// use a bundle to pass information to fragment
		Bundle args = new Bundle();
		args.putString("iPosition", ""+HomeFragment.iPosition);
		fragment.setArguments(args);
		listview.setItemChecked(0, true);
		// Committing with state loss lets the transaction run even after the activity state has
		// been saved.
		ft.commitAllowingStateLoss();	
		
		 Log.e("hot_right_nowtest", "from LaunchFragment");
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// cContext and SplashActivity.context are set before super.onCreate so static helpers can
		// use this activity during setup.
		appExited= false;
		cContext = this;	
		
		SplashActivity.context=this;
		
		super.onCreate(savedInstanceState);
		
		Constants.bAppPause = false;
		
		
		//To set default Uncaught Exception Handler
				Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(cContext));

		
		// The custom title feature has to be requested before setContentView, and the title layout
		// is applied right after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.action_bar_title);
		customTitleText = (TextView)findViewById(R.id.title);
		Constants.displayTitle = customTitleText;
		customHomeImage = (ImageView)findViewById(R.id.homeicon);
		txt_setting_static = (WebView)findViewById(R.id.txt_setting_static);
		customOptionImage = (ImageView)findViewById(R.id.options_btn);
		customgift = (ImageView)findViewById(R.id.gift_image);
		customshare = (ImageView)findViewById(R.id.share_image);
		customOptionImage.setVisibility(View.VISIBLE);
		customSearchImage = (ImageView)findViewById(R.id.searchIcon);
		customCrosBtn=(ImageView)findViewById(R.id.btncross);
		EditTextSearch = (EditText)findViewById(R.id.searchEditText);
		
		imgIcon = (ImageView)findViewById(R.id.homeicon);
		gift_img = (ImageView)findViewById(R.id.gift_image);
		
		customgift.setVisibility(View.VISIBLE);
		
		LayoutInflater li = getLayoutInflater();
		// The toast layout is inflated once here so showToast does not inflate again for each
		// message.
		layout = li.inflate(R.layout.custom_toast,
		                               (ViewGroup)findViewById(R.id.custom_toast_layout));
		
		custom_text = (TextView)layout.findViewById(R.id.custom_toast_message);
		
		
		customHomeImage.setOnClickListener(this);
		customSearchImage.setOnClickListener(this);
		customTitleText.setText(Constants.appName);
		customOptionImage.setOnClickListener(this);
		customgift.setOnClickListener(this);
		// Only when a search item was clicked earlier: mSearchView is static and must already be
		// set, since its platform search button is looked up by the "android:id/search_button"
		// identifier and hidden.
		if(Constants.bSearchViewItemClick){
			int searchIconId = mSearchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
			ImageView searchIcon = (ImageView) mSearchView.findViewById(searchIconId);
				
			searchIcon.setImageResource(R.drawable.search_icon_40x40);
			searchIcon.setVisibility(View.GONE);
			mSearchView.setSuggestionsAdapter(null);
			mSearchView.clearFocus();
			mSearchView.setIconified(true);
		mSearchView.setVisibility(View.VISIBLE);}
		// Keeps the screen on only if music is already playing when the activity is created.
		if(	GenericOnTouchListner.mediaPlayer != null	&& GenericOnTouchListner.mediaPlayer
		.isPlaying())			
		{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		listview = (ListView) findViewById(R.id.listview_drawer);		
		RelativeLayout playerContainer = (RelativeLayout)findViewById(R.id.slidingPlayerContainer);		
		playerContainer.setVisibility(View.VISIBLE);
		
		listview.setSelector(R.drawable.listselector);
		menuadapter = new MenuListAdapter(this);
		listview.setAdapter(menuadapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The adapter's item id, not the row position, picks the screen; see the case values
			// in selectItem.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem((int) id);
			}
		});
		bDownloadTop20=false;
		
		mainPlayerDrawer = (JiveSlidingDrawer) findViewById(R.id.player_sliding_drawer);
		
		mainPlayerDrawer.setOnDrawerOpenListener(new JiveSlidingDrawer.OnDrawerOpenListener() {
			
			// Shows song name and artist in the open drawer and hides the closed handle; the close
			// listener reverses this.
			public void onDrawerOpened() {
				if(mainPlayerDrawer.isOpened())
				{
					mainPlayerDrawer.findViewById(R.id.closed_handle).setVisibility(View.GONE);
					mainPlayerDrawer.findViewById(R.id.songDetailsLayout).setVisibility(View.VISIBLE);
					TextView txtSongName=((TextView)mainPlayerDrawer.findViewById(R.id.songNameonPlaylist));
					TextView txtartistOrAlbumName=((TextView)mainPlayerDrawer.findViewById(R.id.artistOrAlbumName));
					txtSongName.setText(Constants.strCurrentSong_Name);
					txtartistOrAlbumName.setText(Constants.strCurrentSong_Artist_Name);
					player_handle_title.setText(Constants.strCurrentSong_Name);
				}				
			}
		});
		
		mainPlayerDrawer.setOnDrawerCloseListener(new JiveSlidingDrawer.OnDrawerCloseListener() {

			public void onDrawerClosed() {
				if(!mainPlayerDrawer.isOpened())
				{
					mainPlayerDrawer.findViewById(R.id.closed_handle).setVisibility(View.VISIBLE);
					mainPlayerDrawer.findViewById(R.id.songDetailsLayout).setVisibility(View.GONE);	
				}
			}
		} );	
		// One listener serves the play, pause, next, previous, share, download, shuffle,
		// handle-play and repeat buttons; it tells them apart by the view it receives.
		GenericOnTouchListner gol = new GenericOnTouchListner();
		playHandleButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.player_handle_play);
		pauseHandleButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.player_handle_pause);
		player_handle_nextClick = (ImageButton)mainPlayerDrawer.findViewById(R.id.player_handle_nextClick);
		playButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.playBtn);
		pauseButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.pauseBtn);
		nextButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.nextBtn);
		previousButton = (ImageButton)mainPlayerDrawer.findViewById(R.id.prevBtn);
		share = (ImageButton) mainPlayerDrawer.findViewById(R.id.shareIcon);
		download = (ImageButton) mainPlayerDrawer.findViewById(R.id.downloadIcon);
		shuffleIcon = (ImageButton) mainPlayerDrawer
				.findViewById(R.id.shuffleIcon);
		player_handle_title = (TextView) mainPlayerDrawer
				.findViewById(R.id.player_handle_title);
		player_handle_subtitle = (TextView) mainPlayerDrawer
				.findViewById(R.id.player_handle_subtitle);
		repeatnormalplaylist=(ImageButton) mainPlayerDrawer
				.findViewById(R.id.repeatnormalIcon);
		songTotalDurationLabel=(TextView) mainPlayerDrawer
				.findViewById(R.id.songTotalDurationLabel);
		
		playButton.setOnTouchListener(gol);	
		pauseButton.setOnTouchListener(gol);	
		nextButton.setOnTouchListener(gol);	
		previousButton.setOnTouchListener(gol);	
		share.setOnTouchListener(gol);	
		download.setOnTouchListener(gol);	
		shuffleIcon.setOnTouchListener(gol);	
		playHandleButton.setOnTouchListener(gol);	
		repeatnormalplaylist.setOnTouchListener(gol);
		
		// SERVERURL holds the server menu JSON used by setOptionMenu; it stays null until
		// something stores it.
		SharedPreferences sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE); // 0 - for private mode
		  serverMenuJson = sharedPreferences.getString("SERVERURL", null);
		  SharedPreferences sharedPreferences1 = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE); // 0 - for private mode
      	 Gson gson = new Gson(); 
     	String json = sharedPreferences1.getString("FavList", null);
     	
     	 // TypeToken keeps the generic element type that Gson would lose to erasure when reading
     	 // the list back.
     	 Type type = new TypeToken<ArrayList<String[]>>() {}.getType();
        if (json != null) {
        	Constants.Favourite_queue = gson.fromJson(json, type);
        }
		  
		  Constants.iCurrentList = Constants.iSongList;
			 
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			fromNoti = extras.getString("fromNotification");
			
		}
		
		// A launch from a song notification sets that song as current, adds it to the queue, opens
		// the home list and starts playback; phone listening and the normal home load are skipped
		// on this path.
		if(getIntent() != null && getIntent().getStringArrayExtra("FromNotificationSongURL") != null)
		{
			String[] songDetails = getIntent().getStringArrayExtra("FromNotificationSongURL");
			// Each song is a String[] whose slots are picked by Constants indexes such as SONG_URI
			// and SONG_TITILE.
			String songURL = songDetails[Constants.SONG_URI];
			SetCurrentSong(songDetails);
			Constants.player_queue.add(songDetails);
			Constants.bSongButton=true;
			callHomeFragment(); 
			firePlayButtonTouch(songURL);
		}
		else
		{
			TypedValue tv = new TypedValue();
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			{
			    // Converts the theme's action bar size from its complex dimension to pixels for
			    // the current display.
			    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
			}
			wht = new WhitePhoneStateListener();
			telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telManager.listen(wht, PhoneStateListener.LISTEN_CALL_STATE);
	
			// "true" sets bSongButton so the home list opens in song mode.
			loadHomeFragment("true"); 
		}
		if(extras != null && extras.getString("noti_item_id") != null)
			NotificationFragment.openAlbum(extras.getString("noti_item_id"));
	}

	/**
	 * Clears the song notification; the shared player is stopped and released only when it is
	 * playing, and otherwise stays as it is.
	 */
	@Override
	public void onDestroy() {	                                     
		super.onDestroy();  		
		if(mNotificationHelper != null)
		mNotificationHelper.clearNotification();
		 if(GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying()){
		GenericOnTouchListner.mediaPlayer.stop(); 
       GenericOnTouchListner.mediaPlayer.release();
       GenericOnTouchListner.mediaPlayer = null;}
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	/**
	 * Static so other screens can reload the home list through cContext; any value other than
	 * "true", compared without case, clears bSongButton.
	 */
	public static void loadHomeFragment(String strSongButton)
	{		
		System.out.println("In splash from HomeF noti data");
		if(strSongButton.equalsIgnoreCase("true"))
		
		{
			Constants.bSongButton=true;
		}
		else{
			Constants.bSongButton=false;
		}
			FragmentTransaction ft = ((Activity) cContext).getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			HomeFragment fragment = new HomeFragment();
			ft.replace(R.id.content_frame, fragment);
			// use a bundle to pass information to fragment
			Bundle args = new Bundle();
			// fromNoti is consumed by the first fragment built after it is set and then cleared so
			// later reloads do not repeat it.
			if (fromNoti != null) {
				args.putString("fromNotification", fromNoti);
				fromNoti=null;
			}
			Constants.iCurrentList = Constants.iSongList;
			args.putString("iPosition", ""+iPosition);
			if(strSongButton!=null)
			{
				args.putString("strSongButton",strSongButton);
			}
			
			fragment.setArguments(args);
			// for SearchList
			arrArtist_detials = null;
			
			ft.commitAllowingStateLoss();
			
	}
	
	 
		/**
		 * Plays the given song: closes the wallpaper or video screen if it launched the request,
		 * adds the song to the queue if missing, and either toggles the current song or switches
		 * to the new one.
		 */
		public static  void PlaySong(String[] arrSongDetail)
		{
			mainPlayerDrawer.setVisibility(View.VISIBLE);
			//checking the call from wallpaperGallery
			
			if(Wallpaper_Gallery.mContext !=null && Constants.bWallButton){
				((Activity)Wallpaper_Gallery.mContext).finish();
				 loadHomeFragment("true");
			}
			
			//checking the call from videoList
			if(VideoActivity.cContext != null && Constants.bVideoButton)
			{
				((Activity)VideoActivity.cContext).finish();
				loadHomeFragment("true");
			}
			
			if(CommonMethods.CheckSongExistsinPlayerQueue(arrSongDetail)==false){
			// add the song to the player queue if it is not there yet
			Constants.player_queue.add(arrSongDetail);
			CommonMethods.addtoPlayerQue(cContext, arrSongDetail);
			}
			  	
			//set song to mini player
				
			songTotalDurationLabel.setText(arrSongDetail[Constants.SONG_DURATION]);
			CommonMethods.setBackgroundImage(songTotalDurationLabel, arrSongDetail[Constants.IMAGE_URI2],songTotalDurationLabel.getContext());
			
			// Same song as current: the visible button decides the action, so a visible play
			// button resumes and a visible pause button pauses; without a player the song is
			// started fresh.
			if(Constants.strCurrentSong_URL.equalsIgnoreCase(arrSongDetail[Constants.SONG_URI].toString())){
				if(GenericOnTouchListner.mediaPlayer != null){
					if(playButton.getVisibility() == View.VISIBLE){
					GenericOnTouchListner.playButtonClick(playButton);
					}
					else{
						GenericOnTouchListner.pauseButtonClick(pauseButton);
					}
				}
				else{
					firePlayButtonTouch(arrSongDetail[Constants.SONG_URI].toString());
				}
			}else{
				SetCurrentSong(arrSongDetail);
				firePlayButtonTouch(arrSongDetail[Constants.SONG_URI].toString());
			}
			
			// Ensures the home list is in song mode after playing from another list.
			if(Constants.bSongButton == false)
			{
				loadHomeFragment("true");
			}
			
		}
		/**
		 * Restores the queue from the database and, when it has at least one entry, shows the
		 * drawer with the first song as current; any failure is only logged.
		 */
		public static void LoadPlayerQueue(){
			
			CommonMethods.GetPlayerQueueFromDatabase(cContext);
		
	    	try{
	    		if(Constants.player_queue.size()>0){
	    		
	    		mainPlayerDrawer.setVisibility(View.VISIBLE);
	    		SetCurrentSong();
	    		setMiniPlayer();
	    				
	    		}
	    	}catch (Exception e) {
	    		e.printStackTrace();
			}
	   
			
			
		}
	
		/**
		 * Copies one song's fields into the Constants current-song fields; the download button's
		 * tag keeps the whole array so a download knows which song it refers to.
		 */
		public static void SetCurrentSong(String[] arrSongDetail)
		{  
			
			Constants.strCurrentSong_Name = arrSongDetail[Constants.SONG_TITILE].toString();
				Constants.strCurrentSong_URL = arrSongDetail[Constants.SONG_URI].toString();
				Constants.strCurrentSong_Thumbnail_URL=arrSongDetail[Constants.IMAGE_URI].toString();
			Constants.strCurrentSong_Artist_Name = arrSongDetail[Constants.ARTIST_NAME].toString();
			Constants.strCurrentSong_Duration=arrSongDetail[Constants.SONG_DURATION].toString();
			Constants.strCurrentSong_Panel_URL=arrSongDetail[Constants.IMAGE_URI2];
				download.setTag(arrSongDetail);
						
		}
		/**
		 * Same as the one-argument version but always takes the first queue entry, so the queue
		 * must not be empty; LoadPlayerQueue checks this before calling.
		 */
		public static void SetCurrentSong()
		{  
			
			
			Constants.strCurrentSong_Name = Constants.player_queue.get(0)[Constants.SONG_TITILE].toString();
			Constants.strCurrentSong_URL = Constants.player_queue.get(0)[Constants.SONG_URI].toString();
			Constants.strCurrentSong_Thumbnail_URL=Constants.player_queue.get(0)[Constants.IMAGE_URI].toString();
			Constants.strCurrentSong_Artist_Name = Constants.player_queue.get(0)[Constants.ARTIST_NAME].toString();
			Constants.strCurrentSong_Duration=Constants.player_queue.get(0)[Constants.SONG_DURATION].toString();
			Constants.strCurrentSong_Panel_URL=Constants.player_queue.get(0)[Constants.IMAGE_URI2].toString();
				download.setTag(Constants.player_queue.get(0));
						
		}

		/**
		 * Refreshes the drawer labels, duration and panel image from the current-song fields and
		 * tags both play buttons with the current URL without starting playback.
		 */
		private static void setMiniPlayer() {
			
			((TextView)mainPlayerDrawer.findViewById(R.id.songNameonPlaylist)).setText(Constants.strCurrentSong_Name);		
			((TextView)mainPlayerDrawer.findViewById(R.id.artistOrAlbumName)).setText(Constants.strCurrentSong_Artist_Name );
			player_handle_title.setText(Constants.strCurrentSong_Name);
			player_handle_subtitle.setText(Constants.strCurrentSong_Artist_Name);
			playButton.setTag(Constants.strCurrentSong_URL.toString());
			songTotalDurationLabel.setText(Constants.strCurrentSong_Duration);
			CommonMethods.setBackgroundImage(songTotalDurationLabel, Constants.strCurrentSong_Panel_URL, songTotalDurationLabel.getContext());
			playHandleButton.setTag(Constants.strCurrentSong_URL.toString());
		}
		
		/**
		 * The URL is set as the play button's tag before the touch, since the listener reads the
		 * tag to know what to play.
		 */
		public static void firePlayButtonTouch(String strTag)
		{
			((TextView)mainPlayerDrawer.findViewById(R.id.songNameonPlaylist)).setText(Constants.strCurrentSong_Name);		
			((TextView)mainPlayerDrawer.findViewById(R.id.artistOrAlbumName)).setText(Constants.strCurrentSong_Artist_Name);
			
			player_handle_title.setText(Constants.strCurrentSong_Name);
			player_handle_subtitle.setText(Constants.strCurrentSong_Artist_Name);
			CommonMethods.setBackgroundImage(songTotalDurationLabel, Constants.strCurrentSong_Panel_URL, playButton.getContext());
			playButton.setTag(strTag);
			 if(mainPlayerDrawer.getVisibility() != View.VISIBLE)
				mainPlayerDrawer.setVisibility(View.VISIBLE);
			
			 	// After a song is removed from the queue the player is paused instead of started,
			 	// and the one-shot flag is reset.
			 	if(SongListAdapter.bFromRemoveSongfromQ)
			 	{
			 		firePuaseButtonTouch();
			 		SongListAdapter.bFromRemoveSongfromQ=false;
			 	}
			 	else
			 	{			 		
			 		// A synthetic ACTION_DOWN at coordinates 0,0 makes GenericOnTouchListner start
			 		// playback as if the user had touched play.
			 		playButton.dispatchTouchEvent(MotionEvent.obtain(
			 				SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100,
			 				MotionEvent.ACTION_DOWN, 0, 0, 0));
			 	}
			
		}
		
		/**
		 * Pauses the shared player and swaps both pause buttons for the play buttons; the
		 * "Running" tag is set on the pause buttons.
		 */
		public static void firePuaseButtonTouch()
		{
			if(GenericOnTouchListner.mediaPlayer!=null)
			{
			GenericOnTouchListner.mediaPlayer.pause();
			pauseButton.setTag("Running");
			pauseHandleButton.setTag("Running");	
			playButton.setVisibility(View.VISIBLE);
			playHandleButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			pauseHandleButton.setVisibility(View.GONE);
			}
		}
		@Override
		public void onPause() {
			// handlerWait is set to 1 here and back to 0 in onResume, so HomeFragment can tell
			// when the screen is in the background.
			HomeFragment.handlerWait=1;
			if(GenericOnTouchListner.mediaPlayer != null)
			{
				// The playing state is saved before pausing so other code can tell whether music
				// was running when the app left the foreground.
				if(GenericOnTouchListner.mediaPlayer.isPlaying())
				{
					mediaplayerisplaying=true;
				}
				else
				{
					mediaplayerisplaying=false;
				}
			}
			Constants.bAppPause = true;
			isPause = true;
			isOnResume=false;

			// Call-state events are not received while paused; onResume registers the listener
			// again.
			if (telManager != null)
				telManager.listen(wht, PhoneStateListener.LISTEN_NONE);
				
			// A pause caused by sharing from the player keeps isViewOn unchanged; any other pause
			// clears it.
			if(Constants.bShareFromPlayer)
			{ 
				super.onPause();
				Constants.bShareFromPlayer = false;

			}
			else	
			{ 
				isViewOn=false;
				super.onPause();
			}
			
			// Leaving the app while music plays posts the song-info notification so playback stays
			// visible.
			if(GenericOnTouchListner.mediaPlayer!=null){
			if(GenericOnTouchListner.mediaPlayer.isPlaying())
			{			
			CreateSongInfoNotitication();
				
			} }


		}
		@Override
		public void onResume() {
		if(cContext==null){
			
			 Intent intent = new Intent();

             intent.setAction("com.sonymusic.christmas_songs.START_APP");

             pending = PendingIntent.getBroadcast(cContext, 0, intent,
                     PendingIntent.FLAG_CANCEL_CURRENT);
		}
		else{
			
			HomeFragment.handlerWait=0;
			super.onResume();
			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				String fromNoti = extras.getString("fromNotification");
				// A resume from a song notification plays that song: the same song with an
				// existing player is only resumed, and a different song is made current and
				// started.
				if(fromNoti !=null && extras.getStringArray("noti_songDetails") != null)
				{
					String[] songDetails = extras.getStringArray("noti_songDetails");
					String songURL = songDetails[Constants.SONG_URI];
					if(GenericOnTouchListner.mediaPlayer != null && Constants.strCurrentSong_URL.equalsIgnoreCase(songDetails[Constants.SONG_URI].toString()))
					{

						if(!GenericOnTouchListner.mediaPlayer.isPlaying())
						{
							GenericOnTouchListner.mediaPlayer.start();
						}
					}else{
					SetCurrentSong(songDetails);
					Constants.bSongButton=true;
					callHomeFragment();
					firePlayButtonTouch(songURL);
					}
					// played once; a later resume keeps what the user plays since
					getIntent().removeExtra("noti_songDetails");
				}
			}
			isOnResume=true;
			Constants.bAppPause = false;
			
			isViewOn=true;
			
			if (telManager != null)
				telManager.listen(wht, PhoneStateListener.LISTEN_CALL_STATE);
			
			// Removes the notification with id 100000021 once the user is back in the app.
			NotificationManager notifMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);    
			notifMgr.cancel(100000021);
			isPause = false;
			// A new SeekBarHandler task is started on each resume.
			SeekBarHandler sbh = new SeekBarHandler();
			sbh.execute();
		}
		}
	
		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			
		}
	   
		/**
		 * Rebuilds the content frame from a side-list id: 0 home list, 6 notifications, 7 player
		 * queue, 10 pre-home page; any other id only resets the browsing state and player
		 * visibility.
		 */
		public void selectItem(int position) {
		
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			// Clears loaded-song, album, artist and search state so the new screen starts from its
			// top level.
			Constants.bSongs_Loaded = false;
			Constants.iAlbumState =-1;
			Constants.iArtistState =-1;
			Constants.bSearchView= false;	
			// The player container and drawer are shown only when the queue has songs.
			if(Constants.player_queue.size()>0){
			((Activity) cContext).findViewById(R.id.slidingPlayerContainer).setVisibility(View.VISIBLE);
			mainPlayerDrawer.setVisibility(View.VISIBLE);
			}
			
			switch (position) {
			case 0:	// home fragment				
				HomeFragment fragment = new HomeFragment();
				ft.replace(R.id.content_frame, fragment);
				// use a bundle to pass information to fragment
				Bundle args = new Bundle();
			Constants.iCurrentList = Constants.iSongList;
				args.putString("iPosition", ""+iPosition);
				fragment.setArguments(args);
				ft.commitAllowingStateLoss();
				// the icons the program lists hid, and their share icon
				customSearchImage.setVisibility(View.VISIBLE);
				customOptionImage.setVisibility(View.VISIBLE);
				customshare.setVisibility(View.GONE);
				break;
			case 6: // notification list
				NotificationFragment notificationFragment = new NotificationFragment();
				// 99 marks the notification and queue screens, which do not use the song list.
				Constants.iCurrentList = 99;
				ft.replace(R.id.content_frame, notificationFragment);
				ft.commitAllowingStateLoss();
				break;
			case 7: // players queue
				PlayerQueueFragment playerQueueFragment = new PlayerQueueFragment();
				Constants.iCurrentList = 99;
				ft.replace(R.id.content_frame, playerQueueFragment);
				ft.commitAllowingStateLoss();
				break;
				
			case 10:// pre home fragment	
				// Case 10 uses its own transaction; the outer one is left uncommitted.
				final FragmentTransaction ft1 = getFragmentManager().beginTransaction();
				ft1.addToBackStack(null);
				PreHomePage fragmentPreHomp = new PreHomePage();
				ft1.replace(R.id.content_frame, fragmentPreHomp);
				ft1.commitAllowingStateLoss();
			    break;
			      
			}
			
			Log.e("hot_right_nowtest", "from selectitem");
	}
		
	/**
	 * Same as case 0 of selectItem without changing the title bar icons.
	 */
	private void callHomeFragment() 
	{ 
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		HomeFragment fragment = new HomeFragment();
		ft.replace(R.id.content_frame, fragment);
		// use a bundle to pass information to fragment
		Bundle args = new Bundle();
		Constants.iCurrentList = Constants.iSongList;
		args.putString("iPosition", ""+iPosition);
		fragment.setArguments(args);
		ft.commitAllowingStateLoss();
		Log.e("hot_right_nowtest", "from callHomeFragment");	
	}
		public static void cancelAlarm() {

			if(cContext ==null){
	
			}
		}
		
		/**
		 * Returns only leaf views, recursing into each ViewGroup without adding the group itself;
		 * for a layout holding a TextView and a LinearLayout with two TextViews it returns the
		 * three TextViews.
		 */
		public List<View> getAllChildren(ViewGroup vg) {
			ArrayList<View> result = new ArrayList<View>();
			for (int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				
				if (child instanceof ViewGroup) {
					 result.addAll(getAllChildren((ViewGroup)child));
				}
				else {
					result.add(child);
				}
			}
			return result;
		}
		/**
		 * Shows the buy dialog for a song; BUY starts the payment through purchaseSong1 and both
		 * buttons report the choice to the server with an online flag.
		 */
		public static void purchaseSong(final String[] strData)
		{
			 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cContext);
			 final AlertDialog alertDialog = alertDialogBuilder.create();
			  // The dialog is shown first and its content replaced afterwards; findViewById then
			  // finds the custom layout's views.
			  alertDialog.show();
			 alertDialog.setContentView(R.layout.dialog_with_title_fortumo);
			 TextView dialog_message_title = (TextView)alertDialog.findViewById(R.id.dialogTitle_purchase);			
			 TextView dialog_message = (TextView)alertDialog.findViewById(R.id.dialog_message);
			 TextView dialog_message1 = (TextView)alertDialog.findViewById(R.id.dialog_message1);
			 WebView txt_setting_static = (WebView)	alertDialog.findViewById(R.id.txt_fortumo_static);
			 
			 // Keeps at most 25 title characters and always adds "..." after them: a 30-character
			 // title shows its first 25, a 10-character title shows all 10.
			 int iLength = strData[Constants.SONG_TITILE].length();
			 if(iLength>25)
				 iLength =25;
			 
			 dialog_message_title.setText("Buy "+'"'+strData[Constants.SONG_TITILE].substring(0, iLength)+"..."+'"'+" Song");
				
				final Button postiveBtn = (Button) alertDialog.findViewById(R.id.positiveButton);
				final Button nigativeBtn = (Button) alertDialog.findViewById(R.id.negativeButton);
				
				dialog_message.setSingleLine(false);
				dialog_message.setText(Html.fromHtml("&#8226; " +
						"Download High Resolution 320Kbps CD Quality Audio Song."));
				dialog_message1.setText(Html.fromHtml("&#8226;"+"Own MP3 File and share with your friends @30.00 INR"));
					
					txt_setting_static.loadData(Constants.fortumoAlertMsg, "text/html", "UTF-8");
				 
			 
			 
			 postiveBtn.setText("BUY");
			 	nigativeBtn.setText("LATER");

				 
				 nigativeBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							// Code 4 records LATER; the last argument is 1 when the network is up
							// and 0 when it is not.
							if(Utilities.isNetworkAvailable(cContext))
							{
								CommonMethods.UpdateBuyAndLaterOnServer(4,strData[Constants.SONG_TITILE],1,cContext);
							}else
							{
								CommonMethods.UpdateBuyAndLaterOnServer(4,strData[Constants.SONG_TITILE],0,cContext);
							}
						}
					});
				
				postiveBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try
						{
						// Offline, BUY only shows the network alert and reports nothing; online it
						// starts the payment and then reports code 5.
						if (!Utilities.isNetworkAvailable(cContext)) {	
							CommonMethods.openNetworkAlert(cContext);
							
						} else {
							purchaseSong1(strData);
							
							if(Utilities.isNetworkAvailable(cContext))
							{
								CommonMethods.UpdateBuyAndLaterOnServer(5,strData[Constants.SONG_TITILE],1,cContext);
							}else
							{
								CommonMethods.UpdateBuyAndLaterOnServer(5,strData[Constants.SONG_TITILE],0,cContext);
							}
							alertDialog.dismiss();
							
						}
						}catch (Exception e) {
							e.printStackTrace();
							alertDialog.dismiss();
						}
					}
				});
		}
		/**
		 * Builds a payment request with the service id and secret from Constants and dispatches
		 * it.
		 */
		public static void purchaseSong1(String[] strData)
		{
			// create a new PaymentRequestBuilder
			PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();

			// Set required parameters
			builder.setService(Constants.fortumoserviceId, Constants.fortumoinAppSecret);
			builder.setDisplayString(Constants.appName);
			// product name = app id padded to 4 digits + IMEI + track id padded to 8 digits
			builder.setProductName(String.format("%4s", Constants.appid).replace(" ", "0")+Utilities.getIMEINumber(cContext)+String.format("%8s",strData[Constants.TRACK_ID]).replace(" ", "0"));
			builder.setType(0);
			builder.setIcon(R.drawable.noti_icon);
			
			// Generate PaymentRequest
			PaymentRequest pr = builder.build();

			// Dispatch PaymentRequest
			makePayment(pr);
			
			
		}
		
		/**
		 * REQUEST_CODE lets onActivityResult recognise the result of this payment screen.
		 */
		protected static void makePayment(PaymentRequest payment) {  
		    ((Activity) cContext).startActivityForResult(payment.toIntent(cContext), REQUEST_CODE);
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			

		    // Only payment results are handled here and then not passed to super; a cancelled or
		    // empty result does nothing.
		    if (requestCode == REQUEST_CODE) {

		        if (data != null && resultCode == RESULT_OK) {

		            PaymentResponse response = new PaymentResponse(data);
		            switch (response.getBillingStatus()) {

		            case 1: // pending
		            		showToast("Sorry, Payment transaction is in pendig state.Please wait.. ");
	
		                break;

		            case 2: // success
		            	
		            	// PaymentSuccess is set before FrtmDownldSong is called.
		            	Constants.PaymentSuccess =1;
		            	CommonMethods.FrtmDownldSong(cContext);
		            
		                break;

		            case 3: // insufficient balance
		            	showToast("Sorry, there is insufficient balance to buy this song.");
		                break;
		                default:
		                	break;
		            }
		        }
		       
		    } else {  
		        super.onActivityResult(requestCode, resultCode, data);
		    }
		}
		
		/**
		 * Shows the favourites from the database as the song list and replaces the player queue in
		 * the database with them; with no favourites it only shows a toast.
		 */
		public static void GoToFavoritePage(){
			
			mainPlayerDrawer.close();
			customgift.setVisibility(View.GONE);
			
			final String[][] data = CommonMethods.getFavouritSongsFromDB(cContext);
			
			if(data != null && data[0] != null && !data[0].equals("")){
				if(customTitleText != null){
					customTitleText.setText("Favourite");				
				}
					
			
			Constants.bInFavourite = true;
			// This listener returns false, so touches go on to the list's normal handling in place
			// of any earlier listener.
			HomeFragment.lv_SongList.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
				customHomeImage.setImageResource(R.drawable.home_normal);
				// The database queue is cleared, then each favourite that
				// CheckSongExistsinPlayerQueue reports absent is added to the in-memory queue.
				CommonMethods.ClearPlayerQueueFromDatabase(cContext);
				for (int i = 0; i < data.length; i++) {
				
					if (CommonMethods.CheckSongExistsinPlayerQueue(data[i])== false) {
					Constants.player_queue.add(data[i]);
					}
				}
				
				SongListAdapter.btn_favSong.setImageResource(R.drawable.home_normal);
				SongListAdapter.btn_favSong.setVisibility(View.GONE);
				CommonMethods.CallFavoriteSongListAdapter(cContext, data);
			}
			else{
				Toast.makeText(cContext, "No songs in Favourite...", Toast.LENGTH_SHORT).show();
			}
			
		} 

		@Override
		public void onClick(View v) {
			// Dispatches title bar clicks: home leaves the screen, search opens the filter field,
			// options opens the popup, and the gift icon opens MoreApps.
			switch (v.getId()) {
			case R.id.homeicon:
				if(Constants.bVideoButton)
				{
					Constants.bVideoButton = true;
				}
				BackOnSplash();
				if(Constants.bInFavourite)
				{
					callHomeFragment();
					Constants.bInFavourite = true;
					BackOnSplash();
				}
				break;
			case R.id.searchIcon:
				setSearchFilter();
				break;
			case R.id.options_btn:
				setOptionMenu();
				break;
			case R.id.gift_image:
				Intent intent = new Intent(this, MoreApps.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

		// create option menu
		public void setOptionMenu()
		{

			LayoutInflater inflater = getLayoutInflater();

			// The popup is anchored to the options icon and uses the queue menu in favourites,
			// otherwise the main menu.
			popup = new PopupMenu(this, customOptionImage);
			
			if(Constants.bInFavourite)
				popup.getMenuInflater().inflate(R.menu.playerqueue_popup, popup.getMenu());
			else
				popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
			
		     // A LayoutInflater factory can only be set once, so MenuColorFix is installed only
		     // when none is set.
		     if(inflater.getFactory() == null)
		    	 inflater.setFactory(new MenuColorFix());
		     
			Menu menu = popup.getMenu();
			if(serverMenuJson!=null){
				try {
					
					jsonArray = new JSONArray(serverMenuJson);
							
							// Each usable server entry becomes an item whose id is its array index
							// and whose order is index plus one; entries with an empty url or a
							// title starting with "More" are skipped. A missing key throws and
							// ends the loop, leaving later entries out.
							for(int i=0; i<jsonArray.length();i++)
							{
								jsonObject = jsonArray.getJSONObject(i);
								
								String title = jsonObject.getString("title");
								String urls = jsonObject.getString("url");
								if(urls==null || urls.equals("") || title.startsWith("More")){
									
								}
								else{
								menu.add(0, i, i+1, title);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
			}
			
			  popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			  public boolean onMenuItemClick(MenuItem item) {
				  
				  // The fragment in the content frame is checked each time because the menu can be
				  // opened from any screen.
				  Fragment frag = getFragmentManager().findFragmentById(R.id.content_frame);
				  // the notifications and queue screens have no song list
				  HomeFragment homeFragment = frag instanceof HomeFragment ? (HomeFragment)frag : null;
			    switch (item.getItemId()) {
			  case R.id.menu_fSongs:  
			      
          GoToFavoritePage();
			        
				break;   
				case R.id.menu_playnow:	
						
						// When the favourites queue is cleared, the empty-favourites notice
						// replaces the album details.
						if(CommonMethods.ClearFavQFromDataBase(cContext)==true) {	
							HomeFragment.ll_AlertOf_fav_Songs.setVisibility(View.VISIBLE);
							HomeFragment.album_details_layout.setVisibility(View.GONE);
							
						}
						
					break;
				
				case R.id.menu_download_all:
					if(homeFragment != null)
					homeFragment.downloadSong();
					break;
					
				case R.id.menu_album_play_all:
					if(homeFragment != null)
					homeFragment.PlayAll(homeFragment.album_btnPlayAll);
					break;
					
				case R.id.menu_rate_us:
					GoToRateUsPage();
					break;
					
				case R.id.menu_about_us:
					GoToAboutUsPage();
					break;
					
				default:
					
					// Server items reach this branch; their id is the index into jsonArray, so an
					// entry skipped at position 0 and kept at position 1 has id 1 and opens entry
					// 1 in PrivacyPolicy.
					if (!Utilities.isNetworkAvailable(cContext)) {	
						showToast("You are offline");
						
					} else {
					int pos =	item.getItemId();
					
					try
					{				
						jsonObject = jsonArray.getJSONObject(pos);
						
							String title = jsonObject.getString("title");
						String urls = jsonObject.getString("url");
						
							Intent intent = new Intent(MainActivity.this, PrivacyPolicy.class);
							intent.putExtra("MENUNAME", title);
							intent.putExtra("MENUURL", urls);
							startActivity(intent);
						
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
					}break;
					
		           }
			    // Every item is reported as handled.
			    return true;
			  }
			});

			popup.show();
		}

		
		
		//create search filter
		public void setSearchFilter(){
			
			// Search mode hides the home, title, options and search icons and shows the text field
			// and cross button; back or the cross restores them.
			Constants.bSearchViewEnable=true;
			imgIcon.setVisibility(View.GONE);
			customTitleText.setVisibility(View.GONE);
			customOptionImage.setVisibility(View.GONE);
			customSearchImage.setVisibility(View.GONE);
			customCrosBtn.setVisibility(View.VISIBLE);
			EditTextSearch.setVisibility(View.VISIBLE);
			
			EditTextSearch.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Text is lowercased with the device locale before filtering.
					String text = EditTextSearch.getText().toString()
							.toLowerCase(Locale.getDefault());
					
					Fragment frag = getFragmentManager().findFragmentById(R.id.content_frame);
					// Filtering applies only while HomeFragment is in the content frame;
					// favourites are read again from the database on each change, otherwise the
					// main list data is filtered once loaded.
					if (frag instanceof HomeFragment)
					{
					     if(Constants.bInFavourite)      
					     {
					    	 final String[][] data = CommonMethods.getFavouritSongsFromDB(cContext);
					    	 CommonMethods.filter(text, MainActivity.this, data,  HomeFragment.lv_SongList,HomeFragment.strListTitle,HomeFragment.iPosition);
					     }
					    else if(HomeFragment.data != null)
					    {
					    	 CommonMethods.filter(text, MainActivity.this, HomeFragment.strArrMainData,  HomeFragment.lv_SongList,HomeFragment.strListTitle,HomeFragment.iPosition);
					    }
					   
					    	
					}

				}
			});
			
			customCrosBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					EditTextSearch.setText("");
					Constants.bSearchViewEnable=false;
					// Closing search with the cross also leaves favourites mode, unlike the back
					// button.
					Constants.bInFavourite = false;
					imgIcon.setVisibility(View.VISIBLE);
					customTitleText.setVisibility(View.VISIBLE);
					customOptionImage.setVisibility(View.VISIBLE);
					customSearchImage.setVisibility(View.VISIBLE);
					EditTextSearch.setVisibility(View.GONE);
					customCrosBtn.setVisibility(View.GONE);
					
				}
			});
			
		}

		// exit confirmation dialog
		public void openAlert()
		{
			// Confirms leaving the app; the negative button resets bExitAdShown so the exit flow
			// can run again.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			alertDialog.setContentView(R.layout.dialog_with_title_text_twobtns);
			Button postiveBtn = (Button) alertDialog.findViewById(R.id.positiveButton);
			Button nigativeBtn = (Button) alertDialog.findViewById(R.id.negativeButton);
			
			nigativeBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					bExitAdShown = false;
				}
			});
			
			postiveBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isViewOn = false;
					// Stops and releases the player, finishes the splash screens and this
					// activity, then clears the static contexts so later static code sees no live
					// activity.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try
							{
								if(mNotificationHelper != null)
								{
									mNotificationHelper.clearNotification();
								}
								if(GenericOnTouchListner.mediaPlayer != null)
								{
									GenericOnTouchListner.mediaPlayer.stop();
									GenericOnTouchListner.mediaPlayer.release();
									GenericOnTouchListner.mediaPlayer = null;
								}
								alertDialog.dismiss();
								appExited = true;
								if(MainSplash.context != null)
								{
									((Activity)MainSplash.context).finish();
								}
								if(SplashActivity.context != null)
								{
									((Activity)SplashActivity.context).finish();
								}
								if(cContext != null)
								{
									((Activity)cContext).finish();
								}
								cContext = null;
								MainSplash.context = null;
								// When online, the exit ad screen is opened after the others are
								// finished.
								if(Utilities.isNetworkAvailable(MainActivity.this))
								{
									Intent it = new Intent(MainActivity.this, LoadExitInter_Ad.class);
									startActivity(it);
									finish();
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			});
		}

		public void showToast(String toast_message) {
			Toast toast = new Toast(cContext);
			toast.setDuration(Toast.LENGTH_SHORT);
			// Bottom of the screen, 80 pixels up.
			toast.setGravity(Gravity.BOTTOM, 0, 80);   
			
			custom_text.setText(toast_message);
			toast.setView(layout);
			toast.show();
		}

		private void GoToAboutUsPage() {
			Intent it = new Intent(this,
					AboutUs.class);
			startActivity(it);
		}
		private void GoToRateUsPage() {
		     
			if (Utilities.isNetworkAvailable(this))
			{
				try
				{ 
					// Opens the store page through the market scheme and falls back to
					// Constants.strShorURL in a browser when no app can handle it.
					startActivity(new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("market://details?id=com.zenlelia.venus.shahrukhan_hits")));}
				catch (ActivityNotFoundException e)
				{ 
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.strShorURL)));
				}
			}
				else
				{
					showToast("You are offline");
				} 
			}
		
		/**
		 * Inflater factory that restyles popup menu rows: it creates the internal list menu item
		 * view itself and, once it has its children, sets the popup background and makes every
		 * leaf TextView white at size 15.
		 */
		class MenuColorFix implements LayoutInflater.Factory {
		    @Override
		    public View onCreateView(String name, final Context context, AttributeSet attrs) {
		       // Only this internal class name is handled; returning null for others lets the
		       // inflater create them normally.
		       if (name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView"))
				try {
					
					Class<? extends ViewGroup> c = context.getClassLoader().loadClass(name).asSubclass(ViewGroup.class);
					// Uses the (Context, AttributeSet) constructor through constructorSignature.
					Constructor<? extends ViewGroup> constructor = c.getConstructor(constructorSignature);
					
					final ViewGroup view = constructor.newInstance(context, attrs);
					Handler mHandler = new Handler();
					// Posted so the styling runs after the row's children have been inflated;
					// earlier, getAllChildren would find no text views.
					mHandler.post(new Runnable() {

					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						try{
						view.setBackgroundColor(context.getResources().getColor(R.color.popup_bg));
							List views = getAllChildren(view);
							for (int i = 0; i < views.size(); i++) {

									
								 if (views.get(i) instanceof TextView) {
									View object =  (View) views.get(i);
									((TextView) object).setTextColor(Color.WHITE);
									((TextView) object).setTextSize(15);

								}}}catch (Exception e) {}}
						});
					
					// Any failure in creating the view falls through to null, so the row is
					// created normally without the styling.
					return view;

				} catch (Exception e) {}
		        
		        return null;
		    }
		}
		
}
