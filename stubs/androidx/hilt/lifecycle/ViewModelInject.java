// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (1.0.0-alpha era, not served): the constructor marker
// of a ViewModel that Hilt builds through its generated <Name>_AssistedFactory.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
