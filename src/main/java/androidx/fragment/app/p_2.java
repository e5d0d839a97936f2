package androidx.fragment.app;

/**
 * An unchecked exception that carries the kind of the code that raised it (8: JSON parsing).
 */
public class p_2 extends RuntimeException {
    public final int kind;

    public p_2(int kind, Throwable cause) {
        super(cause);
        this.kind = kind;
    }

    public p_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public p_2(int kind, String message, Throwable cause) {
        super(message, cause);
        this.kind = kind;
    }
}
