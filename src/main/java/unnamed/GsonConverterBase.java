package unnamed;

import com.google.gson.Gson;

/**
 * Only holds the Gson instance and adds no behavior of its own.
 */
public final class GsonConverterBase extends ConverterFactory {

  public final Gson gson;

  public GsonConverterBase(Gson gson) {
    this.gson = gson;
  }


}
