package com.valbevio.valentineweeksms2016;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
