/*
 * Sets SettingActivity's loginRepository field to the given AccountRepository; the field must be
 * public because the activity lives in a different package.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.SettingActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.AccountRepository;

public final class SettingActivityMembersInjector {
  @InjectedFieldSignature("com.syravel.chat.module.setting.SettingActivity.loginRepository")
  public static void injectLoginRepository(SettingActivity instance,
      AccountRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
