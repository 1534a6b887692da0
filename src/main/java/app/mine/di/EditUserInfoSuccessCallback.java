/*
 * Upload listener for one EditUserInfoActivity that matches EditUserInfoCallback on failure and
 * finish but routes the string given to onSuccess to UploadHandler.onUploadSuccess instead.
 */
package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoActivity;
import com.syravel.chat.module.mine.EditUserInfoActivity.AvatarSelectionCallback.UploadHandler;

import app.common.ImageUploader;
import app.common.UploadCallbacks;

public final class EditUserInfoSuccessCallback implements ImageUploader.UploadListener {
  public final EditUserInfoActivity activity;

  public EditUserInfoSuccessCallback(EditUserInfoActivity editUserInfoActivity) {
    this.activity = editUserInfoActivity;
  }

  // Delegates to the listener's shared default behaviour.
  @Override
  public void onFailure() {
    UploadCallbacks.onFailure(this);
  }

  @Override
  public void onFinish() {
    UploadCallbacks.onFinish(this);
  }

  @Override
  public final void onSuccess(String str) {
    // The handler is called statically, so the stored activity is passed as its first argument
    // along with the string received here.
    UploadHandler.onUploadSuccess(this.activity, str);
  }
}
