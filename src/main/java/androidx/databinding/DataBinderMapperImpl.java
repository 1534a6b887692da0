package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges this app's mapper, which brings in the mappers of
 * the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syravel.chat.DataBinderMapperImpl());
  }
}
