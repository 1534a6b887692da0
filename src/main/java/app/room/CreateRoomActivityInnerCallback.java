/*
 * Listens to ImageUploader events for CreateRoomActivity: start and finish go to the shared
 * UploadCallbacks helpers with this listener as argument, while a successful upload hands the held
 * activity and the result string to UploadHandler.applyCover.
 */
package app.room;

import com.syravel.chat.module.room.CreateRoomActivity;
import com.syravel.chat.module.room.CreateRoomActivity.CoverPickListener.UploadHandler;

import app.common.ImageUploader;
import app.common.UploadCallbacks;

public final class CreateRoomActivityInnerCallback implements ImageUploader.UploadListener {
  public final CreateRoomActivity activity;

  public CreateRoomActivityInnerCallback(CreateRoomActivity activity) {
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
    UploadHandler.applyCover(activity, result);
  }
}
