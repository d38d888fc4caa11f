package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.ProgrammedListTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that read song, program list and wallpaper data from the database or from JSON,
 * fill the shared Constants arrays, report visits, check connectivity and manage the
 * interstitial ad.
 */
public class CommonMethods {

	public static InterstitialAd interstitial;
	boolean bFirstAdClosed=false;
	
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
		         // Rows are sized for 13 columns, but only 0–7 are filled. A row whose raw result
		         // is null is left as all nulls instead of being dropped, so callers must allow
		         // for null entries.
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
		 // Returns null when there are no rows or when the query fails. It never returns an empty
		 // array.
		 return strData;
	 }
	public static String[][] getImagesOfProgramListFromSQDatabase(Context context)
	 {
		
		 DataBaseHelper dbh    = DataBaseHelper.getSingleTonDatabase(context);
		 String[][]strData=null;
		  Dao<ProgrammedListTable,Integer> programmedListTabaleDao = dbh.getProgrammedListTabaleDao();
		 try
		 {
			  Dao<ProgrammedListTable, Integer> dao = programmedListTabaleDao;
			// Rows are sorted by sequence_no cast to real, so "10" sorts after "9" rather than
			// between "1" and "2".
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
	
	public static String[][] getVideoSongFromDatabase(Context context)
	 {
		String[][] strData=null;
		// The temp list is reset on every call, even when the query returns nothing or fails.
		Constants.astrProgramListVideoTemp = new ArrayList<String[]>(); 

		 DataBaseHelper dbh    = DataBaseHelper.getSingleTonDatabase(context);
		  Dao<ProgrammedListTable,Integer> programmedListTabaleDao = dbh.getProgrammedListTabaleDao();
		 try
		 {
			 Dao<ProgrammedListTable, Integer> dao= programmedListTabaleDao;

			 dbh.getSongTableDao();
			 // The id is concatenated into the SQL text rather than bound, so
			 // Constants.programVideoId must already be in a form SQLite accepts as a literal. The
			 // query runs through the ProgrammedListTable DAO even though it reads SongTable.
			 GenericRawResults<String[]> rawResults = dao.queryRaw("select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,promotitle,service_id,inapp_secret,seqno from SongTable where programmed_list_id = "+Constants.programVideoId+ " ORDER BY (cast(seqno as real)) ASC");
			 String VideoQuery = "select song_title,artist_name,image_uri,song_uri,duration,panelimg_uri,youtube_uri,trackId,promotitle,service_id,inapp_secret,seqno from SongTable where programmed_list_id = "+Constants.programVideoId+ " ORDER BY (cast(seqno as real)) ASC";
			         System.out.println("Video Q = "+VideoQuery);
			        List<String[]> results = rawResults.getResults();
			         if (results != null && results.size() > 0) {
			         // Twelve columns, matching the twelve selected fields, including promotitle,
			         // service_id, inapp_secret and seqno.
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
	
	public String [] getSongFromTackId(Context cContext ,String trackid)
	{
		String [] data = null;
		ArrayList<String>SearchedData = new ArrayList<String>();
		SharedPreferences pref;
		pref = cContext.getSharedPreferences("MY_SHARED_PREF", 0);
		String Alldata = pref.getString("RomanticData", null);

		try {
			
			// The stored lists are searched in a fixed order: RomanticData, then DanceData, then
			// SdabaharData. The first list that yields a match wins. The method returns null when
			// no list has the track.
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
	
	public String [] getNotiStingData(Context cContext ,String trackid,String selectedData)
	{
		String [] data = null ;
		try {
			// A null selectedData makes the JSONObject constructor throw JSONException. That
			// exception is caught, so this method returns null and the caller moves on to the next
			// stored list.
			JSONObject json = new JSONObject(selectedData);
			JSONArray songArray = json.getJSONArray("audio");
			
			// The loop keeps scanning after a match, so when a track id appears more than once,
			// the last match wins.
			for (int i= 0; i<songArray.length();i++)
			{

				JSONObject jsonObjectArray = songArray.getJSONObject(i);
				String trackidString = jsonObjectArray.getString("trackid");
				if(trackidString!=null)
				{
					if(trackidString.equalsIgnoreCase(trackid))
					{
						// The row is sized by the JSON object's field count, not by the highest
						// Constants index. If the object has fewer keys than the largest index
						// used below, the write throws ArrayIndexOutOfBounds, which the
						// JSONException catch does not handle.
						data = new String [jsonObjectArray.length()];
						data[Constants.TRACK_ID] = jsonObjectArray.getString("trackid");
						data[Constants.SONG_TITILE] = jsonObjectArray.getString("displaytitle");
						data[Constants.ARTIST_NAME]= jsonObjectArray.getString("primaryartist");
						data[Constants.IMAGE_URI] = jsonObjectArray.getString("imageuri1");
						data[Constants.IMAGE_URI2] = jsonObjectArray.getString("imageuri2");
						String url = jsonObjectArray.getString("trackiduri").replace("/resources/", "");
						// Example: trackiduri "/resources/x.mp3" is reduced to "x.mp3", then
						// prefixed with the base URL and the stream quality followed by "K/".
						// ConvertJsonToStringArray leaves the quality segment out of its URLs.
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
	
	public void ConfigureAd(Context splashActivity)
	{
	// Create the interstitial.
		
		interstitial = new InterstitialAd(splashActivity);
		interstitial.setAdUnitId(Constants.AdSense_Id_INTERSTITIAL);

			// The same AdRequest is kept in Constants and reused for every reload in the listener
			// below.
			Constants.adRequestInterstitial= new AdRequest.Builder()
					  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					  .addTestDevice("72F1D539DAEAFA7A64E867554743BD9B")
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
					// A failed load retries immediately with no delay or limit, so repeated
					// failures keep issuing requests.
					interstitial.loadAd(Constants.adRequestInterstitial);
					
					super.onAdFailedToLoad(errorCode);
				}	
				@Override
				public void onAdClosed() {
					// A new ad is loaded as soon as one closes, so Displayinterstitial has one
					// ready for next time.
					interstitial.loadAd(Constants.adRequestInterstitial);
					bFirstAdClosed = true;
					super.onAdClosed();
				}
			});
			
	}
	
	/**
	 * Does nothing until ConfigureAd has run and an ad has finished loading. Calls made before
	 * then are dropped, not queued.
	 */
	public static void Displayinterstitial()
	{
		
		// Display the ad.
		if (interstitial != null && interstitial.isLoaded()) {
		    interstitial.show();
		}
	}

public String getIMEI(Context activity) 
{
	   
	TelephonyManager telephonyManager = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)); 
	// getDeviceId needs the phone-state permission. Without it, or on devices without telephony,
	// the result can be null or a SecurityException is thrown.
	return telephonyManager.getDeviceId();
} 
	
	public void saveUserVisit(Context context)
	{
		final String imei = getIMEI(context);
		
		
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String currentDateandTime = sdf.format(new Date());		
		System.out.print("Curr Time And Date = "+currentDateandTime);
		
			// The visit is reported with a POST whose token goes in the query string and whose
			// fields go in the form body from getParams. The response and any errors are ignored.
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
                    // The location and first-visit fields are always sent as "0".
                    params.put("latitude", "0");
                    params.put("longitude", "0");
                    params.put("Datetime", currentDateandTime);
                    params.put("firstTime", "0");
                    return params;
                }
            };
        // A new request queue is created on each call instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(req);
        }
		
		
	/**
	 * This opens a blocking network connection, so it must not be called on the main thread. Any
	 * exception, including no network, yields false, and only a 200 response counts as connected.
	 */
	public static boolean isConnectedToServer() {

		 boolean connected=false;
	    try {
	         URL myUrl = new URL("http://www.google.co.uk");
	         HttpURLConnection connection =(HttpURLConnection)myUrl.openConnection();
	         connection.setRequestMethod("GET");
	         
	         connection.connect();
	         int code = connection.getResponseCode();
	         System.out.println("Response code of the object is "+code);
	         if (code==200) 
	        	 connected = true;
	    } catch (Exception e) {
	     
	    }
	    return connected;
	}
	public void ConvertJsonToStringArray(Context context,ArrayList<String>progTitle,JSONArray audioData, JSONArray videoData)
	{
		ReemParser rp; 

		if(audioData!=null && audioData.length()>0)
		{
			
			// Rows have 15 columns, and only the indexes written below are filled. A row whose
			// JSON lacks one of these keys throws partway through, leaving that row partly filled
			// and the rest null.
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
					// Unlike getNotiStingData, no quality segment is added, so these URLs have the
					// form base + path.
					url = Constants.strBaseUrl+url;
					Constants.AudioData[i][Constants.SONG_URI] = url;
	            	Constants.AudioData[i][Constants.SONG_DURATION] = jsonObject.getString("duration");
	            	Constants.AudioData[i][Constants.YOUTTUBE_URI] = jsonObject.getString("youtubeuri");
	            	
	            	try
					{
	            		// Only images whose second URI contains ".jp" are resized and queued for
	            		// download. A null IMAGE_URI2 throws here, before the null check below,
	            		// and the inner catch ends this row's image handling. The row's text
	            		// fields are already stored by then.
	            		if(Constants.AudioData[i][Constants.IMAGE_URI2].contains(".jp"))
	            		{
		            		if(Constants.AudioData[i][Constants.IMAGE_URI] !=null && Constants.AudioData[i][Constants.IMAGE_URI2] !=null)
		            		{
		            				 rp = new ReemParser();
		            				 String strImages[]=rp.getImageUriAsPerSizes(Constants.AudioData[i][Constants.IMAGE_URI], Constants.AudioData[i][Constants.IMAGE_URI2]);
		            				 String strPassedFileName[]= new String[2];
		            					 Constants.AudioData[i][Constants.IMAGE_URI]=getFormedImageUri(strImages[0]);
		            					 Constants.AudioData[i][Constants.IMAGE_URI2]=getFormedImageUri(strImages[1]);
		            					 // Thumbnail path example: ".../content/a.jpg" becomes
		            					 // ".../content/thumbnail/a.jpg". Every occurrence of
		            					 // "/content" is replaced, not just the first.
		            					 strPassedFileName[0]=Constants.AudioData[i][Constants.IMAGE_URI].replace("/content", "/content/thumbnail");
		            					 strPassedFileName[1]="thumbnail";
		            					 // Without a context, the URIs are still rewritten but no
		            					 // download broadcasts are sent.
		            					 if(context!=null)
		             					{
		            						// ask for both the thumbnail and the second image to be downloaded
		            						Intent intent = new Intent();
		             						intent.putExtra("strPassedFileName", strPassedFileName);
		             						intent.setAction("DOWNLOAD_IMAGE_Valentines_Day");
		             						context.sendBroadcast(intent);
		             						// The same Intent and array are sent again with new
		             						// contents. sendBroadcast has already been called with
		             						// the first values, so the first broadcast carries the
		             						// thumbnail path and the second carries IMAGE_URI2.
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
		
		
		// The video list is filled independently of the audio list. A null or empty videoData
		// leaves the previous Constants.VideoData in place.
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
	public void ConvertJsonToStringArrayWallpaper(Context context, JSONArray wallpaperData)
	{
		if(wallpaperData!=null && wallpaperData.length()>0)
		{
			
			// Five columns per wallpaper, of which the four WALL_ indexes are filled.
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
					// Looper.prepare() runs once, before the first download, because a second call
					// on the same thread throws. This method must run on a thread that has no
					// Looper yet: on the main thread, or when called twice on one worker thread,
					// it throws, the catch swallows the error, and row 0's download is skipped.
					new DownloadSongsAndImages(context.getApplicationContext(), true, Constants.WallpaperData[i][Constants.WALL_IMAGEURI2].replace("/content/wallpaper/", "/content/wallpaper/singleapp/Dilwale/thumbnail/"), 4, "", "", "", "", 0);
	            
	            }
	            catch(Exception e)
	            {
	            	e.printStackTrace();
	            }
	        }
		}
	}
	public void ConvertJsonToStringArrayCRBT(JSONArray wallpaperData)
	{
		if(wallpaperData!=null && wallpaperData.length()>0)
		{
			
			// The CRBT table uses the same 15-column row shape as the audio and video tables. A
			// missing operator key throws for that row, leaving the columns after it null.
			Constants.CRBTData = new String[wallpaperData.length()][15];
			
			for (int i = 0; i < wallpaperData.length(); i++) {
	            try {
	                JSONObject jsonObject = wallpaperData.getJSONObject(i);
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
