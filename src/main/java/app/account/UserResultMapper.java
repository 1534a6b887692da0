/*
 * RxJava mapping function that hands each User to the owning UserRepository2's cacheRongUserInfo
 * as a side effect, then emits that same User unchanged.
 */
package app.account;

import com.syravel.chat.model.bean.User;

public final class UserResultMapper implements io.reactivex.functions.Function {
    
    private final UserRepository2 owner;
    
    public UserResultMapper(UserRepository2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object apply(Object input) {
        UserRepository2 repo = this.owner;
        User user = (User) input;
        
        repo.cacheRongUserInfo(user);
        return user;
    }
}
