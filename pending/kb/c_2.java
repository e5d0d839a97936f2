package kb;

/**
 * Joins b_2 with dd.c_2 and declares no members of its own.
 */
public interface c_2 extends b_2, dd.c_2 {
}
