/*
 * Launch screen that prepares the app's data and then opens SplashActivity. onCreate sets shared
 * state in Constants, starts a background fetch of the operator name, banner list and program
 * list, and asks for runtime permissions. The permission path starts loadingAllData, which fetches
 * the catalogue when the server is reachable, stores it in preferences, then parses the stored
 * copy into static arrays and Constants. On success, Wait opens SplashActivity after two seconds;
 * on failure, a toast shows and the screen closes. A launch carrying a notification song goes
 * straight on to SplashActivity.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.flurry.android.FlurryAgent;
import com.zenlelia.venus.shahrukhan_hits.reemparser.HTTPConnector;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemConstants;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServicesImages8;
import com.zenlelia.venus.shahrukhan_hits.services.MyFirebaseInstanceIDService;
import com.zenlelia.venus.shahrukhan_hits.util.JSONParser;
import com.zenlelia.venus.shahrukhan_hits.util.UnCaughtException;
import com.zenlelia.venus.shahrukhan_hits.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainSplash extends Activity {

    public SharedPreferences.Editor editor;
    /**
     * Static, so the parsed catalogue arrays stay readable as MainSplash fields after this screen
     * finishes.
     */
    public static JSONArray CRBTarray;
    /**
     * Written by the worker thread in doInBackground and by loadOffLineData, then read by
     * onPostExecute to choose between opening the app and closing with a toast.
     */
    public boolean bLoadingSuccess = false;
    public static JSONArray videoArray;
    public static JSONArray wallpaperArray;
    public static JSONArray audioArray;
    public static JSONArray progListArray;

    public JSONObject json;
    public JSONObject dataObject;
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    JSONParser jsonParser = new JSONParser();

    /**
     * Holds this activity; the dialogs, toasts, network checks and catalogue parsing all use it.
     */
    public static Context context;
    String strGetOperatorName;
    String[] notiSongDetails = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsplash);
        context = MainSplash.this;
        GifView gifview = new GifView(this);
        gifview.initializeView(context, R.drawable.uls2);

        // From here on, UnCaughtException handles uncaught exceptions on any thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(MainSplash.this));

        //register the Device
        startService(new Intent(getBaseContext(), MyFirebaseInstanceIDService.class));

        // Application cache directory under external storage, Android/data/<package name>.
        Constants.ApplicationCachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();

        //get sharedPredfernces instance
        Constants.sharedPreferences = getSharedPreferences(Constants.MyPREFERENCES, Context.MODE_PRIVATE);
        Constants.iNumberOfAttempts = 0;    //Number of atempts of server connection to make
        // Defaults to true until a run that reaches the server stores false.
        Constants.bisFirstTime = Constants.sharedPreferences.getBoolean("isFirstTime", true);
        Constants.bIsFirstTimeToLoadData = true;

        //Configure and Ad
        CommonMethods cm = new CommonMethods();
        if(cm != null)
            cm.ConfigureAd(this);

        try {  //check the network connectivity and enter the flag)
            // Reset first, so a failing network check leaves the app marked online.
            Constants.bOffline = false;
            if (!Utilities.isNetworkAvailable(context)) {
                Constants.bOffline = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started before the permission request; it runs on its own thread and does not wait for
        // permissions.
        LoadProgramListData();

        // Requesting permission on runtime fto access the File and phone states.
        Permissions();

        // from notification check if song requested to play directly
        if (getIntent() != null) {
            // Runs after Permissions, so a load may already be under way; the song array is passed
            // on as NotificationArray and this screen closes.
            if (getIntent().getStringArrayExtra("FromNotificationSongURL") != null) {
                String[] songDetails = getIntent().getStringArrayExtra("FromNotificationSongURL");
                Intent intent = new Intent(MainSplash.this, SplashActivity.class);
                Bundle b = new Bundle();
                b.putStringArray("NotificationArray", songDetails);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Fire-and-forget worker: it queues the operator-name request with Volley, then sends the
     * banner list out as a broadcast and saves the program list. Nothing here is awaited, and any
     * failure is only printed.
     */
    private void LoadProgramListData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Utilities.isNetworkAvailable(context)) {
                        StringRequest req = new StringRequest(Request.Method.GET, "http://203.0.113.10/processing/CheckCRBT.php",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // A null reply, or the codes OperatorNotFound, DU and Loop
                                        // in any letter case, clears the operator name. Three
                                        // other codes are mapped to fixed spellings, and any other
                                        // reply is stored as it came.
                                        if (response != null && !response.equalsIgnoreCase("OperatorNotFound") && !response.equalsIgnoreCase("DU") && !response.equalsIgnoreCase("Loop")) {

                                            if (response.equalsIgnoreCase("AIRTEL"))
                                                Constants.strOperatorName = "Airtel";
                                            else if (response.equalsIgnoreCase("Idea"))
                                                Constants.strOperatorName = "IDEA";
                                            else if (response.equalsIgnoreCase("TATA"))
                                                Constants.strOperatorName = "Docomo";
                                            else if (response != null)
                                                Constants.strOperatorName = response;
                                            System.out.println("Operator Name in Constants " + Constants.strOperatorName);
                                        } else {
                                            Constants.strOperatorName = null;
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            // A failed request leaves Constants.strOperatorName as it was.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                return new HashMap<String, String>();
                            }
                        };

                        // Each call creates a new Volley queue; Volley delivers the listener
                        // callbacks on the main thread.
                        RequestQueue requestQueue = Volley.newRequestQueue(context);
                        requestQueue.add(req);

                        // the banner list, which ProgramListBroadcastReceiver stores, and the program lists
                        HTTPConnector connector = new HTTPConnector(context);
                        Intent banners = new Intent("com.sonymusic.sonyjive.ProgramListDownloadComplete");
                        banners.putExtra("action1", "com.sonymusic.sonyjive.ProgramListDownloadComplete");
                        banners.putExtra("returnResponse", connector.getResponse(ReemConstants.getBannerList));
                        // The banner broadcast goes out before the program list is fetched, so a
                        // failing program list does not hold it back.
                        sendBroadcast(banners);
                        // The program list reply must parse as a JSON object; if it does not, the
                        // exception lands in the catch and nothing is saved.
                        CommonMethods.saveProgramList(context, new JSONObject(connector.getResponse(ReemConstants.getProgramlist)), "program_list");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    private void Wait() {
        // a notification's song has opened the hub already (onCreate)
        if (isFinishing())
            return;
        // Called from onPostExecute, so this posts to the main thread; SplashActivity opens 2000
        // ms after loading ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, SplashActivity.class);

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // Any message extra is forwarded as a string under fromNotification, and
                    // SplashActivity then starts in a new task.
                    Object value = extras.get("message");
                    if (value != null) {
                        String trackid = value.toString();
                        i.putExtra("fromNotification", trackid);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                startActivity(i);
                finish();
                // Called after finish so the splash leaves without a transition animation.
                overridePendingTransition(0, 0);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // a splash opened from a notification ends before its load: the dialog goes with its window
        if (pDialog != null)
            pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 111 is the request code Permissions uses.
            case 111:
                // Defaults are granted, so a permission absent from the result arrays counts as
                // granted. If only READ_PHONE_STATE was asked for and granted, all three checks
                // pass.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                System.out.println("Permission from OnResults = " + perms);
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // the first request started the load already (Permissions)
                    if (pDialog == null)
                        getAllData();

                } else {
                    // On denial nothing is loaded from this callback; a load already started by
                    // Permissions still runs.
                    Toast.makeText(context, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Decides when loading starts. On API 23 and up, the permissions among the three that are not
     * yet granted are requested together under code 111. If any of them needs no rationale,
     * loading starts at once; otherwise it waits for onRequestPermissionsResult. With nothing
     * missing, or below API 23, loading starts at once and the visit is saved.
     */
    public void Permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            if (!addPermission(permissionsList, android.Manifest.permission.READ_PHONE_STATE))
                permissionsNeeded.add("Read Phone");

            if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read External");

            if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write EXTStorage");

            if (permissionsList.size() > 0) {
                if (permissionsNeeded.size() > 0) {
                    // Need Rationale
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            111);
                    System.out.println("Permission set count = " + permissionsList.toArray(new String[permissionsList.size()]));

                    // executeOnExecutor runs onPreExecute right away, so pDialog is set and the
                    // result callback does not start a second load.
                    getAllData();

                } else {
                    // granted
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            111);
                }
                return;
            } else {
                getAllData();

                CommonMethods cm = new CommonMethods();
                cm.saveUserVisit(context);
            }
        } else {
            getAllData();

            CommonMethods cm = new CommonMethods();
            cm.saveUserVisit(context);
        }

    }

    /**
     * Adds a permission that is not granted to the list. It returns false only when the permission
     * is not granted and no rationale is due, as on a first request or after the user chose not to
     * be asked again; a granted permission returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {

            permissionsList.add(permission);

            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }


    private void getAllData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the serial default.
            new loadingAllData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "1");

        } else {
            new loadingAllData().execute("1");
        }
    }

    /**
     * Runs the catalogue load behind a non-cancellable progress dialog; onPreExecute and
     * onPostExecute run on the main thread, doInBackground on a pool thread.
     */
    class loadingAllData extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            if (bLoadingSuccess) {

                pDialog.dismiss();

                Wait();
            } else {
                pDialog.dismiss();
                Toast.makeText(context, "Unable to get data. Try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // When online with a reachable server, the fresh catalogue is fetched and stored
            // first; otherwise only the stored copy is used.
            if (Utilities.isNetworkAvailable(context)) {
                if (CommonMethods.isConnectedToServer()) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bLoadingSuccess = LoadDataUser();
                        }
                    });
                    thread.start();
                    // the stored copy is read once the server's catalogue has replaced it
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Whenever a catalogue object is available afterwards, its parse result
                    // overwrites bLoadingSuccess, so success means a parsed catalogue rather than
                    // just a finished fetch.
                    loadOffLineData();

                    SharedPreferences.Editor editor = Constants.sharedPreferences.edit();
                    // Recorded on every run that reaches the server, whether or not the fetch
                    // succeeded.
                    editor.putBoolean("isFirstTime", false);
                    editor.commit();
                } else {
                    loadOffLineData();
                }
            } else {
                loadOffLineData();
            }

            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen starts the service and analytics
        // session again.
        CallServices();

    }

    /*
    * Call Notification And cache services here*/
    private void CallServices() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a message queue before the service start and the
                // analytics session call.
                Looper.prepare();

                Intent intent = new Intent(getApplicationContext(), DownloadServicesImages8.class);
                getApplicationContext().startService(intent);
                FlurryAgent.onStartSession(context.getApplicationContext(), "YOUR_FLURRY_API_KEY");
            }
        });

        thread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Left Intentionally
    }

    /**
     * Reads the catalogue saved under AllData and parses it. The default "0" marks that nothing is
     * saved; a direct fetch then runs, and although its return is ignored, a success-status reply
     * leaves dataObject set for the parse. Offline with nothing saved and no earlier fetch,
     * dataObject stays null and bLoadingSuccess keeps its value, false on a first run.
     */
    private void loadOffLineData() {
        try {
            sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
            String data = sharedPreferences.getString("AllData", "0");
            if (data != null && !data.equalsIgnoreCase("0"))
                dataObject = new JSONObject(data);
            else {
                LoadDataUser();
            }
            if (dataObject != null)
                bLoadingSuccess = getDataFromJson(dataObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the whole catalogue by POST with the stored token. When the status field reads
     * success in any letter case, it saves the catalogue and several parts to MY_SHARED_PREF. The
     * program list must hold at least two entries, and the crbt, serverurl and fixurls keys must
     * exist; any gap throws, nothing is committed and false comes back. No network also gives
     * false.
     */
    private boolean LoadDataUser() {
        boolean loadDone = false;
        try {
            if (Utilities.isNetworkAvailable(context)) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                String url = "http://api.example/apphandler/api/index.php/Application/AllData?token=" + Constants.tokenId;
                json = jsonParser.makeHttpRequest(url, "POST", params);
                if (json.getString("status").equalsIgnoreCase("success")) {

                    // dataObject is set before the parts are read, so it stays set even when a
                    // later read throws.
                    dataObject = json.getJSONObject("data");
                    JSONArray jsonArray = (dataObject.getJSONArray("programlist"));
                    JSONObject RomanticObject = jsonArray.getJSONObject(0);
                    JSONObject VideoObject = jsonArray.getJSONObject(1);
                    JSONArray jsonCRBTArray = (dataObject.getJSONArray("crbt"));

                    sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

                    editor = sharedPreferences.edit();
                    editor.putString("AllData", dataObject.toString());
                    // Entries 0 and 1 of the program list are also kept separately, as
                    // RomanticData and VideoData.
                    editor.putString("RomanticData", RomanticObject.toString());
                    editor.putString("VideoData", VideoObject.toString());
                    editor.putString("CrbtData", jsonCRBTArray.toString());

                    // Server URL
                    JSONArray serverUrl = (dataObject.getJSONArray("serverurl"));
                    // The whole serverurl array is stored as its JSON text.
                    editor.putString("SERVERURL", String.valueOf(serverUrl));

                    // Youtube view flag
                    JSONObject flagObject = dataObject.getJSONObject("fixurls");
                    boolean youtubeenabled = flagObject.getBoolean("youtubeViewEnable");
                    editor.putBoolean("ISENABLED", youtubeenabled);

                    // A single commit at the end keeps a half-read catalogue out of the
                    // preferences.
                    editor.commit();
                    loadDone = true;
                }
                return loadDone;
            }
        } catch (Exception e) {
            loadDone = false;
            e.printStackTrace();
        }
        return loadDone;
    }


    /**
     * Parses a catalogue into the static arrays and Constants: the program list first, then
     * wallpapers and crbt through CommonMethods, then SortTasks. getJSONArray throws rather than
     * returning null, so a catalogue lacking programlist, wallpaper or crbt gives false. Errors
     * inside SortTasks are caught there and do not change the result.
     */
    public boolean getDataFromJson(JSONObject dataObject) {
        boolean loadingDone;
        try {
            //Parsing the progList array
            if (dataObject.getJSONArray("programlist") != null) {
                progListArray = (dataObject.getJSONArray("programlist"));
            }


            // getString returns an array as its JSON text, so an empty list comes back as "[]",
            // length 2, and is still parsed.
            String wallpapers = dataObject.getString("wallpaper");
            //Getting values form the wallpaper array
            if (wallpapers != null && wallpapers.length() > 0) {
                wallpaperArray = (dataObject.getJSONArray("wallpaper"));
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArrayWallpaper(
                        context, wallpaperArray);
            }

            String crbt = dataObject.getString("crbt");
            //Getting values form the crbt array
            if (crbt != null && crbt.length() > 0) {
                CRBTarray = (dataObject.getJSONArray("crbt"));
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArrayCRBT(CRBTarray);
            }

            //Calling function to create jsonArray of AudioVideoArray(list1Array)
            SortTasks(progListArray);
            loadingDone = true;
        } catch (Exception e) {
            loadingDone = false;
            e.printStackTrace();
        }

        return loadingDone;
    }

    /**
     * Fills Constants.astrListTitle with one row per program list entry, holding its title and
     * type. It passes each entry's audio and video arrays, with the titles so far, to
     * ConvertJsonToStringArray. Title index i must match entry i.
     */
    private void SortTasks(JSONArray progListArray) {

        ArrayList<String> astrListTitleTemp = new ArrayList<String>();
        if (progListArray != null && progListArray.length() != 0) {
            audioArray = new JSONArray();
            videoArray = new JSONArray();
            // Five columns per row; only LIST_TITLE and LIST_ITEM_TYPE are filled here.
            Constants.astrListTitle = new String[progListArray.length()][5];

            for (int i = 0; i < progListArray.length(); i++) {

                try {
                    JSONObject jsonObject = progListArray.getJSONObject(i);
                    String audio = jsonObject.getString("audio");
                    // As with wallpapers, the array's text is tested, so an empty "[]" still
                    // counts.
                    if (audio != null && audio.length() > 0) {
                        audioArray = (jsonObject.getJSONArray("audio"));

                        String progTitel = jsonObject.getString("title");
                        if (progTitel != null) {
                            astrListTitleTemp.add(progTitel);
                        }
                        if (astrListTitleTemp != null) {
                            Constants.astrListTitle[i][Constants.LIST_TITLE] = astrListTitleTemp.get(i);
                        }// end of if
                        Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE] = "song";
                    }
                    String video = jsonObject.getString("video");
                    if (video != null && video.length() > 0) {
                        videoArray = (jsonObject.getJSONArray("video"));
                        String progTitel = jsonObject.getString("title");
                        // an entry with songs has its title in the list already
                        if (progTitel != null && astrListTitleTemp.size() == i) {
                            astrListTitleTemp.add(progTitel);
                        }
                        if (astrListTitleTemp != null) {
                            Constants.astrListTitle[i][Constants.LIST_TITLE] = astrListTitleTemp.get(i);
                        }// end of if
                        // Checked after audio, so an entry with both kinds ends up typed video.
                        Constants.astrListTitle[i][Constants.LIST_ITEM_TYPE] = "video";
                    }
                    // using common method for parsing string for Audio and Video Array.
                    CommonMethods cm = new CommonMethods();

                    // Called once per entry. An entry whose audio or video key is absent throws
                    // before this call and is skipped, while the loop goes on.
                    cm.ConvertJsonToStringArray(context, astrListTitleTemp, audioArray, videoArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } // end of for loop in sorttask

        } // end of if SortTasks
    }
}
