package androidx.databinding;

/**
 * The mapper that DataBindingUtil looks up under this name; the data-binding compiler generates it
 * for each app (this build doesn't run it). It merges the app's mapper with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sc.stamp.appmaker.DataBinderMapperImpl());
    }
}
