package app.common;

import android.content.Context;

public final class CacheProvider implements hb.b_2 {
    public final ComponentHost component;

    public final Context context;

    public CacheProvider(ComponentHost component, Context context) {
        this.component = component;
        this.context = context;
    }

    /**
     * Nothing is cached. Each call reads the key and the dependency again and builds a new mb.a_2.
     */
    @Override
    public Object get() {
        ComponentHost component = this.component;
        String key = component.getKey();
        eb.c_2 dependency = component.components.a(eb.c_2.class);
        Context context = this.context;
        return new mb.a_2(context, key, dependency);
    }
}
