/*
 * Marker interface that adds nothing to IInterface; AbstractStub implements it.
 */
package app.service;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
