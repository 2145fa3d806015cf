package com.edu.tcpclient;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// Shows each string of the list in list_item's list_item_text_view; it keeps the list itself,
// so what is added to it shows after notifyDataSetChanged.
public class Adapter extends ArrayAdapter<String> {

    public Adapter(Context context, ArrayList<String> list) {
        super(context, R.layout.list_item, R.id.list_item_text_view, list);
    }
}
