/*
 * Abstract stub base that passes a null name and zero to its superclass constructor.
 */
package app.service;

public abstract class BaseStub extends com.google.android.gms.internal.cast.o_2 implements PermissionDialog {
    public static final int NONE;

    static {
        NONE = 0;
    }

    protected BaseStub() {
        super(null, 0);
    }
}
