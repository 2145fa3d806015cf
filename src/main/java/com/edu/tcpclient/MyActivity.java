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
    Button cone, btn7;
    EditText edit1, edit2, edit3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_my_land);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_my);
        }

        this.arrayList = new ArrayList<String>();
        this.mList = this.findViewById(R.id.listView1);
        this.mAdapter = new Adapter(this, arrayList);
        mList.setAdapter(this.mAdapter);
        this.cone = this.findViewById(R.id.button1);
        this.btn7 = this.findViewById(R.id.button7);
        // Sending stays disabled until a connection is started.
        this.btn7.setEnabled(false);
        this.edit2 = this.findViewById(R.id.editText2);
        this.edit2.setEnabled(false);
        this.edit3 = this.findViewById(R.id.editText3);
        this.edit1 = this.findViewById(R.id.editText1);

        this.cone.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {
              // A port that isn't a number ends the click; the field is locked while connected.
              int port;
              try {
                  port = Integer.parseInt(edit3.getText().toString());
              } catch (NumberFormatException e) {
                  return;
              }
             // The button label doubles as connection state: "Conectar" means disconnected, and
             // setting the text at the end of each branch switches which branch the next click
             // runs.
             if (cone.getText().toString().equals("Conectar")) {
                 // These static fields are written before execute, so they are already set when
                 // the background task builds the client.
                 TCPClient.SERVERIP =  edit1.getText().toString();
                 TCPClient.SERVERPORT = port;
                 new connectTask().execute("");
                 cone.setText("Desconectar");
                 edit1.setEnabled(false);
                 edit3.setEnabled(false);
                 edit2.setEnabled(true);
                 btn7.setEnabled(true);
             } else {
                 try {
                 mTcpClient.stopClient();
                 mTcpClient = null;
                 cone.setText("Conectar");
                 edit1.setEnabled(true);
                 edit3.setEnabled(true);
                 edit2.setEnabled(false);
                 btn7.setEnabled(false);
                 } catch (Exception e) {
                 }
             }
        }
        });
        this.btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                String greetings = edit2.getText().toString();
                mTcpClient.sendMessage(greetings);
                // Own messages get this prefix; received ones are added without it.
                arrayList.add("Você: " + greetings);
                mAdapter.notifyDataSetChanged();
                edit2.setText("");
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
        if (mTcpClient != null) {
            mTcpClient.stopClient();
        }
    }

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
            // Blocks this background thread until the client stops, so doInBackground returns only
            // when the connection ends.
            mTcpClient.run();

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Runs on the UI thread, which is why received messages go through publishProgress
            // before touching the list and adapter; only the first value is used.
            arrayList.add(values[0]);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        return super.onOptionsItemSelected(item);
    }
}
