/*
 * Adapts upload events for a ReportActivity. A successful upload hands its result string, together
 * with the held activity, to ReportActivity's static onUploadSuccess.
 */
package app.userinfo.di;

import app.common.ImageUploader.UploadListener;
import app.common.UploadCallbacks;

import com.syravel.chat.module.info.ReportActivity;

public final class ReportActivityCallback implements UploadListener {
  public final ReportActivity activity;

  public ReportActivityCallback(ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String result) {
    ReportActivity.onUploadSuccess(this.activity, result);
  }

  /**
   * The start and finish events do not touch the activity directly; each passes this listener to
   * UploadCallbacks.
   */
  @Override
  public void onStart() {
    UploadCallbacks.onUploadStart(this);
  }

  @Override
  public void onFinish() {
    UploadCallbacks.onUploadFinish(this);
  }
}
