/*
 * Sets AccountSecurityActivity's loginRepository field to the given AccountRepository; the field
 * must be public because the activity lives in a different package.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.AccountSecurityActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.AccountRepository;

public final class AccountSecurityActivityMembersInjector {
  @InjectedFieldSignature("com.syravel.chat.module.setting.AccountSecurityActivity.loginRepository")
  public static void injectLoginRepository(AccountSecurityActivity instance,
      AccountRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
