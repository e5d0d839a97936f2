/*
 * Exercises the app's server calls through ApiService against a local HTTP server started once for
 * the class. Most calls go through deliver, which subscribes on the io scheduler, observes on the
 * main thread and unwraps the response, then pumps the Robolectric main looper until one value or
 * error arrives. The feedback test reads the file the server stores submissions in, and the
 * download test compares the fetched bytes with the file on disk.
 */
package api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.rx.ReportObserver;
import app.scheduler.IoScheduler;
import app.scheduler.Schedulers;
import app.util.ResponseMapper;

import com.google.gson.Gson;
import com.norrotro.honji.remote.ResponseWrapper;
import com.norrotro.honji.remote.model.AppUpgradeEntity;
import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.remote.model.TSBean;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's server calls, made through ApiService against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * The file the server appends each feedback submission to, one line per submission.
     */
    private static Path feedbackFile;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before ApiService.instance is first used, since the server sets the base
        // address property when it starts.
        feedbackFile = StandInServer.start();
    }

    /** Runs the call as MainActivity does: on io, back on the main thread, unwrapped. */
    private static Object deliver(Observable<? extends ResponseWrapper> call) {
        // Both the success and error callbacks add to this list, so it ends holding either the
        // unwrapped value or the error.
        List<Object> results = new ArrayList<>();
        call.subscribeOn(IoScheduler.instance).observeOn(Schedulers.mainThread()).map(new ResponseMapper())
                .subscribe(new ReportObserver(results::add, results::add));
        // Bounds the wait at ten seconds, so a call that never answers fails the size check below
        // instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // observeOn the main thread posts the result to the main looper, which Robolectric
            // holds paused until idled, so without this the callbacks never run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Exactly one delivery is expected: a value or an error, never both.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void checkUpdateGivesTheNewestVersion() {
        AppUpgradeEntity entity = (AppUpgradeEntity) deliver(ApiService.instance.checkUpdate("1"));
        assertEquals("1.2.3", entity.getVersion());
        // The size comes back as a string, here 32505856.
        assertEquals("32505856", entity.getFileSize());
        assertEquals(Integer.valueOf(0), entity.getForceFlag());
    }

    @Test
    public void anAnswerOtherThanResultCodeOneBecomesAnApiExceptionWithItsCode() {
        // A result code other than 1 arrives through the error callback as an ApiException
        // carrying the server's code, 0 here, and its message.
        ApiException error = (ApiException) deliver(ApiService.instance.checkUpdate("2"));
        assertEquals(0, error.code);
        assertEquals("no newer version", error.getMessage());
    }

    @Test
    public void submitFeedbackStoresTheFourFields() throws Exception {
        // Blocks on the raw wrapper instead of using deliver, so the result code itself can be
        // checked.
        ResponseWrapper<Object> answer = ApiService.instance.submitFeedback("Q09", 2, "Pan is\tslow", "me@example.com").blockingFirst();
        assertEquals(1, answer.getResultCode());
        List<String> stored = Files.readAllLines(feedbackFile, StandardCharsets.UTF_8);
        // The tab inside the content is stored escaped as \t so the columns stay separate;
        // replaceFirst drops whatever precedes the first tab, leaving type, question, content and
        // contact.
        assertEquals("2\tQ09\tPan is\\tslow\tme@example.com", stored.get(stored.size() - 1).replaceFirst("^[^\t]*\t", ""));
    }

    @Test
    public void templateListsComeByTypeAndPage() {
        // The two calls differ only in their first argument, and they return different templates:
        // story 11 first, then a list of just story 12.
        List<TSBean> first = (List<TSBean>) deliver(ApiService.instance.fetchTemplates(1, 1, 1));
        List<TSBean> second = (List<TSBean>) deliver(ApiService.instance.fetchTemplates(2, 1, 1));
        assertEquals(11, first.get(0).getStoryid());
        assertEquals(12, second.get(0).getStoryid());
        assertEquals(1, second.size());
        List<TSBean> recommended = (List<TSBean>) deliver(ApiService.instance.fetchDefaultTemplates(1, 100, 1));
        assertEquals(2, recommended.size());
        assertEquals(13, recommended.get(1).getStoryid());
    }

    @Test
    public void fetchStoryGivesTheTemplateScript() {
        TSBean story = (TSBean) deliver(ApiService.instance.fetchStory(12));
        // The script arrives as a JSON string inside the bean and is parsed separately.
        ScriptListV2Bean script = new Gson().fromJson(story.getScriptsV2(), ScriptListV2Bean.class);
        assertEquals(3, script.getShots().size());
        assertEquals(2, script.getTransitions().size());
    }

    /** The body is read while it is handed on, as the download chain does, before the call ends. */
    @Test
    public void aTemplateFileDownloadsWhole() throws Exception {
        // Takes the first template of this listing and downloads its video from the address it
        // gives.
        TSBean bean = ((List<TSBean>) deliver(ApiService.instance.fetchTemplates(1, 100, 2))).get(0);
        // The bytes are read inside map, while the body is still open, rather than after the
        // stream has finished.
        byte[] video = templateapi.TemplateApi.DEFAULT.download(bean.getVideo()).map(ResponseBody::bytes).blockingFirst();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/city.mp4")), video);
    }
}
