package teaching;

/** Listener type of the product teaching screen's button row (ProductButtonAdapter.listener). */
public interface TeachingCallback {
}
