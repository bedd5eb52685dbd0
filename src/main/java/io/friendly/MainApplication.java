/*
 * Runs once per process, before any screen opens. It prepares the database, Firebase and the Base
 * helper with the application context, and gives WorkManager a default configuration.
 */
package io.friendly;

import android.app.Application;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.thefinestartist.Base;

import io.realm.Realm;

/**
 * Starts once what the libraries need: the database, the remote configuration's context, the
 * clipboard helper's context, and WorkManager's configuration.
 */
public class MainApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before any Realm.getDefaultInstance call, such as those in the pager
        // adapters, WebPageFragment and the favorite code.
        Realm.init(this);
        FirebaseApp.initializeApp(this);
        Base.initialize(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
