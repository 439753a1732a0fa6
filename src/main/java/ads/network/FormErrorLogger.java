/*
 * Singleton callback that logs a form error through Timber at error level. Codes 1 to 4 are
 * printed as their names and any other code as the number, followed by the error's b value.
 */
package ads.network;

import ads.network.FormErrorLogger;

public final class FormErrorLogger implements f.e.b.f.c_2.a {
    public static final FormErrorLogger INSTANCE = new FormErrorLogger();

    @Override
    public final void a(f.e.b.f.e_2 formError) {
        timber.log.Timber.e("%s %s", formError.a == 1 ? "INTERNAL_ERROR" : formError.a == 2 ? "INTERNET_ERROR" : formError.a == 3 ? "INVALID_OPERATION" : formError.a == 4 ? "TIME_OUT" : formError.a, formError.b);
    }
}
