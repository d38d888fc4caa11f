/*
 * Turns each incoming push message into a notification that, when tapped, broadcasts to
 * AudioPlayerBroadcastReceiver with a track id and song details. onMessageReceived reads the track
 * id from the data key "message" and uses a fixed default id when that key is absent or zero. It
 * loads song details into songData, and sendNotification then reads that field. The message must
 * carry a notification payload, because its body and title are read without checks. A non-numeric
 * "message" value makes parseInt throw NumberFormatException.
 */
package com.zenlelia.venus.shahrukhan_hits.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.R;
import com.zenlelia.venus.shahrukhan_hits.util.AudioPlayerBroadcastReceiver;

import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";
	private int MY_NOTIFICATION_ID = 1;
	public int trackid=0;
	NotificationID nId;
	String[] songData;
	
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// A new NotificationID is made per message, but its counter is static, so ids keep rising:
		// 1, 2, 3 and so on. Each PendingIntent therefore gets its own request code, and
		// FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification.
		nId =new NotificationID();
		MY_NOTIFICATION_ID=nId.getID();
		String msg = remoteMessage.getNotification().getBody();
		String title = remoteMessage.getNotification().getTitle();
		
		System.out.print("Data = "+remoteMessage.getData());
		
		
		String strTrackid =   remoteMessage.getData().get("message");
    
		trackid=0;
		if(strTrackid!=null){
			trackid=Integer.parseInt(strTrackid);
		}
		
		if(trackid!=0){
			 getSongDetail(trackid);
		}else{
			trackid=767904;
			getSongDetail(trackid);
		}
		
		sendNotification(msg, title);
	}

	private void getSongDetail(int trackid) {
		CommonMethods cm = new CommonMethods();
		 String strTrack =Integer.toString(trackid);
		songData = cm.getSongFromTackId(this,strTrack);
	}

	private void sendNotification(String msg,String title) {
		
		
		Intent intent = new Intent(this, AudioPlayerBroadcastReceiver.class);
		
		Bundle bundle = new Bundle();
				
		// When the lookup returns null, the broadcast carries only the track id and no song
		// details.
		if (songData != null) {
			bundle.putStringArray("noti_songDetails", songData);
		}
		intent.putExtras(bundle);
		intent.putExtra("fromNotification", trackid);
		intent.setAction(Constants.strPackageName + "ACTION_PLAY_NOTIFICATION");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, MY_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
		        .setSmallIcon(R.drawable.ic_launcher)
		        .setContentTitle(title)
		        .setContentText(msg)
		        .setAutoCancel(true)
		        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg )) // Text that will be shown in expanded state
		        .setSound(defaultSoundUri)		       
		        .setContentIntent(pendingIntent);

		NotificationManager notificationManager = 
		        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Always posts with id 0, so each new notification replaces the previous one in the shade,
		// even though each has its own PendingIntent request code.
		notificationManager.notify(0, notificationBuilder.build());
	}
	
	public class NotificationID 
	{
	    /**
	     * Shared by every NotificationID instance and starting at 0, so the first id returned is
	     * 1.
	     */
	    private static final AtomicInteger counter = new AtomicInteger(0);
	    public int getID() 
	    {
	        return counter.incrementAndGet();
	    }
	}
	
	
}
