/*
 * Keeps one blocking TCP connection that carries UTF-8 lines. run() connects to the static
 * SERVERIP and SERVERPORT, then passes each line it reads to the listener until the stream ends or
 * fails, while sendMessage writes through the auto-flushing writer that run() sets up after
 * connecting. stopClient drops the writer and closes the socket, which unblocks a pending connect
 * or read in run(), and run() also calls it on exit.
 */
package com.edu.tcpclient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPClient {

    public static String SERVERIP;
    public static int SERVERPORT;

    private final OnMessageReceived mMessageListener;
    // Unconnected until run(), so that stopClient can close it at any time and end run() at once.
    private final Socket socket = new Socket();
    /**
     * Volatile because run(), stopClient and sendMessage may each run on a different thread.
     */
    private volatile PrintWriter out;

    public TCPClient(OnMessageReceived listener) {
        mMessageListener = listener;
    }

    // Throws when not connected.
    public void sendMessage(String message) {
        out.println(message);
    }

    public void stopClient() {
        out = null;
        try {
            socket.close();
        } catch (Exception e) {
        }
    }

    public void run() {
        try {
            socket.connect(new InetSocketAddress(SERVERIP, SERVERPORT));
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String message;
            while ((message = in.readLine()) != null) {
                mMessageListener.messageReceived(message);
            }
        } catch (Exception e) {
        } finally {
            stopClient();
        }
    }

    public interface OnMessageReceived {
        void messageReceived(String message);
    }
}
