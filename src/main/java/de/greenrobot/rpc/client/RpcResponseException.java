/*
 * Turns an RPC response into a backend system exception whose message is built from the response's
 * result code, error class and error message. The response is kept with the exception.
 */
package de.greenrobot.rpc.client;

import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$Response;

public class RpcResponseException extends BackendSysException {
  private final static long serialVersionUID = 7046568267988571181L;

  private final Rpc$Response response;

  public RpcResponseException(Rpc$Response response) {
    super(buildMessage(response));
    this.response = response;
  }

  private static String buildMessage(Rpc$Response response) {
    StringBuilder stringBuilder;

    Enum<?> resultCode = response.getResultCode();
    String errorClass = response.getErrorClass();
    String errorMessage = response.getErrorMessage();

    // Worked cases, with code FAIL: with no class and no message the text is just "FAIL". Message
    // "Timeout" with class "X" gives "Timeout (class: X, result code: FAIL)", and the message
    // alone gives "Timeout (result code: FAIL)".
    if (errorClass == null && errorMessage == null) {
      return resultCode.toString();
    } else {
      stringBuilder = new StringBuilder();
      if (errorMessage != null) {
        stringBuilder.append(errorMessage);
        stringBuilder.append(" ");
      }

      if (errorClass != null) {
        stringBuilder.append("(class: ");
        stringBuilder.append(errorClass);
        stringBuilder.append(", result code: ");
        stringBuilder.append(resultCode);
        stringBuilder.append(')');
      } else {
        stringBuilder.append("(result code: ");
        stringBuilder.append(resultCode);
        stringBuilder.append(')');
      }

      return stringBuilder.toString();
    }
  }
}
