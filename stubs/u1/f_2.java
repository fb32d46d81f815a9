// Stand-in for FirebaseApp: b() the default app.
package u1;

public final class f_2 {
    private static final f_2 DEFAULT = new f_2();

    public static f_2 b() {
        return DEFAULT;
    }
}
