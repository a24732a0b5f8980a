package androidx.databinding;

/**
 * App-level mapper that the data-binding compiler normally generates; DataBindingUtil
 * instantiates it by this exact name. It hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every binding lookup is delegated to the app package's own mapper.
    addMapper(new com.seltavan.beatxp.DataBinderMapperImpl());
  }
}
