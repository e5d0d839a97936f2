package callbacks;

/** Progress of a long media job (template merge, stitching): failure text, success, percent. */
public interface ProgressCallback {
    void onResult(String message);

    void onSuccess();

    void onProgress(double progress);
}
