package app.tv.fragment;

import com.release.alert.Alert;

import app.util.AppUtils;
import app.permission.PermissionManager;

/**
 * Once the ad gate lets the user through, shows a "Loading" dialog. After 1000 ms, ShowCastSettingsTask
 * dismisses it.
 */
public class ShowProgressTask extends PermissionManager.PermissionCallback {
    public final TvFragment fragment;

    public ShowProgressTask(TvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        TvFragment tvFragment = this.fragment;
        Alert progressAlert = new Alert(tvFragment.requireContext());
        // Stored on the fragment so the delayed task can find the dialog and dismiss it.
        tvFragment.progressAlert = progressAlert.builder(Alert.Type.PROGRESS).setProgressText("Loading");
        tvFragment.progressAlert.show();
        AppUtils.mainHandler().postDelayed(new ShowCastSettingsTask(tvFragment), 1000L);
    }
}
