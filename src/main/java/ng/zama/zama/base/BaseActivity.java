/*
 * Injects each subclass from App's injector before the framework's onCreate runs, so injected
 * fields are ready when restored fragments attach.
 */
package ng.zama.zama.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

/**
 * Base for the app's activities. Members are injected before super.onCreate, so they are set by
 * the time fragments are restored.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
