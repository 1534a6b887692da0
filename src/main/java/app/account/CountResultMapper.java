/*
 * RxJava mapping function that casts each item to Count and returns it unchanged; any other type
 * throws ClassCastException.
 */
package app.account;

import com.syravel.chat.model.bean.Count;

public final class CountResultMapper implements io.reactivex.functions.Function {
    
    public static final CountResultMapper INSTANCE = new CountResultMapper();
    
    @Override
    public final Object apply(Object input) {
        Count count = (Count) input;
        return count;
    }
}
