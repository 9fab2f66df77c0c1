/*
 * Checks the search screen when nothing listens at the server address: the status shows
 * str_err_server_connection and a snackbar is on screen. A port taken from a just-closed
 * ServerSocket was free moments ago, so a connection to it is expected to be refused.
 */
package com.SyreBex.Guesser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.SyreBex.Guesser.R;

import newsserver.SearchStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The search screen when nothing listens at the news server's address. */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

    @BeforeClass
    public static void pointAtClosedPort() throws Exception {
        // Port 0 gets a free port; closing the socket at the end of the try block leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Set before SearchStart launches the screen, because App reads the address once, when
            // it builds the service.
            System.setProperty("api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @Test
    public void unreachableServerShowsConnectionErrorAndSnackbar() throws Exception {
        Activity activity = SearchStart.search("energy");
        assertEquals(activity.getString(R.string.str_err_server_connection), SearchActivityTest.message(activity));
        // snackbar_text is found only while a Snackbar is shown.
        assertNotNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
    }
}
