/*
 * Routes app and system broadcasts to playback control, app relaunch, service start, list refresh
 * and error alerts. RELOAD with an empty dirty-program list only cancels the alarm. Otherwise,
 * when the main activity's static context is missing or the app has exited, the four notification
 * actions relaunch the app with extras and return early. Every other case falls through to a chain
 * of separate action checks that act on static state in MainActivity, GenericOnTouchListner and
 * Constants. The instance fields carry the receiving context into worker threads and throttle the
 * error alerts.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.GenericOnTouchListner;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;
import com.zenlelia.venus.shahrukhan_hits.NotificationFragment;
import com.zenlelia.venus.shahrukhan_hits.SplashActivity;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.services.DownloadServices8;
import com.zenlelia.venus.shahrukhan_hits.services.NotifyService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver{

	
	/**
	 * lCurrentTime and lLastTime, in epoch milliseconds, gate the error alerts and CLEARNOTI
	 * below. A lLastTime of 0 means no alert has been shown by this instance yet.
	 */
	private	 long lCurrentTime = 0;
	private  long lLastTime 	= 0;
	/**
	 * Set on every onReceive so the background threads and the RELOAD handler can reach the
	 * context.
	 */
	private Context cContext;
	/**
	 * Holds the dirty-list entry currently being dispatched by the RELOAD loop.
	 */
	private String strItem;
	private String[][] data;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		cContext 	= context;
		Log.e("I m in Action", intent.getAction());
		Log.e("I m in App Exited", MainActivity.appExited?"true":"false");
		
		if(action != null){
			
			Log.e("In play song", "In play song"+action);
			Log.e("In play song", "In play song"+ intent.getExtras());
			
				// With no dirty entries left there is nothing to refresh, so the alarm is
				// cancelled and no other branch runs.
				if(Constants.arrDirtyProgramList.size() == 0 && action.equalsIgnoreCase(Constants.RELOAD)){
					MainActivity.cancelAlarm();
				}else{
				// Treats the app as not running when either context is null or the app has exited.
				// In that case notification taps must start an activity instead of calling into
				// MainActivity.
				if(MainActivity.cContext == null || cContext == null || (MainActivity.cContext != null && MainActivity.appExited == true)){
				Log.e("I m in null context", "I m in null context ok");
				if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_PLAY_NOTIFICATION")){
					Log.e("I m in play noti", "I m in play noti ok");
					Bundle bundle 	= intent.getExtras();
					Intent lIntent = new Intent();
					lIntent.setClassName("com.zenlelia.venus.shahrukhan_hits", "com.zenlelia.venus.shahrukhan_hits.MainSplash");
					lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Forwards the song details array to the launcher activity, with a "1" marker
					// telling it the launch came from a notification.
					lIntent.putExtra("FromNotificationSongURL", bundle.getStringArray("noti_songDetails"));
					lIntent.putExtra("fromNotification", "1");
					cContext.startActivity(lIntent);
					return;
				}
				
				
				else if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_OPEN_ALBUM")){
					Bundle bundle 	= intent.getExtras();
					Log.e("com.zenlelia.venus.shahrukhan_hits", "I m in display album noti ok");
					Intent lIntent = new Intent();
					lIntent.setClassName("com.zenlelia.venus.shahrukhan_hits", "com.zenlelia.venus.shahrukhan_hits.SplashActivity");
					lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					lIntent.putExtra("noti_item_id", bundle.getString("noti_item_id"));
					lIntent.putExtra("fromAlbumNotification", "1");
					cContext.startActivity(lIntent);
					return;
				}
				
				else if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_UPGRADE")){
					Intent lIntent = new Intent(cContext, SplashActivity.class);
					lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					lIntent.putExtra("upgrade", "upgrade");
					cContext.startActivity(lIntent);
					return;
				}
					
				else if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_PLAY_SONGINFONOTI")){	
					Log.e("In play song", "In play song");
					String from 		= intent.getStringExtra("from");
					String strSongUrl 	= intent.getStringExtra("song_url");
					Log.e("In play song", "Song url "+strSongUrl+" From "+from);
					
					// A missing song URL is forwarded as an empty string so the extra is always
					// present.
					if(strSongUrl == null){
						strSongUrl = "";
					}
					
					if(from != null){	
						if(from.equalsIgnoreCase("songInfoNotification")){
							Intent lIntent = new Intent(cContext, SplashActivity.class);
							lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							lIntent.putExtra("from1", from);
							lIntent.putExtra("song_url", strSongUrl);
							cContext.startActivity(lIntent);
						}
					}
					return;	
				}
				}
			
			
			
				// Music-service play and pause commands are honoured only when the receiving
				// context's package name is not the app's own.
				if(!context.getApplicationInfo().packageName.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits")){
					if(action.equalsIgnoreCase("com.android.music.musicservicecommand")){	
							String command = intent.getStringExtra("command");
							if(command != null){
								if(command.equalsIgnoreCase("pause")){
									MainActivity.firePuaseButtonTouch();
								}
								if(command.equalsIgnoreCase("play")){
									MainActivity.firePlayButtonTouch(Constants.strCurrentSong_URL);
								}	
							}	
					}
				}
				// After boot, only the notification service is started.
				if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
					System.out.println("You are in boot completed");
					Log.e("In boot completed", "In boot completed");
					Intent serviceLauncher = new Intent(context, NotifyService.class);
	                context.startService(serviceLauncher);
					
				}
				
				if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.START_DOWNLOAD_SERVICE")) {
					Log.e("Download Service", "Download Service");
					// Starts the download service from a worker thread that reads cContext, asking
					// it to download the next song.
					new Thread(new Runnable() {
				         public void run() {
				        	 Intent intent = new Intent(cContext, DownloadServices8.class);
		                     intent.putExtra("downloadNextSong", "downloadNext");
		                     cContext.startService(intent);
				         }
				    }).start();
					// On one manufacturer, matched through Build.MANUFACTURER, an RTC alarm
					// re-sends this same action to this receiver 100 000 ms (100 s) later, so the
					// service start repeats every 100 s. FLAG_CANCEL_CURRENT with request code 0
					// replaces any earlier pending broadcast for this action.
					if( Build.MANUFACTURER.equalsIgnoreCase("xiaomi")){
	                    	AlarmManager alarmServiceNotify = (AlarmManager)cContext.getSystemService(Context.ALARM_SERVICE);
	                        Intent intentNotifyService = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
	                        intentNotifyService.setAction("com.zenlelia.venus.shahrukhan_hits.START_DOWNLOAD_SERVICE");
	                        PendingIntent pendingIntentNotifyService = PendingIntent.getBroadcast(cContext, 0, intentNotifyService,  PendingIntent.FLAG_CANCEL_CURRENT);
	                        alarmServiceNotify.set(AlarmManager.RTC, System.currentTimeMillis() +100*1000 , pendingIntentNotifyService);
					}
				}
				
				if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.START_NOTIFY_SERVICE")) {
					Log.e("Notify Service", "Notify Service");
					new Thread(new Runnable() {
				         public void run() {
				        	 Intent intent = new Intent(cContext, NotifyService.class);
		                     cContext.startService(intent);
				         }
				    }).start();
					// Same 100 s self-rescheduling as for the download service, here for the
					// notification service.
					if( Build.MANUFACTURER.equalsIgnoreCase("xiaomi")){
	                    	AlarmManager alarmServiceNotify = (AlarmManager)cContext.getSystemService(Context.ALARM_SERVICE);
	                        Intent intentNotifyService = new Intent(cContext, AudioPlayerBroadcastReceiver.class);
	                        intentNotifyService.setAction("com.zenlelia.venus.shahrukhan_hits.START_NOTIFY_SERVICE");
	                        PendingIntent pendingIntentNotifyService = PendingIntent.getBroadcast(cContext, 0, intentNotifyService,  PendingIntent.FLAG_CANCEL_CURRENT);
	                        alarmServiceNotify.set(AlarmManager.RTC, System.currentTimeMillis() +100*1000 , pendingIntentNotifyService);
					}
				}
				
				if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.CLOSENOTI")) {
					// Closing the notification pauses playback first, then removes the
					// notification and clears the song-notification flag. Nothing happens if the
					// helper was never created.
					if(MainActivity.mNotificationHelper != null){
						MainActivity.firePuaseButtonTouch();
						MainActivity.mNotificationHelper.clearNotification();
						Constants.bIsSongNoti = false;
					}
				}
				
				
				
				// Pauses only if a player exists and is playing when an outgoing call starts.
				if (action.equalsIgnoreCase(Intent.ACTION_NEW_OUTGOING_CALL)){
						if(GenericOnTouchListner.mediaPlayer != null)
							if (GenericOnTouchListner.mediaPlayer.isPlaying()){
								MainActivity.firePuaseButtonTouch();
							}
				}
				
				if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_PLAY")){
					
					String from 		= intent.getStringExtra("from");
					
					if(from != null){	
						// Song details are looked up from the URL, but playback starts only while
						// the main activity's context exists.
						if(from.equalsIgnoreCase("downloadNotification")){
							String song_url 	= intent.getStringExtra("song_url");
							String[] data = CommonMethods.getSongDetails(song_url,context);
							if(MainActivity.cContext != null)
								MainActivity.PlaySong(data);
						}
					}
				}
				
				// The else below runs for every action except ACTION_PLAY_SONGINFONOTI. Each later
				// check, including the error-alert throttle and CLEARNOTI, therefore sits inside
				// it.
				if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_PLAY_SONGINFONOTI")){
					String from = intent.getStringExtra("from");
					
					if(from != null){	
						if(from.equalsIgnoreCase("songInfoNotification")){
							String song_url 	= intent.getStringExtra("song_url");
							
							// Brings MainActivity to the front using its own context and opens the
							// player drawer, but only once a player has been created.
							if(GenericOnTouchListner.mediaPlayer != null){
								Intent lIntent = new Intent(MainActivity.cContext, MainActivity.class);
								MainActivity.cContext.startActivity(lIntent);
								MainActivity.mainPlayerDrawer.open();
							}
						}
					}
				}else{
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_LOUNGE_PLAY_SONG")){	
						final ReemParser parser = new ReemParser();
						// Without a "grid" extra there is nothing to fetch, so the broadcast is
						// dropped.
						if(intent == null || intent.getStringExtra("grid") == null){
							return;
						}
						// the song is fetched off the main thread and played on it
						final Handler playHandler = new Handler();
						new Thread(new Runnable() {
							public void run() {
								// The grid value is appended as the m::p3 query parameter of the
								// gateway request. The record list is then saved under the
								// "banner" tag, and only row 0 of the saved songs is played.
								ArrayList<String[][]> arrItemRecord = parser.getPlainRecord("http://203.0.113.10:8080/Gateway/GatewayServlet?RS=BRVenus&RId=GETTRACKWITHGRID&m::p3="
										+ intent.getStringExtra("grid"), context);
								final String[][] strSongDetails = parser.saveSongs(arrItemRecord, "banner", context);
								playHandler.post(new Runnable() {
									public void run() {
										if(strSongDetails != null){
											MainActivity.PlaySong(strSongDetails[0]);
										}
									}
								});
							}
						}).start();
					}
					
					// In-app counterpart of the early relaunch path: the details are played
					// directly and the player drawer is opened.
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_PLAY_NOTIFICATION")){
						Bundle bundle 	= intent.getExtras();
						if(bundle != null){
							String strSongDetails[] = bundle.getStringArray("noti_songDetails");
							
							if(strSongDetails != null){
								MainActivity.PlaySong(strSongDetails);
								MainActivity.mainPlayerDrawer.open();
							}
						}
					}
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_OPEN_ALBUM")){
						String strItem_id 	= intent.getStringExtra("noti_item_id");
						if(strItem_id != null){
							NotificationFragment.openAlbum(strItem_id);
						}
					}
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.ACTION_UPGRADE")){
						// Starts the app update from the base URL joined with the apk name, using
						// the main activity's context.
						CommonMethods.UpdateApp(Constants.strBaseUrl + Constants.apkName, MainActivity.cContext);
					}
					if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
						
						System.out.println("PHONE LOCK");
				    	
				    }
					if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
				    	System.out.println("PHONE UNLOCK");
				    	
					}
					
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.PREVIOUS")){
					
						// Previous, pause and next act only when the video view exists and is not
						// visible. Each rebuilds the song-info notification so its controls match
						// the new state.
						if(MainActivity.youTubeView != null){
							if(MainActivity.youTubeView.getVisibility() != View.VISIBLE){
								GenericOnTouchListner.playPreviousSong(GenericOnTouchListner.view);
								CommonMethods.createSongInfoNotification();
							}	
						}
					}
					// PAUSE toggles playback. A playing player is paused directly, while a stopped
					// one is started through playButtonClick so the normal button logic runs.
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.PAUSE") && GenericOnTouchListner.mediaPlayer != null){
						
						  if (GenericOnTouchListner.mediaPlayer.isPlaying() == true
								  && MainActivity.youTubeView != null){
								if(MainActivity.youTubeView.getVisibility() != View.VISIBLE){
									GenericOnTouchListner.mediaPlayer.pause();
									CommonMethods.createSongInfoNotification();
								}		
							} else if(GenericOnTouchListner.mediaPlayer.isPlaying() == false && MainActivity.youTubeView != null){
								if(MainActivity.youTubeView.getVisibility() != View.VISIBLE){
									GenericOnTouchListner.playButtonClick(MainActivity.playButton);
									CommonMethods.createSongInfoNotification();
								}
							}
						
						
						
					}
					if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.NEXT")){
						if(MainActivity.youTubeView != null){
							if(MainActivity.youTubeView.getVisibility() != View.VISIBLE){
								// Advances by one song.
								GenericOnTouchListner.playNextSong(1);
								CommonMethods.createSongInfoNotification();
							}	
						}
					}
					
					
					if(action.equalsIgnoreCase(Constants.RELOAD)){
						// The handler belongs to the thread running onReceive, so its messages
						// cannot be handled until the loop below finishes; removing dirty entries
						// therefore never overlaps the iteration. A result is applied only when
						// arg1 is 1, obj is non-null and the network is up. The slot at arg2 is
						// replaced only if it lies within astrProgramListSong, and the entry is
						// removed from the dirty list by value. Failed fetches stay dirty for the
						// next RELOAD.
						Handler handler = new Handler(){
							public void handleMessage(Message msg) {
					            if (msg.arg1 == 1) {
					                if (msg.obj != null && Utilities.isNetworkAvailable(cContext)) {
					                                            
					                	if(Constants.astrProgramListSong.size() > msg.arg2)
					                		Constants.astrProgramListSong.set(msg.arg2,(String[][])msg.obj);
					                	int iIndex = Constants.arrDirtyProgramList.indexOf(msg.getData().getString("item"));
					                	if(iIndex != -1){
					                		if(iIndex < Constants.arrDirtyProgramList.size())
					                			Constants.arrDirtyProgramList.remove(iIndex);
					                	}
					                }
					            }
					        }
						};
						Iterator<String> dfIter =  Constants.arrDirtyProgramList.iterator();
						while(dfIter.hasNext()){
							strItem = dfIter.next();	
							// Each entry has the form index,type,programId. For "3,album,42", a
							// thread fetches getListItems("album","42"), and on success slot 3 is
							// replaced and "3,album,42" is dropped from the dirty list.
							final String[] arr = strItem.split(",");
							final String strListItemType = arr[1];
							final String strProgramid = arr[2];
							final String strDirtyItem = strItem;
							
							new Thread(new Runnable() {
						         public void run() {
						        	 // A non-numeric index makes parseInt throw inside the worker
						        	 // thread, so no message is sent and the entry stays dirty.
						        	 int iCurrent = Integer.parseInt(arr[0]);
						        	 
						        	 ReemParser reemParser = new ReemParser();
						 			 final String[][] listItem = reemParser.getListItems(strListItemType, 
						 					 															strProgramid,
						 					 															cContext);
						 			 Message message = new Message();
						 			 message.obj 	= listItem;
						 			 message.arg1 	= 1;
						 			 message.arg2	= iCurrent;
						 			 message.getData().putString("item", strDirtyItem);
						 			 handler.sendMessage(message);
						         }
						    }).start();					   
						  }
					}
					
					// Outer gate: the block runs only if more than 5000 ms have passed since
					// lLastTime. Since lLastTime starts at 0, the first broadcast always passes.
					lCurrentTime = (new Date()).getTime();
			      if((lCurrentTime - lLastTime) > 5000){
			    	  
			    	  	// Alerts show only while lLastTime is 0, and lLastTime is then set to now.
			    	  	// For example, the first call at time t may show an alert and sets
			    	  	// lLastTime to t. A call at t+3000 skips the whole block. A call at t+6000
			    	  	// passes the outer gate but skips the alerts, because lLastTime is no
			    	  	// longer 0.
			    	  	if(lLastTime == 0){
							if(action.equalsIgnoreCase(Constants.ERR_TIMEOUT) && !Constants.ERR_MSG_SHOWN){
			        			CommonMethods.openConnetionTimeoutAlert(context);
			        		}
			        		
			        		if(action.equalsIgnoreCase(Constants.ERR_SERVER) && !Constants.ERR_MSG_SHOWN){
			        			if(context != null)
			        				CommonMethods.openInternalServerAlert(context);
			        		}
			        		if(action.equalsIgnoreCase(Constants.ERR_NETWORK) && !Constants.ERR_MSG_SHOWN){
			        			CommonMethods.openNetworkAlert(context);
			        		}
			        		lLastTime = (new Date()).getTime(); 
			        	}
			        	   
			        	if(action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.REG_CONNECTIVITY")){
			        		String from = intent.getStringExtra("from");
			        	}
			        	
			        	/**
			        	 * if any song Notification is added then delete it.
			        	 */
			        	if (action.equalsIgnoreCase("com.zenlelia.venus.shahrukhan_hits.CLEARNOTI")) {
			        		// Acts only when the main activity has no context. It rebuilds a
			        		// PendingIntent equal to one for this receiver, the CLEARNOTI action
			        		// and request code 0, so AlarmManager.cancel removes any alarm set
			        		// with it.
			        		if(MainActivity.cContext == null){
			        			AlarmManager alarmServiceNotify = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			                    Intent intentNotifyService = new Intent(context, AudioPlayerBroadcastReceiver.class);
			                    intentNotifyService.setAction("com.zenlelia.venus.shahrukhan_hits.CLEARNOTI");
			                    PendingIntent pendingIntentNotifyService = PendingIntent.getBroadcast(context, 0, intentNotifyService,  PendingIntent.FLAG_CANCEL_CURRENT);
			                    alarmServiceNotify.cancel(pendingIntentNotifyService);
			                    Log.e("Cancelled now", "Cancelled the alarm");
			                    
			        			NotificationManager mgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			                    // Removes the notification posted under id 1000000.
			                    mgr.cancel(1000000);
			        		}
			        	}
					}
				}
				}
			}	
	}
	
}
