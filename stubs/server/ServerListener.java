/*
 * Stand-in glue for the test run: a JUnit 4 RunListener (surefire's "listener" property in pom.xml)
 * that starts the server stand-in, MedicineServer, once before the tests unless 127.0.0.1:443
 * already answers.
 */
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        MedicineServer.startOnce();
    }
}
