package d5;

/* Stand-in for Glide's ModelLoaderFactory (t builds the loader), which ReceiverRegistration uses; called members only. */
public interface y_2 {
    x_2 t(c0_2 factory);
}
