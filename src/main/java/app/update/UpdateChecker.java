/*
 * Fetches the app's remote configuration, stores it, and shows an update dialog when it announces
 * an update. checkForUpdate is the usual entry point. It does nothing while the app instance
 * reports a session reset; otherwise it builds an UpdateChecker for the activity and calls
 * requestConfiguration. A non-null response is saved to ConfigStore, then handleConfiguration
 * passes it to the optional callback and decides on the dialog. Request failures are ignored.
 */
package app.update;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.syravel.chat.App;
import com.syravel.chat.model.bean.Configuration;
import com.syravel.chat.model.bean.Update;
import com.syravel.chat.ui.dialog.UpdateDialogFragment;

import app.common.AppLogger;
import app.config.store.ConfigStore;
import app.net.paging.ApiCallback;
import app.net.paging.ApiClient;
import app.net.paging.Callback;
import app.remote.api.ModerationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpdateChecker {

    /**
     * Set from the last handled update: true only when its status is "2".
     */
    public boolean forceUpdate = false;
    public AppCompatActivity activity;

    public final void setup(){

    }

    public UpdateChecker(AppCompatActivity activity){
        this.activity = activity;
        setup();
    }

    public static UpdateChecker forActivity(AppCompatActivity activity){
        return new UpdateChecker(activity);
    }

    public static void checkForUpdate(AppCompatActivity activity){
        if (App.Companion.getInstance().getSessionReset()) return;
        checkForUpdateWith(activity, null);
    }

    public static void checkForUpdateWith(AppCompatActivity activity, Callback<Configuration> callback){
        forActivity(activity).requestConfiguration(callback);
    }

    public final void requestConfiguration(Callback<Configuration> callback){
        ApiClient.Companion.subscribe3(ApiClient.Companion.createService(ModerationApi.class).getConfiguration(), new ApiCallback<Configuration>() {
            @Override
            public void onSuccess(@Nullable Configuration configuration) {
                // A null body stops here, so neither the store nor the callback sees it.
                if (configuration == null) return;
                //保存新的配置信息
                ConfigStore.INSTANCE.saveConfiguration(configuration);
                handleConfiguration(configuration, callback);
            }

            @Override
            public void onFailure(@NotNull Throwable t, boolean isNetworkError) {

            }
        });
    }

    /**
     * The callback runs before any update check, so it is called even when the configuration
     * carries no update.
     */
    public void handleConfiguration(Configuration configuration, Callback<Configuration> callback){
        if (configuration != null) {
            if (callback != null) {
                callback.accept(configuration);
            }

            //是否需要升级
            Update update = configuration.getUpdate();
            if (update == null) return;
            String newVersion = update.version;
            String oldVersion = VersionUtils.getVersionName(activity);

            AppLogger.info(String.format("newVersion = %s oldVersion = %s", newVersion, oldVersion));

            // Status "1" shows an optional update and "2" a forced one; any other status shows
            // nothing. The two versions are only logged, so the decision rests on status alone.
            if (TextUtils.equals("1", update.status) || TextUtils.equals("2", update.status)) {
                forceUpdate = TextUtils.equals("2", update.status);
                // A finishing or destroyed activity can't host the dialog, so the prompt is
                // dropped.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                UpdateDialogFragment updateDialog = UpdateDialogFragment.newInstance(forceUpdate, update);
                if (activity.getSupportFragmentManager().isStateSaved()) {
                    // show() would throw now; this commit shows the dialog when the activity starts again.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(updateDialog, "").commitAllowingStateLoss();
                } else {
                    updateDialog.show(activity.getSupportFragmentManager(), "");
                }
            }
        }
    }
}
