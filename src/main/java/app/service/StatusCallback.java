/*
 * Callback that receives a StatusResult. CallbackAdapter implements it and uses the result's code
 * to pick the success or failure path.
 */
package app.service;

import common.StatusResult;

public interface StatusCallback {

    void onStatus(StatusResult statusResult);
}
