/*
 * Holds a source, a loader and an event dispatcher together in three final fields, with no
 * behavior.
 */
package l1;

public final class b1_2 {
    public final f2.a0_2 a;
    public final f2.z_2 b;
    public final fd.f_2 c;

    public b1_2(final f2.t_2 source, final w0_2 loader, final fd.f_2 eventDispatcher) {
        this.a = source;
        this.b = loader;
        this.c = eventDispatcher;
    }
}
