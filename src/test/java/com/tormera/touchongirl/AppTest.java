/*
 * Base for the Robolectric tests. Before each test it ensures one stub server process is running
 * and writes its URL into the app's preferences. The first test starts the server and keeps its
 * URL in a static field for all later tests in the JVM; a shutdown hook kills the process. waitFor
 * drives the main looper so Volley replies get delivered.
 */
package com.tormera.touchongirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts stubs/server.py once and points the app at it, as a new device with its own ANDROID_ID. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static String serverUrl;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void useStubServer() throws Exception {
        if (serverUrl == null) {
            int port = freePort();
            Process server = new ProcessBuilder("python3", "stubs/server.py", "" + port)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls until a TCP connect succeeds, so no test sends a request before the server
            // listens.
            waitFor(() -> {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    return true;
                } catch (IOException e) {
                    return false;
                }
            });
            serverUrl = "http://127.0.0.1:" + port + "/touch_on_girl_simulator2020/";
        }
        // Rewritten before every test, so a test that pointed the app elsewhere through useServer
        // does not affect the next one.
        useServer(serverUrl);
        // A fresh device id per test keeps work one test saved on the shared server from showing
        // up in another.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
    }

    void useServer(String url) {
        context.getSharedPreferences(SPUtility.PREFS, Context.MODE_PRIVATE).edit().putString(SPUtility.SERVER_URL, url).commit();
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Runs the main looper, where Volley answers, until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so one already true ends at once; on timeout
        // the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
