/*
 * Shows the contact screen by filling seven text views from string resources and giving each the
 * same monthText color. All of this happens once, in onCreate. Each view id has a string resource
 * of the same name.
 */
package com.garvotix.garvotix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_contact);
        TextView mail = findViewById(R.id.mail);
        mail.setText(R.string.mail);
        mail.setTextColor(getResources().getColor(R.color.monthText));
        TextView phone = findViewById(R.id.phone);
        phone.setText(R.string.phone);
        phone.setTextColor(getResources().getColor(R.color.monthText));
        TextView address = findViewById(R.id.address);
        address.setText(R.string.address);
        address.setTextColor(getResources().getColor(R.color.monthText));
        TextView city = findViewById(R.id.city);
        city.setText(R.string.city);
        city.setTextColor(getResources().getColor(R.color.monthText));
        TextView company = findViewById(R.id.company);
        company.setText(R.string.company);
        company.setTextColor(getResources().getColor(R.color.monthText));
        TextView disclaimer = findViewById(R.id.disclaimer);
        disclaimer.setText(R.string.disclaimer);
        disclaimer.setTextColor(getResources().getColor(R.color.monthText));
        TextView version = findViewById(R.id.version);
        version.setText(R.string.version);
        version.setTextColor(getResources().getColor(R.color.monthText));
    }
}
