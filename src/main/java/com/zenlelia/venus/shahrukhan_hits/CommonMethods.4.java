package com.zenlelia.venus.shahrukhan_hits;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.ArtistTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.PlayListTable;
import com.zenlelia.venus.shahrukhan_hits.database.PlayerQTable;
import com.zenlelia.venus.shahrukhan_hits.database.ProgrammedListTable;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;
import com.zenlelia.venus.shahrukhan_hits.database.StreamedSongs;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.ImageDownloaderTask;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommonMethods {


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

    public static boolean isSongDownloaded(String strURL, Context context,
                                           String strPattern, String strReplace) {
        strURL = strURL.replace(strPattern, strReplace);
        return isSongDownloaded(strURL, context);
    }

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

    public static boolean isPlaylistExit(String[] strPlaylistId) {

        boolean blnExit = true;

        DataBaseHelper dbh = DataBaseHelper
                .getSingleTonDatabase(MainActivity.cContext);

        Dao<PlayListTable, Integer> dp = dbh.getPlaylistTableDao();

        try {
            List<PlayListTable> list = dp
                    .queryForEq("playListId",
                            strPlaylistId[Constants.USER_PLAYLIST_ID]);
            if (list.size() > 0) {
                PlayListTable st = list.get(0);

            } else {

                blnExit = false;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return blnExit;
    }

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
                    new DownloadSongsAndImages(context, true, pt.getUri(), 1, "", "", "", "", 0);


                }
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void saveArtists(Context context, JSONObject jsonResponse) {
        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        try {
            if (!jsonResponse.isNull("artists")) {

                JSONArray artistsList = jsonResponse
                        .getJSONArray("artists");

                for (int iProgramCount = 0; iProgramCount < artistsList.length(); iProgramCount++) {

                    JSONObject prgListItem = artistsList.getJSONObject(iProgramCount);

                    Dao<ArtistTable, Integer> dp = dbh
                            .getArtistTabaleDao();

                    ArtistTable pt = new ArtistTable();

                    pt.setId(prgListItem.optString("id"));
                    pt.setName(prgListItem.optString("name"));
                    pt.setBiography(prgListItem.optString("biography"));
                    pt.setImage_uri(prgListItem.optString("image_uri"));
                    pt.setRole(prgListItem.optString("role"));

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

    public static void saveAlbums(Context context, JSONObject jsonResponse) {
        DataBaseHelper dbh = DataBaseHelper.getSingleTonDatabase(context);

        try {
            if (!jsonResponse.isNull("albums_list")) {

                JSONArray albumList = jsonResponse.getJSONArray("albums_list");

                for (int ialbumCount = 0; ialbumCount < albumList.length(); ialbumCount++) {

                    JSONObject albumListItem = albumList.getJSONObject(ialbumCount);

                    Dao<AlbumTable, Integer> dp = dbh.getAlbumTabaleDao();
                    List<AlbumTable> at1 = dp.queryForEq("open_id", albumListItem.optString("open_id"));
                    if (at1.size() > 0) {
                        dp.delete(at1.get(0));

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
                    new DownloadSongsAndImages(context, true, at.getImage_uri(), 1, "", "", "", "", 0);
                }
                if (!jsonResponse.isNull("artist")) {
                    synchronized (HomeFragment.artistAlbumToken) {
                        HomeFragment.artistAlbumToken.notify();
                    }
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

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

    public static void setBackgroundImage(View view, String passedUriPath, final Context context) {

        ViewGroup vg = (ViewGroup) view.getRootView();
        ImageView imgView = (ImageView) vg.findViewById(R.id.albumImageview);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        vg.findViewById(R.id.asyncLoadingProgress).setVisibility(View.GONE);
        String strPath = Constants.ApplicationCachePath + "/albumThumbnails/";

        if (passedUriPath != null && passedUriPath.length() > 1) {
            String uriPath = passedUriPath.toString();
            if (uriPath.contains(".jpeg")) {
                uriPath = uriPath.substring(uriPath.indexOf("/") + 1, uriPath.indexOf(".jpeg") + 5);
            } else if (uriPath.contains(".jpg")) {
                uriPath = uriPath.substring(uriPath.lastIndexOf("/") + 1, uriPath.indexOf(".jpg") + 4);
            }
            strPath = strPath + uriPath;


            String s = "";
            s = passedUriPath + "##";
            if (!new File(strPath).exists()) {
                if (Utilities.isNetworkAvailable(context)) {
                    new ImageDownloaderTask(imgView, context).execute(s);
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

    public static void setTextViewWidth(TextView tv_SongTitle) {

        WindowManager wm = (WindowManager) tv_SongTitle.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        display.getRealSize(p);
        tv_SongTitle.setWidth((int) (p.x * 0.7));


    }

    public static void removeFromPlayerqueueDatabase(String[] paramString) {

        DataBaseHelper dbh = DataBaseHelper
                .getSingleTonDatabase(MainActivity.cContext);
        Dao<PlayerQTable, Integer> dp = dbh.getPlayerQTableDao();


        try {

            dp.queryRaw("delete from PlayerQTable where song_uri = ?",
                    String.valueOf(paramString[Constants.SONG_URI]));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void UpdateDownloadORStreamOnServer(int iAction, String strSongName, int iOnlineOrOffline, Context context) {
        new ReemParser();
        strSongName = strSongName.replace(" ", "%20");
        strSongName = strSongName.replace("\"", "\\\\\"");
        SaveUpdateCount(context, iAction, Constants.appid + "::" + strSongName, iOnlineOrOffline);
    }

    private static void SaveUpdateCount(Context context, final int iAction, final String strSongName, final int iOnlineOrOffline) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String imei = telephonyManager.getDeviceId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(req);

    }

    public static void UpdateCRBTOnServer(int iAction, String strSongName, int iOnlineOrOffline, Context context) {
        new ReemParser();
        strSongName = strSongName.replace(" ", "%20");
        strSongName = strSongName.replace("\"", "\\\\\"");
        SaveUpdateCount(context, iAction, Constants.appid + "::" + strSongName, iOnlineOrOffline);
    }

    public static void UpdateBuyAndLaterOnServer(int iAction, String strSongName,
                                                 int iOnlineOrOffline, Context context) {

        ReemParser parser = new ReemParser();

        String strAlbumname = null;

            strSongName = strSongName.replace(" ", "%20");
            strSongName = strSongName.replace("\"", "\\\\\"");
            strSongName = strSongName.replace("''", "'");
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
}
