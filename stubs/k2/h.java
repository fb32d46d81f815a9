// Stand-in for Kotlin's string helpers, handing on to kotlin-stdlib: G tells a blank string.
package k2;

import kotlin.text.StringsKt;

public final class h {
    public static boolean G(String text) {
        return StringsKt.isBlank(text);
    }
}
