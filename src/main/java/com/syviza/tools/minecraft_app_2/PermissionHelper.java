/*
 * Tracks three runtime permissions, external storage write, camera and phone state, in a static
 * list and requests those not yet granted. The constructor stores the Activity in a static field
 * that every static method uses, so it must run first. requestMissingPermissions refreshes each
 * item's granted flag, shows a toast listing the rationale of every missing permission, then asks
 * the system for just those permissions under request code 7889.
 */
package com.syviza.tools.minecraft_app_2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.itgarage.addonsforminecraft.pe.mod.R;

import java.util.ArrayList;

public class PermissionHelper {
    public static ArrayList<PermissionItem> permissions;
    /**
     * Shared by all instances; each constructor call replaces the stored Activity.
     */
    static private Activity activity = null;

    public static class PermissionItem {
        public String permission;
        public String rationale;
        /**
         * Stays false until refreshPermissionStates runs, so a new item counts as missing.
         */
        public boolean granted;
        public PermissionItem(String permission, String rationale) {
            this.permission = permission;
            this.rationale = rationale;
        }
    }

    public PermissionHelper(Activity a){
        activity = a;
    }

    @TargetApi(23)
    public static void requestMissingPermissions(){
        refreshPermissionStates();
        String[] missing = getMissingPermissionNames(PermissionHelper.permissions);
        // An empty array means every listed permission is granted, and then no toast or request is
        // made.
        if (missing != null && missing.length > 0) {
            String message = activity.getString(R.string.permission_guide);
            for (PermissionItem pi: PermissionHelper.permissions){
                if (pi.granted == false){
                    message +="\n    "+pi.rationale;
                }
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            // The array is rebuilt from the same flags, so it lists exactly the permissions whose
            // rationales are in the toast; the answer arrives in the Activity's
            // onRequestPermissionsResult with code 7889.
            activity.requestPermissions(getMissingPermissionNames(PermissionHelper.permissions),
                    7889);
        }
    }

    @TargetApi(23)
    public static void refreshPermissionStates(){
        // The list is built only while it is null or empty; later calls only re-check the granted
        // flags.
        if (PermissionHelper.permissions == null || PermissionHelper.permissions.size() == 0) {
            PermissionHelper.permissions = new ArrayList<PermissionItem>();
            PermissionHelper.permissions.add(new PermissionItem(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.permission_write_ex_storage)));

            PermissionHelper.permissions.add(new PermissionItem(
                    Manifest.permission.CAMERA,
                    activity.getString(R.string.permission_Camera)));

            PermissionHelper.permissions.add(new PermissionItem(
                    Manifest.permission.READ_PHONE_STATE,
                    activity.getString(R.string.permission_phone_state)));
        }
        for (PermissionItem pi: PermissionHelper.permissions){
            // checkSelfPermission exists from API 23, which is why these methods carry
            // @TargetApi(23).
            pi.granted = activity.checkSelfPermission(pi.permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static String[] getMissingPermissionNames(ArrayList<PermissionItem> permissionItems){
        String[] result;
        ArrayList<String> permissionList = new ArrayList<String>();
        for (PermissionItem pi: permissionItems){
            if (pi.granted == false){
                permissionList.add(pi.permission);
            }
        }
        result = permissionList.toArray(new String[permissionList.size()]);
        return result;
    }
}
