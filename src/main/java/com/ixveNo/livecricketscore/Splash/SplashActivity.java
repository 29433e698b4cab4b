/*
 * Runs the start screen: it sets up two ad SDKs, then fetches remote config and copies a JSON map
 * of service URLs into Constant's static fields, which other screens need before they can build
 * requests. When the fetch succeeds and the value parses, it schedules a launch of MatchActivity 3
 * seconds later; a failed fetch, a blank value or bad JSON shows a toast and finishes instead.
 * isPause and pendingLaunch link the lifecycle callbacks to that delayed launch: if it comes due
 * while paused, it is parked and replayed from onResume. The interstitial is built and requested
 * in onCreate so it may be loaded by the time the launch runs.
 */
package com.ixveNo.livecricketscore.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixveNo.livecricketscore.Activity.MatchActivity;
import com.ixveNo.livecricketscore.R;
import com.ixveNo.livecricketscore.Utility.Constant;
import com.ixveNo.livecricketscore.Utility.PreferencesUtils;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set in onPause and onBackPressed and cleared in onResume, so the delayed launch waits
     * while the screen is not in front.
     */
    private boolean isPause = false;
    // the launch that came due while the activity was paused; onResume runs it
    private Runnable pendingLaunch;
    /**
     * Held as a field so the completion listener can read the fetched key after fetchAndActivate
     * finishes.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Raw JSON text of the MyCricketKey remote value; the code expects it to contain a MatchLink
     * entry whose value is itself a JSON string.
     */
    private String remoteResponce;

    PreferencesUtils preferencesUtils;

    //    for admob
    private InterstitialAd mInterstitialAdMob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw under the system bars so the splash fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        preferencesUtils = PreferencesUtils.getInstance(SplashActivity.this);

//        for admob
        MobileAds.initialize(this);
        // Must come before loadAdmobAd, which calls loadAd on this field and would throw a
        // NullPointerException if the field were still null.
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();


        //for start apps
        StartAppSDK.init(getApplicationContext(), getResources().getString(R.string.startApp), true);
        // Stops the StartApp SDK from showing a splash or automatic interstitials of its own.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A cached config younger than 3600 seconds (one hour) is reused instead of fetched again,
        // so a changed URL on the server can take up to an hour to reach a device.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()

                // below line is used to set the fetch interval.
                .setMinimumFetchIntervalInSeconds(3600)

                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        Task<Boolean> fetchTask = mFirebaseRemoteConfig.fetchAndActivate();
        // Passing the activity scopes the listener to it, so the callback is removed if the
        // activity stops before the task completes.
        fetchTask.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {


                if (task.isSuccessful()) {
                    remoteResponce = mFirebaseRemoteConfig.getString("MyCricketKey");
                    // A blank value is treated as a server that did not respond.
                    if (remoteResponce != null && !remoteResponce.isEmpty() && !remoteResponce.equals("")) {
                        try {
                            JSONObject remoteReportObj = new JSONObject(remoteResponce);
                            // MatchLink holds a JSON string rather than a nested object, so it is
                            // parsed a second time. Each getString below throws JSONException if
                            // its key is missing, which jumps to the catch block before the launch
                            // is scheduled; fields assigned before the missing key keep their new
                            // values in Constant.
                            JSONObject postObj = new JSONObject(remoteReportObj.getString("MatchLink"));
                            Constant.getPopularPlayer = postObj.getString("getPopularPlayer");
                            Constant.getNewsLink = postObj.getString("getNewsLink");
                            Constant.getHomeLink = postObj.getString("getHomeLink");

                            Constant.getTeamFlag = postObj.getString("getTeamFlag");
                            Constant.getProfileFace = postObj.getString("getProfileFace");
                            Constant.getCommentryDetail = postObj.getString("getCommentryDetail");
                            Constant.getMatchDetailByMatch = postObj.getString("getMatchDetailByMatch");
                            Constant.getScoreCard = postObj.getString("getScoreCard");
                            Constant.getRanking = postObj.getString("getRanking");
                            Constant.getSeriesMatches = postObj.getString("getSeriesMatches");
                            Constant.getSeriesTeams = postObj.getString("getSeriesTeams");
                            Constant.getSeriesTeamSquad = postObj.getString("getSeriesTeamSquad");
                            Constant.searchPlayer = postObj.getString("searchPlayer");

                            Constant.getPlayerProfile = postObj.getString("getPlayerProfile");
                            Constant.getProfileCover = postObj.getString("getProfileCover");
                            Constant.getPlayerProfileFace = postObj.getString("getPlayerProfileFace");
                            Constant.getMiniCommentry = postObj.getString("getMiniCommentry");
                            Constant.getHighligh = postObj.getString("getHighligh");
                            Constant.getAllNews = postObj.getString("getAllNews");
                            Constant.getNewsById = postObj.getString("getNewsById");


                            // The launch is scheduled only after every URL above has been
                            // assigned. The Handler posts back to the thread the listener runs on,
                            // and run executes there after 3000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If the activity is paused when the timer fires, the
                                    // launch waits for onResume.
                                    if (!isPause) {
                                        // finish removes the splash from the back stack, so
                                        // pressing Back in MatchActivity does not return here.
                                        Intent intent = new Intent(SplashActivity.this, MatchActivity.class);
                                        startActivity(intent);
                                        finish();
//                                        for admob full add
                                        showAdmobInterstitial();

                                    } else
                                        pendingLaunch = this;
                                }
                            }, 3000);

                        } catch (JSONException e) {
                            // Reached when the JSON is malformed or when any expected key is
                            // absent.
                            Toast.makeText(SplashActivity.this, "Server Not Respond!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(SplashActivity.this, "Server Not Respond!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    Toast.makeText(SplashActivity.this, "Server Not Respond!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Holds the pending delayed launch back until onResume.
        isPause = true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; setting isPause afterwards means a delayed
        // launch that fires before destruction is parked instead of opening MatchActivity.
        super.onBackPressed();

        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Replays a launch that came due while paused. It is posted rather than run directly, so
        // startActivity and finish happen after onResume returns; clearing the field stops a later
        // resume from launching twice.
        if (pendingLaunch != null) {
            new Handler().post(pendingLaunch);
            pendingLaunch = null;
        }
    }

    /**
     * Builds the interstitial and attaches its listener; showAdmobInterstitial shows it.
     */
    private InterstitialAd buildAdmobFullAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(SplashActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.adMobInterstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad once one is dismissed, so the same InterstitialAd object can
                // be shown again.
                loadAdmobAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);


            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

        });
        return mInterstitialAd;
    }

    public void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }


    public void showAdmobInterstitial() {
        // isLoaded stays false until the request made in onCreate finishes. If no ad is ready when
        // the launch runs, nothing is shown and the launch goes ahead anyway.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }

}
