// Stand-in for AndroidX's ArrayMap: a plain map.
package n;

import java.util.HashMap;

public final class f_2 extends HashMap<String, String> {
}
