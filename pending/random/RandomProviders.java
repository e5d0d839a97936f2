/*
 * Creates two shared random providers once, at class load: a default one, and one chosen from
 * SdkInfo.sdkInt. The chosen one is thread-local below 34; otherwise, including when sdkInt is
 * null, it is a ConcurrentRandomProvider.
 */
package random;

import concurrent.ConcurrentRandomProvider;
import platform.SdkInfo;

/**
 * Providers for {@linkplain java.util.Random} instances.
 */
public abstract class RandomProviders {

  public static final DefaultRandomProvider defaultProvider = new DefaultRandomProvider();

  public static final RandomProvider provider;

  static {
    Integer sdkInt = SdkInfo.sdkInt;
    provider =
        (sdkInt != null && sdkInt.intValue() < 34)
            ? new ThreadLocalRandomProvider()
            : new ConcurrentRandomProvider();
  }

  }
