// Stand-in for the class the data-binding compiler generates in the app module (no such compiler here):
// the app's merged mapper, which joins the app module's mapper and, through it, its libraries'.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.meldezo.find");
        // the library module's mapper, also reached through the app's (added once)
        addMapper("com.ixlarel.zombielibrary");
    }
}
