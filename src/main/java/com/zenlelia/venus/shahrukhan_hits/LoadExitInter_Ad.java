/*
 * Exit screen shown while the app closes. It puts up a non-cancellable "Closing the app" dialog
 * and loads an interstitial when ads are enabled, showing it once loaded. After the ad closes or
 * fails to load, it waits three seconds, then dismisses the dialog and finishes. The two public
 * flags stop a reloaded ad from being shown a second time.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadExitInter_Ad extends Activity {
    InterstitialAd interstitial;
    ProgressDialog progress;
    ProgressBar progrBar;
    ProgressDialog progressDialog;

    /**
     * Set when the first ad is closed; onAdLoaded then skips showing the ad that is reloaded after
     * it.
     */
    public boolean bFirstAdClosed = false;
    public boolean bExitAdShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_inter_ad);

        progressDialog = ProgressDialog.show(LoadExitInter_Ad.this, null, "Closing the app....", true, false);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        ConfigureAd(this);
        // with ads turned off there is no interstitial: the app closes without one
        if (interstitial != null)
            interstitial.loadAd(Constants.adRequestInterstitial);
        else
            WaitToCloseApp();
    }

    /**
     * Posts to the calling thread's looper; the dialog is dismissed and the activity finished 3000
     * ms later.
     */
    private void WaitToCloseApp()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                finish();
            }
        },3000);
    }

    public void ConfigureAd(LoadExitInter_Ad activity){
        if(Constants.bisAdEnabled) {
            // Create the interstitial.
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(Constants.AdSense_Id_INTERSTITIAL);


            // Kept in Constants so onAdClosed can reload with the same request; the emulator and
            // the one listed device receive test ads.
            Constants.adRequestInterstitial = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

                    .addTestDevice("9BF5723863D176E1033D28E0DF71FFE1")
                    .build();

            // Create an ad listener to respond to when it is time to display the Interstitial Ad.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if(!bExitAdShown && !bFirstAdClosed)
                        interstitial.show();

                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // no ad to show: the app closes without one
                    WaitToCloseApp();
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    // While bExitAdShown is false, closing the ad starts a second load and sets
                    // bFirstAdClosed, so onAdLoaded does not show that second ad.
                    if(!bExitAdShown){
                        interstitial.loadAd(Constants.adRequestInterstitial);
                        bFirstAdClosed = true;
                    }
                    super.onAdClosed();

                    WaitToCloseApp();
                }
            });
        }
    }

    /*
    * CallBacks Methods*/
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the delayed close still runs and dismisses
        // the dialog.
        super.onBackPressed();
        WaitToCloseApp();
    }
}
