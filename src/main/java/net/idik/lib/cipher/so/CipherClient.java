/*
 * Provides a fixed set of named string values. Each static method passes its own fixed hex key to
 * CipherCore.get and returns whatever that call yields. The class keeps no state and caches
 * nothing, so every call goes back to CipherCore. The methods group by name: sk and swt; server,
 * serverTest and serverTestLocal; data_key; the two download getters; the id_workout_ ids; and the
 * class ids. Callers choose a value only by calling the method with that name, and nothing here
 * depends on build, setting or call order.
 */
package net.idik.lib.cipher.so;

public final class CipherClient {
    /**
     * The constructor is private and always throws IllegalAccessException, so even a reflective
     * call fails and only the static methods can be used.
     */
    private CipherClient () throws IllegalAccessException {
        throw new IllegalAccessException();
    }
    /**
     * The result is exactly what CipherCore.get returns for the key. Nothing is checked, trimmed
     * or converted here, so a null or empty result reaches the caller unchanged.
     */
    public static final String sk() {
        return CipherCore.get("41d6ad0761a5d27a9e1bd567041ce9e9");
    }
    public static final String swt() {
        return CipherCore.get("7a4a8ab9389c3abb3bbdc0a2359721c1");
    }
    /**
     * server, serverTest and serverTestLocal differ only in their key. Choosing among them is left
     * entirely to the caller, because this class never selects one by itself.
     */
    public static final String server() {
        return CipherCore.get("cf1e8c14e54505f60aa10ceb8d5d8ab3");
    }
    public static final String serverTest() {
        return CipherCore.get("01ab4bf2fa12a6683d78a3ae6061803d");
    }
    public static final String serverTestLocal() {
        return CipherCore.get("4cbd6ad6044135e1daac79661d21dca3");
    }
    public static final String data_key() {
        return CipherCore.get("958b30d4b3a3ed964988c66fe44d6d87");
    }
    /**
     * server_download and folder_download are separate lookups, so a caller that needs both makes
     * two CipherCore.get calls.
     */
    public static final String server_download() {
        return CipherCore.get("4cbf0ab36a00c8d552268ec5ab70bab2");
    }
    public static final String folder_download() {
        return CipherCore.get("c324cd53cd6c0934d56aa863772491ad");
    }
    /**
     * The id_workout_ methods cover full body, abs and butt. The id_workout_group_ methods cover
     * office, cardio, yoga and workout. Each returns one id string per call.
     */
    public static final String id_workout_full_body() {
        return CipherCore.get("98b478855dfaa5547d83122d8591b355");
    }
    public static final String id_workout_abs() {
        return CipherCore.get("b4e7ba8d57cd5cdaf4c6c326447e1841");
    }
    public static final String id_workout_butt() {
        return CipherCore.get("b5dafad74b0ddcb42a1eac5c7437d65b");
    }
    public static final String id_workout_group_office() {
        return CipherCore.get("608ee73b07f5d4a0704ccac2356a3ff0");
    }
    public static final String id_workout_group_cardio() {
        return CipherCore.get("f8043b65c33718d474d9b9b9f4183063");
    }
    public static final String id_workout_group_yoga() {
        return CipherCore.get("f98395fc7ec832fd09991de9e80bd99a");
    }
    public static final String id_workout_group_workout() {
        return CipherCore.get("675409938b6a58f96db4e58efe2621e5");
    }
    /**
     * Class ids use two prefixes: id_clas_ for the first five methods and id_class_ for the rest.
     * Callers must match the exact method name, spelling included.
     */
    public static final String id_clas_morning_yoga() {
        return CipherCore.get("3073c89c21acb0268a0514ef0527547c");
    }
    public static final String id_clas_better_sleep_yoga() {
        return CipherCore.get("e6775560db1e11d994a16ced84d82dd9");
    }
    public static final String id_clas_15m_burning_hiit() {
        return CipherCore.get("0ceea1ca12eea69416dca4c730d95ae3");
    }
    public static final String id_clas_warm_up_rowtine() {
        return CipherCore.get("7414d35ec26fd7809ad7f33963b88b5c");
    }
    public static final String id_clas_cool_down_stretch() {
        return CipherCore.get("26f34d2bc2b338b7923e4495452719a1");
    }
    public static final String id_class_30m_cardio() {
        return CipherCore.get("040cfbc02436e8081ab22ef20b06fbab");
    }
    public static final String id_class_10m_cardio() {
        return CipherCore.get("0420583f92c4611e355423c306c7d5df");
    }
    public static final String id_class_3_m_de_stress_in_office() {
        return CipherCore.get("0642bcd640f2ac5a06d1c8a9add6c71d");
    }
    public static final String id_class_fat_loss_beginner() {
        return CipherCore.get("92fdbe0283edb11d0857596ee2fe9baf");
    }
    public static final String id_class_fat_loss_advance() {
        return CipherCore.get("6c7244bac3b1de325d5905122df6f080");
    }
    public static final String id_class_fat_loss_intermediate() {
        return CipherCore.get("4ecff74fa951dd4d649beac79930f6ad");
    }
    public static final String id_class_body_fat_burming_beginner() {
        return CipherCore.get("422bce2b0b0728e0af1f92dcb9527e92");
    }
    public static final String id_class_toned_arm() {
        return CipherCore.get("ea455e9401cc14fe782869654b0f3849");
    }
    public static final String id_class_lean_arms_challenge() {
        return CipherCore.get("49bd6c8e5a38fe19f3ef1622b09f2b59");
    }
    public static final String id_class_toned_booty() {
        return CipherCore.get("4cdad44fe3f6e87b807ec09ecda1e8a7");
    }
    public static final String id_class_sweet_booty_beginner() {
        return CipherCore.get("a4810d1e961546a580380df2268cf56a");
    }
    public static final String id_class_up_size_booty() {
        return CipherCore.get("5f2965a39f4224f07edf7e7f45999948");
    }
    public static final String id_class_abs_interse_core_challenge() {
        return CipherCore.get("823a3efa68f21fba32986c7cf47c4fdb");
    }
    public static final String id_class_hourglass_challenge() {
        return CipherCore.get("a02f5d32dadbddf15936bdfed93a840b");
    }
    public static final String id_class_buttocks_intermediate() {
        return CipherCore.get("ab6738b65f42134263d0bc85571521dc");
    }
    public static final String id_class_buttocks_advance() {
        return CipherCore.get("18024d50416b14b404fa2cf8a9d2030a");
    }
    public static final String id_class_buttocks_beginner() {
        return CipherCore.get("d2eee8f904b848817174fe1df08ca6b4");
    }
    public static final String id_class_15_mins_morning_workout() {
        return CipherCore.get("8ce26e083833a97e78d258ac98837cd2");
    }
    public static final String id_class_abs_11_line_abs() {
        return CipherCore.get("7b1279c25a0dbcdd8380c35afc97208a");
    }
    public static final String id_class_sexy_bikini_body() {
        return CipherCore.get("4c3dc5a9409901e2a0288e8f49a1051b");
    }
    public static final String id_class_abs_beginner() {
        return CipherCore.get("cf415308aa9303e16948e7daaced1492");
    }
    public static final String id_class_abs_flat_beelly_beginner() {
        return CipherCore.get("5697bc30d06c4eeb5f277b4319331d4e");
    }
    public static final String id_class_abs_intermediate() {
        return CipherCore.get("fdcebba34bcb750b775fb57e48ea8ada");
    }
    public static final String id_class_abs_advance() {
        return CipherCore.get("26e712ca0fb4ef7d53207557f1dade50");
    }
    public static final String id_class_slimming_leg() {
        return CipherCore.get("39f552ff43056c645b322a8e85ff7150");
    }
    /**
     * This is the last entry. Another value would be added as a further method of the same form,
     * with its own key passed to CipherCore.get.
     */
    public static final String id_class_slimming_thingh() {
        return CipherCore.get("bb5c3aaa1e303bb72d955268d71f118e");
    }
}
