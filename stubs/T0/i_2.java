// Stand-in for the Tasks library's TaskCompletionSource: a its task.
package T0;

public final class i_2 {
    public final p_2 a = new p_2();
}
