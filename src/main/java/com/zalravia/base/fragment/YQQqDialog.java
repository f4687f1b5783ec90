/*
 * Alert dialog that names one customer-service QQ contact, picked by index from a list the host
 * passes before showing it.
 */
package com.zalravia.base.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;

import java.util.List;

/**
 * The QQ contact chosen among the customer-service contacts: shows its key and value (the group
 * or number to add).
 */
public class YQQqDialog extends DialogFragment {

    /**
     * Set only by the host through setContacts. After the dialog is recreated these are null, and
     * the text comes from the saved state instead.
     */
    private List<YQContact> contacts;
    private int index;
    private String message;

    private static final String STATE_MESSAGE = "message";

    public void setContacts(List<YQContact> contacts, int index) {
        this.contacts = contacts;
        this.index = index;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (contacts != null) {
            // index must lie within the list, because contacts.get throws otherwise.
            YQContact contact = contacts.get(index);
            message = getString(R.string.contract_key_to_value, contact.getContactKey(), contact.getContactValue());
        } else if (savedInstanceState != null) {
            message = savedInstanceState.getString(STATE_MESSAGE);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.please_choose_counsel)
                .setMessage(message)
                .setPositiveButton(R.string.i_know, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the finished text so a recreated dialog without contacts still shows it.
        outState.putString(STATE_MESSAGE, message);
    }
}
