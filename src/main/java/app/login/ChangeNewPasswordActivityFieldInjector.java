/*
 * Writes the supplied AccountRepository straight into the loginRepository field of a
 * ChangeNewPasswordActivity. The annotation names that field for Dagger.
 */
package app.login;

import com.syravel.chat.module.login.ChangeNewPasswordActivity;

import dagger.internal.InjectedFieldSignature;

import app.account.AccountRepository;

public final class ChangeNewPasswordActivityFieldInjector {
  @InjectedFieldSignature("com.syravel.chat.module.login.ChangeNewPasswordActivity.loginRepository")
  public static void injectLoginRepository(ChangeNewPasswordActivity instance,
      AccountRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
