/*
 * Bottom sheet that shows one of two warnings, chosen by the integer state argument, and wires its
 * OK button and do-not-show check box to a ConnectionDialogClickListener. onCreate reads the state
 * before onCreateView picks the header and message texts. A state other than 0 or 1 leaves the
 * layout's own texts unchanged. The static warningCallback is shared by every instance rather than
 * held per sheet.
 */
package com.melrofen.digicard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ConnectionDialogClickListener;

public class WarningSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Defaults to 0 when the arguments are absent or lack a state key, so such a sheet shows the
     * no-connection texts.
     */
    public int state;
    public static WarningSheet.WarningCallback warningCallback;

    /** Receiver of the sheet's ok action (ScannerActivity sets an OcrResultCallback wrapping itself). */
    public interface WarningCallback{

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);

        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.warning_layout, container, false);
        TextView header = view.findViewById(R.id.header);
        TextView message = view.findViewById(R.id.message);
        AppCompatButton okButton = view.findViewById(R.id.ok_button);
        CheckBox checkBox = view.findViewById(R.id.do_not_show);

        // State 0: no connection, state 1: not logged in
        if (state == 0) {
            header.setText(R.string.no_connection);
            message.setText(R.string.connection_ocr);
        } else if (state == 1) {
            header.setText(R.string.login);
            message.setText(R.string.log_in_ocr);
        }
        okButton.setOnClickListener(new ConnectionDialogClickListener(this,checkBox));

        return view;
    }
}
