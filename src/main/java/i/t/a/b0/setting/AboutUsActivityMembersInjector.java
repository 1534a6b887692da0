package i.t.a.b0.setting;

import com.syravel.chat.module.setting.AboutUsActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.SafetyRepository;

public final class AboutUsActivityMembersInjector {
  /**
   * Writes the field directly; it must be non-private, and a null argument is stored.
   */
  @InjectedFieldSignature("com.syravel.chat.module.setting.AboutUsActivity.commonRepository")
  public static void injectCommonRepository(AboutUsActivity instance,
      SafetyRepository commonRepository) {
    instance.commonRepository = commonRepository;
  }
}
