/*
 * Implements TeachingCallback for ProductTeachingActivity and holds that activity, but declares no
 * methods of its own.
 */
package app.listeners;

import com.norrotro.honji.activity.ProductTeachingActivity;

import teaching.TeachingCallback;

public final class ProductTeachingCallback implements TeachingCallback {
    public final ProductTeachingActivity activity;

                    public ProductTeachingCallback(ProductTeachingActivity productTeachingActivity) {
        this.activity = productTeachingActivity;
    }
}
