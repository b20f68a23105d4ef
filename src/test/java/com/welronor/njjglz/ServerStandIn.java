package com.welronor.njjglz;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the server stand-in (stubs/server) on port 443 (HTTPS, its keystore in target/stand-in.p12, which surefire's trust store names) before the tests and stops it after them;
 * its output, with the SMS codes it would send, goes to target/server.log.
 */
public class ServerStandIn extends RunListener {
    public static final File LOG = new File("target/server.log");
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // The server.data system property picks another data file. Error output is merged into the
        // log, so a failed start leaves its cause there too.
        server = new ProcessBuilder(java, "stubs/server/ClinicServer.java",
                System.getProperty("server.data", "stubs/server/clinic.data"), "443", "target/stand-in.p12")
                .redirectErrorStream(true).redirectOutput(LOG).start();
        // Polls every 100 ms, at most 300 times, so it gives up after about 30 seconds. It stops
        // early if the process has exited, which falls through to the exception.
        for (int i = 0; i < 300 && server.isAlive(); i++) {
            if (new String(Files.readAllBytes(LOG.toPath())).contains("Listening on port 443")) {
                return;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("server stand-in did not start, see " + LOG);
    }

    @Override
    public void testRunFinished(Result result) {
        // server stays null when start() threw, so there is nothing to stop.
        if (server != null) {
            server.destroy();
        }
    }
}
