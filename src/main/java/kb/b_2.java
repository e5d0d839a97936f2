/*
 * Adds one int-returning method, e, to the f_2 contract.
 */
package kb;

public interface b_2 extends f_2 {
    int e();
}
