/*
 * Interface that adds no members to Future; implementers keep only Future's contract.
 */
package future;

import java.util.concurrent.Future;

public interface CancellableFuture<V> extends Future<V> {



}
