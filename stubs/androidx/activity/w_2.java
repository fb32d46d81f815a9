// Stand-in for AndroidX's OnBackPressedDispatcher: a the owner it is attached to.
package androidx.activity;

public final class w_2 {
    public Object a;
}
