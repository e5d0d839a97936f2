/*
 * Lists the kinds of transition, each with an int code equal to its position, from NULL at 0 to
 * TO_BOTTOM_ERASE at 12.
 */
package transition2;

public enum TransitionType {
    NULL(0),
    TO_LEFT(1),
    TO_TOP(2),
    TO_RIGHT(3),
    TO_BOTTOM(4),
    DIE_HUA(5),
    DIE_JIA(6),
    SHAN_HEI(7),
    SHAN_BAI(8),
    TO_LEFT_ERASE(9),
    TO_TOP_ERASE(10),
    TO_RIGHT_ERASE(11),
    TO_BOTTOM_ERASE(12);

    public final int code;

    TransitionType(int code) {
        this.code = code;
    }

}
