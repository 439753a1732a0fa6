/*
 * Logs a consent form error at error level through Timber, together with the error's message field
 * b.
 */
package ads.network;

public final class ConsentErrorLogger implements f.e.b.f.f_2 {
    public static final ConsentErrorLogger INSTANCE = new ConsentErrorLogger();

    @Override
    public final void b(f.e.b.f.e_2 formError) {
        Object[] objArr = new Object[2];
        int code = formError.a;
        Object codeName;
        // Codes 1 to 4 map to fixed names; any other code, for example 7, is logged as the number
        // itself.
        if (code == 1) {
            codeName = "INTERNAL_ERROR";
        } else if (code == 2) {
            codeName = "INTERNET_ERROR";
        } else if (code == 3) {
            codeName = "INVALID_OPERATION";
        } else if (code != 4) {
            codeName = Integer.valueOf(code);
        } else {
            codeName = "TIME_OUT";
        }
        objArr[0] = codeName;
        objArr[1] = formError.b;
        timber.log.Timber.e("%s %s", objArr);
    }
}
