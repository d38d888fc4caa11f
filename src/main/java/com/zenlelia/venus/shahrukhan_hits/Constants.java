package com.zenlelia.venus.shahrukhan_hits;

import java.util.ArrayList;

import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Values shared by the whole app: the column indexes of the String[] rows passed between the
 * database, the JSON readers and the lists, status codes and broadcast actions, configuration
 * strings, and the current state of the player and the screens.
 */
public class Constants {

	// Song row. The order is the column order of the song selects:
	// song_title, artist_name, image_uri, song_uri, duration, panelimg_uri, youtube_uri, trackId.
	public static final int SONG_TITILE = 0;
	public static final int ARTIST_NAME = 1;
	public static final int IMAGE_URI = 2;
	public static final int SONG_URI = 3;
	public static final int SONG_DURATION = 4;
	public static final int IMAGE_URI2 = 5;
	public static final int YOUTTUBE_URI = 6;
	/**
	 * A song row built as a fallback in DownloadSongsAndImages has only 8 slots (0 to 7), so the
	 * extended columns below are absent from such a row.
	 */
	public static final int TRACK_ID = 7;
	// Extended song columns: seqno, promotitle, service_id, inapp_secret.
	public static final int SEQ_NUMBER = 8;
	public static final int PROMOTIONAL_TITLE = 9;
	public static final int SERVICE_ID = 10;
	public static final int INAPP_SECRET = 11;

	// Album row: title, primary artist, image uri, album id, label collection code.
	public static final int ALBUM_TITLE = 0;
	/**
	 * NotificationFragment.openAlbum reads these two as strAlbum[3] and strAlbum[4], so changing
	 * them here does not change that lookup.
	 */
	public static final int ALBUM_ID = 3;
	public static final int ALBUM_LBLCLNCODE = 4;
	// Artist row: name, -, image uri, -, artist id.
	public static final int ARTIST_ID = 4;

	// User playlist row.
	public static final int USER_PLAYLIST_TITLE = 0;
	public static final int USER_PLAYLIST_TYPE = 1;
	public static final int USER_PLAYLIST_IMAGE_URI = 2;
	public static final int USER_PLAYLIST_ID = 3;
	public static final int USER_PLAYLIST_USERID = 4;

	// Notification row.
	public static final int NOTI_TITLE = 0;
	public static final int NOTI_DESCRIPTION = 1;
	public static final int NOTI_ITEM_TYPE = 2;
	public static final int NOTI_ITEM_ID = 3;

	// Program list image row: title, item_type, list_id, uri.
	public static final int PROGRAM_LIST_TITLE = 0;
	public static final int PROGRAM_LIST_TYPE = 1;
	public static final int PROGRAM_LIST_ID = 2;
	public static final int PROGRAM_IMAGE_URL = 3;

	// Program list title row: title, item_type, list_id, track type.
	public static final int LIST_TITLE = 0;
	public static final int LIST_ITEM_TYPE = 1;
	public static final int LIST_ID = 2;
	public static final int LIST_TRACK_TYPE = 3;

	// Wallpaper row.
	public static final int WALL_TITLE = 0;
	public static final int WALL_IMAGEURI2 = 1;
	public static final int WALL_GALLNAME = 2;
	public static final int WALL_GALLID = 3;

	// CRBT row: the operator numbers in slots 0 to 9, in the order of the operator labels, then
	// the track id, GRID and ISRC.
	public static final int crbt_AIRTEL = 0;
	public static final int crbt_VODAFONE = 1;
	public static final int crbt_IDEA = 2;
	public static final int crbt_AIRCEL = 3;
	public static final int crbt_Docomo = 4;
	public static final int crbt_Reliance = 5;
	public static final int crbt_BSNL = 6;
	public static final int crbt_MTS = 7;
	public static final int crbt_MTNL = 8;
	public static final int crbt_Uninor = 9;
	public static final int crbt_TRACKID = 10;
	public static final int crbt_GRID = 11;
	public static final int crbt_ISRC = 12;

	// Keys of the crbt JSON objects. The operator keys are "CRBT_" + operator label.
	public static final String TAG_crbt_TRACKID = "trackid";
	public static final String TAG_crbt_GRID = "grid";
	public static final String TAG_crbt_ISRC = "isrc";
	public static final String TAG_crbt_AIRTEL = "CRBT_Airtel";
	public static final String TAG_crbt_VODAFONE = "CRBT_Vodafone";
	public static final String TAG_crbt_IDEA = "CRBT_IDEA";
	public static final String TAG_crbt_AIRCEL = "CRBT_Aircel";
	public static final String TAG_crbt_Docomo = "CRBT_Docomo";
	public static final String TAG_crbt_Reliance = "CRBT_Reliance";
	public static final String TAG_crbt_BSNL = "CRBT_BSNL";
	public static final String TAG_crbt_MTS = "CRBT_MTS";
	public static final String TAG_crbt_MTNL = "CRBT_MTNL";
	public static final String TAG_crbt_Uninor = "CRBT_Uninor";

	// Download queue status. Rows still in flight lie in [FAILED, SUCCESS).
	public static final int DWNLD_STATUS_FAILED = -1;
	/**
	 * Worked range: NOTIASSIGNED 0, TEMPCREATED 1 and INPROGRESS 2 lie in [-1, 3); SUCCESS 3 does
	 * not.
	 */
	public static final int DWNLD_STATUS_NOTIASSIGNED = 0;
	public static final int DWNLD_STATUS_TEMPCREATED = 1;
	public static final int DWNLD_STATUS_INPROGRESS = 2;
	public static final int DWNLD_STATUS_SUCCESS = 3;

	// Broadcast actions.
	public static final String strPackageName = "com.zenlelia.venus.shahrukhan_hits.";
	/**
	 * Each action is strPackageName followed by its own name.
	 */
	public static final String ERR_TIMEOUT = "com.zenlelia.venus.shahrukhan_hits.ERR_TIMEOUT";
	public static final String ERR_SERVER = "com.zenlelia.venus.shahrukhan_hits.ERR_SERVER";
	public static final String ERR_NETWORK = "com.zenlelia.venus.shahrukhan_hits.ERR_NETWORK";
	public static final String RELOAD = "com.zenlelia.venus.shahrukhan_hits.RELOAD";

	// Screen states of the artist and album flows (0 means none).
	public static final int ON_MAIN_SCREEEN = 1;
	public static final int ON_ARTIST_MAIN_SCREEEN = 2;
	public static final int ON_ARTIST_ALBUM_SCREEEN = 3;
	public static final int ON_ARTIST_ALBUM_SONG_SCREEEN = 4;

	// List types.
	public static final int iSongList = 1;
	public static final int iAlbumList = 2;
	public static final int iArtistsList = 3;
	public static final int iVideoSongList = 4;
	public static final int iFavouriteAlbumSongs = 5;
	public static final int PROGRAM_LIST = 1;

	// Configuration.
	public static final String appid = "1001";
	public static final String apkName = "shahrukhan_hits.apk";
	public static final String appName = "Shahrukh khan At His Best";
	/**
	 * Ends with a slash, as callers append a file name directly: strBaseUrl + apkName is the
	 * update download address.
	 */
	public static final String strBaseUrl = "http://203.0.113.10/content/";
	public static final String strShorURL = "https://play.google.com/store/apps/details?id=com.zenlelia.venus.shahrukhan_hits";
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String YT_KEY = "youtube-api-key";
	public static final String AdSense_Id_INTERSTITIAL = "interstitial-ad-unit-id";
	public static final String fortumoserviceId = "fortumo-service-id";
	public static final String fortumoinAppSecret = "fortumo-in-app-secret";
	public static final String fortumoAlertMsg = "<html><body>Buy this song to download it as an MP3 file.</body></html>";
	/**
	 * Built once, when Constants is first loaded. Its folder has the same name as appName, which
	 * is also the wallpaper folder of DownloadSongsAndImages, and it ends with a slash because it
	 * is used as a path prefix.
	 */
	public static final String fortumoSongPath = Environment.getExternalStorageDirectory() + "/Shahrukh khan At His Best/";
	public static String tokenId = "api-token";
	public static boolean bisAdEnabled = true;
	public static boolean isForceAppUpdateAvailble;

	// Storage and preferences.
	public static String ApplicationCachePath;
	public static String DOWNLOAD_QALITY = "320";
	public static String STREAM_QALITY = "64";
	public static SharedPreferences sharedPreferences;

	// Ads.
	public static AdRequest adRequestInterstitial;
	public static AdView adView;

	// Title bar text of the main screen.
	public static TextView displayTitle;

	// Current song.
	public static String strCurrentSong_Name = "";
	public static String strCurrentSong_URL = "";
	public static String strCurrentSong_Thumbnail_URL = "";
	public static String strCurrentSong_Artist_Name = "";
	public static String strCurrentSong_Duration = "";
	public static String strCurrentSong_Panel_URL = "";
	public static String strCurrentSong_TrackId;
	public static String strCurrentSongYoutube_URL;

	// Paid download.
	public static String strDownloadSong_Duration;
	public static String songUrlTofrtmDwnld;
	public static String[] setArr_FrtmDwnldData;
	public static int PaymentSuccess;
	public static String DownloadTitle;
	public static String ArtistTitle;

	// Selections and ids.
	public static String strOperatorName;
	public static String strSelectedBtnName;
	public static String strSelectedImageName;
	public static String strSelectedPImgName;
	public static String programId;
	public static String programVideoId;

	// Screen state.
	public static int iCurrentList;
	public static int iFavouriteCurrentList;
	public static int iAlbumState;
	public static int iArtistState;
	public static int iList_Download;
	public static int iBanner_Count;
	public static int iNumberOfAttempts;
	public static int isFaveExist;
	public static int REQ_CODE;
	public static boolean ERR_MSG_SHOWN;
	public static boolean bAppPause;
	public static boolean bInFavourite;
	public static boolean bInsearchFragment;
	public static boolean bIsFirstTimeToLoadData;
	public static boolean bIsSongNoti;
	public static boolean bOffline;
	public static boolean bSearchView;
	public static boolean bSearchViewEnable;
	public static boolean bSearchViewItemClick;
	public static boolean bShareFromPlayer;
	public static boolean bSongButton;
	public static boolean bSongs_Loaded;
	public static boolean bVideoButton;
	public static boolean bAboutButton;
	public static boolean bWallButton;
	public static boolean bpausebtnClicked;
	public static boolean bisFirstTime;

	// Queues and lists.
	public static ArrayList<String[]> player_queue = new ArrayList<String[]>();
	public static ArrayList<String[]> Favourite_queue = new ArrayList<String[]>();
	public static ArrayList<String> arrDirtyProgramList = new ArrayList<String>();
	public static ArrayList<String[][]> astrProgramListSong;
	public static ArrayList<String[][]> astrProgramListSongTemp;
	// Holds song rows or whole lists, depending on the code that fills it.
	public static ArrayList astrProgramListVideoTemp;
	public static String[][] astrListTitle;
	public static String[][] astrListTitleVideoTemp;
	public static String[][] banner_Data;

	// Data read from the server answer.
	public static String[][] AudioData;
	public static String[][] VideoData;
	public static String[][] WallpaperData;
	public static String[][] CRBTData;
	public static String[][] crbtList;
}
