package app.userinfo.di;

import com.syravel.chat.model.bean.Count;
import com.syravel.chat.model.bean.User;
import com.syravel.chat.module.info.UserInfoViewModel;

import l.i.b0.c;

public final class UserInfoMapper implements c {
  public static final UserInfoMapper INSTANCE = new UserInfoMapper();

  @Override
  public final Object a(Object first, Object second) {
    Count count = (Count) first;
    User user = (User) second;
    UserInfoViewModel.keepUser(count, user);
    return user;
  }
}
