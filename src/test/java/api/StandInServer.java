package api;

import appserver.AppServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.HttpUrl;

/**
 * The stand-in app server that every test of the run shares: ApiService.instance reads api.baseUrl
 * once, when it is first used, so the server serves the port that property names (the pom's), or
 * a free one named in the property when that port is taken.
 */
public final class StandInServer {
    private static Path feedbackFile;

    /** Starts the server once; gives the file it stores feedback in. */
    public static synchronized Path start() throws IOException {
        if (feedbackFile == null) {
            Path file = Files.createTempFile("feedback", ".tsv");
            Files.delete(file);
            AppServer server = new AppServer(Paths.get("stubs/appserver"), file);
            String url = System.getProperty(app.render.ApiService.BASE_URL_PROPERTY, "http://127.0.0.1:8080/api/");
            try {
                server.start(HttpUrl.get(url).port());
            } catch (BindException taken) {
                server.start(0);
                System.setProperty(app.render.ApiService.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/api/");
            }
            feedbackFile = file;
        }
        return feedbackFile;
    }
}
