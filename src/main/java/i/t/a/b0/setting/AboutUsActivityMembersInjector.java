/*
 * Assigns the SafetyRepository passed as commonRepository to AboutUsActivity's repository field,
 * the field named in the InjectedFieldSignature.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.AboutUsActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.SafetyRepository;

public final class AboutUsActivityMembersInjector {
  @InjectedFieldSignature("com.syravel.chat.module.setting.AboutUsActivity.repository")
  public static void injectCommonRepository(AboutUsActivity instance,
      SafetyRepository commonRepository) {
    instance.repository = commonRepository;
  }
}
