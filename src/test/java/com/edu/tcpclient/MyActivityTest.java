/*
 * Drives MyActivity under Robolectric against a real loopback ServerSocket. Each test types the
 * server's port, clicks the connect button and accepts the client's socket as peer, then writes or
 * reads UTF-8 lines on peer and checks the ListView and which controls are enabled. The client
 * reads on a background task, so received lines reach the list only after the main looper is
 * idled, which awaitListed does while polling.
 */
package com.edu.tcpclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.io.*;
import java.net.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * A field initializer, so JUnit builds a fresh activity for each test method.
     */
    private final MyActivity activity = Robolectric.setupActivity(MyActivity.class);
    private final ListView list = activity.findViewById(R.id.listView1);
    private ServerSocket server;
    private Socket peer;

    // Ends the client's task, which would hold the next test's connectTask.
    @After
    public void close() throws IOException {
        if (peer != null) peer.close();
        if (server != null) server.close();
    }

    private void assertLaunched(int orientation) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(orientation, ((LinearLayout) content.getChildAt(0)).getOrientation());
        assertState(false);
    }

    private void assertState(boolean connected) {
        // The button text tells which action a click does; the address fields are editable only
        // while disconnected, and the message controls only while connected.
        assertEquals(connected ? "Desconectar" : "Conectar", activity.btnConnect.getText().toString());
        assertEquals(!connected, activity.editIp.isEnabled());
        assertEquals(!connected, activity.editPort.isEnabled());
        assertEquals(connected, activity.editMessage.isEnabled());
        assertEquals(connected, activity.btnSend.isEnabled());
    }

    private void typeAddress() throws IOException {
        // Port 0 lets the system pick a free port, and the 5 s timeout makes accept fail instead
        // of hanging if the client never connects.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        activity.editIp.setText("127.0.0.1");
        activity.editPort.setText(String.valueOf(server.getLocalPort()));
    }

    private void connect() throws IOException {
        typeAddress();
        activity.btnConnect.performClick();
        // Blocks until the client task connects, so peer is set before a test writes or reads.
        peer = server.accept();
        peer.setSoTimeout(5000);
    }

    private BufferedReader reader() throws IOException {
        return new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
    }

    private void write(String lines) throws IOException {
        peer.getOutputStream().write(lines.getBytes("UTF-8"));
    }

    private void awaitListed(int count) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 s, idling the main looper each pass
        // so posted list updates run; on timeout it returns quietly and the later assertions
        // report the failure.
        for (int i = 0; i < 500 && list.getCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void send(String message) {
        activity.editMessage.setText(message);
        activity.btnSend.performClick();
    }

    @Test
    public void launchesInPortrait() {
        assertLaunched(LinearLayout.VERTICAL);
    }

    @Test
    @Config(qualifiers = "land")
    public void launchesInLandscape() {
        assertLaunched(LinearLayout.HORIZONTAL);
    }

    @Test
    public void optionsMenuHasSettings() {
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertEquals("Configurações", menu.findItem(R.id.action_settings).getTitle());
        assertFalse(activity.onOptionsItemSelected(menu.getItem(0)));
    }

    @Test
    public void connects() throws IOException {
        // With the address fields empty, the click must leave the activity disconnected.
        activity.btnConnect.performClick();
        assertState(false);
        connect();
        assertState(true);
        // Recreating the activity must close the connection, which peer sees as end of stream.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reader().readLine());
    }

    @Test
    public void listsReceivedLines() throws Exception {
        connect();
        write("olá\nsegunda\n");
        awaitListed(2);
        assertEquals("olá", list.getItemAtPosition(0));
        assertEquals("segunda", list.getItemAtPosition(1));
    }

    @Test
    public void sendsTypedLines() throws Exception {
        connect();
        write("bem-vindo\n"); // once listed, the client is reading and can send
        awaitListed(1);
        BufferedReader in = reader();
        // Peer's 5 s timeout bounds each readLine below, so a message that is never sent fails the
        // test.
        send("oi");
        send("ação");
        assertEquals("oi", in.readLine());
        assertEquals("ação", in.readLine());
        // Sent lines are listed with the "Você: " prefix after the greeting at index 0, and the
        // message field is cleared.
        assertEquals("Você: oi", list.getItemAtPosition(1));
        assertEquals("Você: ação", list.getItemAtPosition(2));
        assertEquals("", activity.editMessage.getText().toString());
    }

    @Test
    public void disconnectsAndConnectsAgain() throws IOException {
        connect();
        BufferedReader in = reader();
        activity.btnConnect.performClick();
        // A click while connected must close the socket; a second click reconnects to the server,
        // which is still listening.
        assertNull(in.readLine());
        assertState(false);
        activity.btnConnect.performClick();
        peer = server.accept();
        assertState(true);
    }

    @Test
    public void survivesRefusedConnection() throws Exception {
        typeAddress();
        // With the server closed before the click, the connect attempt is refused.
        server.close();
        activity.btnConnect.performClick();
        CountDownLatch taskEnded = new CountDownLatch(1);
        // Queued on AsyncTask.SERIAL_EXECUTOR behind the connect task, this countdown runs only
        // after that task ends.
        AsyncTask.SERIAL_EXECUTOR.execute(taskEnded::countDown);
        assertTrue(taskEnded.await(5, TimeUnit.SECONDS));
        // Sending with no connection must neither list the message nor crash, and the button must
        // still show the disconnected state.
        send("sozinho");
        assertEquals(0, list.getCount());
        activity.btnConnect.performClick();
        assertState(false);
    }
}
