/*
 * Callback contract that receives one StatusResult per onResult call.
 */
package app.ui;

import common.StatusResult;

public interface ResultListener {
    void onResult(StatusResult result);
}
