/*
 * Screen with a number field and a message field. Tapping send builds a WhatsApp link from both
 * and opens it with a view intent; the toolbar area just closes the screen.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorretro.Unseen.NoLastSeen.R;

/**
 * Opens a WhatsApp chat with the typed number (country code included) and message, without
 * saving the contact. An empty number is refused with a message.
 */
public class DirectChatAcitivity extends AppCompatActivity {

    public RelativeLayout toolbarToggle;
    public EditText numberText;
    public EditText messageText;
    public Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        numberText = findViewById(R.id.dchat_number);
        messageText = findViewById(R.id.dchat_message);
        sendButton = findViewById(R.id.dchat_send);
        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void openChat() {
        // Trimmed so a number of only spaces counts as empty; the message is left as typed.
        String number = numberText.getText().toString().trim();
        if (number.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.dchat_no_number, Toast.LENGTH_SHORT).show();
            return;
        }
        String message = messageText.getText().toString();
        // Uri.encode escapes both values, so a '+' or spaces in the number, or an '&' in the
        // message, cannot break the query; an empty message gives an empty text parameter.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                + Uri.encode(number) + "&text=" + Uri.encode(message))));
    }
}
