// Stand-in written for this project for the option-frame library's OptionCenterDialog:
// a centred dialog listing options.
package com.longsh.optionframelibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.ArrayList;

public class OptionCenterDialog {
    private Dialog dialog;
    private AdapterView.OnItemClickListener listener;

    public OptionCenterDialog() {
    }

    public void show(Context context, ArrayList<String> options) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        // The listener may be set after show(), so it is looked up on each click.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemClick(parent, view, position, id);
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener l) {
        listener = l;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
