/*
 * Holds store and policy links, plus helpers for runtime permissions and connectivity.
 * checkMultiplePermissions passes five dangerous permissions through addPermission, collects the
 * ungranted ones into one list, and requests them all in a single dialog with request code 124,
 * which the activity's onRequestPermissionsResult receives. It returns true when nothing is
 * missing or the device runs below API 23, where permissions are granted at install time.
 */
package com.ixveNo.livecricketscore.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class Glob {

    public static String app_link = "https://play.google.com/store/apps/details?id=com.ixveNo.livecricketscore&hl=en";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example+Studio";
    //    link your policy here
    public static String privacy_link = "https://privacy-policy.example/";



    public static boolean checkMultiplePermissions(Activity ac) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> permissionsNeeded = new ArrayList<String>();
            final List<String> permissionsList = new ArrayList<String>();

            // addPermission appends to permissionsList as a side effect; its return value only
            // decides whether a label goes into permissionsNeeded.
            if (!addPermission(ac, permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addPermission(ac, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }

            if (!addPermission(ac, permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionsNeeded.add("Location");
            }
            if (!addPermission(ac, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionsNeeded.add("Location");
            }

            if (!addPermission(ac, permissionsList, android.Manifest.permission.READ_PHONE_STATE)) {
                permissionsNeeded.add("Read Phone State");
            }

            // A non-empty list means at least one permission is missing. The answer arrives later
            // through the activity callback, so returning false tells the caller to wait rather
            // than go on.
            if (permissionsList.size() > 0) {
                ac.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        124);
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and shouldShowRequestPermissionRationale is false, which covers both a first request
     * and a denial the user chose not to be asked about again. A granted permission, or a missing
     * one that warrants a rationale, returns true.
     */
    public static boolean addPermission(Activity ac, List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ac.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!ac.shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    public static boolean isOnline(Activity context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Same test as Constant.isOnline, but this version takes an Activity.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}
