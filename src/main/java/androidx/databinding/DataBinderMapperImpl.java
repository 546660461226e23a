// The data-binding compiler's generated glue that ties the runtime to the app's mapper. It is
// written by hand because no data-binding compiler runs in this build.
package androidx.databinding;

/**
 * Lookups go through MergedDataBinderMapper, which asks each mapper added here in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app's own mapper so its layouts resolve to their binding classes.
        addMapper(new com.obsalor.nurse.DataBinderMapperImpl());
    }
}
