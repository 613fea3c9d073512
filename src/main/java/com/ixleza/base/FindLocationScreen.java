package com.ixleza.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleza.R;

public class FindLocationScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_location_screen);
    }
}
