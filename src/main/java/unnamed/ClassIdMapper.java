/*
 * Indexes a list of classes by id for an RxJava map step; the shared INSTANCE keeps no state.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.MyClass;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ClassIdMapper implements Function<List<MyClass>, Map<String, MyClass>> {
    public static final ClassIdMapper INSTANCE = new ClassIdMapper();


    @Override
    public Map<String, MyClass> apply(List<MyClass> classes) {
        // TreeMap keeps ids sorted; a repeated id keeps the last class, and a null id throws
        // NullPointerException.
        TreeMap<String, MyClass> classIds = new TreeMap<>();
        for (MyClass i: classes) {
            classIds.put(i.id, i);
        }
        return classIds;
    }

}
