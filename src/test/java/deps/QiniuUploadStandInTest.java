package deps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upload stand-in posts a form upload to the host the setting names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiniuUploadStandInTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("qiniu.upload.host");
    }

    @Test
    public void uploadsToTheConfiguredHost() throws Exception {
        final String[] body = new String[1];
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(buf); }
            body[0] = buf.toString("UTF-8");
            byte[] answer = (body[0].contains("tok-1") ? "{\"key\":\"img/a.jpg\",\"hash\":\"h\"}" : "{\"error\":\"expired token\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body[0].contains("tok-1") ? 200 : 401, answer.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(answer); }
        });
        server.start();
        System.setProperty("qiniu.upload.host", "http://127.0.0.1:" + server.getAddress().getPort());

        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        UploadManager manager = new UploadManager(new Configuration.Builder().zone(FixedZone.zoneNa0).build());
        ResponseInfo ok = manager.syncPut(file.getPath(), "img/a.jpg", "tok-1", null);
        assertTrue(ok.toString(), ok.isOK());
        assertEquals("img/a.jpg", ok.response.optString("key"));
        assertTrue(body[0].contains("name=\"key\"") && body[0].contains("img/a.jpg"));

        ResponseInfo expired = manager.syncPut(file.getPath(), "img/b.jpg", "old", null);
        assertFalse(expired.isOK());
        assertEquals("expired token", expired.error);
    }

    @Test
    public void failsWithoutAHost() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), new byte[] {1});
        ResponseInfo info = new UploadManager(new Configuration.Builder().zone(FixedZone.zoneNa0).build())
            .syncPut(file.getPath(), "img/c.jpg", "tok", null);
        assertFalse(info.isOK());
    }
}
