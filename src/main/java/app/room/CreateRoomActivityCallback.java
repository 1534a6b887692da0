/*
 * Adapts ImageUploader events for CreateRoomActivity: start and finish are forwarded with this
 * listener to the shared UploadCallbacks helpers, and the result string of a successful upload
 * goes to handleCoverUploaded with the held activity.
 */
package app.room;

import com.syravel.chat.module.room.CreateRoomActivity;

import app.common.ImageUploader;
import app.common.UploadCallbacks;

public final class CreateRoomActivityCallback implements ImageUploader.UploadListener {
  public final CreateRoomActivity activity;

  public CreateRoomActivityCallback(CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    UploadCallbacks.onUploadStart(this);
  }

  @Override
  public void onFinish() {
    UploadCallbacks.onUploadFinish(this);
  }

  @Override
  public final void onSuccess(final String result) {
    CreateRoomActivity.handleCoverUploaded(activity, result);
  }
}
