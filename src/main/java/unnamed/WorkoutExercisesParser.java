/*
 * A stateless RxJava mapping function, used through its single shared INSTANCE.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.functions.Function;

import java.util.Collections;

/*
 * Decrypts the given string and parses it into a list of WorkoutExercises.
 */
public final class WorkoutExercisesParser implements Function {
  public static final WorkoutExercisesParser INSTANCE = new WorkoutExercisesParser();

  @Override
  public final Object apply(Object o) {
    // The cast sits outside the try, so a non-String input throws instead of returning an empty
    // list.
    String encrypted = (String) o;
    try {
      String decrypted = new String(AppUtils.decryptAes(encrypted, StringDecoder.decode(-256676131617113L)));
      return AppUtils.fromJsonArray(decrypted, WorkoutExercise[].class);
    } catch (Exception e) {
      e.printStackTrace();
      // Any decryption or parsing failure is logged and turned into an empty list, so downstream
      // code sees no items rather than an error.
      return Collections.emptyList();
    }
  }
}
