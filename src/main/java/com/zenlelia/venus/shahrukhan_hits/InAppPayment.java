/*
 * Purchase screen for one song, running inside the payment library's PaymentActivity. The song's
 * string array arrives in the launching intent's songData extra, and its title fills the heading.
 * Tapping the first option builds a payment request naming that title and hands it to makePayment.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mp.PaymentActivity;
import mp.PaymentRequest;

public class InAppPayment extends PaymentActivity implements View.OnClickListener {

    ImageView image;
    TextView validity;
    TextView radio0;
    TextView radio1;
    TextView radio2;
    TextView radio3;
    String[] sngData;
    long noOfdays;
    String regIMEI;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this payment screen out of screenshots and off non-secure displays.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.songpurchace);
        validity = (TextView) findViewById(R.id.payment_text1);
        radio0 = (TextView) findViewById(R.id.radio0);
        radio1 = (TextView) findViewById(R.id.radio1);
        radio2 = (TextView) findViewById(R.id.radio2);
        radio3 = (TextView) findViewById(R.id.radio3);

        radio0.setOnClickListener(this);
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
        radio3.setOnClickListener(this);

        // The heading below reads sngData without a check, so the launching intent must carry the
        // songData extra.
        if (getIntent() != null) {
            sngData = getIntent().getStringArrayExtra("songData");
        }
        image = (ImageView) findViewById(R.id.payment_image);
        validity.setText("Purchase song::" + sngData[Constants.SONG_TITILE]);

        context = this.getApplicationContext();
    }

    /*
    * Call Back Methods Of Views*/

    @Override
    public void onClick(View v) {
        // A new builder is made on each click, so no settings carry over from an earlier tap.
        PaymentRequest.PaymentRequestBuilder b = new PaymentRequest.PaymentRequestBuilder();
        switch (v.getId()) {
            case R.id.radio0:
                Drawable d = getResources().getDrawable(R.drawable.ic_launcher);
                image.setImageDrawable(d);
                // Marks the tapped option as selected before the payment flow opens.
                radio0.setSelected(true);
                b.setService(Constants.fortumoserviceId, Constants.fortumoinAppSecret);
                b.setDisplayString("SingleApp");
                b.setProductName(sngData[Constants.SONG_TITILE]);
                b.setType(0);
                b.setIcon(R.drawable.noti_icon);
                // makePayment, inherited from PaymentActivity, starts the payment flow with the
                // built request.
                PaymentRequest pr = b.build();
                makePayment(pr);
                break;
        }
    }
}
