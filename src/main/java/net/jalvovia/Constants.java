/*
 * Holds one shared static ResultHandler, built with argument 8, named bufferPool.
 */
package net.jalvovia;

import app.ui2.ResultHandler;

public interface Constants {
    public static final ResultHandler bufferPool = new ResultHandler(8);
}
