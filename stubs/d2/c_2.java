// Stand-in for Kotlin's null checks (Intrinsics), handing on to kotlin-stdlib.
package d2;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
