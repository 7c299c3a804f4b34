/*
 * Handles taps on the contact screen by opening a dialer, an email composer or a maps search,
 * using the phone number, email and address from string resources.
 */
package com.garbedor.pasalapagina.controllers

import android.content.Intent
import android.net.Uri
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.fragments.ContactFragment
import com.garbedor.pasalapagina.utils.extensions.makePhoneCall
import com.garbedor.pasalapagina.utils.extensions.openEmailActivity

class ContactController(val fragment: ContactFragment) {

    fun onPhoneNumberClick() {
        // Nothing happens while the fragment has no activity.
        fragment.activity?.let {
            val phoneNumber = fragment.getString(R.string.contact_phone_number_call)
            it.makePhoneCall(phoneNumber)
        }
    }

    fun onEmailClick() {
        fragment.activity?.let {
            val email = fragment.getString(R.string.contact_email)
            // One recipient and an empty subject.
            it.openEmailActivity(arrayOf(email), "")
        }
    }

    fun onAddressClick() {
        // Shows the address in a maps app, searched by its text.
        fragment.activity?.let {
            val address = fragment.getString(R.string.contact_address)
            // Encoding keeps spaces and commas in the address from breaking the geo URI query.
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }
    }

}
