package kb;

/**
 * Joins b_2 with the reactive-streams Subscription and declares no members of its own.
 */
public interface c_2 extends b_2, org.reactivestreams.Subscription {
}
