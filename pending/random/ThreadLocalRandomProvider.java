package random;

import com.google.android.gms.internal.cast.x_2;

import java.util.Random;

import threadlocal.ThreadLocalHolder;

/** Random provider based on thread local values of {@link Random}. */
public final class ThreadLocalRandomProvider extends RandomProvider {

  public final ThreadLocalHolder randomHolder =
      new ThreadLocalHolder(6);

  /**
   * Each thread gets its own Random from randomHolder, so threads never share one instance. The
   * holder must never yield null.
   */
  @Override
  public final Random getRandom() {
    Object obj = randomHolder.get();
    x_2.i(obj, "get(...)");
    return (Random) obj;
  }
}
