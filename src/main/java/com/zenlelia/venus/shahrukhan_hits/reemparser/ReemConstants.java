/*
 * Request URLs for a remote gateway servlet, kept as static strings. Each one picks an operation
 * with its RId parameter under a fixed RS value. Most end in "m::p3=", so the caller appends the
 * operation's parameter as plain text. Two values are built from Constants when the class is
 * initialised, and one field is not final.
 */
package com.zenlelia.venus.shahrukhan_hits.reemparser;

import com.zenlelia.venus.shahrukhan_hits.Constants;

public class ReemConstants {

	/**
	 * Identical to updateCRBTOnServer below; both use RId=DWNSTREAM with no trailing parameter, so
	 * callers add their own.
	 */
	public static final String updateStreamOnServer = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DWNSTREAM";

	public static final String getBannerList = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPLA&m::p3=banner_list";
	public static final String getWallpaperList = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GWALL&m::p3=v009";
	/**
	 * CRBT1 takes one appended value, while getAllCRBTcode uses a separate operation for the
	 * complete data set.
	 */
	public static final String getCRBTcode = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CRBT1&m::p3=";
	public static final String getAllCRBTcode = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CRBT_GETALLDATA1&m::p3=";

	/**
	 * Both parameters are fixed here, with p4 holding a quoted, comma-separated id list, so
	 * callers append nothing.
	 */
	public static final String getProgramlist = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPLA&m::p3=program_list&m::p4='195','196'";
	public static final String getTrackDetails = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GTLA&m::p3=";
	/**
	 * Carries only a gettoken parameter and no RS or RId, unlike the other gateway URLs.
	 */
	public static final String getTimeFromServer = "http://203.0.113.10:8080/Gateway/GatewayServlet?gettoken=gettoken";

	public static final String visitUrl = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=VISIT&m::p3=";
	public static final String updateCount = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=UPDTCNT";
	/**
	 * Targets a separate search servlet with paging fixed at offset 0 and 15 rows; the track name
	 * is appended last.
	 */
	public static final String searchdetails = "http://203.0.113.10:8080/AOMASearch/AOMASearchServlet?offset=0&rowcount=15&trackname=";
	/**
	 * getProgramListItems, getListTracks and getProgramListTracks hold the same string, so all
	 * three call the GPT operation.
	 */
	public static final String getProgramListItems = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPT&m::p3=";
	public static final String getListTracks = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPT&m::p3=";
	public static final String getProgramListArtist = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPAR&m::p3=";
	public static final String getProgramListAlbums = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPAL&m::p3=";
	public static final String getProgramListTracks = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GPT&m::p3=";
	public static final String getArtistDetails = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GARD&m::p3=";
	public static final String getArtistAlbum = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GARA&m::p3=";
	public static final String getAlbumDetails = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GADETS&m::p3=";
	
	/**
	 * Favourites variant of getAlbumDetails, using its own operation code GALAFAV.
	 */
	public static final String getAlbumDetails_favourites = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GALAFAV&m::p3=";
	
	public static final String getAlbumTracks = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GAT&m::p3=";

	/**
	 * The appended value goes into m::p1 here, not m::p3 as in most other entries.
	 */
	public static final String getnotification = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=NOTF1&m::p1=";
	/**
	 * Not final, so any code may reassign it at run time, and every later reader sees the new
	 * value.
	 */
	public static String updateCRBTOnServer = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DWNSTREAM";

	public static final String getFavouriteItems = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETFAV&m::p3=";
	public static final String saveFavouriteItem = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=SAVEFAV&m::p3=";
	public static final String removeFavouriteItem = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=REMOVEFAV&m::p3=";

	public static final String validateUser = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=VLDTUSR";
	/**
	 * Built once at class initialisation from Constants.appid, so a later change to that value
	 * does not affect this string.
	 */
	public static final String chkAppUpdate = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CHKVRSNFA&m::p3="
			+ Constants.appid;
	public static final String clReport = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CLREPORT";

	public static final String getTrackDetailsWithGrid = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETTRACKWITHGRID&m::p3=";
	/**
	 * Ends with "&" instead of a parameter name, so the caller appends complete name=value pairs.
	 */
	public static final String saveUser = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=USER&";
	/**
	 * No trailing parameter; callers append whatever the sign-in request needs.
	 */
	public static final String signInuser = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=SIGNIN";
	public static final String forgotPassword = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=FORGOTPASSWORD&m::p3=";
	public static final String savePlaylist = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=SAVEPL&m::p3=";
	public static final String getPlaylists = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETALLPL&m::p3=";
	public static final String savePlaylistSong = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=SAVEPLSONG&m::p3=";
	public static final String getPlaylistsSongs = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETPLSONGS&m::p3=";
	public static final String deletePlaylistSong = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DELETPLSONG&m::p3=";
	public static final String sharePlaylist = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=UPDATEPL&m::p3=";
	public static final String deletePlaylist = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DELETPL&m::p3=";

	/**
	 * ACTIVEDAYS, like the other m::p3 operations, takes its value appended directly.
	 */
	public static final String getActivateAd = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=ACTIVEDAYS&m::p3=";

	public static final String getSettingInfo = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETSETINFO&m::p3=";
	public static final String deletePlaylistEx = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DELETPLEX&m::p3=";
	public static final String deletePlaylistSongEx = "http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=DELETPLSONGEX&m::p3=";

	/**
	 * Built from a different path on the same host plus Constants.apkName, fixed when the class
	 * loads.
	 */
	public static final String appUpdateUrl = "http://203.0.113.10/content/"
			+ Constants.apkName;
}
