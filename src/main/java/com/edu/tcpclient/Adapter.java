package com.edu.tcpclient;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// Shows each string of the list in list_item_text_view.
public class Adapter extends ArrayAdapter<String> {

    public Adapter(Context context, ArrayList<String> list) {
        super(context, R.layout.list_item, R.id.list_item_text_view, list);
    }
}
