/*
 * Static and instance helpers covering several areas. They convert playback positions to
 * percentages and back, convert pixels using display density, and check connectivity. They also
 * read device and carrier details through system services, concatenate tables, clean titles and
 * format dates. The telephony and package lookups catch any exception and return a fixed fallback
 * string instead of throwing. No state is kept between calls.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

public class Utilities {

	public static void showToastShort(final Context _ctx,final String _strMessage)
    {
        Toast.makeText(_ctx,_strMessage, Toast.LENGTH_SHORT).show();
    }  
  
    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
         
        // Both durations are truncated to whole seconds first, e.g. 90500 ms of 200000 ms gives 90
        // of 200 seconds, 45.0, returned as 45. A total under 1000 ms makes the divisor zero; the
        // double division then gives NaN, returned as 0, or infinity, returned as
        // Integer.MAX_VALUE.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
         
        // calculating percentage
        percentage =(((double)currentSeconds/totalSeconds)*100);
         
        // return percentage
        return percentage.intValue();
    }
 
    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Works in whole seconds, so the result is a multiple of 1000, e.g. progress 45 with
        // 200500 ms: 200 s times 0.45 is 90 s, returned as 90000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
         
        // return current duration in milliseconds
        return currentDuration * 1000;
    }

	public static float pixelToDip(Context context, int pixelValue)
	{
		Resources r = context.getResources();
		// Divides by the display's density factor, e.g. 300 px at density 2.0 gives 150.0.
		return pixelValue / r.getDisplayMetrics().density;
	}
	
	public static boolean isNetworkAvailable(Context ctx) 
	{
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	public static int pxToDp(final int px, Context context) {
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    // Unlike pixelToDip this divides by the horizontal physical dpi over 160 rather than the
	    // density factor, so the two can disagree, e.g. 320 px with xdpi 320 gives 320 / 2.0 =
	    // 160.
	    return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	
	public static String[][] concat(String[][] first, String[][] second) {
		  // Copies first into a longer array whose tail starts null, then fills that tail from
		  // second, e.g. lengths 2 and 3 give 5 rows with second's at indexes 2 to 4. The row
		  // arrays themselves are shared, not copied.
		  String[][] result = Arrays.copyOf(first, first.length + second.length);
		  System.arraycopy(second, 0, result, first.length, second.length);
		  return result;
	}
	
	
	public static String removeSpecialCharFromTitle(String str) {
		  // Removes every / ? < > | : * and double quote, e.g. "A/B: C?" becomes "AB C".
		  return str.replaceAll("[/?<>|:*\"]", "");
		}
	
	public static String get_Mobile_Number(Context ctx) {
		String phno ="";
        try {
        	TelephonyManager tMgr =(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including a null number reaching equals, ends in the catch and yields
            // an empty string.
            phno = tMgr.getLine1Number();
            if(phno.equals("")){
            	phno = "";
            }
            Log.v("getMobileNumber:", phno);
        } catch (Exception e) {
        	phno ="";
        }
        return phno;
    }
	
	
	public static String get_IP_Address() 
	{
		String ip = "";
		 try {
			 // Walks every address of every interface and keeps overwriting ip, so the last
			 // non-loopback address found wins, IPv4 or IPv6. An empty result means none was found
			 // or the enumeration threw.
			 for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
				 NetworkInterface intf = en.nextElement();
				 for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
					 InetAddress inetAddress = enumIpAddr.nextElement();
					 if (!inetAddress.isLoopbackAddress())
						 ip = inetAddress.getHostAddress();
					}
			 }
		 }
		 catch (Exception ex) {
			 ex.printStackTrace();
		 }
		return ip;
	}
	
	
	public static  String getVersionName(Context ctx){
		// Returned unchanged when the package lookup throws.
		String version = "0.0";
		try {
		    PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		    version = pInfo.versionName;
		} catch (Exception e) {
			
		}
		return version;
	}
	
	
	public static   boolean CompareDates(String dateByServer,String currentDate){
		boolean bDateComapres=false;
		try {
			// Only the calendar day matters, since both strings parse with the same pattern; a
			// parse failure or null argument is logged and gives false.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final Date dateByServerDate = sdf.parse(dateByServer);
            final Date currentDateDate = sdf.parse(currentDate);
            System.out.println(sdf.format(dateByServerDate));
            System.out.println(sdf.format(currentDateDate));
            if (dateByServerDate.compareTo(currentDateDate)==0)
            {
            	bDateComapres=true;
            }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bDateComapres;
	}
	
	
	public static  String getCurrentDate(){
		final java.util.Calendar c = java.util.Calendar.getInstance();
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Uses the device's default time zone and the same pattern CompareDates parses, so its
		// output can be passed there directly.
		return df.format(c.getTime());
	}
	
	public static   long getCurrentDateTimeinMillis(){
		return System.currentTimeMillis();
	}
	
	
	public static  String getNetwork(Context ctx){
		String mnc = "";
        try {
        	TelephonyManager tMgr =(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        	// getNetworkOperator gives the numeric MCC+MNC string; any failure leaves it empty.
        	mnc = tMgr.getNetworkOperator();
        } catch (Exception e) {
        	
        }
        return mnc;
	}
	public static String getOperatorName(Context ctx){
		String operator = "";
        try {
        	TelephonyManager telephonyManager = (TelephonyManager)
                    ctx.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getSimOperatorName();
        } catch (Exception e) {
        	
        }
        return operator;
	}
	static String getPath(String filename ) {
	      String strFile = "";
	      // Builds a path under Download on external storage; the File round trip only normalizes
	      // the string, and nothing is created or checked.
	      strFile = (Environment.getExternalStorageDirectory()) + "/Download/Sonymusic/"+ filename;
	      final File f = new File(strFile);
	      return f.getPath();
	}
	
	
	public static  String getIMEINumber(Context ctx){
		String strIMEI="";
		try {
        	final TelephonyManager mTelephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        	strIMEI = mTelephonyManager.getDeviceId();
        	// A null id makes equals throw and lands in the catch. Otherwise the id is formatted
        	// to width 15 with spaces turned into zeros, e.g. "12345" becomes ten zeros followed
        	// by 12345. Every space is replaced, including any inside the id.
        	if(strIMEI.equals("")){
        		strIMEI = "000000000000000";
        	}
        	strIMEI =String.format("%15s", strIMEI).replace(" ", "0");
        } catch (Exception e) {
        	e.printStackTrace();
        	strIMEI = "000000000000000";
        }
		return strIMEI;
	}
	
	public static  String getDeviceId(Context ctx){
		String deviceId="";
		try{
			final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);;
			final String tmDevice,  androidId;
			// A null device id, SIM serial or Android ID makes hashCode throw, which gives the
			// "0000" fallback.
			tmDevice = tm.getDeviceId();
			final String tmSerial = tm.getSimSerialNumber();
			androidId = android.provider.Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID);
			// The low 64 bits hold the device id's hash in their upper half and the serial's in their lower.
			final UUID deviceUuid = new UUID(androidId.hashCode(),	((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
			// The most significant half comes from the Android ID hash, sign-extended from int,
			// and toString gives the standard hyphenated UUID form.
			deviceId = deviceUuid.toString();
		}
		catch (Exception e) {
			e.printStackTrace();
			deviceId="0000";
		}
		return deviceId;
	}
	private static String toUpperCase(String s) {
	    return s.toUpperCase();
	  }

    public static  String getMobileBrand(){
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // startsWith is case-sensitive and skips repeating the maker when the model already begins
        // with it. In that case the whole model is uppercased; otherwise only the maker is
        // uppercased and the model is kept as is.
        if (model.startsWith(manufacturer)) {
            return toUpperCase(model);
        } else {
            return toUpperCase(manufacturer) + " " + model;
        }
    }
    public static String getPhoneType(Context ctx){
    	String strPhoneType = "";
        try {
        	final TelephonyManager telMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Only CDMA and GSM get names; every other phone type, and any exception, becomes
            // UNKNOWN.
            int iPhoneType = telMgr.getPhoneType();
            if (iPhoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            	strPhoneType = "CDMA";
            }
            else if(iPhoneType == TelephonyManager.PHONE_TYPE_GSM) {
            	strPhoneType = "GSM";
            }
            else {
            	strPhoneType = "UNKNOWN";
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	strPhoneType = "UNKNOWN";
        }
        return strPhoneType;
    }
}
