// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the Android build
// generates: the mapper of the app module, which pulls in the mappers of its library modules.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new tacx.android.utility.DataBinderMapperImpl());
    }
}
