// Stand-in for the Tasks library's OnCompleteListener.
package T0;

public interface d_2 {
    void d(p_2 task);
}
