/*
 * Bottom sheet that lists one kind of a contact's entries, picked by the "type" argument, and
 * turns a tapped entry into a call. onCreate reads the type and the four parcel lists from the
 * arguments. onCreateView picks one list, icon and title for the adapter. Item actions 0 and 1 go
 * to callWithPermission, which either calls placeCall at once or requests CALL_PHONE and keeps the
 * number and call type in pendingNumber and pendingType. onRequestPermissionsResult uses those
 * stored values once the permission is granted.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CardParcel;

import java.util.ArrayList;

public class ContactsBottomDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Selects the shown list: 0 phone, 1 message, 2 e-mail, 3 address. Any other value sets no
     * items and leaves the icon and title as inflated.
     */
    public int contactType;
    public ArrayList<CardParcel> emailList;
    public ArrayList<CardParcel> addressList;
    public ArrayList<CardParcel> phoneList;
    public ArrayList<CardParcel> messageList;

    /**
     * Number and call type waiting on the CALL_PHONE request; written by callWithPermission and
     * read by onRequestPermissionsResult.
     */
    public String pendingNumber;
    public int pendingType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the type stays 0 and all four lists stay null.
        if (getArguments() != null) {
            contactType = getArguments().getInt("type");
            emailList = getArguments().getParcelableArrayList("e_mail_list");
            addressList = getArguments().getParcelableArrayList("address_list");
            phoneList = getArguments().getParcelableArrayList("phone_list");
            messageList = getArguments().getParcelableArrayList("message_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contacts_bottom_dialog, container, false);

        androidx.fragment.app.FragmentActivity activity = getActivity();
        final DetailedCardAdapter adapter = new DetailedCardAdapter(activity);

        RecyclerView recyclerView = rootView.findViewById(R.id.contact_action_recycler_view);
        ImageView imageView = rootView.findViewById(R.id.contact_action_title_image);
        TextView textView = rootView.findViewById(R.id.contact_action_title_text);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Action type 0 becomes a voice call and 1 a video call, because the action type is passed
        // on as callType; other action types are ignored.
        adapter.clickListener =
                new DetailedCardAdapter.ItemClickListener() {
                    @Override
                    public void onItemAction(int actionType, String info) {
                        switch (actionType) {
                            case 0:
                                callWithPermission(ContactsBottomDialog.this, info, 0);
                                break;
                            case 1:
                                callWithPermission(ContactsBottomDialog.this, info, 1);
                                break;
                        }
                    }
                };

        switch (contactType) {
            // Action==Call
            case 0:
                imageView.setImageResource(2131230937);
                textView.setText(R.string.call);
                adapter.setItems(phoneList);
                break;

            // Action==Email
            case 2:
                adapter.setItems(emailList);
                imageView.setImageResource(2131230923);
                textView.setText(R.string.email);
                break;
            // Action==Direction
            case 3:
                adapter.setItems(addressList);
                imageView.setImageResource(2131230889);
                textView.setText(R.string.direction);
                break;
            // Action==Message
            case 1:
                adapter.setItems(messageList);
                imageView.setImageResource(2131230924);
                textView.setText(R.string.message);
                break;
        }
        return rootView;
    }

    // Places the call right away or asks for the call permission first
    public static void callWithPermission(ContactsBottomDialog dialog, String number, int callType) {
        // A detached fragment has no activity to check the permission or start the call with, so
        // nothing happens.
        if (dialog.getActivity() == null)
            return;

        if (dialog.getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (dialog.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                // Request the permission through the fragment
                dialog.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                // The number and type are kept so the call can still be placed after the user
                // answers the request with code 0.
                dialog.pendingNumber = number;
                dialog.pendingType = callType;
            } else {
                // No explanation needed; request the permission
                dialog.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                dialog.pendingNumber = number;
                dialog.pendingType = callType;
            }
        } else {
            // Permission has already been granted
            dialog.placeCall(number, callType);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 0) {
            // Only a grant of the first requested permission places the pending call. A denial, or
            // the empty result of a cancelled request, drops it.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                placeCall(pendingNumber, pendingType);
        }
    }

    /**
     * The number is appended to "tel:", so 5550100 becomes tel:5550100. Type 0 sends a plain
     * ACTION_CALL, and type 1 adds the videocall extra. An intent starts only when resolveActivity
     * finds a handler, so without one the tap does nothing; any other call type is ignored.
     */
    public final void placeCall(String number, int callType) {
        switch (callType) {
            case 0:
                if (getActivity() == null)
                    return;
                Uri call = Uri.parse("tel:" + number);
                Intent callIntent = new Intent(Intent.ACTION_CALL, call);
                if (callIntent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(callIntent);
                break;
            case 1:
                if (getActivity() == null)
                    return;
                Intent videoCallIntent = new Intent(Intent.ACTION_CALL);
                // This extra is the only difference from the voice call intent.
                videoCallIntent.putExtra("videocall", true);
                videoCallIntent.setData(Uri.parse("tel:" + number));
                if (videoCallIntent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(videoCallIntent);
                break;
        }
    }
}
