/*
 * Logs, at info level, the consent status read from the held consent information object, and logs
 * the form error at error level when one is passed. Both the status and the error code are turned
 * into readable names, falling back to the raw number for values outside the known set.
 */
package ads.network;

import f.e.b.d.g.g.v1;

public final class ConsentStatusLogger implements f.e.b.f.b.a {
    public final f.e.b.f.c_2 consentInfo;

    public ConsentStatusLogger(f.e.b.f.c_2 consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public final void a(f.e.b.f.e_2 formError) {
        Object[] objArr = new Object[1];
        // The cast to v1 means the consent information given to the constructor must be of that
        // concrete type.
        int status = ((v1) this.consentInfo).a();
        if (status == 0) {
            objArr[0] = "UNKNOWN";
        } else if (status == 1) {
            objArr[0] = "NOT_REQUIRED";
        } else if (status == 2) {
            objArr[0] = "REQUIRED";
        } else if (status != 3) {
            objArr[0] = Integer.valueOf(status);
        } else {
            objArr[0] = "OBTAINED";
        }
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.i("Consent status is %s", objArr);
        // A null formError logs only the status line; a non-null one adds an error line, for
        // example code 2 as INTERNET_ERROR followed by its message.
        if (formError != null) {
            int code = formError.a;
            Object codeName;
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
            logger.e("%s %s", codeName, formError.b);
        }
    }
}
