package d5;

/* Stand-in for Glide's MultiModelLoaderFactory (a(model, data) builds a loader), which ReceiverRegistration uses; called members only. */
public interface c0_2 {
    x_2 a(Class modelClass, Class dataClass);
}
