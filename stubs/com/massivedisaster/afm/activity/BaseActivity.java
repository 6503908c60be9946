/*
 * Stand-in for the fragment-hosting library's BaseActivity (com.massivedisaster.afm), which no
 * registry serves: it inflates layoutToInflate() and, on first creation, adds the fragment named by
 * the launching intent (EXTRA_FRAGMENT), with the intent's extras as its arguments, to
 * getContainerViewId().
 */
package com.massivedisaster.afm.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseActivity extends AppCompatActivity {
    /** Intent extra: the class name of the fragment to show. */
    public static final String EXTRA_FRAGMENT = "com.massivedisaster.afm.fragment";

    protected abstract int layoutToInflate();

    public abstract int getContainerViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutToInflate());
        String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (savedInstanceState == null && fragmentName != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), fragmentName);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(getContainerViewId(), fragment).commit();
        }
    }
}
