package d;

/**
 * Extends Cloneable but declares no clone(); any copying is left to implementations.
 */
public interface e_2 extends Cloneable {
    boolean b();
    void r(f_2 responseCallback);
    interface a_2 {
        e_2 a(a0 request);
    }
    void cancel();
}
