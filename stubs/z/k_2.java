// Stand-in for AndroidX's NotificationCompat.BigTextStyle: b the big text.
package z;

public final class k_2 {
    public CharSequence b;
}
