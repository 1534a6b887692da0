/*
 * Upload listener tied to one EditUserInfoActivity: failure and finish go to the UploadCallbacks
 * static handlers, while success passes the returned URL to the activity's static uploadAvatar2.
 */
package app.mine.di;

import com.syravel.chat.module.mine.EditUserInfoActivity;

import app.common.ImageUploader;
import app.common.UploadCallbacks;

public final class EditUserInfoCallback implements ImageUploader.UploadListener {
  /**
   * Set once in the constructor and final, so every callback targets the same activity.
   */
  public final EditUserInfoActivity activity;

  public EditUserInfoCallback(EditUserInfoActivity editUserInfoActivity) {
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
  public final void onSuccess(String url) {
    EditUserInfoActivity.uploadAvatar2(this.activity, url);
  }
}
