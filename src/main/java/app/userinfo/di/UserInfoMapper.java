/*
 * Reactive pairing function, shared through the single INSTANCE, that joins a Count with a User
 * and emits the User after passing both to UserInfoViewModel.keepUser.
 */
package app.userinfo.di;

import com.syravel.chat.model.bean.Count;
import com.syravel.chat.model.bean.User;
import com.syravel.chat.module.info.UserInfoViewModel;

import io.reactivex.functions.BiFunction;

public final class UserInfoMapper implements BiFunction {
  public static final UserInfoMapper INSTANCE = new UserInfoMapper();

  @Override
  public final Object apply(Object first, Object second) {
    Count count = (Count) first;
    User user = (User) second;
    UserInfoViewModel.keepUser(count, user);
    return user;
  }
}
