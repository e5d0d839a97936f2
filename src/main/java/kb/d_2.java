/*
 * A subtype of Callable that adds no methods of its own.
 */
package kb;

import java.util.concurrent.Callable;

public interface d_2 extends Callable {
}
