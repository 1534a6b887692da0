/*
 * Static helper that sets EditInfoActivity's appGlobalModel field to the AppGlobalModel it is
 * given; it returns nothing and keeps no reference of its own.
 */
package app.mine.di;

import com.syravel.chat.model.AppGlobalModel;
import com.syravel.chat.module.mine.EditInfoActivity;

import dagger.internal.InjectedFieldSignature;

public final class EditInfoActivityInjections_InjectsRebinding {
  @InjectedFieldSignature("com.syravel.chat.module.mine.EditInfoActivity.appGlobalModel")
  public static void injectAppGlobalModel(EditInfoActivity instance, AppGlobalModel appGlobalModel) {
    instance.appGlobalModel = appGlobalModel;
  }
}
