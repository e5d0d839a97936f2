package kb;

/**
 * Joins b_2 with RxJava's Disposable and declares no members of its own.
 */
public interface a_2 extends b_2, io.reactivex.disposables.Disposable {
}
