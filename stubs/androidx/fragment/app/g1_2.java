package androidx.fragment.app;

import java.util.HashSet;

/* Stand-in for the fragment library's SpecialEffectsController.Operation (final state a, fragment c, cancellation signals e, complete b()), which ReceiverRegistration uses; called members only. */
public abstract class g1_2 {
    public int a;
    public Fragment c;
    public final HashSet<Object> e = new HashSet<>();

    public abstract void b();
}
