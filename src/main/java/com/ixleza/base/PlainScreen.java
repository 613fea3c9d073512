package com.ixleza.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixleza.R;

/**
 * A screen that the code opens but whose content is not part of this app: it shows its title, the
 * order id it is given ("orderid", "orderId" or "order_id", as its callers name it), and goes back.
 */
public class PlainScreen extends BaseActivity {

    private final String title;

    public PlainScreen(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.actionBarTitleTextView)).setText(title);
        for (String key : new String[]{"orderid", "orderId", "order_id"}) {
            if (getIntent().getStringExtra(key) != null) {
                ((TextView) findViewById(R.id.txtOrderId)).setText("Order " + getIntent().getStringExtra(key));
            }
        }
        findViewById(R.id.backIconImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
