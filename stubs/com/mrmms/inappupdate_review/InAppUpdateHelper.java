// Stand-in for com.mrmms.inappupdate_review.InAppUpdateHelper (that library is not served here):
// it hands on to Google Play's own in-app update library, immediate or flexible.
package com.mrmms.inappupdate_review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateHelper {
    private static final int REQUEST_CODE_UPDATE = 530;

    private final Activity activity;
    private final AppUpdateManager appUpdateManager;

    public InAppUpdateHelper(Activity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /** Offers the update when Play has one: IMMEDIATE when true, FLEXIBLE when false. */
    public void launchInAppUpdate(boolean immediate) {
        int type = immediate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(info, type, activity, REQUEST_CODE_UPDATE);
                        } catch (Exception e) {
                            Log.e("InAppUpdateHelper", "No se pudo iniciar la actualización", e);
                        }
                    }
                })
                .addOnFailureListener(e -> Log.w("InAppUpdateHelper", "Sin información de actualización: " + e.getMessage()));
    }
}
