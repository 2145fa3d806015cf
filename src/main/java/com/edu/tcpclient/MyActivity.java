/*
 * Runs a one-screen TCP chat: the user enters a server address and port, connects, sends lines,
 * and sees sent and received lines in one list. The connect button's label holds the connection
 * state. Pressing it writes the address into TCPClient's static fields and starts connectTask,
 * which builds the client on a background thread and publishes each received message back to the
 * UI thread. Sent and received lines share arrayList, so they appear in the order they are added.
 * The background task sets mTcpClient, disconnect clears it, and onDestroy stops any client still
 * held.
 */
package com.edu.tcpclient;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class MyActivity extends Activity {

    private Adapter mAdapter;
    private ArrayList<String> arrayList;
    private ListView mList;
    private TCPClient mTcpClient;
    Button btnConnect, btnSend;
    EditText editIp, editMessage, editPort;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Picks the layout by the current orientation, and both layouts must contain every view id
        // looked up below.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_my_land);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_my);
        }

        // arrayList backs the adapter and is only appended to, with notifyDataSetChanged called
        // after each append so the list redraws.
        this.arrayList = new ArrayList<String>();
        this.mList = this.findViewById(R.id.listView1);
        this.mAdapter = new Adapter(this, arrayList);
        mList.setAdapter(this.mAdapter);
        this.btnConnect = this.findViewById(R.id.button1);
        this.btnSend = this.findViewById(R.id.button7);
        // Sending and typing stay disabled until a connection is started.
        this.btnSend.setEnabled(false);
        this.editMessage = this.findViewById(R.id.editText2);
        this.editMessage.setEnabled(false);
        this.editPort = this.findViewById(R.id.editText3);
        this.editIp = this.findViewById(R.id.editText1);

        this.btnConnect.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
              // A port that isn't a number ends the click; the field is locked while connected.
              int port;
              try {
                  port = Integer.parseInt(editPort.getText().toString());
              } catch (NumberFormatException e) {
                  return;
              }
             // The button label doubles as state: "Conectar" means disconnected, so one press
             // connects and the next disconnects.
             if (btnConnect.getText().toString().equals("Conectar")) {
                 TCPClient.SERVERIP =  editIp.getText().toString();
                 TCPClient.SERVERPORT = port;
                 // doInBackground never reads the empty string argument.
                 new connectTask().execute("");
                 btnConnect.setText("Desconectar");
                 editIp.setEnabled(false);
                 editPort.setEnabled(false);
                 editMessage.setEnabled(true);
                 btnSend.setEnabled(true);
             } else {
                 try {
                 // Clearing mTcpClient after stopping means the next connect gets a new client
                 // from a new task. If stopClient throws, the catch skips the UI reset and the
                 // controls stay in the connected state.
                 mTcpClient.stopClient();
                 mTcpClient = null;
                 btnConnect.setText("Conectar");
                 editIp.setEnabled(true);
                 editPort.setEnabled(true);
                 editMessage.setEnabled(false);
                 btnSend.setEnabled(false);
                 } catch (Exception e) {
                 }
             }
        }
        });
        this.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                String message = editMessage.getText().toString();
                // The list entry and the clearing of the field come after sendMessage, so a send
                // that throws leaves both untouched.
                mTcpClient.sendMessage(message);
                arrayList.add("Você: " + message);
                mAdapter.notifyDataSetChanged();
                editMessage.setText("");
                } catch (Exception e) {
                }

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTcpClient is null before any connect and after a disconnect, so it is stopped only when
        // present.
        if (mTcpClient != null) {
            mTcpClient.stopClient();
        }
    }

    /**
     * Creates the client on the background thread and runs it there. doInBackground returns only
     * when run returns, and its null result is unused.
     */
    public class connectTask extends AsyncTask<String, String, TCPClient> {

        @Override
        protected TCPClient doInBackground(String... message) {

            //we create a TCPClient object that forwards received messages to the UI
            mTcpClient = new TCPClient(new TCPClient.OnMessageReceived() {
                @Override
                //here the messageReceived method is implemented
                public void messageReceived(String message) {
                    //this method calls the onProgressUpdate
                    publishProgress(message);
                }
            });
            mTcpClient.run();

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Each publishProgress call carries one message, so only values[0] is read.
            arrayList.add(values[0]);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        return super.onOptionsItemSelected(item);
    }
}
