package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads by this name. It merges the app module's mapper,
 * which in turn brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garbedor.pasalapagina.DataBinderMapperImpl());
  }
}
