/*
 * Retrofit converter factory that keeps a Gson instance and overrides none of the factory methods.
 */
package unnamed;

import com.google.gson.Gson;

public final class GsonConverterBase extends retrofit2.Converter.Factory {

  public final Gson gson;

  public GsonConverterBase(Gson gson) {
    this.gson = gson;
  }


}
