/*
 * Registers the UserInfoViewModel assisted factory in a string-keyed multibound map in the
 * activity-retained component.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.UserInfoViewModel;
import com.syravel.chat.module.info.UserInfoViewModel_AssistedFactory;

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
 * Declares no bindings; the annotations tie UserInfoViewModel to ActivityRetainedComponent.
 */
@Module
@InstallIn(
    value = ActivityRetainedComponent.class
)
@OriginatingElement(
    topLevelClass = UserInfoViewModel.class
)
public interface UserInfoViewModelModule {
  /**
   * The key is the ViewModel's fully qualified class name, which is what the lookup matches on.
   * Renaming or moving the class without changing this string leaves the factory unreachable.
   */
  @Binds
  @IntoMap
  @StringKey("com.syravel.chat.module.info.UserInfoViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(UserInfoViewModel_AssistedFactory factory);
}
