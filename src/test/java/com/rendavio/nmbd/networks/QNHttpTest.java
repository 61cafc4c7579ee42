package com.rendavio.nmbd.networks;

import android.app.Application;

import com.rendavio.nmbd.bean.AppealUploadPicBean;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.networks.okHttp.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HTTP layer as the app uses it (QNHttp over OkHttpRequest, the OkHttpUtils upload), against a
 * local server reached through the nmbd.server setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QNHttpTest {
    private HttpServer server;
    private String origin;
    private final List<String> seen = new ArrayList<>();
    private volatile String lastPath;
    private volatile String lastContentType;
    private volatile String lastBody;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            lastPath = exchange.getRequestURI().toString();
            lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            lastBody = new String(bytes.toByteArray(), "UTF-8");
            String path = exchange.getRequestURI().getPath();
            int code = path.endsWith("/fail") ? 500 : 200;
            String reply = path.contains("/file/")
                    ? "{\"success\":true,\"msg\":\"\",\"rows\":{\"url\":\"/upload/a.jpg\"}}"
                    : "{\"success\":true,\"msg\":\"ok\",\"total\":3}";
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(ServerUrl.PROPERTY, origin);
        QNHttp.init(new OkHttpRequest());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop(0);
    }

    private void waitFor(int count) {
        long end = System.currentTimeMillis() + 10000;
        while (seen.size() < count && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(getMainLooper()).idle();
    }


    @Test
    public void beanIsParsedAndRequestGoesToTheSetServerWithItsPath() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "t1");
        params.put("videoUrl", null);
        QNHttp.post("https://portal.example:91/portal-api/appWorkSink/addWorkComment?x=1", params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                seen.add("success " + data.isSuccess() + " " + data.getMsg() + " " + data.getTotal());
            }

            @Override
            public void onError(Exception e) {
                seen.add("error " + e);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                seen.add("finished");
            }
        });
        waitFor(2);
        assertEquals("[success true ok 3, finished]", seen.toString());
        assertEquals("/portal-api/appWorkSink/addWorkComment?x=1", lastPath);
        assertTrue(lastContentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("token=t1", lastBody);
    }

    @Test
    public void stringIsHandedOverRawAndBarePathsGetTheApiBase() {
        QNHttp.post("/appHealth/addHeartRate", null, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                seen.add(data);
            }

            @Override
            public void onError(Exception e) {
                seen.add("error " + e);
            }
        });
        waitFor(1);
        assertEquals("[{\"success\":true,\"msg\":\"ok\",\"total\":3}]", seen.toString());
        assertEquals("/app-api/appHealth/addHeartRate", lastPath);
    }

    /** Notes which of its three calls arrive, in order. */
    private CommonCallBack<BaseInfo> recorder() {
        return new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo data) {
                seen.add("success");
            }

            @Override
            public void onError(Exception e) {
                seen.add("error");
            }

            @Override
            public void onFinished() {
                seen.add("finished");
            }
        };
    }

    @Test
    public void http500GoesToOnErrorThenOnFinished() {
        QNHttp.post("https://api.example:91/app-api/fail", new HashMap<String, String>(), recorder());
        waitFor(2);
        assertEquals("[error, finished]", seen.toString());
    }

    @Test
    public void withoutTheSettingUrlsStayAsWrittenAndRefusedConnectionsReachOnError() throws Exception {
        System.clearProperty(ServerUrl.PROPERTY);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals("https://api.example:91/app-api/file/pic", ServerUrl.rewrite("https://api.example:91/app-api/file/pic"));
        QNHttp.post("http://127.0.0.1:" + closed + "/app-api/x", new HashMap<String, String>(), recorder());
        waitFor(2);
        assertEquals("[error, finished]", seen.toString());
    }

    @Test
    public void multipartUploadReportsProgressAndAnswers() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[300 * 1024]);
        out.close();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "multipart/form-data");
        headers.put("Accept", "application/json");
        Map<String, String> params = new HashMap<>();
        params.put("token", "t1");
        final List<Float> progress = new ArrayList<>();
        OkHttpUtils.post().url("https://party.example:91/api/file/video")
                .addFile("file", "v.mp4", file)
                .params(params)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        seen.add("error " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        seen.add(response);
                    }

                    @Override
                    public void inProgress(float p, long total, int id) {
                        super.inProgress(p, total, id);
                        progress.add(p);
                    }
                });
        waitFor(1);
        assertEquals("[{\"success\":true,\"msg\":\"\",\"rows\":{\"url\":\"/upload/a.jpg\"}}]", seen.toString());
        assertEquals("/api/file/video", lastPath);
        assertTrue(lastContentType.startsWith("multipart/form-data; boundary="));
        assertTrue(lastBody.contains("name=\"file\"; filename=\"v.mp4\""));
        assertTrue(lastBody.contains("name=\"token\""));
        assertTrue(progress.size() > 1);
        assertEquals(1f, progress.get(progress.size() - 1), 0.0001f);

        // the photo upload runs synchronously (inside an AsyncTask in the app)
        Response response = OkHttpUtils.post().url("https://api.example:91/app-api/file/pic")
                .addFile("file", file.getName(), file)
                .addParams("token", "t1")
                .headers(headers).build().execute();
        AppealUploadPicBean bean = new com.google.gson.Gson().fromJson(new String(response.body().bytes(), "UTF-8"), AppealUploadPicBean.class);
        assertEquals("/upload/a.jpg", bean.getRows().getUrl());
        assertEquals("/app-api/file/pic", lastPath);
    }
}
