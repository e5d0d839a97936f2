package api;

import appserver.AppServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The stand-in app server that every test of the run shares, on a free port: ApiService.instance
 * reads api.baseUrl once, when it is first used, so a test that reaches the server starts this
 * first.
 */
public final class StandInServer {
    /** The running server (a test may stop it for a while to see a call fail). */
    public static AppServer server;
    private static Path feedbackFile;

    /** Starts the server once; gives the file it stores feedback in. */
    public static synchronized Path start() throws IOException {
        if (server == null) {
            feedbackFile = Files.createTempFile("feedback", ".tsv");
            Files.delete(feedbackFile);
            server = new AppServer(Paths.get("stubs/appserver"), feedbackFile);
            server.start(0);
            System.setProperty(app.render.ApiService.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/api/");
        }
        return feedbackFile;
    }
}
