/*
 * Writes the supplied AccountRepository straight into the loginRepository field of a
 * VerificationPhoneActivity. The annotation names that field for Dagger.
 */
package app.login;

import com.syravel.chat.module.login.VerificationPhoneActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.AccountRepository;

public final class VerificationPhoneActivityFieldInjector {
  @InjectedFieldSignature("com.syravel.chat.module.login.VerificationPhoneActivity.loginRepository")
  public static void injectLoginRepository(VerificationPhoneActivity instance,
      AccountRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
