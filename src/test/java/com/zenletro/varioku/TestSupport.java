package com.zenletro.varioku;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * What the job tests share: the stand-in game server, waiting for the app's asynchronous calls,
 * and a signed-in stand-in user.
 */
public final class TestSupport {

    private TestSupport() {}

    /** Starts the stand-in game server at api_base_url once for the whole test run. */
    public static void startServer() {
        try {
            // The port is fixed, so once one test class has started the server, every later call
            // fails to bind and lands in the branch below.
            GameServer.start(8080);
        } catch (BindException alreadyRunning) {
            // Started by an earlier test class.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; server answers arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The 15-second deadline starts at the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Callbacks posted to the main looper run only when it is idled, so idle before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The 10 ms pause gives the server threads time to answer between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The code the stand-in user pool "emailed" to the given user name, from the log. */
    public static String confirmationCode(String username) {
        String prefix = "Confirmation code for " + username + ": ";
        String code = null;
        // The last matching line wins, so a user registered twice gets the newest code. With no
        // match the result is null.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(prefix)) {
                code = item.msg.substring(prefix.length());
            }
        }
        return code;
    }

    /**
     * Signs a stand-in user in through the app's own AuthEndpoint, registering and confirming it
     * first when the pool doesn't know it yet.
     */
    public static void signIn(String email, String username, String password, String name, String country) {
        AuthEndpoint auth = DefaultBackendFactory.getInstance().getAuthEndpoint();
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean registered = new AtomicBoolean();
        // A refused registration is not an error here; it only skips the confirm step.
        auth.registerUser(email, username, password, name, country,
                r -> { registered.set(true); done.set(true); }, e -> done.set(true));
        waitUntil(done::get);
        if (registered.get()) {
            done.set(false);
            auth.confirmUser(confirmationCode(username), r -> done.set(true),
                    e -> fail(e.getMessage()));
            waitUntil(done::get);
        }
        done.set(false);
        auth.loginUser(email, password, r -> done.set(true), e -> fail(String.valueOf(e)));
        waitUntil(done::get);
    }
}
