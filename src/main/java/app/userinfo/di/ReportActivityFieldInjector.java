/*
 * Fills two ReportActivity fields by direct assignment: the SafetyRepository goes into
 * commonRepository and the list of LabelUIModel goes into labels.
 */
package app.userinfo.di;

import com.syravel.chat.model.ui.live.LabelUIModel;
import com.syravel.chat.module.info.ReportActivity;

import dagger.internal.InjectedFieldSignature;

import java.util.ArrayList;

import app.account.SafetyRepository;

public final class ReportActivityFieldInjector {
  @InjectedFieldSignature("com.syravel.chat.module.info.ReportActivity.commonRepository")
  public static void injectCommonRepository(ReportActivity instance, SafetyRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }

  /**
   * The list reference is stored as given, so the activity and whatever supplied the list hold the
   * same ArrayList, and a change made through either one shows in both.
   */
  @InjectedFieldSignature("com.syravel.chat.module.info.ReportActivity.labels")
  public static void injectLabels(ReportActivity instance, ArrayList<LabelUIModel> labels) {
    instance.labels = labels;
  }
}
