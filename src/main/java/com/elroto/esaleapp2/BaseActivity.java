package com.elroto.esaleapp2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.elroto.esaleapp2.tools.HandlerActivity;

/**
 * Base of the app's screens. Each lifecycle callback first runs the framework's own version and
 * then the matching onB* hook, so subclasses put their work in onBCreate, onBResume and so on.
 * Every activity is recorded in HandlerActivity from its creation until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerActivity.saveOpenedActivity(this);
        onBCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onBStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onBResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onBPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onBStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerActivity.removeOpenedActivity(this);
        onBDestroy();
    }

    protected void onBCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onBStart() {
    }

    protected void onBResume() {
    }

    protected void onBPause() {
    }

    protected void onBStop() {
    }

    protected void onBDestroy() {
    }
}
