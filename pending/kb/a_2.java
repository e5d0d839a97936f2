package kb;

/**
 * Joins b_2 with fb.b_2 and declares no members of its own.
 */
public interface a_2 extends b_2, fb.b_2 {
}
