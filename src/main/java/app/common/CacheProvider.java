package app.common;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class CacheProvider implements com.google.firebase.inject.Provider {
    public final FirebaseApp component;

    public final Context context;

    public CacheProvider(FirebaseApp component, Context context) {
        this.component = component;
        this.context = context;
    }

    /**
     * Nothing is cached. Each call reads the key and the dependency again and builds a new DataCollectionConfigStorage.
     */
    @Override
    public Object get() {
        FirebaseApp component = this.component;
        String key = component.getPersistenceKey();
        com.google.firebase.events.Publisher dependency = component.get(com.google.firebase.events.Publisher.class);
        Context context = this.context;
        return new com.google.firebase.internal.DataCollectionConfigStorage(context, key, dependency);
    }
}
