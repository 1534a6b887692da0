/*
 * Registers the LoginViewModel assisted factory in a string-keyed multibound map in the
 * activity-retained component.
 */
package app.login;

import com.syravel.chat.module.login.LoginViewModel;
import com.syravel.chat.module.login.LoginViewModel_AssistedFactory;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Declares no bindings; the annotations tie LoginViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public interface LoginViewModelModule {
  /**
   * The key is the ViewModel's fully qualified class name, which is what the lookup matches on.
   * Renaming or moving the class without changing this string leaves the factory unreachable.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
