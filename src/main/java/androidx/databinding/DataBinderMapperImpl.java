package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads. The data binding compiler writes it for the app: it merges
 * the app's own mapper, which names the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalravia.DataBinderMapperImpl());
  }
}
