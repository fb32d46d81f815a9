// Stand-in for AndroidX's RequestPermission contract.
package androidx.fragment.app;

public final class C_2 {
}
