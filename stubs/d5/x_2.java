package d5;

/* Stand-in for Glide's ModelLoader (a type only), which ReceiverRegistration and e5.d_2 uses; called members only. */
public interface x_2 {
}
