// Stand-in for androidx.annotation.RecentlyNonNull, which ships only inside the Android SDK's android.jar
// (not in the Robolectric android-all jar nor in any Maven artifact). Same retention and targets.
package androidx.annotation;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.CLASS;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

@Retention(CLASS)
@Target({METHOD, PARAMETER, FIELD})
public @interface RecentlyNonNull {
}
