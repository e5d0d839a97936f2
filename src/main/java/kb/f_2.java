/*
 * Declares boolean a(Object), Object b(), clear and isEmpty.
 */
package kb;

public interface f_2 {
    boolean a(Object value);

    Object b();

    void clear();

    boolean isEmpty();

}
